/*
 * Holds a flat table of named int identifiers in one final class whose members are static final
 * int fields and a private constructor. The values take two forms. Fields with a hex or decimal
 * literal initializer are compile-time constants. Blank finals get their value exactly once in the
 * static initializer at the end. A read of a constant field is resolved into the reading class
 * when that class compiles, while a read of a blank final goes through R$id at run time and first
 * runs its static initializer if it has not run yet.
 */
package com.tortemex.news2;

/**
 * Code reaches every member statically, for example R$id.ksad_root_container, because the class is
 * never instantiated. The `$` is an ordinary identifier character in Java, so source code refers
 * to the class under this exact name with no escaping. Identifiers are case-sensitive, which lets
 * names that differ only in letter case, such as subtitleTV and subtitle_tv, exist side by side as
 * separate fields with separate values. No field reads another, so no member depends on the
 * declaration order.
 */
public final class R$id {

    /**
     * Hex literal 0x7f0907f1 equals 2131298289 in decimal: 0x7f090000 is 2131296256, and 0x7f1
     * adds 2033. Values further down are written in decimal, so comparing values across the two
     * notations needs this conversion. The initializer is a constant expression, so the field is a
     * constant variable. Any referencing class holds the number itself, and a changed value
     * reaches that class only after it is recompiled.
     */
    public static final int ksad_reward_origin_live_shop_stub = 0x7f0907f1;

    public static final int ksad_reward_play_layout = 0x7f0907f2;

    public static final int ksad_reward_preview_hand_slide = 0x7f0907f3;

    public static final int ksad_reward_preview_hand_slide_container = 0x7f0907f4;

    public static final int ksad_reward_preview_logo = 0x7f0907f5;

    public static final int ksad_reward_preview_topbar = 0x7f0907f6;

    public static final int ksad_reward_right_arrow = 0x7f0907f7;

    public static final int ksad_reward_task_dialog_abandon = 0x7f0907f8;

    public static final int ksad_reward_task_dialog_continue = 0x7f0907f9;

    public static final int ksad_reward_task_dialog_icon = 0x7f0907fa;

    public static final int ksad_reward_task_dialog_steps = 0x7f0907fb;

    public static final int ksad_reward_task_dialog_title = 0x7f0907fc;

    public static final int ksad_reward_task_step_item_icon = 0x7f0907fd;

    public static final int ksad_reward_task_step_item_icon_text = 0x7f0907fe;

    public static final int ksad_reward_task_step_item_text = 0x7f0907ff;

    /**
     * The low hex digits roll over here from 0x7f0907ff to 0x7f090800. The step is still one, so
     * the decimal value is 2131298304, exactly one more than the field before it. The name is used
     * exactly as spelled. Renaming the field breaks every source reference to it, although the
     * number behind it would not change.
     */
    public static final int ksad_reward_text_aera = 0x7f090800;

    public static final int ksad_reward_time_close_dialog_btn_continue = 0x7f090801;

    public static final int ksad_reward_time_close_dialog_btn_deny = 0x7f090802;

    public static final int ksad_reward_time_close_dialog_desc = 0x7f090803;

    public static final int ksad_reward_time_close_dialog_detail = 0x7f090804;

    public static final int ksad_reward_time_close_dialog_icon = 0x7f090805;

    public static final int ksad_reward_time_close_dialog_play_time_tips = 0x7f090806;

    public static final int ksad_reward_time_close_dialog_title = 0x7f090807;

    public static final int ksad_right_area_webview = 0x7f090808;

    public static final int ksad_right_area_webview_container = 0x7f090809;

    public static final int ksad_right_close = 0x7f09080a;

    public static final int ksad_root_container = 0x7f09080b;

    public static final int ksad_root_live_container = 0x7f09080c;

    public static final int ksad_rotate_action = 0x7f09080d;

    public static final int ksad_rotate_combo_action_text = 0x7f09080e;

    public static final int ksad_rotate_combo_layout = 0x7f09080f;

    public static final int ksad_rotate_combo_root = 0x7f090810;

    public static final int ksad_rotate_combo_rotate_view = 0x7f090811;

    public static final int ksad_rotate_combo_slide_action_text = 0x7f090812;

    public static final int ksad_rotate_combo_slide_arrow_bottom = 0x7f090813;

    public static final int ksad_rotate_combo_slide_arrow_top = 0x7f090814;

    public static final int ksad_rotate_combo_slide_round_img = 0x7f090815;

    public static final int ksad_rotate_layout = 0x7f090816;

    public static final int ksad_rotate_root = 0x7f090817;

    public static final int ksad_rotate_text = 0x7f090818;

    public static final int ksad_rotate_view = 0x7f090819;

    /**
     * The values follow the character order of the names, not any rank the words suggest.
     * ksad_score_fifth (0x7f09081a) sits one below ksad_score_fourth (0x7f09081b) because "fi"
     * sorts before "fo". Code that compares or sorts these ints therefore cannot treat their
     * numeric order as meaningful beyond that.
     */
    public static final int ksad_score_fifth = 0x7f09081a;

    public static final int ksad_score_fourth = 0x7f09081b;

    public static final int ksad_second_confirm_cancle = 0x7f09081c;

    public static final int ksad_second_confirm_content_view = 0x7f09081d;

    public static final int ksad_second_confirm_ensure = 0x7f09081e;

    public static final int ksad_second_confirm_root_view = 0x7f09081f;

    public static final int ksad_shake_action = 0x7f090820;

    public static final int ksad_shake_center_circle_area = 0x7f090821;

    public static final int ksad_shake_center_circle_area_bg = 0x7f090822;

    public static final int ksad_shake_center_icon = 0x7f090823;

    public static final int ksad_shake_center_root = 0x7f090824;

    public static final int ksad_shake_center_sub_title = 0x7f090825;

    public static final int ksad_shake_center_title = 0x7f090826;

    public static final int ksad_shake_combo_button_background = 0x7f090827;

    public static final int ksad_shake_combo_button_spread = 0x7f090828;

    public static final int ksad_shake_combo_layout = 0x7f090829;

    public static final int ksad_shake_combo_root = 0x7f09082a;

    public static final int ksad_shake_combo_shake_icon = 0x7f09082b;

    public static final int ksad_shake_combo_shake_main_text = 0x7f09082c;

    public static final int ksad_shake_combo_slide_action_text = 0x7f09082d;

    public static final int ksad_shake_combo_slide_arrow_bottom = 0x7f09082e;

    public static final int ksad_shake_combo_slide_arrow_top = 0x7f09082f;

    public static final int ksad_shake_combo_slide_popup_view = 0x7f090830;

    public static final int ksad_shake_combo_sub_text = 0x7f090831;

    public static final int ksad_shake_layout = 0x7f090832;

    public static final int ksad_shake_root = 0x7f090833;

    public static final int ksad_shake_text = 0x7f090834;

    public static final int ksad_shake_tips_label = 0x7f090835;

    public static final int ksad_shake_view = 0x7f090836;

    public static final int ksad_skip_icon = 0x7f090837;

    public static final int ksad_skip_view_area = 0x7f090838;

    public static final int ksad_skip_view_divider = 0x7f090839;

    public static final int ksad_skip_view_skip = 0x7f09083a;

    public static final int ksad_skip_view_timer = 0x7f09083b;

    public static final int ksad_slide_combo_action_sub_text = 0x7f09083c;

    public static final int ksad_slide_combo_action_text = 0x7f09083d;

    public static final int ksad_slide_combo_layout = 0x7f09083e;

    public static final int ksad_slide_combo_root = 0x7f09083f;

    public static final int ksad_slide_combo_round_bg = 0x7f090840;

    public static final int ksad_slide_combo_slide_hand = 0x7f090841;

    public static final int ksad_slide_layout = 0x7f090842;

    public static final int ksad_space = 0x7f090843;

    public static final int ksad_splash_actionbar_full_screen = 0x7f090844;

    public static final int ksad_splash_actionbar_native = 0x7f090845;

    public static final int ksad_splash_actionbar_native_root = 0x7f090846;

    public static final int ksad_splash_actionbar_native_stub = 0x7f090847;

    public static final int ksad_splash_actionbar_text = 0x7f090848;

    public static final int ksad_splash_background = 0x7f090849;

    public static final int ksad_splash_circle_skip_left_view = 0x7f09084a;

    public static final int ksad_splash_circle_skip_right_view = 0x7f09084b;

    public static final int ksad_splash_default_desc = 0x7f09084c;

    public static final int ksad_splash_default_icon = 0x7f09084d;

    public static final int ksad_splash_default_image_view = 0x7f09084e;

    public static final int ksad_splash_default_image_view_container = 0x7f09084f;

    public static final int ksad_splash_default_img = 0x7f090850;

    public static final int ksad_splash_default_tips = 0x7f090851;

    public static final int ksad_splash_default_title = 0x7f090852;

    public static final int ksad_splash_end_card_giftbox_view = 0x7f090853;

    public static final int ksad_splash_end_card_native_bg = 0x7f090854;

    public static final int ksad_splash_end_card_native_dialog_root = 0x7f090855;

    public static final int ksad_splash_end_card_native_root = 0x7f090856;

    public static final int ksad_splash_end_card_native_view = 0x7f090857;

    public static final int ksad_splash_endcard_actionbar = 0x7f090858;

    public static final int ksad_splash_endcard_close_img = 0x7f090859;

    public static final int ksad_splash_endcard_view_stub = 0x7f09085a;

    public static final int ksad_splash_foreground = 0x7f09085b;

    public static final int ksad_splash_left_top_root = 0x7f09085c;

    public static final int ksad_splash_logo_container = 0x7f09085d;

    public static final int ksad_splash_preload_left_tips = 0x7f09085e;

    public static final int ksad_splash_preload_right_tips = 0x7f09085f;

    public static final int ksad_splash_right_top_root = 0x7f090860;

    public static final int ksad_splash_root_container = 0x7f090861;

    public static final int ksad_splash_skip_left_view = 0x7f090862;

    public static final int ksad_splash_skip_right_view = 0x7f090863;

    /**
     * Names sort by character code, where uppercase letters ('T' is 84, 'V' is 86) come before '_'
     * (95) and '_' comes before lowercase letters. That order places ksad_splash_slideTouchView
     * (0x7f090864) first, then ksad_splash_slideView (0x7f090865), then
     * ksad_splash_slide_actiontext (0x7f090866) and ksad_splash_slide_title (0x7f090867), and
     * finally ksad_splash_slideview_root (0x7f090868).
     */
    public static final int ksad_splash_slideTouchView = 0x7f090864;

    public static final int ksad_splash_slideView = 0x7f090865;

    public static final int ksad_splash_slide_actiontext = 0x7f090866;

    public static final int ksad_splash_slide_title = 0x7f090867;

    public static final int ksad_splash_slideview_root = 0x7f090868;

    public static final int ksad_splash_sound = 0x7f090869;

    public static final int ksad_splash_video_player = 0x7f09086a;

    public static final int ksad_splash_webview_container = 0x7f09086b;

    public static final int ksad_split_land_ad_feed_video = 0x7f09086c;

    public static final int ksad_split_mini_close_btn = 0x7f09086d;

    public static final int ksad_split_texture = 0x7f09086e;

    public static final int ksad_status_tv = 0x7f09086f;

    public static final int ksad_tf_h5_ad_desc = 0x7f090870;

    public static final int ksad_tf_h5_open_btn = 0x7f090871;

    public static final int ksad_title = 0x7f090872;

    public static final int ksad_tk_dialog_container = 0x7f090873;

    public static final int ksad_tk_root_container = 0x7f090874;

    public static final int ksad_tk_view = 0x7f090875;

    public static final int ksad_toast_view = 0x7f090876;

    public static final int ksad_top_flag_layout = 0x7f090877;

    public static final int ksad_top_layout = 0x7f090878;

    public static final int ksad_top_left = 0x7f090879;

    public static final int ksad_top_toolbar_close_tip = 0x7f09087a;

    public static final int ksad_total_count_down_text = 0x7f09087b;

    public static final int ksad_video_app_tail_frame = 0x7f09087c;

    public static final int ksad_video_blur_bg = 0x7f09087d;

    public static final int ksad_video_complete_app_container = 0x7f09087e;

    public static final int ksad_video_complete_app_icon = 0x7f09087f;

    public static final int ksad_video_complete_h5_container = 0x7f090880;

    public static final int ksad_video_container = 0x7f090881;

    public static final int ksad_video_control_button = 0x7f090882;

    public static final int ksad_video_control_container = 0x7f090883;

    /**
     * A name that is a prefix of another name sorts first. So ksad_video_control_fullscreen is
     * 0x7f090884, and the longer ksad_video_control_fullscreen_container and
     * ksad_video_control_fullscreen_title follow at 0x7f090885 and 0x7f090886.
     */
    public static final int ksad_video_control_fullscreen = 0x7f090884;

    public static final int ksad_video_control_fullscreen_container = 0x7f090885;

    public static final int ksad_video_control_fullscreen_title = 0x7f090886;

    public static final int ksad_video_control_play_button = 0x7f090887;

    public static final int ksad_video_control_play_duration = 0x7f090888;

    public static final int ksad_video_control_play_status = 0x7f090889;

    public static final int ksad_video_control_play_total = 0x7f09088a;

    public static final int ksad_video_count_down = 0x7f09088b;

    public static final int ksad_video_cover = 0x7f09088c;

    public static final int ksad_video_cover_image = 0x7f09088d;

    public static final int ksad_video_error_container = 0x7f09088e;

    public static final int ksad_video_fail_tip = 0x7f09088f;

    public static final int ksad_video_first_frame = 0x7f090890;

    public static final int ksad_video_first_frame_container = 0x7f090891;

    public static final int ksad_video_h5_tail_frame = 0x7f090892;

    public static final int ksad_video_immerse_text = 0x7f090893;

    public static final int ksad_video_immerse_text_container = 0x7f090894;

    public static final int ksad_video_network_unavailable = 0x7f090895;

    public static final int ksad_video_play_bar_app_landscape = 0x7f090896;

    public static final int ksad_video_play_bar_app_portrait = 0x7f090897;

    public static final int ksad_video_play_bar_h5 = 0x7f090898;

    public static final int ksad_video_player = 0x7f090899;

    public static final int ksad_video_progress = 0x7f09089a;

    public static final int ksad_video_root_container = 0x7f09089b;

    public static final int ksad_video_sound_switch = 0x7f09089c;

    public static final int ksad_video_tail_frame = 0x7f09089d;

    public static final int ksad_video_tail_frame_container = 0x7f09089e;

    public static final int ksad_video_text_below = 0x7f09089f;

    public static final int ksad_video_text_below_action_bar = 0x7f0908a0;

    public static final int ksad_video_text_below_action_icon = 0x7f0908a1;

    public static final int ksad_video_text_below_action_icon_layout = 0x7f0908a2;

    public static final int ksad_video_text_below_action_title = 0x7f0908a3;

    public static final int ksad_video_tf_logo = 0x7f0908a4;

    public static final int ksad_video_thumb_container = 0x7f0908a5;

    public static final int ksad_video_thumb_image = 0x7f0908a6;

    public static final int ksad_video_thumb_img = 0x7f0908a7;

    public static final int ksad_video_thumb_left = 0x7f0908a8;

    public static final int ksad_video_thumb_mid = 0x7f0908a9;

    public static final int ksad_video_thumb_right = 0x7f0908aa;

    /**
     * This name differs from the field below only in letter case, and Java treats the two as
     * distinct names with distinct values (0x7f0908ab here, 0x7f0908ac below). A reference typed
     * with the wrong case still compiles and silently yields the other number.
     */
    public static final int ksad_video_webView = 0x7f0908ab;

    public static final int ksad_video_webview = 0x7f0908ac;

    public static final int ksad_video_webview_h5auth = 0x7f0908ad;

    public static final int ksad_web_bottom_card_webView = 0x7f0908ae;

    public static final int ksad_web_card_container = 0x7f0908af;

    public static final int ksad_web_card_frame = 0x7f0908b0;

    public static final int ksad_web_card_webView = 0x7f0908b1;

    public static final int ksad_web_default_bottom_card_webView = 0x7f0908b2;

    public static final int ksad_web_download_container = 0x7f0908b3;

    public static final int ksad_web_download_progress = 0x7f0908b4;

    public static final int ksad_web_exit_intercept_negative_btn = 0x7f0908b5;

    public static final int ksad_web_exit_intercept_positive_btn = 0x7f0908b6;

    public static final int ksad_web_reward_task_layout = 0x7f0908b7;

    public static final int ksad_web_reward_task_text = 0x7f0908b8;

    public static final int ksad_web_tip_bar = 0x7f0908b9;

    public static final int ksad_web_tip_bar_textview = 0x7f0908ba;

    public static final int ksad_web_tip_close_btn = 0x7f0908bb;

    public static final int ksad_web_video_seek_bar = 0x7f0908bc;

    public static final int ksad_yoda_dialog_container = 0x7f0908bd;

    public static final int kwad_actionbar_des_text = 0x7f0908be;

    /**
     * 0x7f0908bf is 2131298495 in decimal. The next number in sequence, 2131298496, belongs to
     * label_fail, which is declared without an initializer and set in the static block. The
     * numbering therefore carries on across the change from literal-initialized fields to
     * static-assigned ones.
     */
    public static final int kwad_actionbar_title = 0x7f0908bf;

    /**
     * This is a blank final: its value, 2131298496 (0x7f0908c0), is set only in the static
     * initializer. It is not a constant variable, so it cannot serve as a switch case label. Each
     * read fetches it from R$id at run time, and the first such read triggers class
     * initialization. Java requires exactly one assignment of it during static initialization, so
     * deleting or repeating that assignment is a compile error.
     */
    public static final int label_fail;

    /**
     * This field is one value above label_fail (0x7f0908c0) but of a different kind. It has a
     * literal initializer, so it may appear in a switch case label or another constant expression,
     * where label_fail may not.
     */
    public static final int label_title = 0x7f0908c1;

    public static final int labeled = 0x7f0908c2;

    /**
     * This blank final is assigned 2131298502 in the static block, which is 0x7f0908c6. That
     * places it between labeled (0x7f0908c2) and layout (0x7f0908c7), consistent with its name
     * sorting between those two. No field in this class holds 0x7f0908c3 through 0x7f0908c5.
     */
    public static final int lav_reward_redpackage;

    /**
     * Consecutive declarations are not always consecutive numbers. After layout (0x7f0908c7) the
     * next field, layoutRadius, is 0x7f0908ce, and no field here holds 0x7f0908c8 through
     * 0x7f0908cd. One identifier therefore cannot be derived from a neighbour by adding a fixed
     * offset.
     */
    public static final int layout = 0x7f0908c7;

    public static final int layoutRadius = 0x7f0908ce;

    public static final int layoutScanImage = 0x7f0908cf;

    /**
     * This field is set in the static block to 2131298516, which is 2131296256 + 2260, or
     * 0x7f0908d4. It follows layoutScanImage (0x7f0908cf) because '_' sorts after the uppercase
     * 'S'.
     */
    public static final int layout_background;

    /**
     * This field is set in the static block to 2131298529, which is 0x7f0908e1. That lies between
     * layout_background (0x7f0908d4) and layout_image_group (0x7f0908e5), matching the order of
     * "b", "f" and "i" after "layout_".
     */
    public static final int layout_frame;

    public static final int layout_image_group = 0x7f0908e5;

    public static final int layout_native_splash_desc = 0x7f0908ed;

    public static final int layout_native_splash_icon = 0x7f0908ee;

    public static final int layout_native_splash_imageview = 0x7f0908ef;

    public static final int layout_native_splash_score = 0x7f0908f0;

    public static final int layout_native_splash_shake_img = 0x7f0908f1;

    public static final int layout_native_splash_title = 0x7f0908f2;

    public static final int layout_no_data = 0x7f0908f4;

    /**
     * This field is set in the static block to 2131298556, which is 0x7f0908fc. That is one below
     * layout_progress_holder (0x7f0908fd), since a prefix sorts before any longer name that starts
     * with it, and it sits above layout_no_data (0x7f0908f4).
     */
    public static final int layout_progress;

    public static final int layout_progress_holder = 0x7f0908fd;

    /**
     * This field and the two blank finals after it are set in the static block to 2131298560,
     * 2131298564 and 2131298567. Those values are 0x7f090900, 0x7f090904 and 0x7f090907, and all
     * three sit below layout_splash_ad_right_down_icon (0x7f09090a).
     */
    public static final int layout_recom_reason;

    public static final int layout_secondary_progress;

    public static final int layout_source_icon;

    public static final int layout_splash_ad_right_down_icon = 0x7f09090a;

    public static final int layout_tools = 0x7f090910;

    /**
     * This field is set in the static block to 2131298579, which is 0x7f090913. It comes after
     * layout_tools (0x7f090910) because "top" sorts after "too" at the third letter, and before
     * left (0x7f090919).
     */
    public static final int layout_top_recommend;

    public static final int left = 0x7f090919;

    public static final int leftBottom = 0x7f09091a;

    public static final int leftBottomCrop = 0x7f09091b;

    public static final int leftCenter = 0x7f09091c;

    public static final int leftCenterCrop = 0x7f09091d;

    public static final int leftToRight = 0x7f09091e;

    public static final int leftTop = 0x7f09091f;

    public static final int leftTopCrop = 0x7f090920;

    public static final int left_icon = 0x7f090921;

    public static final int left_start_guide_line_ver = 0x7f090926;

    public static final int legacy = 0x7f090929;

    public static final int line = 0x7f09092e;

    /**
     * line1, line2 and line3 are blank finals set in the static block to 2131298607 through
     * 2131298609, which is 0x7f09092f through 0x7f090931. They directly follow line (0x7f09092e),
     * and the next field, linear, is 0x7f090935.
     */
    public static final int line1;

    public static final int line2;

    public static final int line3;

    public static final int linear = 0x7f090935;

    public static final int liner_swipe_template = 0x7f090937;

    public static final int link_layout = 0x7f09093a;

    public static final int listMode = 0x7f09093e;

    public static final int list_item = 0x7f090941;

    public static final int live_progress_cancel = 0x7f09094e;

    public static final int live_video_reply_tag = 0x7f09094f;

    public static final int living = 0x7f090950;

    public static final int ll_adview_container = 0x7f090951;

    public static final int ll_amount = 0x7f090952;

    /**
     * This field is set in the static block to 2131298643, which is 0x7f090953. That fills the
     * single slot between ll_amount (0x7f090952) and ll_bottom (0x7f090954), so the run from 0x952
     * to 0x958 is unbroken even though it mixes two kinds of field.
     */
    public static final int ll_big_thumbnail;

    public static final int ll_bottom = 0x7f090954;

    public static final int ll_bottom_next = 0x7f090955;

    public static final int ll_channel_summary_comment_or_up_comment = 0x7f090956;

    public static final int ll_channel_summary_or_comment_layout = 0x7f090957;

    public static final int ll_channel_top_layout = 0x7f090958;

    /**
     * This field is set in the static block to 2131298649, which is 0x7f090959. It is one above
     * ll_channel_top_layout (0x7f090958) and one below ll_container (0x7f09095a).
     */
    public static final int ll_circle_loading_wrapper;

    public static final int ll_container = 0x7f09095a;

    public static final int ll_content = 0x7f09095b;

    public static final int ll_download = 0x7f09095e;

    public static final int ll_footer_container = 0x7f09095f;

    /**
     * This field is set in the static block to 2131298656, which is 0x7f090960. It sits between
     * ll_footer_container (0x7f09095f) and ll_gold_desc (0x7f090961).
     */
    public static final int ll_get_again;

    public static final int ll_gold_desc = 0x7f090961;

    public static final int ll_loading_normal_wrapper = 0x7f090965;

    public static final int ll_net_error = 0x7f09096a;

    public static final int ll_play_menu = 0x7f09096b;

    public static final int ll_share_local = 0x7f09096e;

    public static final int ll_share_qq = 0x7f09096f;

    public static final int ll_share_qzone = 0x7f090970;

    public static final int ll_share_sina = 0x7f090971;

    public static final int ll_share_wechat = 0x7f090972;

    public static final int ll_share_wechat_moment = 0x7f090973;

    /**
     * This field and ll_title_right are blank finals set in the static block to 2131298676 and
     * 2131298678, which are 0x7f090974 and 0x7f090976. The literal-initialized ll_title_head
     * (0x7f090975) lies between them, following the name order back, head, right.
     */
    public static final int ll_title_back;

    public static final int ll_title_head = 0x7f090975;

    public static final int ll_title_right;

    public static final int ll_today_read_desc = 0x7f090977;

    /**
     * This field is set in the static block to 2131298680, which is 0x7f090978. It is one below
     * load_error_text_1 (0x7f090979) because "c" sorts before "e".
     */
    public static final int load_content;

    public static final int load_error_text_1 = 0x7f090979;

    public static final int load_more_load_complete_view = 0x7f09097b;

    public static final int load_more_load_end_view = 0x7f09097c;

    public static final int load_more_load_fail_view = 0x7f09097d;

    public static final int load_more_loading_view = 0x7f09097e;

    /**
     * This field is set in the static block to 2131298689, which is 0x7f090981. It sits just below
     * loaded_url (0x7f090982) because '_' (95) sorts before 'e' (101) at the fifth character.
     */
    public static final int load_state_view;

    public static final int loaded_url = 0x7f090982;

    public static final int loading = 0x7f090983;

    /**
     * This field and loading_normal_fenghuang_wrapper are set in the static block to 2131298692
     * and 2131298693, which are 0x7f090984 and 0x7f090985. They are bracketed by loading
     * (0x7f090983) and loading_progress (0x7f090986).
     */
    public static final int loading_normal;

    public static final int loading_normal_fenghuang_wrapper;

    public static final int loading_progress = 0x7f090986;

    public static final int loading_text = 0x7f090987;

    public static final int loading_view;

    /**
     * This field is set in the static block to 2131298699, which is 0x7f09098b. loading_view just
     * above it is 0x7f090988, and the next literal, lottieFrameLayout, is 0x7f09098d.
     */
    public static final int log_view_tag_key;

    public static final int lottieFrameLayout = 0x7f09098d;

    public static final int lottie_layer_name = 0x7f09098e;

    public static final int m3_side_sheet = 0x7f090991;

    public static final int mFooterImageView = 0x7f090992;

    public static final int mFooterProgressBar = 0x7f090993;

    public static final int mFooterTextView = 0x7f090994;

    public static final int mHeaderImageView = 0x7f090995;

    public static final int mHeaderProgressBar = 0x7f090996;

    public static final int m_head_bg = 0x7f090997;

    /**
     * This field is set in the static block to 2131298712, which is 0x7f090998. That is one above
     * m_head_bg (0x7f090997) and one below magical (0x7f090999). Names starting "m_" sort before
     * "ma" because '_' comes before 'a'.
     */
    public static final int m_spinner;

    public static final int magical = 0x7f090999;

    /**
     * This field is set in the static block to 2131298716, which is 0x7f09099c. It precedes
     * main_root_frame_layout (0x7f09099e), since "l" sorts before "r".
     */
    public static final int main_linear_layout;

    public static final int main_root_frame_layout = 0x7f09099e;

    public static final int margin_view = 0x7f0909a6;

    public static final int marquee = 0x7f0909a7;

    public static final int masked = 0x7f0909a9;

    public static final int match_constraint = 0x7f0909aa;

    public static final int match_parent = 0x7f0909ab;

    public static final int material_clock_display = 0x7f0909ac;

    public static final int material_clock_display_and_toggle = 0x7f0909ad;

    public static final int material_clock_face = 0x7f0909ae;

    public static final int material_clock_hand = 0x7f0909af;

    public static final int material_clock_level = 0x7f0909b0;

    public static final int material_clock_period_am_button = 0x7f0909b1;

    public static final int material_clock_period_pm_button = 0x7f0909b2;

    public static final int material_clock_period_toggle = 0x7f0909b3;

    public static final int material_hour_text_input = 0x7f0909b4;

    public static final int material_hour_tv = 0x7f0909b5;

    public static final int material_label = 0x7f0909b6;

    public static final int material_minute_text_input = 0x7f0909b7;

    public static final int material_minute_tv = 0x7f0909b8;

    public static final int material_textinput_timepicker = 0x7f0909b9;

    public static final int material_timepicker_cancel_button = 0x7f0909ba;

    public static final int material_timepicker_container = 0x7f0909bb;

    public static final int material_timepicker_mode_button = 0x7f0909bc;

    public static final int material_timepicker_ok_button = 0x7f0909bd;

    public static final int material_timepicker_view = 0x7f0909be;

    public static final int material_value_index = 0x7f0909bf;

    public static final int matrix = 0x7f0909c0;

    public static final int mdtec_arror_back = 0x7f0909c1;

    public static final int mdtec_arror_close = 0x7f0909c2;

    public static final int mdtec_type_circle = 0x7f0909c3;

    public static final int mdtec_type_rect = 0x7f0909c4;

    public static final int media_actions = 0x7f0909c5;

    public static final int message = 0x7f0909d3;

    public static final int message_tv = 0x7f0909d4;

    public static final int middle = 0x7f0909d5;

    public static final int middle_line = 0x7f0909d6;

    public static final int mini = 0x7f0909de;

    public static final int minute = 0x7f0909df;

    public static final int monospace = 0x7f0909e2;

    public static final int month_grid = 0x7f0909e3;

    public static final int month_navigation_bar = 0x7f0909e4;

    public static final int month_navigation_fragment_toggle = 0x7f0909e5;

    public static final int month_navigation_next = 0x7f0909e6;

    public static final int month_navigation_previous = 0x7f0909e7;

    public static final int month_title = 0x7f0909e8;

    public static final int more = 0x7f0909e9;

    /**
     * This field is set in the static block to 2131298798, which is 0x7f0909ee. It falls between
     * more (0x7f0909e9) and motion_base (0x7f0909f0), and its assignment is the last one in the
     * static block's second group.
     */
    public static final int more_to_launch_iv;

    public static final int motion_base = 0x7f0909f0;

    public static final int movein = 0x7f0909f1;

    public static final int ms_SwipeViewParent = 0x7f0909f2;

    public static final int ms_action_shakeImage = 0x7f0909f3;

    public static final int ms_activity_reward_video_touch_ad_container = 0x7f0909f4;

    public static final int ms_activity_sdk_interstitial_adLogo = 0x7f0909f5;

    public static final int ms_activity_sdk_interstitial_adLogoLL = 0x7f0909f6;

    public static final int ms_activity_sdk_interstitial_btn = 0x7f0909f7;

    public static final int ms_activity_sdk_interstitial_cacel = 0x7f0909f8;

    public static final int ms_activity_sdk_interstitial_cardview = 0x7f0909f9;

    public static final int ms_activity_sdk_interstitial_containerRL = 0x7f0909fa;

    public static final int ms_activity_sdk_interstitial_desc = 0x7f0909fb;

    /**
     * From here on, values are written in decimal. 2131296272 is 0x7f090010, far below the
     * hex-written fields above, because this name begins with uppercase 'S', which sorts before
     * every lowercase name. A decimal literal and a hex literal of the same number give an
     * identical int, so the notation has no effect on behaviour.
     */
    public static final int SeeVideoGetChanceLl = 2131296272;
    public static final int SeeVideoGetChanceTv = 2131296273;
    public static final int TipsTitleIv = 2131296276;
    /**
     * 2131296337 is 0x7f090051. Every literal up to Integer.MAX_VALUE (2147483647) fits a positive
     * int. The hex values starting 0x7f also stay positive, because 0x80000000 is the first value
     * whose top bit would make an int negative.
     */
    public static final int adContainerView = 2131296337;
    public static final int ad_download_wrapper = 2131296341;
    public static final int ad_view = 2131296361;
    public static final int adv_container = 2131296369;
    public static final int adv_container0 = 2131296370;
    public static final int adv_container1 = 2131296371;
    public static final int adv_container2 = 2131296372;
    public static final int adv_icon = 2131296373;
    public static final int adv_label = 2131296374;
    public static final int app_allow = 2131296398;
    public static final int app_info = 2131296400;
    public static final int app_private = 2131296403;
    public static final int back = 2131296421;
    public static final int banner = 2131296429;
    public static final int bannerCsl = 2131296431;
    public static final int bannerIcon = 2131296433;
    public static final int bannerTxt1 = 2131296434;
    public static final int bannerTxt2 = 2131296435;
    public static final int banner_data_key = 2131296437;
    public static final int banner_pos_key = 2131296439;
    public static final int bg1 = 2131296588;
    public static final int big_img_ad = 2131296594;
    public static final int big_task_item_btn = 2131296595;
    public static final int big_task_item_center = 2131296596;
    public static final int big_task_item_desc = 2131296597;
    public static final int big_task_item_divider = 2131296598;
    public static final int big_task_item_left_iv = 2131296599;
    public static final int big_task_item_title = 2131296600;
    public static final int big_task_item_title_layout = 2131296601;
    public static final int big_task_item_top_barrier = 2131296602;
    public static final int big_task_rv = 2131296604;
    public static final int big_task_title_iv = 2131296605;
    public static final int bottomWebView = 2131296664;
    public static final int bottom_tip_tv = 2131296699;
    public static final int btn_ad_detail = 2131296713;
    /**
     * The card_N groups do not have a fixed size. card_1 has five fields (2131296805 to
     * 2131296809), card_2 to card_4 have seven each, card_5 has two, and card_6 to card_9 have
     * three each. So an identifier for one card cannot be computed from another card's by a
     * constant stride.
     */
    public static final int card_1_iv = 2131296805;
    public static final int card_1_layout = 2131296806;
    public static final int card_1_normal = 2131296807;
    public static final int card_1_result = 2131296808;
    public static final int card_1_tv = 2131296809;
    public static final int card_2_bottom_tv = 2131296810;
    public static final int card_2_iv = 2131296811;
    public static final int card_2_layout = 2131296812;
    public static final int card_2_normal = 2131296813;
    public static final int card_2_result = 2131296814;
    public static final int card_2_top_tv = 2131296815;
    public static final int card_2_tv = 2131296816;
    public static final int card_3_bottom_tv = 2131296817;
    public static final int card_3_iv = 2131296818;
    public static final int card_3_layout = 2131296819;
    public static final int card_3_normal = 2131296820;
    public static final int card_3_result = 2131296821;
    public static final int card_3_top_tv = 2131296822;
    public static final int card_3_tv = 2131296823;
    public static final int card_4_bottom_tv = 2131296824;
    public static final int card_4_iv = 2131296825;
    public static final int card_4_layout = 2131296826;
    public static final int card_4_normal = 2131296827;
    public static final int card_4_result = 2131296828;
    public static final int card_4_top_tv = 2131296829;
    public static final int card_4_tv = 2131296830;
    public static final int card_5_iv = 2131296831;
    public static final int card_5_layout = 2131296832;
    public static final int card_6_iv = 2131296833;
    public static final int card_6_layout = 2131296834;
    public static final int card_6_tv = 2131296835;
    public static final int card_7_iv = 2131296836;
    public static final int card_7_layout = 2131296837;
    public static final int card_7_tv = 2131296838;
    public static final int card_8_iv = 2131296839;
    public static final int card_8_layout = 2131296840;
    public static final int card_8_tv = 2131296841;
    public static final int card_9_iv = 2131296842;
    public static final int card_9_layout = 2131296843;
    public static final int card_9_tv = 2131296844;
    /**
     * card_iv_1 to card_iv_4 (2131296845 to 2131296848) come after every card_N_ field, because
     * 'i' sorts after the digits. The value for card_iv_1 follows straight on from card_9_tv
     * (2131296844).
     */
    public static final int card_iv_1 = 2131296845;
    public static final int card_iv_2 = 2131296846;
    public static final int card_iv_3 = 2131296847;
    public static final int card_iv_4 = 2131296848;
    public static final int chanceTv = 2131296872;
    public static final int channel_left_comment = 2131296873;
    public static final int channel_left_message = 2131296874;
    public static final int channel_left_text = 2131296875;
    public static final int channel_list = 2131296876;
    public static final int channel_list_type_icon = 2131296878;
    public static final int circle_crop_anim_iv_vs = 2131296898;
    public static final int clearPhoneIv = 2131296901;
    public static final int click_icon_img = 2131296908;
    public static final int click_slide_shake_to_launch_layout = 2131296909;
    public static final int click_to_launch_layout = 2131296910;
    public static final int close = 2131296915;
    public static final int close_iv = 2131296918;
    public static final int codeEdt = 2131296924;
    public static final int containerLl = 2131296993;
    public static final int content1Tv = 2131296996;
    public static final int content2Tv = 2131296997;
    public static final int content3Tv = 2131296998;
    public static final int content4Tv = 2131296999;
    public static final int content5Tv = 2131297000;
    public static final int copy_link_share = 2131297019;
    public static final int copy_word_code_share = 2131297020;
    /**
     * The counter fields are not evenly spaced. counter_hour_tv is 2131297024, counter_minute_tv
     * 2131297027 and counter_second_tv 2131297028, so the first gap is three values and the second
     * is one.
     */
    public static final int counter_hour_tv = 2131297024;
    public static final int counter_minute_tv = 2131297027;
    public static final int counter_second_tv = 2131297028;
    public static final int coverTv = 2131297038;
    public static final int ctl_item0 = 2131297041;
    public static final int ctl_item1 = 2131297042;
    public static final int ctl_item2 = 2131297043;
    public static final int daily_sign_btn = 2131297051;
    public static final int daily_sign_item_big_gold_num = 2131297052;
    public static final int daily_sign_item_content_iv = 2131297053;
    public static final int daily_sign_item_day_tv = 2131297054;
    public static final int daily_sign_item_layout = 2131297055;
    public static final int daily_sign_item_normal_gold_num = 2131297056;
    public static final int daily_sign_item_top_tv = 2131297057;
    public static final int daily_sign_rv = 2131297059;
    public static final int daily_sign_space = 2131297060;
    public static final int daily_sign_space_1 = 2131297061;
    public static final int daily_task_hand_guide_iv = 2131297062;
    public static final int daily_task_item_btn = 2131297063;
    public static final int daily_task_item_desc = 2131297065;
    public static final int daily_task_item_divider = 2131297066;
    public static final int daily_task_item_gold_num_tv = 2131297067;
    public static final int daily_task_item_left_iv = 2131297068;
    public static final int daily_task_item_title = 2131297069;
    public static final int daily_task_rv = 2131297073;
    public static final int daily_task_sign_days_label = 2131297074;
    public static final int daily_task_sign_days_layout = 2131297075;
    public static final int daily_task_sign_days_num = 2131297076;
    public static final int daily_task_sign_fold_iv = 2131297077;
    public static final int daily_task_sign_gold = 2131297078;
    public static final int daily_task_sign_gold_label = 2131297079;
    public static final int daily_task_sign_gold_layout = 2131297080;
    public static final int daily_task_sign_icon_iv = 2131297081;
    public static final int daily_task_title_iv = 2131297082;
    public static final int deep_link_tip = 2131297095;
    /**
     * del_click, 2131297097 (0x7f090349), is the last field with a literal initializer in this
     * decimal run. delete_and_audio_wrap just below takes the next value, 2131297098, as a blank
     * final. The change from constant fields to static-assigned fields therefore falls between two
     * consecutive numbers.
     */
    public static final int del_click = 2131297097;
    /**
     * Each declaration from here down to wv_splash_ad has no initializer and gets its value once
     * in the static block. This one gets 2131297098, which is 0x7f09034a. To give such a field a
     * literal initializer instead, its line in the static block must go as well, because a final
     * field cannot be assigned twice.
     */
    public static final int delete_and_audio_wrap;
    public static final int desTV;
    public static final int description_tv;
    public static final int detail_share_root;
    public static final int dialog_close_iv;
    public static final int dialog_dislike_feedback_normal_item_linearlayout;
    public static final int dialog_ok;
    public static final int dialog_ok_below_tv;
    public static final int dialog_title;
    public static final int diamondRv;
    public static final int diamond_icon_fl;
    public static final int diamond_icon_iv;
    public static final int diamond_item_coin_tv;
    public static final int diamond_item_iv;
    public static final int diamond_item_layout;
    public static final int diamond_item_tv;
    public static final int dlg_cancel;
    public static final int download_icon;
    public static final int download_noti_button;
    public static final int download_noti_status;
    public static final int emptyView;
    public static final int eye;
    public static final int first_line_share;
    public static final int fl_ok_btn;
    public static final int flip_card_layout;
    public static final int flip_card_layout_normal;
    public static final int flip_card_layout_timer;
    public static final int flip_card_top_txt;
    public static final int font_setting;
    public static final int footer_guide_text;
    public static final int footer_tip_text;
    public static final int frame_content_debug;
    public static final int gdtRootView;
    public static final int getCodeTv;
    public static final int getGoldNumTV;
    public static final int get_direct;
    public static final int get_gold_guide_dialog_ad_container;
    public static final int get_gold_guide_dialog_close;
    public static final int get_gold_guide_dialog_desc;
    public static final int get_gold_guide_dialog_gold_label;
    public static final int get_gold_guide_dialog_gold_num;
    public static final int get_gold_guide_dialog_ok;
    public static final int get_gold_guide_dialog_ok_icon;
    public static final int get_gold_guide_dialog_ok_layout;
    public static final int get_gold_guide_dialog_title;
    public static final int get_gold_success_dialog_ad_container;
    public static final int get_gold_success_dialog_close;
    public static final int get_gold_success_dialog_desc;
    public static final int get_gold_success_dialog_gold_num;
    public static final int get_gold_success_dialog_ok;
    public static final int get_gold_success_dialog_title;
    public static final int get_more_100_iv;
    public static final int glriv_big_thembnail;
    public static final int goldDescTv;
    public static final int gold_num_tv;
    public static final int guide_flip_card_hand;
    public static final int guide_head_button;
    public static final int guide_head_close;
    public static final int guide_head_content_txt;
    public static final int guide_head_view;
    public static final int h5_click_cover;
    public static final int header_content;
    public static final int hot_img;
    /**
     * icon is set in the static block to 2131297530, and icon1, icon2 and icon3 to 2131297531,
     * 2131297533 and 2131297535. After the first step the stride is two, so the digit in a name
     * does not map to a fixed offset from icon.
     */
    public static final int icon;
    public static final int icon1;
    public static final int icon2;
    public static final int icon3;
    public static final int iconIV;
    public static final int id_layout_recycler_view;
    public static final int ifeng_dialog_click_cancel;
    public static final int ifeng_dialog_click_ok;
    public static final int ifeng_dialog_content;
    public static final int ifeng_dialog_title;
    public static final int image_back;
    public static final int image_back_rlv;
    public static final int image_num_container;
    public static final int img_channel_update;
    public static final int img_default_ifeng_logo;
    public static final int img_feedback_left_of_image;
    public static final int img_left_guide_line_ver;
    public static final int img_naming_adv_icon;
    public static final int img_recom_reason_icon;
    public static final int img_splash_ad;
    public static final int introduction;
    public static final int item;
    public static final int item_desc;
    public static final int item_left_iv;
    public static final int item_normal_channel_core_root_layout;
    public static final int item_task_des_tv;
    public static final int item_title;
    public static final int ivBg;
    public static final int ivBg1;
    public static final int ivBg2;
    public static final int ivClose;
    public static final int ivCover;
    public static final int ivSubTitleBg;
    public static final int ivTitleBg;
    public static final int iv_checked_on_seekbar0;
    public static final int iv_checked_on_seekbar1;
    public static final int iv_checked_on_seekbar2;
    public static final int iv_circle_crop_anim_iv;
    public static final int iv_close;
    public static final int iv_dialog_dislike_feedback_normal_item_icon;
    public static final int iv_gold_icon0;
    public static final int iv_gold_icon1;
    public static final int iv_gold_icon2;
    public static final int iv_item_del;
    public static final int iv_new_payouts_guide1;
    public static final int iv_new_trialfee_guide;
    public static final int iv_rea_down_arrow0;
    public static final int iv_rea_down_arrow1;
    public static final int iv_rea_down_arrow2;
    public static final int iv_read_flag_white0;
    public static final int iv_read_flag_white1;
    public static final int iv_read_flag_white2;
    public static final int iv_reward_redpackage;
    public static final int iv_scale_anim_iv;
    public static final int iv_shake_guide;
    public static final int iv_slide_guide;
    public static final int iv_top_logo_for_fullsrceen;
    /**
     * jump_btn and jump_btn_bg are set in the static block to 2131297821 and 2131297822, which are
     * 0x7f09061d and 0x7f09061e. The next declaration in this list is multi_number_tv. All names
     * from "k" up to "ms_" sit in the hex-written run above, and their values lie between these
     * two groups.
     */
    public static final int jump_btn;
    public static final int jump_btn_bg;
    /**
     * This field is set in the static block to 2131299036, which is 0x7f090adc. That is above
     * ms_activity_sdk_interstitial_desc (0x7f0909fb, decimal 2131298811), so this decimal list
     * picks up in both name and value where the hex-written run ends.
     */
    public static final int multi_number_tv;
    public static final int name_wrapper;
    public static final int navi_title_view;
    public static final int nested_scrollview;
    public static final int newbie_7days_sign_guide_iv;
    public static final int newbie_sign_btn;
    public static final int newbie_sign_item_cash_layout;
    public static final int newbie_sign_item_cash_num;
    public static final int newbie_sign_item_content_iv;
    public static final int newbie_sign_item_day_tv;
    public static final int newbie_sign_item_layout;
    public static final int newbie_sign_item_max_tv;
    public static final int newbie_sign_item_top_tv;
    public static final int newbie_sign_rv;
    public static final int newbie_sign_space_1;
    public static final int newbie_sign_space_2;
    public static final int newbie_task_hand_guide_iv;
    public static final int newbie_task_item_btn;
    public static final int newbie_task_item_desc;
    public static final int newbie_task_item_divider;
    public static final int newbie_task_item_gold_num_tv;
    public static final int newbie_task_item_left_iv;
    public static final int newbie_task_item_progress;
    public static final int newbie_task_item_title;
    public static final int newbie_task_rv;
    public static final int newbie_task_sign_icon_iv;
    public static final int newbie_task_title_iv;
    public static final int newbie_withdraw_dialog_layout;
    public static final int newbie_withdraw_guide_btn_layout;
    public static final int night_mode;
    public static final int normal_ad_container;
    public static final int normal_item_comment;
    public static final int normal_item_small_icon;
    public static final int normal_item_source_icon;
    public static final int normal_item_source_text;
    public static final int normal_item_time;
    public static final int normal_left_text_view;
    public static final int normal_right_img_view;
    public static final int numTV;
    public static final int offline_down_pb;
    public static final int offline_down_text;
    public static final int offline_down_title;
    public static final int okTv;
    public static final int ok_below_tv;
    public static final int only_show_layer_dialog_ad_container;
    public static final int only_show_layer_dialog_close;
    public static final int only_show_layer_dialog_desc;
    public static final int only_show_layer_dialog_gold_num;
    public static final int only_show_layer_dialog_label;
    public static final int only_show_layer_dialog_ok;
    public static final int only_show_layer_dialog_ok_icon;
    public static final int only_show_layer_dialog_ok_layout;
    public static final int only_show_layer_dialog_title;
    public static final int overlay_frame_layout;
    public static final int pageWebView;
    public static final int pan_bg;
    public static final int pan_cover;
    public static final int pengyou_share;
    public static final int permission_cancel;
    public static final int permission_ok;
    public static final int phoneEdt;
    public static final int pk_layout_container;
    public static final int praise;
    public static final int progressBar;
    public static final int progressBar1;
    public static final int progress_tv;
    public static final int promp_1;
    public static final int promp_2;
    public static final int promptI;
    public static final int promptS;
    public static final int prompt_iconS;
    /**
     * The seven rb_ fields are set in the static block to the unbroken values 2131299362 through
     * 2131299368. Their order, crash, group, info_and_channel, net, selected, setting, url, is the
     * alphabetical order of the suffixes.
     */
    public static final int rb_crash;
    public static final int rb_group;
    public static final int rb_info_and_channel;
    public static final int rb_net;
    public static final int rb_selected;
    public static final int rb_setting;
    public static final int rb_url;
    public static final int read_double_dialog_close;
    public static final int read_double_dialog_desc;
    public static final int read_double_dialog_gold_num;
    public static final int read_double_dialog_gold_rate_num;
    public static final int read_double_dialog_ok;
    public static final int read_double_dialog_ok_icon;
    public static final int read_double_dialog_ok_layout;
    public static final int read_double_dialog_title;
    public static final int read_flag_layout_0;
    public static final int read_flag_layout_1;
    public static final int read_flag_layout_2;
    public static final int recycle_view;
    public static final int refresh_result_toast;
    public static final int retry;
    public static final int reward_countdown_box_anim_view;
    public static final int reward_countdown_box_reduce_time;
    public static final int reward_countdown_box_root;
    public static final int reward_countdown_box_time;
    public static final int reward_egg_countdown_anim_view;
    public static final int reward_egg_hammer_anim_view;
    public static final int reward_egg_root;
    public static final int reward_home_bottom_logo_iv;
    public static final int reward_home_withdraw_bg;
    public static final int reward_home_withdraw_btn;
    public static final int reward_home_withdraw_equal_tv;
    public static final int reward_home_withdraw_gold_num_tv;
    public static final int reward_home_withdraw_layout;
    public static final int reward_home_withdraw_rmb_num_tv;
    public static final int reward_prompt_gold_img;
    public static final int reward_prompt_gold_num_tv;
    public static final int reward_prompt_gold_tv;
    public static final int reward_prompt_img;
    public static final int reward_prompt_title_tv;
    public static final int reward_prompt_tv;
    public static final int reward_time_progress_bar;
    public static final int reward_tuia_anim_view;
    public static final int reward_tuia_root;
    public static final int reward_tuia_s_view;
    public static final int reward_video_ad_loading_tip;
    public static final int rl_ad_content;
    public static final int rl_adv_container;
    public static final int rl_bigimg_mask;
    public static final int rl_container;
    public static final int rl_dialog_view;
    public static final int rl_retry_wrapper;
    public static final int rl_reward_time_left;
    public static final int rl_reward_time_progress;
    public static final int rl_shake_guide;
    public static final int rl_slide_guide;
    public static final int root_view;
    public static final int rounds_tv;
    public static final int rv;
    public static final int ry_settings;
    public static final int ry_urls;
    public static final int scale_anim_iv_vs;
    public static final int screen_share;
    public static final int seekbar_read_num;
    public static final int shake_to_launch_iv;
    public static final int shake_to_launch_layout;
    public static final int share_app_icon;
    public static final int share_app_name;
    public static final int share_cache;
    public static final int share_collect;
    public static final int share_container;
    public static final int share_grid;
    public static final int share_h5_refresh;
    public static final int share_img;
    public static final int share_news_card_unlike;
    public static final int share_report;
    public static final int share_text;
    public static final int share_title;
    public static final int share_video_setting;
    public static final int share_video_speed_setting;
    public static final int skip_divider;
    public static final int skip_layout;
    public static final int skip_seconds;
    public static final int slide_image_num_text;
    public static final int slide_item_source_icon;
    public static final int slide_item_source_text;
    public static final int slide_left_bottom_wrap;
    public static final int slide_to_launch;
    public static final int slide_to_launch_layout;
    public static final int sms_share;
    public static final int source_txt;
    public static final int space_download_apk;
    public static final int space_item_tv_space;
    public static final int special_ifeng_logo;
    public static final int splash_ad_fengfei_vs;
    public static final int splash_ad_icon;
    public static final int splash_ad_img_h5_vs;
    public static final int splash_ad_img_video_vs;
    public static final int splash_ad_img_vs;
    public static final int splash_ad_vv;
    public static final int splash_click_slide_shake_to_launch_vs;
    public static final int splash_click_to_launch_vs;
    public static final int splash_fengfei_container;
    public static final int splash_h5_container;
    public static final int splash_logo_layout;
    public static final int splash_move_path_view;
    public static final int splash_shake_to_launch_vs;
    public static final int splash_slide_to_launch_vs;
    public static final int splash_slide_vs;
    public static final int splash_video_container;
    public static final int spread_placeholder;
    public static final int state_view;
    public static final int still_exit_tv;
    /**
     * subtitleTV (2131299852) and subtitle_tv (2131299853) differ only in case and separator. They
     * are distinct fields whose values differ by one. 'T' sorts before '_', which is why
     * subtitleTV takes the lower value.
     */
    public static final int subtitleTV;
    public static final int subtitle_tv;
    public static final int super_like_layout;
    public static final int switch_parent_layout;
    public static final int task_item_btn;
    public static final int task_rule_dialog_content_tv;
    public static final int task_rule_dialog_ok_tv;
    public static final int task_rule_dialog_title_tv;
    public static final int task_rule_tv;
    public static final int task_rv;
    public static final int task_ten_bottom_logo_iv;
    public static final int task_ten_item_big_opening_anim;
    public static final int task_ten_item_big_opening_tv;
    public static final int task_ten_item_big_to_open_iv;
    public static final int task_ten_item_normal_opening_anim;
    public static final int task_ten_item_normal_opening_tv;
    public static final int task_ten_item_normal_to_open_iv;
    public static final int task_ten_item_opened_anim;
    public static final int task_ten_item_opened_cash_layout;
    public static final int task_ten_item_opened_cash_num;
    public static final int task_ten_item_opened_cash_unit;
    public static final int task_ten_item_opened_iv;
    public static final int task_ten_nested_scroll_view;
    public static final int task_ten_red_packets_cash_iv;
    public static final int task_ten_red_packets_cash_layout;
    public static final int task_ten_red_packets_cash_tip;
    public static final int task_ten_red_packets_cash_tv;
    public static final int task_ten_red_packets_enter_anim_iv;
    public static final int task_ten_red_packets_guide;
    public static final int task_ten_red_packets_num_iv;
    public static final int task_ten_red_packets_num_layout;
    public static final int task_ten_red_packets_num_tip;
    public static final int task_ten_red_packets_times_tv;
    public static final int task_ten_red_packets_top_iv;
    public static final int task_ten_red_packets_wx_iv;
    public static final int task_ten_rv;
    public static final int task_ten_status_bar_placeholder;
    public static final int task_ten_status_layout;
    public static final int task_ten_top_back_iv;
    public static final int task_ten_top_bar;
    public static final int task_top_bg_already_login_iv;
    public static final int task_top_bg_not_login_iv;
    public static final int task_top_login_iv;
    public static final int task_top_status_bar_placeholder;
    public static final int task_type_des_tv;
    public static final int task_type_tv;
    public static final int tenqq_share;
    public static final int tenqz_share;
    public static final int text_counter;
    public static final int text_hint_load_more;
    public static final int text_recom_reason_name;
    public static final int timer_tip_tv;
    public static final int tipContentTV;
    public static final int tipsContentLl;
    public static final int tipsTv;
    /**
     * title is set in the static block to 2131300023 (0x7f090eb7), and titleTv to 2131300029.
     * Every title_ field then follows from 2131300036 upward, because a bare prefix sorts first
     * and an uppercase 'T' sorts before '_'.
     */
    public static final int title;
    public static final int titleTv;
    public static final int title_finish;
    public static final int title_image_view;
    public static final int title_layout;
    public static final int title_moudle;
    public static final int title_point;
    public static final int title_text;
    public static final int title_text_view;
    public static final int title_tv;
    public static final int toast_img;
    public static final int toast_root;
    public static final int toast_tv;
    public static final int topIv;
    public static final int top_ad_img;
    public static final int top_back_iv;
    public static final int top_bar;
    public static final int top_barrier;
    public static final int top_status_bar_placeholder;
    public static final int top_tip_tv;
    public static final int top_title_tv;
    public static final int tpisCSL;
    public static final int tv_amount;
    public static final int tv_bottom_tip0;
    public static final int tv_bottom_tip1;
    public static final int tv_bottom_tip2;
    public static final int tv_coin;
    public static final int tv_content;
    public static final int tv_dialog_dislike_feedback_normal_item;
    public static final int tv_doc_num;
    public static final int tv_get_again;
    public static final int tv_gold_num;
    public static final int tv_head_title;
    public static final int tv_log_extras;
    public static final int tv_log_time;
    public static final int tv_name;
    public static final int tv_ok_btn;
    public static final int tv_read_time;
    public static final int tv_readed_num0;
    public static final int tv_readed_num1;
    public static final int tv_readed_num2;
    public static final int tv_shake_tip;
    public static final int tv_slide_tip;
    public static final int tv_title;
    public static final int tv_title_right;
    public static final int tv_top_tip0;
    public static final int tv_top_tip1;
    public static final int tv_top_tip2;
    public static final int tv_url;
    public static final int tv_video_duration;
    public static final int tv_weixin_name;
    public static final int tv_yuan;
    public static final int txt_uninterested;
    public static final int updataBtn;
    public static final int updataBtn1;
    public static final int user_head_iv;
    public static final int video_click_cover;
    public static final int view_flipper;
    public static final int view_tag_document_id;
    public static final int view_tag_item_data;
    public static final int vs_loading_normal_fenghuang_wrapper;
    public static final int web_task_status_placeholder;
    public static final int web_task_top_bar;
    public static final int webp_img;
    public static final int weibo_share;
    public static final int weixin_share;
    public static final int weixinprogram_share;
    public static final int wework_share;
    public static final int wework_share_whitelist;
    public static final int withdraw_balance_not_enough_btn;
    public static final int withdraw_balance_not_enough_close_iv;
    public static final int withdraw_btn_tv;
    public static final int withdraw_detail_bottom_tv;
    public static final int withdraw_detail_bottom_tv_2;
    public static final int withdraw_detail_cash_desc_tv;
    public static final int withdraw_detail_cash_tip;
    public static final int withdraw_detail_cash_tv;
    public static final int withdraw_detail_create_time_tip;
    public static final int withdraw_detail_create_time_tv;
    public static final int withdraw_detail_gold_num_tv;
    public static final int withdraw_detail_in_time_tv;
    public static final int withdraw_detail_in_tip;
    public static final int withdraw_detail_iv;
    public static final int withdraw_detail_left_iv;
    public static final int withdraw_detail_result_layout;
    public static final int withdraw_detail_result_tv;
    public static final int withdraw_detail_result_wrapper;
    public static final int withdraw_detail_return_time_tv;
    public static final int withdraw_detail_return_tip;
    public static final int withdraw_detail_time_wrapper;
    public static final int withdraw_detail_top_back_iv;
    public static final int withdraw_detail_top_bar;
    public static final int withdraw_detail_top_status_bar_placeholder;
    public static final int withdraw_detail_top_title_tv;
    public static final int withdraw_detail_trade_time_tv;
    public static final int withdraw_detail_trade_tip;
    public static final int withdraw_equal_tv;
    public static final int withdraw_gold_iv;
    public static final int withdraw_gold_num_tv;
    public static final int withdraw_hand_anim_lottie_iv;
    public static final int withdraw_history_divider;
    public static final int withdraw_history_empty_iv;
    public static final int withdraw_history_empty_wrapper;
    public static final int withdraw_history_item_cash_tv;
    public static final int withdraw_history_item_gold_tv;
    public static final int withdraw_history_item_status_tv;
    public static final int withdraw_history_item_time_tv;
    public static final int withdraw_history_rv;
    public static final int withdraw_history_tabs;
    public static final int withdraw_history_top_back_iv;
    public static final int withdraw_history_top_bar;
    public static final int withdraw_history_top_status_bar_placeholder;
    public static final int withdraw_history_top_title_tv;
    public static final int withdraw_history_viewpager;
    public static final int withdraw_home_top_back_iv;
    public static final int withdraw_home_top_history_tv;
    public static final int withdraw_home_top_status_bar_placeholder;
    public static final int withdraw_money_item_des_tv;
    public static final int withdraw_money_item_rmb_label_tv;
    public static final int withdraw_money_item_rmb_layout;
    public static final int withdraw_money_item_rmb_num_tv;
    public static final int withdraw_money_item_times_tv;
    public static final int withdraw_money_rv;
    public static final int withdraw_result_bottom_history_tv;
    public static final int withdraw_result_iv;
    public static final int withdraw_result_tip;
    public static final int withdraw_result_top_back_iv;
    public static final int withdraw_result_top_bar;
    public static final int withdraw_result_top_history_tv;
    public static final int withdraw_result_top_status_bar_placeholder;
    public static final int withdraw_result_top_title_tv;
    public static final int withdraw_result_tv;
    public static final int withdraw_result_wrapper;
    public static final int withdraw_rmb_num_tv;
    public static final int withdraw_tips_content_tv_1;
    public static final int withdraw_tips_content_tv_2;
    public static final int withdraw_tips_content_tv_3;
    public static final int withdraw_tips_content_tv_4;
    public static final int withdraw_tips_title_tv;
    public static final int withdraw_wechat_username;
    /**
     * This is the last declaration. It is set in the static block to 2131300617, which is
     * 2131296256 + 4361, or 0x7f091109.
     */
    public static final int wv_splash_ad;

    static {
        // The static block runs once, when R$id is initialized, for example on the first read of a
        // blank final such as desTV. Reading a constant field such as ksad_root_container does not
        // trigger it, because that value is already built into the reading code. The assignments
        // are independent int literals, so their order does not matter, but each blank final above
        // needs exactly one of them.
        delete_and_audio_wrap = 2131297098;
        desTV = 2131297103;
        description_tv = 2131297106;
        detail_share_root = 2131297116;
        dialog_close_iv = 2131297121;
        dialog_dislike_feedback_normal_item_linearlayout = 2131297123;
        dialog_ok = 2131297127;
        dialog_ok_below_tv = 2131297128;
        dialog_title = 2131297129;
        diamondRv = 2131297132;
        diamond_icon_fl = 2131297133;
        diamond_icon_iv = 2131297134;
        diamond_item_coin_tv = 2131297135;
        diamond_item_iv = 2131297136;
        diamond_item_layout = 2131297137;
        diamond_item_tv = 2131297138;
        dlg_cancel = 2131297157;
        download_icon = 2131297173;
        download_noti_button = 2131297176;
        download_noti_status = 2131297177;
        emptyView = 2131297225;
        eye = 2131297250;
        first_line_share = 2131297279;
        fl_ok_btn = 2131297302;
        flip_card_layout = 2131297306;
        flip_card_layout_normal = 2131297307;
        flip_card_layout_timer = 2131297309;
        flip_card_top_txt = 2131297311;
        font_setting = 2131297318;
        footer_guide_text = 2131297323;
        footer_tip_text = 2131297324;
        frame_content_debug = 2131297336;
        gdtRootView = 2131297344;
        getCodeTv = 2131297345;
        getGoldNumTV = 2131297346;
        get_direct = 2131297350;
        get_gold_guide_dialog_ad_container = 2131297352;
        get_gold_guide_dialog_close = 2131297353;
        get_gold_guide_dialog_desc = 2131297354;
        get_gold_guide_dialog_gold_label = 2131297355;
        get_gold_guide_dialog_gold_num = 2131297356;
        get_gold_guide_dialog_ok = 2131297357;
        get_gold_guide_dialog_ok_icon = 2131297358;
        get_gold_guide_dialog_ok_layout = 2131297359;
        get_gold_guide_dialog_title = 2131297360;
        get_gold_success_dialog_ad_container = 2131297361;
        get_gold_success_dialog_close = 2131297362;
        get_gold_success_dialog_desc = 2131297363;
        get_gold_success_dialog_gold_num = 2131297366;
        get_gold_success_dialog_ok = 2131297367;
        get_gold_success_dialog_title = 2131297368;
        get_more_100_iv = 2131297369;
        glriv_big_thembnail = 2131297381;
        goldDescTv = 2131297385;
        gold_num_tv = 2131297386;
        guide_flip_card_hand = 2131297398;
        guide_head_button = 2131297399;
        guide_head_close = 2131297400;
        guide_head_content_txt = 2131297401;
        guide_head_view = 2131297402;
        h5_click_cover = 2131297409;
        header_content = 2131297419;
        hot_img = 2131297527;
        icon = 2131297530;
        // These three assignments make the stride of two visible: 2131297531, 2131297533 and
        // 2131297535 are 0x7f0904fb, 0x7f0904fd and 0x7f0904ff, and no field holds the even values
        // between them.
        icon1 = 2131297531;
        icon2 = 2131297533;
        icon3 = 2131297535;
        iconIV = 2131297538;
        id_layout_recycler_view = 2131297543;
        ifeng_dialog_click_cancel = 2131297545;
        ifeng_dialog_click_ok = 2131297546;
        ifeng_dialog_content = 2131297547;
        ifeng_dialog_title = 2131297548;
        image_back = 2131297581;
        image_back_rlv = 2131297582;
        image_num_container = 2131297583;
        img_channel_update = 2131297597;
        img_default_ifeng_logo = 2131297601;
        img_feedback_left_of_image = 2131297603;
        img_left_guide_line_ver = 2131297612;
        img_naming_adv_icon = 2131297618;
        img_recom_reason_icon = 2131297627;
        img_splash_ad = 2131297634;
        introduction = 2131297658;
        item = 2131297663;
        item_desc = 2131297670;
        item_left_iv = 2131297676;
        item_normal_channel_core_root_layout = 2131297677;
        item_task_des_tv = 2131297681;
        item_title = 2131297682;
        ivBg = 2131297684;
        ivBg1 = 2131297685;
        ivBg2 = 2131297686;
        ivClose = 2131297687;
        ivCover = 2131297688;
        ivSubTitleBg = 2131297693;
        ivTitleBg = 2131297694;
        iv_checked_on_seekbar0 = 2131297706;
        iv_checked_on_seekbar1 = 2131297707;
        iv_checked_on_seekbar2 = 2131297708;
        iv_circle_crop_anim_iv = 2131297709;
        iv_close = 2131297710;
        iv_dialog_dislike_feedback_normal_item_icon = 2131297719;
        iv_gold_icon0 = 2131297724;
        iv_gold_icon1 = 2131297725;
        iv_gold_icon2 = 2131297726;
        iv_item_del = 2131297735;
        iv_new_payouts_guide1 = 2131297748;
        iv_new_trialfee_guide = 2131297752;
        iv_rea_down_arrow0 = 2131297761;
        iv_rea_down_arrow1 = 2131297762;
        iv_rea_down_arrow2 = 2131297763;
        iv_read_flag_white0 = 2131297764;
        iv_read_flag_white1 = 2131297765;
        iv_read_flag_white2 = 2131297766;
        iv_reward_redpackage = 2131297768;
        iv_scale_anim_iv = 2131297769;
        iv_shake_guide = 2131297770;
        iv_slide_guide = 2131297781;
        iv_top_logo_for_fullsrceen = 2131297791;
        jump_btn = 2131297821;
        jump_btn_bg = 2131297822;
        // The assignments here, through more_to_launch_iv, cover the blank finals declared inside
        // the hex-written run. They are written in decimal: 2131298496 is 0x7f0908c0, one above
        // kwad_actionbar_title's 0x7f0908bf in that run's numbering.
        label_fail = 2131298496;
        lav_reward_redpackage = 2131298502;
        layout_background = 2131298516;
        layout_frame = 2131298529;
        layout_progress = 2131298556;
        layout_recom_reason = 2131298560;
        layout_secondary_progress = 2131298564;
        layout_source_icon = 2131298567;
        layout_top_recommend = 2131298579;
        line1 = 2131298607;
        line2 = 2131298608;
        line3 = 2131298609;
        ll_big_thumbnail = 2131298643;
        ll_circle_loading_wrapper = 2131298649;
        ll_get_again = 2131298656;
        ll_title_back = 2131298676;
        ll_title_right = 2131298678;
        load_content = 2131298680;
        load_state_view = 2131298689;
        loading_normal = 2131298692;
        loading_normal_fenghuang_wrapper = 2131298693;
        loading_view = 2131298696;
        log_view_tag_key = 2131298699;
        m_spinner = 2131298712;
        main_linear_layout = 2131298716;
        // 2131298798 is 0x7f0909ee. This is the last assignment for a field from the hex-written
        // run. The assignments below resume the decimal-declared blank finals in name order.
        more_to_launch_iv = 2131298798;
        // 2131299036 is 0x7f090adc. From here to the end of the block, each assignment matches a
        // declaration from multi_number_tv to wv_splash_ad, in the same order as those
        // declarations.
        multi_number_tv = 2131299036;
        name_wrapper = 2131299043;
        navi_title_view = 2131299066;
        nested_scrollview = 2131299074;
        newbie_7days_sign_guide_iv = 2131299078;
        newbie_sign_btn = 2131299082;
        newbie_sign_item_cash_layout = 2131299083;
        newbie_sign_item_cash_num = 2131299084;
        newbie_sign_item_content_iv = 2131299086;
        newbie_sign_item_day_tv = 2131299087;
        newbie_sign_item_layout = 2131299088;
        newbie_sign_item_max_tv = 2131299089;
        newbie_sign_item_top_tv = 2131299090;
        newbie_sign_rv = 2131299092;
        newbie_sign_space_1 = 2131299093;
        newbie_sign_space_2 = 2131299094;
        newbie_task_hand_guide_iv = 2131299095;
        newbie_task_item_btn = 2131299096;
        newbie_task_item_desc = 2131299098;
        newbie_task_item_divider = 2131299099;
        newbie_task_item_gold_num_tv = 2131299100;
        newbie_task_item_left_iv = 2131299101;
        newbie_task_item_progress = 2131299102;
        newbie_task_item_title = 2131299103;
        newbie_task_rv = 2131299107;
        newbie_task_sign_icon_iv = 2131299108;
        newbie_task_title_iv = 2131299109;
        newbie_withdraw_dialog_layout = 2131299110;
        newbie_withdraw_guide_btn_layout = 2131299111;
        night_mode = 2131299115;
        normal_ad_container = 2131299122;
        normal_item_comment = 2131299123;
        normal_item_small_icon = 2131299125;
        normal_item_source_icon = 2131299126;
        normal_item_source_text = 2131299127;
        normal_item_time = 2131299128;
        normal_left_text_view = 2131299130;
        normal_right_img_view = 2131299132;
        numTV = 2131299163;
        offline_down_pb = 2131299175;
        offline_down_text = 2131299177;
        offline_down_title = 2131299178;
        okTv = 2131299181;
        ok_below_tv = 2131299182;
        only_show_layer_dialog_ad_container = 2131299190;
        only_show_layer_dialog_close = 2131299191;
        only_show_layer_dialog_desc = 2131299192;
        only_show_layer_dialog_gold_num = 2131299195;
        only_show_layer_dialog_label = 2131299196;
        only_show_layer_dialog_ok = 2131299197;
        only_show_layer_dialog_ok_icon = 2131299198;
        only_show_layer_dialog_ok_layout = 2131299199;
        only_show_layer_dialog_title = 2131299200;
        overlay_frame_layout = 2131299224;
        pageWebView = 2131299228;
        pan_bg = 2131299234;
        pan_cover = 2131299235;
        pengyou_share = 2131299249;
        permission_cancel = 2131299257;
        permission_ok = 2131299259;
        phoneEdt = 2131299275;
        pk_layout_container = 2131299281;
        praise = 2131299299;
        progressBar = 2131299311;
        progressBar1 = 2131299312;
        progress_tv = 2131299320;
        promp_1 = 2131299322;
        promp_2 = 2131299323;
        promptI = 2131299324;
        promptS = 2131299325;
        prompt_iconS = 2131299326;
        // These seven assignments take the unbroken values 2131299362 to 2131299368. Adding
        // another rb_ name in that stretch would need a number not already held by another field.
        rb_crash = 2131299362;
        rb_group = 2131299363;
        rb_info_and_channel = 2131299364;
        rb_net = 2131299365;
        rb_selected = 2131299366;
        rb_setting = 2131299367;
        rb_url = 2131299368;
        read_double_dialog_close = 2131299391;
        read_double_dialog_desc = 2131299392;
        read_double_dialog_gold_num = 2131299395;
        read_double_dialog_gold_rate_num = 2131299398;
        read_double_dialog_ok = 2131299401;
        read_double_dialog_ok_icon = 2131299402;
        read_double_dialog_ok_layout = 2131299403;
        read_double_dialog_title = 2131299404;
        read_flag_layout_0 = 2131299407;
        read_flag_layout_1 = 2131299408;
        read_flag_layout_2 = 2131299409;
        recycle_view = 2131299429;
        refresh_result_toast = 2131299440;
        retry = 2131299447;
        reward_countdown_box_anim_view = 2131299452;
        reward_countdown_box_reduce_time = 2131299453;
        reward_countdown_box_root = 2131299454;
        reward_countdown_box_time = 2131299455;
        reward_egg_countdown_anim_view = 2131299456;
        reward_egg_hammer_anim_view = 2131299457;
        reward_egg_root = 2131299458;
        reward_home_bottom_logo_iv = 2131299459;
        reward_home_withdraw_bg = 2131299460;
        reward_home_withdraw_btn = 2131299461;
        reward_home_withdraw_equal_tv = 2131299462;
        reward_home_withdraw_gold_num_tv = 2131299463;
        reward_home_withdraw_layout = 2131299464;
        reward_home_withdraw_rmb_num_tv = 2131299465;
        reward_prompt_gold_img = 2131299466;
        reward_prompt_gold_num_tv = 2131299467;
        reward_prompt_gold_tv = 2131299468;
        reward_prompt_img = 2131299469;
        reward_prompt_title_tv = 2131299470;
        reward_prompt_tv = 2131299471;
        reward_time_progress_bar = 2131299485;
        reward_tuia_anim_view = 2131299486;
        reward_tuia_root = 2131299487;
        reward_tuia_s_view = 2131299488;
        reward_video_ad_loading_tip = 2131299502;
        rl_ad_content = 2131299529;
        rl_adv_container = 2131299530;
        rl_bigimg_mask = 2131299534;
        rl_container = 2131299538;
        rl_dialog_view = 2131299540;
        rl_retry_wrapper = 2131299546;
        rl_reward_time_left = 2131299548;
        rl_reward_time_progress = 2131299549;
        rl_shake_guide = 2131299553;
        rl_slide_guide = 2131299555;
        root_view = 2131299570;
        rounds_tv = 2131299579;
        rv = 2131299582;
        ry_settings = 2131299585;
        ry_urls = 2131299586;
        scale_anim_iv_vs = 2131299593;
        screen_share = 2131299603;
        seekbar_read_num = 2131299668;
        shake_to_launch_iv = 2131299705;
        shake_to_launch_layout = 2131299706;
        share_app_icon = 2131299708;
        share_app_name = 2131299709;
        share_cache = 2131299712;
        share_collect = 2131299713;
        share_container = 2131299714;
        share_grid = 2131299716;
        share_h5_refresh = 2131299717;
        share_img = 2131299718;
        share_news_card_unlike = 2131299719;
        share_report = 2131299720;
        share_text = 2131299721;
        share_title = 2131299722;
        share_video_setting = 2131299723;
        share_video_speed_setting = 2131299724;
        skip_divider = 2131299751;
        skip_layout = 2131299752;
        skip_seconds = 2131299753;
        slide_image_num_text = 2131299756;
        slide_item_source_icon = 2131299757;
        slide_item_source_text = 2131299758;
        slide_left_bottom_wrap = 2131299760;
        slide_to_launch = 2131299762;
        slide_to_launch_layout = 2131299764;
        sms_share = 2131299767;
        source_txt = 2131299776;
        space_download_apk = 2131299783;
        space_item_tv_space = 2131299785;
        special_ifeng_logo = 2131299790;
        splash_ad_fengfei_vs = 2131299793;
        splash_ad_icon = 2131299794;
        splash_ad_img_h5_vs = 2131299795;
        splash_ad_img_video_vs = 2131299796;
        splash_ad_img_vs = 2131299797;
        splash_ad_vv = 2131299799;
        splash_click_slide_shake_to_launch_vs = 2131299800;
        splash_click_to_launch_vs = 2131299801;
        splash_fengfei_container = 2131299807;
        splash_h5_container = 2131299809;
        splash_logo_layout = 2131299810;
        splash_move_path_view = 2131299811;
        splash_shake_to_launch_vs = 2131299813;
        splash_slide_to_launch_vs = 2131299814;
        splash_slide_vs = 2131299815;
        splash_video_container = 2131299817;
        spread_placeholder = 2131299825;
        state_view = 2131299837;
        still_exit_tv = 2131299841;
        subtitleTV = 2131299852;
        subtitle_tv = 2131299853;
        super_like_layout = 2131299854;
        switch_parent_layout = 2131299864;
        task_item_btn = 2131299896;
        task_rule_dialog_content_tv = 2131299897;
        task_rule_dialog_ok_tv = 2131299898;
        task_rule_dialog_title_tv = 2131299900;
        task_rule_tv = 2131299901;
        task_rv = 2131299902;
        task_ten_bottom_logo_iv = 2131299903;
        task_ten_item_big_opening_anim = 2131299904;
        task_ten_item_big_opening_tv = 2131299905;
        task_ten_item_big_to_open_iv = 2131299906;
        task_ten_item_normal_opening_anim = 2131299907;
        task_ten_item_normal_opening_tv = 2131299908;
        task_ten_item_normal_to_open_iv = 2131299909;
        task_ten_item_opened_anim = 2131299910;
        task_ten_item_opened_cash_layout = 2131299911;
        task_ten_item_opened_cash_num = 2131299912;
        task_ten_item_opened_cash_unit = 2131299913;
        task_ten_item_opened_iv = 2131299914;
        task_ten_nested_scroll_view = 2131299915;
        task_ten_red_packets_cash_iv = 2131299916;
        task_ten_red_packets_cash_layout = 2131299917;
        task_ten_red_packets_cash_tip = 2131299918;
        task_ten_red_packets_cash_tv = 2131299919;
        task_ten_red_packets_enter_anim_iv = 2131299920;
        task_ten_red_packets_guide = 2131299921;
        task_ten_red_packets_num_iv = 2131299922;
        task_ten_red_packets_num_layout = 2131299923;
        task_ten_red_packets_num_tip = 2131299924;
        task_ten_red_packets_times_tv = 2131299925;
        task_ten_red_packets_top_iv = 2131299926;
        task_ten_red_packets_wx_iv = 2131299927;
        task_ten_rv = 2131299928;
        task_ten_status_bar_placeholder = 2131299929;
        task_ten_status_layout = 2131299930;
        task_ten_top_back_iv = 2131299931;
        task_ten_top_bar = 2131299932;
        task_top_bg_already_login_iv = 2131299933;
        task_top_bg_not_login_iv = 2131299934;
        task_top_login_iv = 2131299935;
        task_top_status_bar_placeholder = 2131299936;
        task_type_des_tv = 2131299937;
        task_type_tv = 2131299938;
        tenqq_share = 2131299955;
        tenqz_share = 2131299956;
        text_counter = 2131299979;
        text_hint_load_more = 2131299983;
        text_recom_reason_name = 2131299991;
        timer_tip_tv = 2131300009;
        tipContentTV = 2131300010;
        tipsContentLl = 2131300018;
        tipsTv = 2131300019;
        title = 2131300023;
        titleTv = 2131300029;
        title_finish = 2131300036;
        title_image_view = 2131300038;
        title_layout = 2131300039;
        title_moudle = 2131300040;
        title_point = 2131300042;
        title_text = 2131300046;
        title_text_view = 2131300047;
        title_tv = 2131300048;
        toast_img = 2131300052;
        toast_root = 2131300053;
        toast_tv = 2131300055;
        topIv = 2131300064;
        top_ad_img = 2131300066;
        top_back_iv = 2131300073;
        top_bar = 2131300074;
        top_barrier = 2131300076;
        top_status_bar_placeholder = 2131300098;
        top_tip_tv = 2131300100;
        top_title_tv = 2131300105;
        tpisCSL = 2131300110;
        tv_amount = 2131300170;
        tv_bottom_tip0 = 2131300191;
        tv_bottom_tip1 = 2131300192;
        tv_bottom_tip2 = 2131300193;
        tv_coin = 2131300203;
        tv_content = 2131300204;
        tv_dialog_dislike_feedback_normal_item = 2131300218;
        tv_doc_num = 2131300220;
        tv_get_again = 2131300235;
        tv_gold_num = 2131300242;
        tv_head_title = 2131300246;
        tv_log_extras = 2131300264;
        tv_log_time = 2131300265;
        tv_name = 2131300274;
        tv_ok_btn = 2131300281;
        tv_read_time = 2131300303;
        tv_readed_num0 = 2131300305;
        tv_readed_num1 = 2131300306;
        tv_readed_num2 = 2131300307;
        tv_shake_tip = 2131300328;
        tv_slide_tip = 2131300337;
        tv_title = 2131300360;
        tv_title_right = 2131300365;
        tv_top_tip0 = 2131300376;
        tv_top_tip1 = 2131300377;
        tv_top_tip2 = 2131300378;
        tv_url = 2131300384;
        tv_video_duration = 2131300387;
        tv_weixin_name = 2131300389;
        tv_yuan = 2131300391;
        txt_uninterested = 2131300405;
        updataBtn = 2131300416;
        updataBtn1 = 2131300417;
        user_head_iv = 2131300426;
        video_click_cover = 2131300435;
        view_flipper = 2131300447;
        view_tag_document_id = 2131300456;
        view_tag_item_data = 2131300457;
        vs_loading_normal_fenghuang_wrapper = 2131300487;
        web_task_status_placeholder = 2131300499;
        web_task_top_bar = 2131300500;
        webp_img = 2131300502;
        weibo_share = 2131300507;
        weixin_share = 2131300509;
        weixinprogram_share = 2131300510;
        wework_share = 2131300514;
        wework_share_whitelist = 2131300515;
        withdraw_balance_not_enough_btn = 2131300525;
        withdraw_balance_not_enough_close_iv = 2131300526;
        withdraw_btn_tv = 2131300531;
        withdraw_detail_bottom_tv = 2131300532;
        withdraw_detail_bottom_tv_2 = 2131300533;
        withdraw_detail_cash_desc_tv = 2131300534;
        withdraw_detail_cash_tip = 2131300535;
        withdraw_detail_cash_tv = 2131300536;
        withdraw_detail_create_time_tip = 2131300537;
        withdraw_detail_create_time_tv = 2131300538;
        withdraw_detail_gold_num_tv = 2131300539;
        withdraw_detail_in_time_tv = 2131300540;
        withdraw_detail_in_tip = 2131300541;
        withdraw_detail_iv = 2131300542;
        withdraw_detail_left_iv = 2131300543;
        withdraw_detail_result_layout = 2131300544;
        withdraw_detail_result_tv = 2131300545;
        withdraw_detail_result_wrapper = 2131300546;
        withdraw_detail_return_time_tv = 2131300547;
        withdraw_detail_return_tip = 2131300548;
        withdraw_detail_time_wrapper = 2131300549;
        withdraw_detail_top_back_iv = 2131300550;
        withdraw_detail_top_bar = 2131300551;
        withdraw_detail_top_status_bar_placeholder = 2131300552;
        withdraw_detail_top_title_tv = 2131300553;
        withdraw_detail_trade_time_tv = 2131300554;
        withdraw_detail_trade_tip = 2131300555;
        withdraw_equal_tv = 2131300556;
        withdraw_gold_iv = 2131300557;
        withdraw_gold_num_tv = 2131300558;
        withdraw_hand_anim_lottie_iv = 2131300560;
        withdraw_history_divider = 2131300561;
        withdraw_history_empty_iv = 2131300562;
        withdraw_history_empty_wrapper = 2131300563;
        withdraw_history_item_cash_tv = 2131300564;
        withdraw_history_item_gold_tv = 2131300565;
        withdraw_history_item_status_tv = 2131300567;
        withdraw_history_item_time_tv = 2131300568;
        withdraw_history_rv = 2131300570;
        withdraw_history_tabs = 2131300571;
        withdraw_history_top_back_iv = 2131300572;
        withdraw_history_top_bar = 2131300573;
        withdraw_history_top_status_bar_placeholder = 2131300574;
        withdraw_history_top_title_tv = 2131300575;
        withdraw_history_viewpager = 2131300576;
        withdraw_home_top_back_iv = 2131300577;
        withdraw_home_top_history_tv = 2131300579;
        withdraw_home_top_status_bar_placeholder = 2131300580;
        withdraw_money_item_des_tv = 2131300583;
        withdraw_money_item_rmb_label_tv = 2131300584;
        withdraw_money_item_rmb_layout = 2131300585;
        withdraw_money_item_rmb_num_tv = 2131300586;
        withdraw_money_item_times_tv = 2131300587;
        withdraw_money_rv = 2131300589;
        withdraw_result_bottom_history_tv = 2131300590;
        withdraw_result_iv = 2131300591;
        withdraw_result_tip = 2131300592;
        withdraw_result_top_back_iv = 2131300593;
        withdraw_result_top_bar = 2131300594;
        withdraw_result_top_history_tv = 2131300595;
        withdraw_result_top_status_bar_placeholder = 2131300596;
        withdraw_result_top_title_tv = 2131300597;
        withdraw_result_tv = 2131300598;
        withdraw_result_wrapper = 2131300599;
        withdraw_rmb_num_tv = 2131300600;
        withdraw_tips_content_tv_1 = 2131300602;
        withdraw_tips_content_tv_2 = 2131300603;
        withdraw_tips_content_tv_3 = 2131300604;
        withdraw_tips_content_tv_4 = 2131300605;
        withdraw_tips_title_tv = 2131300606;
        withdraw_wechat_username = 2131300608;
        // This is the final assignment: 2131300617 (0x7f091109) for the last declared field. When
        // this line has run, every blank final in the class holds its value, and any later read
        // sees that value.
        wv_splash_ad = 2131300617;
    }

    /**
     * The constructor is private and empty, so no code outside R$id can create an instance. Since
     * the class holds only static members, an instance would carry no state. Declaring the class
     * final also stops a subclass from adding a constructor of its own.
     */
    private R$id() {
    }
}
