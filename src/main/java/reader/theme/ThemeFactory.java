package reader.theme;

import com.talnoria.interestingnovel.lite.R;

import setting.BackgroundType;

/**
 * Builds reader themes as plain holders of resource ids. Every call creates new Theme objects, so
 * a caller may change the result without affecting any other theme.
 */
public class ThemeFactory {

    /**
     * 根据主题名获取主题对象
     */
    public static Theme getTheme(String themeName) {
        // A null themeName throws NullPointerException here, because a switch on a String calls
        // hashCode on it. Matching is exact and case-sensitive.
        switch (themeName){
            case "day_white_gray":
                return createWhiteGrayTheme(themeName);
            case "day_parchment":
                return createParchmentTheme(themeName);
            case "day_light_green":
                return createGreenTheme(themeName);
            case "night_custom":
                return createNightTheme(themeName);
            case "day_light_blue":
                return createBlueTheme(themeName);
            case "day_light_pink":
                return createPinkTheme(themeName);
            // Any name not listed falls back to light yellow. The result is named
            // "day_light_yellow" rather than the requested name, so a caller comparing the
            // returned name with its input will see a mismatch.
            default:
                return createYellowTheme("day_light_yellow");
        }
    }

    /**
     * Built from scratch rather than from parchment, because its menu, toolbar, sort and extra
     * sections all differ from the day themes. themeName is kept as given.
     */
    private static Theme createNightTheme(String themeName) {
        Theme theme = new Theme(themeName);

        Theme.MenuTheme menuTheme = new Theme.MenuTheme();
        theme.menuTheme = menuTheme;
        menuTheme.textColor = R.color.read_night_font;
        menuTheme.generalTextColor = com.qq.e.union.bd.R.color.common_black_general_text;
        menuTheme.subTextColor = com.qq.e.union.bd.R.color.common_black_important_text;
        menuTheme.menuTextSelector = R.color.reader_menu_text_night_selector;
        menuTheme.hintTextColor = com.qq.e.union.bd.R.color.common_black_general_text;
        menuTheme.brandColor = com.qq.e.union.bd.R.color.common_blue_brand_main;
        menuTheme.seekBarThumb = R.drawable.seekbar_thumb_theme_night;
        menuTheme.backgroundColor = com.qq.e.union.bd.R.color.black_2;
        menuTheme.backIcon = R.drawable.top_navigation_back_night;
        menuTheme.topDownloadTextColor = R.color.color_top_downtv_dark;
        menuTheme.bookDetailIcon = R.drawable.icon_bookdetail_night;
        menuTheme.addShelfIcon = R.drawable.add_shelf_night_selector;
        menuTheme.moreIcon = R.drawable.icon_more_night;
        menuTheme.downloadIcon = R.drawable.download2_night_selector;
        menuTheme.dayModeIcon = R.drawable.viewer_main_menu_day_mode_night;
        menuTheme.brightnessIcon = R.drawable.viewer_main_menu_brightness_night;
        menuTheme.catalogIcon = R.drawable.viewer_main_menu_catalog_night;
        menuTheme.settingIcon = R.drawable.viewer_main_menu_setting_night;
        menuTheme.bookmarkIcon = R.drawable.bookmark_selector_night;
        menuTheme.popCommentIcon = R.drawable.icon_pop_comment_night;
        menuTheme.popReportIcon = R.drawable.icon_pop_report_night;
        menuTheme.popShareIcon = R.drawable.icon_pop_share_night;
        menuTheme.popBookDetailIcon = R.drawable.icon_bookdetail_night;
        menuTheme.popGiftIcon = R.drawable.icon_pop_gift_night;
        menuTheme.tipColor = R.color.read_tip_night;
        menuTheme.modeSwitchIcon = R.drawable.viewer_main_menu_day_mode_night;
        menuTheme.listenPlayIcon = R.drawable.listen_play_selector_night;
        menuTheme.listenPlayBackground = R.drawable.read_listen_play_bg_night;
        menuTheme.listenProgressBackColor = R.color.listen_progress_back_color_night;
        menuTheme.listenProgressColor = R.color.listen_progress_color_night;
        menuTheme.listenCloseIcon = R.drawable.icon_listen_close_play_night;
        menuTheme.listenRightTextColor = R.color.listen_right_text_color_night;

        Theme.PageTheme pageTheme = new Theme.PageTheme();
        theme.pageTheme = pageTheme;
        pageTheme.divider = R.color.catalog_divider_night;
        // background is a color resource here, matched by backgroundType color below. The two
        // fields must always be changed together.
        pageTheme.background = com.kwad.sdk.R.color.black;
        pageTheme.textColor = R.color.read_night_back;
        pageTheme.titleTextColor = com.qq.e.union.bd.R.color.common_black_general_text;
        pageTheme.backgroundType = BackgroundType.color;
        pageTheme.progressCoinIcon = R.drawable.icon_progress_coin_night;
        pageTheme.welfareProgressBackground = R.drawable.reader_time_welfare_progress_bg_night;
        pageTheme.tipColor = R.color.read_tip_night;
        pageTheme.headerTextColor = R.color.read_night_font;
        pageTheme.footerTextColor = R.color.read_night_font;
        pageTheme.topMenuIcon = R.drawable.icon_top_menu_night;
        pageTheme.titlePageColor = R.color.read_night_feiye;
        pageTheme.playIcon = R.drawable.icon_reader_play2_night;
        pageTheme.taskPlayIcon = R.drawable.icon_reader_task_play_night;
        pageTheme.tipsIcon = R.drawable.icon_tips_p_night;
        pageTheme.tipsCloseIcon = R.drawable.icon_tips_close_night;
        pageTheme.aiPlayTaskBackground = R.color.read_ai_play_task_bg_white;
        pageTheme.rightArrowIcon = R.drawable.icon_reader_right_night;
        pageTheme.adBackground = R.color.read_ad_bg_common;
        pageTheme.exitDialogBackground = R.color.exit_dialog_bg_night;
        pageTheme.exitDialogCloseIcon = R.drawable.icon_exit_dialog_close_night;
        pageTheme.exitDialogTitleColor = R.color.exit_dialog_title_night;
        pageTheme.exitDialogButtonBackground = R.color.exit_dialog_exit_read_btn_bg_night;

        Theme.ToolbarTheme toolbarTheme = new Theme.ToolbarTheme();
        theme.toolbarTheme = toolbarTheme;
        toolbarTheme.buttonBoxBackground = R.drawable.viewer_menu_button_box_bg_night;
        toolbarTheme.textColor = R.color.read_night_font;
        toolbarTheme.secondaryTextColor = com.qq.e.union.bd.R.color.common_black_general_text;
        toolbarTheme.optionTextSelector = R.color.text_color_three_night_selector;
        toolbarTheme.spacing1Icon = R.drawable.viewer_menu_spacing1_night_selector;
        toolbarTheme.spacing2Icon = R.drawable.viewer_menu_spacing2_night_selector;
        toolbarTheme.spacing3Icon = R.drawable.viewer_menu_spacing3_night_selector;
        toolbarTheme.buttonColor = com.kwad.sdk.R.color.black;
        toolbarTheme.bottomAdColor = R.color.read_bottom_ad_color_black;
        toolbarTheme.bottomAdBackground = R.color.read_bottom_ad_bg_black;

        Theme.SortTheme sortTheme = new Theme.SortTheme();
        theme.sortTheme = sortTheme;
        sortTheme.sortBackground = R.drawable.sel_sort_bg;
        sortTheme.titleColor = com.qq.e.union.bd.R.color.common_black_auxiliary_text;
        sortTheme.primaryTextColor = com.qq.e.union.bd.R.color.common_black_auxiliary_text;
        sortTheme.secondaryTextColor = com.qq.e.union.bd.R.color.common_black_auxiliary_text;
        sortTheme.backIcon = com.qq.e.union.bd.R.drawable.common_back;

        Theme.ExtraTheme extraTheme = new Theme.ExtraTheme();
        theme.extraTheme = extraTheme;
        extraTheme.textColor = R.color.read_night_font;
        extraTheme.highlightColor = com.kwad.sdk.R.color.white;
        extraTheme.secondaryColor = com.qq.e.union.bd.R.color.gray_2;
        // Every day theme inherits 5 from parchment. This section is the only place that sets 6.
        extraTheme.type = 6;

        return theme;
    }


    /**
     * Starts from a fresh parchment theme. Only page and toolbar fields are replaced; menu, sort
     * and extra sections, including extraTheme.type 5, are inherited unchanged.
     */
    private static Theme createBlueTheme(String themeName) {
        Theme theme = getTheme("day_parchment");
        // Parchment always names itself "day_parchment", so the name must be overwritten.
        // ThemeManager compares this name with the stored theme name to decide whether to rebuild.
        theme.name = themeName;

        // This section was built just now by getTheme and belongs to no other theme, so it is safe
        // to modify in place.
        Theme.PageTheme pageTheme = theme.pageTheme;
        pageTheme.background = R.color.read_blue_back;
        pageTheme.textColor = R.color.read_blue_font;
        pageTheme.titleTextColor = R.color.read_blue_font;
        // This must be reset, because parchment pairs a mipmap background with backgroundType
        // drawable. Leaving drawable would pair a color id with the drawable type.
        pageTheme.backgroundType = BackgroundType.color;
        pageTheme.progressCoinIcon = R.drawable.icon_progress_coin_blue;
        pageTheme.welfareProgressBackground = R.drawable.reader_time_welfare_progress_bg_blue;
        pageTheme.tipColor = R.color.read_tip_blue;
        pageTheme.headerTextColor = R.color.read_blue_font;
        pageTheme.footerTextColor = R.color.read_blue_font;
        pageTheme.topMenuIcon = R.drawable.icon_top_menu_blue;
        pageTheme.titlePageColor = R.color.read_blue_feiye;
        pageTheme.playIcon = R.drawable.icon_reader_play2_blue;
        pageTheme.taskPlayIcon = R.drawable.icon_reader_task_play_blue;
        pageTheme.tipsIcon = R.drawable.icon_tips_p_blue;
        pageTheme.tipsCloseIcon = R.drawable.icon_tips_close_blue;
        pageTheme.aiPlayTaskBackground = R.color.read_ai_play_task_bg_white;
        pageTheme.rightArrowIcon = R.drawable.icon_reader_right_blue;
        pageTheme.adBackground = R.color.read_ad_bg_common;
        pageTheme.exitDialogBackground = R.color.exit_dialog_bg_common;
        pageTheme.exitDialogCloseIcon = R.drawable.icon_exit_dialog_close_common;
        pageTheme.exitDialogTitleColor = R.color.exit_dialog_title_common;
        pageTheme.exitDialogButtonBackground = R.color.exit_dialog_exit_read_btn_bg;

        Theme.ToolbarTheme toolbarTheme = theme.toolbarTheme;
        // The toolbar button color is the same resource as this theme's page background.
        toolbarTheme.buttonColor = R.color.read_blue_back;
        toolbarTheme.bottomAdColor = R.color.read_bottom_ad_color_blue;
        toolbarTheme.bottomAdBackground = R.color.read_bottom_ad_bg_blue;

        return theme;
    }

    /**
     * Same pattern as createBlueTheme. Page and toolbar fields are replaced, and everything else
     * comes from parchment.
     */
    private static Theme createGreenTheme(String themeName) {
        Theme theme = getTheme("day_parchment");
        theme.name = themeName;

        Theme.PageTheme pageTheme = theme.pageTheme;
        pageTheme.background = R.color.read_green_back;
        pageTheme.textColor = R.color.read_green_font;
        pageTheme.titleTextColor = R.color.read_green_font;
        pageTheme.backgroundType = BackgroundType.color;
        pageTheme.progressCoinIcon = R.drawable.icon_progress_coin_green;
        pageTheme.welfareProgressBackground = R.drawable.reader_time_welfare_progress_bg_green;
        pageTheme.tipColor = R.color.read_tip_green;
        pageTheme.headerTextColor = R.color.read_green_font;
        pageTheme.footerTextColor = R.color.read_green_font;
        pageTheme.topMenuIcon = R.drawable.icon_top_menu_green;
        pageTheme.titlePageColor = R.color.read_green_feiye;
        pageTheme.playIcon = R.drawable.icon_reader_play2_green;
        pageTheme.taskPlayIcon = R.drawable.icon_reader_task_play_green;
        pageTheme.tipsIcon = R.drawable.icon_tips_p_green;
        pageTheme.tipsCloseIcon = R.drawable.icon_tips_close_green;
        pageTheme.aiPlayTaskBackground = R.color.read_ai_play_task_bg_white;
        pageTheme.rightArrowIcon = R.drawable.icon_reader_right_green;
        pageTheme.adBackground = R.color.read_ad_bg_common;
        pageTheme.exitDialogBackground = R.color.exit_dialog_bg_common;
        pageTheme.exitDialogCloseIcon = R.drawable.icon_exit_dialog_close_common;
        pageTheme.exitDialogTitleColor = R.color.exit_dialog_title_common;
        pageTheme.exitDialogButtonBackground = R.color.exit_dialog_exit_read_btn_bg;

        Theme.ToolbarTheme toolbarTheme = theme.toolbarTheme;
        toolbarTheme.buttonColor = R.color.read_green_back;
        toolbarTheme.bottomAdColor = R.color.read_bottom_ad_color_green;
        toolbarTheme.bottomAdBackground = R.color.read_bottom_ad_bg_green;

        return theme;
    }

    /**
     * Same pattern as createBlueTheme. The bottom ad colors use the purple resources rather than
     * pink ones.
     */
    private static Theme createPinkTheme(String themeName) {
        Theme theme = getTheme("day_parchment");
        theme.name = themeName;

        Theme.PageTheme pageTheme = theme.pageTheme;
        pageTheme.background = R.color.read_pink_back;
        pageTheme.textColor = R.color.read_pink_font;
        pageTheme.titleTextColor = R.color.read_pink_font;
        pageTheme.backgroundType = BackgroundType.color;
        pageTheme.progressCoinIcon = R.drawable.icon_progress_coin_pink;
        pageTheme.welfareProgressBackground = R.drawable.reader_time_welfare_progress_bg_pink;
        pageTheme.tipColor = R.color.read_tip_pink;
        pageTheme.headerTextColor = R.color.read_pink_font;
        pageTheme.footerTextColor = R.color.read_pink_font;
        pageTheme.topMenuIcon = R.drawable.icon_top_menu_pink;
        pageTheme.titlePageColor = R.color.read_pink_feiye;
        pageTheme.playIcon = R.drawable.icon_reader_play2_pink;
        pageTheme.taskPlayIcon = R.drawable.icon_reader_task_play_pink;
        pageTheme.tipsIcon = R.drawable.icon_tips_p_pink;
        pageTheme.tipsCloseIcon = R.drawable.icon_tips_close_pink;
        pageTheme.aiPlayTaskBackground = R.color.read_ai_play_task_bg_white;
        pageTheme.rightArrowIcon = R.drawable.icon_reader_right_pink;
        pageTheme.adBackground = R.color.read_ad_bg_common;
        pageTheme.exitDialogBackground = R.color.exit_dialog_bg_common;
        pageTheme.exitDialogCloseIcon = R.drawable.icon_exit_dialog_close_common;
        pageTheme.exitDialogTitleColor = R.color.exit_dialog_title_common;
        pageTheme.exitDialogButtonBackground = R.color.exit_dialog_exit_read_btn_bg;

        Theme.ToolbarTheme toolbarTheme = theme.toolbarTheme;
        toolbarTheme.buttonColor = R.color.read_pink_back;
        toolbarTheme.bottomAdColor = R.color.read_bottom_ad_color_purple;
        toolbarTheme.bottomAdBackground = R.color.read_bottom_ad_bg_purple;

        return theme;
    }

    /**
     * This is also what every unknown name resolves to. Parchment already uses the yellow page
     * icons, tip and header colors, so the visible changes are the plain-color background, text
     * colors, title page color and toolbar.
     */
    private static Theme createYellowTheme(String themeName) {
        Theme theme = getTheme("day_parchment");
        theme.name = themeName;

        Theme.PageTheme pageTheme = theme.pageTheme;
        pageTheme.background = R.color.read_yellow_back;
        pageTheme.textColor = R.color.read_yellow_font;
        pageTheme.titleTextColor = R.color.read_yellow_font;
        pageTheme.backgroundType = BackgroundType.color;
        pageTheme.progressCoinIcon = R.drawable.icon_progress_coin_yellow;
        pageTheme.welfareProgressBackground = R.drawable.reader_time_welfare_progress_bg_yellow;
        pageTheme.tipColor = R.color.read_tip_yellow;
        pageTheme.headerTextColor = R.color.read_yellow_font;
        pageTheme.footerTextColor = R.color.read_yellow_font;
        pageTheme.topMenuIcon = R.drawable.icon_top_menu_yellow;
        pageTheme.titlePageColor = R.color.read_yellow_feiye;
        pageTheme.playIcon = R.drawable.icon_reader_play2_yellow;
        pageTheme.taskPlayIcon = R.drawable.icon_reader_task_play_yellow;
        pageTheme.tipsIcon = R.drawable.icon_tips_p_yellow;
        pageTheme.tipsCloseIcon = R.drawable.icon_tips_close_yellow;
        pageTheme.aiPlayTaskBackground = R.color.read_ai_play_task_bg_white;
        pageTheme.rightArrowIcon = R.drawable.icon_reader_right_yellow;
        pageTheme.adBackground = R.color.read_ad_bg_common;
        pageTheme.exitDialogBackground = R.color.exit_dialog_bg_common;
        pageTheme.exitDialogCloseIcon = R.drawable.icon_exit_dialog_close_common;
        pageTheme.exitDialogTitleColor = R.color.exit_dialog_title_common;
        pageTheme.exitDialogButtonBackground = R.color.exit_dialog_exit_read_btn_bg;

        Theme.ToolbarTheme toolbarTheme = theme.toolbarTheme;
        toolbarTheme.buttonColor = R.color.read_yellow_back;
        toolbarTheme.bottomAdColor = R.color.read_bottom_ad_color_yellow;
        toolbarTheme.bottomAdBackground = R.color.read_bottom_ad_bg_yellow;

        return theme;
    }

    // 羊皮纸主题，其余日间主题以它为基础
    private static Theme createParchmentTheme(String themeName) {
        // The name is fixed to "day_parchment" and the themeName argument is not used. Derived
        // themes call this through getTheme and rename the result themselves.
        Theme theme = new Theme("day_parchment");

        Theme.MenuTheme menuTheme = new Theme.MenuTheme();
        theme.menuTheme = menuTheme;
        menuTheme.textColor = com.qq.e.union.bd.R.color.black_1;
        menuTheme.generalTextColor = com.qq.e.union.bd.R.color.common_black_general_text;
        menuTheme.subTextColor = com.qq.e.union.bd.R.color.common_black_auxiliary_text;
        menuTheme.menuTextSelector = R.color.reader_menu_text_day_selector;
        menuTheme.hintTextColor = com.qq.e.union.bd.R.color.common_black_auxiliary_light;
        menuTheme.brandColor = com.qq.e.union.bd.R.color.common_blue_brand_main;
        menuTheme.seekBarThumb = R.drawable.seekbar_thumb_theme;
        menuTheme.backgroundColor = com.qq.e.union.bd.R.color.gray_4;
        menuTheme.backIcon = R.drawable.top_navigation_back;
        menuTheme.topDownloadTextColor = R.color.color_top_downtv;
        menuTheme.bookDetailIcon = R.drawable.bookdetail_day_selector;
        menuTheme.addShelfIcon = R.drawable.add_shelf_day_selector;
        menuTheme.moreIcon = com.meishu.sdk.R.drawable.icon_more;
        menuTheme.downloadIcon = R.drawable.download2_day_selector;
        menuTheme.dayModeIcon = R.drawable.viewer_main_menu_day_mode_gray;
        menuTheme.brightnessIcon = R.drawable.viewer_main_menu_brightness_gray;
        menuTheme.catalogIcon = R.drawable.viewer_main_menu_catalog_gray;
        menuTheme.settingIcon = R.drawable.viewer_main_menu_setting_gray;
        menuTheme.bookmarkIcon = R.drawable.bookmark_selector;
        menuTheme.popCommentIcon = R.drawable.icon_pop_comment;
        menuTheme.popReportIcon = R.drawable.icon_pop_report;
        menuTheme.popShareIcon = R.drawable.icon_pop_share;
        menuTheme.popBookDetailIcon = R.drawable.icon_pop_bookdetail;
        menuTheme.popGiftIcon = R.drawable.icon_pop_gift;
        menuTheme.tipColor = com.kwad.sdk.R.color.white;
        menuTheme.modeSwitchIcon = R.drawable.viewer_main_menu_day_mode_gray;
        menuTheme.listenPlayIcon = R.drawable.listen_play_selector;
        menuTheme.listenPlayBackground = R.drawable.read_listen_play_bg;
        menuTheme.listenProgressBackColor = R.color.listen_progress_back_color;
        menuTheme.listenProgressColor = R.color.listen_progress_color;
        menuTheme.listenCloseIcon = com.qq.e.union.bd.R.drawable.icon_listen_close_play;
        menuTheme.listenRightTextColor = R.color.listen_right_text_color;

        Theme.PageTheme pageTheme = new Theme.PageTheme();
        theme.pageTheme = pageTheme;
        pageTheme.divider = R.color.catalog_divider;
        // A mipmap image rather than a color, hence backgroundType drawable below. Every derived
        // day theme switches both fields back to a color.
        pageTheme.background = com.qq.e.union.bd.R.mipmap.reader_bg_parchment;
        pageTheme.textColor = com.qq.e.union.bd.R.color.common_black_important_text;
        pageTheme.titleTextColor = com.qq.e.union.bd.R.color.common_black_important_text;
        pageTheme.backgroundType = BackgroundType.drawable;
        pageTheme.progressCoinIcon = R.drawable.icon_progress_coin_yellow;
        pageTheme.welfareProgressBackground = R.drawable.reader_time_welfare_progress_bg_yellow;
        pageTheme.tipColor = R.color.read_tip_yellow;
        pageTheme.headerTextColor = R.color.read_yellow_font;
        pageTheme.footerTextColor = R.color.read_yellow_font;
        pageTheme.topMenuIcon = R.drawable.icon_top_menu_yellow;
        // Transparent here, while each derived theme sets its own title page color.
        pageTheme.titlePageColor = com.qq.e.union.bd.R.color.transparent;
        pageTheme.playIcon = R.drawable.icon_reader_play2_yellow;
        pageTheme.taskPlayIcon = R.drawable.icon_reader_task_play_yellow;
        pageTheme.tipsIcon = R.drawable.icon_tips_p_yellow;
        pageTheme.tipsCloseIcon = R.drawable.icon_tips_close_yellow;
        pageTheme.aiPlayTaskBackground = R.color.read_ai_play_task_bg_white;
        pageTheme.rightArrowIcon = R.drawable.icon_reader_right_yellow;
        pageTheme.adBackground = R.color.read_ad_bg_common;
        pageTheme.exitDialogBackground = R.color.exit_dialog_bg_common;
        pageTheme.exitDialogCloseIcon = R.drawable.icon_exit_dialog_close_common;
        pageTheme.exitDialogTitleColor = R.color.exit_dialog_title_common;
        pageTheme.exitDialogButtonBackground = R.color.exit_dialog_exit_read_btn_bg;

        Theme.ToolbarTheme toolbarTheme = new Theme.ToolbarTheme();
        theme.toolbarTheme = toolbarTheme;
        toolbarTheme.buttonBoxBackground = R.drawable.viewer_menu_button_box_bg;
        toolbarTheme.textColor = com.qq.e.union.bd.R.color.common_black_important_text;
        toolbarTheme.secondaryTextColor = com.qq.e.union.bd.R.color.common_black_general_text;
        toolbarTheme.optionTextSelector = R.color.text_color_three_selector;
        toolbarTheme.spacing1Icon = R.drawable.viewer_menu_spacing1_selector;
        toolbarTheme.spacing2Icon = R.drawable.viewer_menu_spacing2_selector;
        toolbarTheme.spacing3Icon = R.drawable.viewer_menu_spacing3_selector;
        toolbarTheme.buttonColor = R.color.read_parchment_back;
        toolbarTheme.bottomAdColor = com.qq.e.union.bd.R.color.gray_6;
        toolbarTheme.bottomAdBackground = com.qq.e.union.bd.R.color.yellow_8;

        Theme.SortTheme sortTheme = new Theme.SortTheme();
        theme.sortTheme = sortTheme;
        sortTheme.titleColor = com.qq.e.union.bd.R.color.common_black_auxiliary_text;
        sortTheme.sortBackground = R.drawable.sel_sort_bg;
        sortTheme.primaryTextColor = com.qq.e.union.bd.R.color.black_1;
        sortTheme.secondaryTextColor = com.qq.e.union.bd.R.color.gray_2;
        sortTheme.backIcon = com.qq.e.union.bd.R.drawable.common_back;

        Theme.ExtraTheme extraTheme = new Theme.ExtraTheme();
        theme.extraTheme = extraTheme;
        extraTheme.textColor = com.qq.e.union.bd.R.color.black_1;
        extraTheme.highlightColor = com.qq.e.union.bd.R.color.black_1;
        extraTheme.secondaryColor = com.qq.e.union.bd.R.color.black_1;
        // No derived day theme touches extraTheme, so all of them keep this value.
        extraTheme.type = 5;

        return theme;
    }

    //灰白
    private static Theme createWhiteGrayTheme(String themeName) {
        // Unlike the other derived themes, this one also reassigns menu icons. Its ad and
        // exit-dialog backgrounds use the white variants, and its AI play task background uses the
        // blue one.
        Theme theme = getTheme("day_parchment");
        theme.name = themeName;

        Theme.PageTheme pageTheme = theme.pageTheme;
        pageTheme.background = R.color.read_white_gray_back;
        pageTheme.textColor = R.color.read_white_gray_font;
        pageTheme.titleTextColor = R.color.read_white_gray_font;
        pageTheme.backgroundType = BackgroundType.color;
        pageTheme.progressCoinIcon = R.drawable.icon_progress_coin_white_gray;
        pageTheme.welfareProgressBackground = R.drawable.reader_time_welfare_progress_bg_white_gray;
        pageTheme.tipColor = R.color.read_tip_white_gray;
        pageTheme.headerTextColor = R.color.read_white_gray_font;
        pageTheme.footerTextColor = R.color.read_white_gray_font;
        pageTheme.topMenuIcon = R.drawable.icon_top_menu;
        pageTheme.titlePageColor = R.color.read_white_gray_feiye;
        pageTheme.playIcon = R.drawable.icon_reader_play2_white;
        pageTheme.taskPlayIcon = R.drawable.icon_reader_task_play_white;
        pageTheme.tipsIcon = R.drawable.icon_tips_p_white;
        pageTheme.tipsCloseIcon = R.drawable.icon_tips_close_white;
        pageTheme.aiPlayTaskBackground = R.color.read_ai_play_task_bg_blue;
        pageTheme.rightArrowIcon = R.drawable.icon_reader_right_white;
        pageTheme.adBackground = R.color.read_ad_bg_white;
        pageTheme.exitDialogBackground = R.color.exit_dialog_bg_white;
        pageTheme.exitDialogCloseIcon = R.drawable.icon_exit_dialog_close_common;
        pageTheme.exitDialogTitleColor = R.color.exit_dialog_title_common;
        pageTheme.exitDialogButtonBackground = R.color.exit_dialog_exit_read_btn_bg;

        Theme.ToolbarTheme toolbarTheme = theme.toolbarTheme;
        toolbarTheme.buttonColor = R.color.reader_btn_white_gray;
        toolbarTheme.bottomAdColor = R.color.read_bottom_ad_color_white;
        toolbarTheme.bottomAdBackground = R.color.read_bottom_ad_bg_white;
        
        // This menu section came from a parchment theme built just for this call, so changing it
        // here leaves other themes untouched.
        Theme.MenuTheme menuTheme = theme.menuTheme;
        menuTheme.dayModeIcon = R.drawable.viewer_main_menu_day_mode_gray;
        menuTheme.brightnessIcon = R.drawable.viewer_main_menu_brightness_gray;
        menuTheme.catalogIcon = R.drawable.viewer_main_menu_catalog_gray;
        menuTheme.settingIcon = R.drawable.viewer_main_menu_setting_gray;
        return theme;
    }

}
