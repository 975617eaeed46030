package reader.theme;

import android.graphics.Color;

import com.talnoria.interestingnovel.lite.R;

import setting.BackgroundType;

/**
 * A reader theme: its name and the resource ids of its colours, backgrounds and icons, by part of
 * the screen (ThemeFactory fills them).
 */
public class Theme {
    public String name;
    public MenuTheme menuTheme;
    public PageTheme pageTheme;
    public ToolbarTheme toolbarTheme;
    public SortTheme sortTheme;
    public ExtraTheme extraTheme;
    public Style style = new Style();
    public General general;
    public TitlePage titlePage;
    public ChapterEnd chapterEnd;

    public Theme(String name) {
        this.name = name;
        boolean night = name != null && name.startsWith("night");
        general = new General(night);
        titlePage = new TitlePage(night);
        chapterEnd = new ChapterEnd(night);
    }

    /**
     * Colours of the cards at a chapter's end (the unblock card).
     */
    public static class ChapterEnd {
        public int bgColor;

        ChapterEnd(boolean night) {
            bgColor = night ? R.color.reader_chapter_end_bg_night : R.color.reader_chapter_end_bg;
        }
    }

    /**
     * Colours shared by the reader's cards.
     */
    public static class General {
        public int cardBgColor;
        public int linkTextColor;
        public int arrowIcon;

        General(boolean night) {
            cardBgColor = night ? R.color.reader_card_bg_night : R.color.reader_card_bg;
            linkTextColor = night ? R.color.reader_link_text_night : R.color.reader_link_text;
            arrowIcon = R.drawable.icon_right_arrow;
        }
    }

    /**
     * Colours of the book's title page: its texts, dividers and rating stars (MyRatingBar's style).
     */
    public static class TitlePage {
        public int primaryTextColor;
        public int secondaryTextColor;
        public int dividerRes;
        public int ratingStarRes;

        TitlePage(boolean night) {
            primaryTextColor = night ? R.color.title_page_primary_text_night : R.color.title_page_primary_text;
            secondaryTextColor = night ? R.color.title_page_secondary_text_night : R.color.title_page_secondary_text;
            dividerRes = night ? R.color.title_page_divider_night : R.color.title_page_divider;
            ratingStarRes = night ? 6 : 5;
        }
    }

    /**
     * Colours and icons of the reader menus.
     */
    public static class MenuTheme {
        public int textColor;
        public int generalTextColor;
        public int subTextColor;
        public int menuTextSelector;
        public int hintTextColor;
        public int brandColor;
        public int seekBarThumb;
        public int backgroundColor;
        public int backIcon;
        public int topDownloadTextColor;
        public int bookDetailIcon;
        public int addShelfIcon;
        public int moreIcon;
        public int downloadIcon;
        public int dayModeIcon;
        public int brightnessIcon;
        public int catalogIcon;
        public int settingIcon;
        public int bookmarkIcon;
        public int popCommentIcon;
        public int popReportIcon;
        public int popShareIcon;
        public int popBookDetailIcon;
        public int popGiftIcon;
        public int tipColor;
        public int modeSwitchIcon;
        public int listenPlayIcon;
        public int listenPlayBackground;
        public int listenProgressBackColor;
        public int listenProgressColor;
        public int listenCloseIcon;
        public int listenRightTextColor;
    }

    /**
     * Colours and background of the page.
     */
    public static class PageTheme {
        public int background;
        public int divider;
        public int textColor;
        public int titleTextColor;
        public BackgroundType backgroundType;
        public int progressCoinIcon;
        public int welfareProgressBackground;
        public int tipColor;
        public int headerTextColor;
        public int footerTextColor;
        public int topMenuIcon;
        public int titlePageColor;
        public int playIcon;
        public int taskPlayIcon;
        public int tipsIcon;
        public int tipsCloseIcon;
        public int aiPlayTaskBackground;
        public int rightArrowIcon;
        public int adBackground;
        public int exitDialogBackground;
        public int exitDialogCloseIcon;
        public int exitDialogTitleColor;
        public int exitDialogButtonBackground;
    }

    /**
     * Colours and icons of the reader tool bars.
     */
    public static class ToolbarTheme {
        public int buttonBoxBackground;
        public int textColor;
        public int secondaryTextColor;
        public int optionTextSelector;
        public int buttonColor;
        public int bottomAdColor;
        public int bottomAdBackground;
        public int spacing1Icon;
        public int spacing2Icon;
        public int spacing3Icon;
    }

    /**
     * Colours of the catalog sort switch.
     */
    public static class SortTheme {
        public int sortBackground;
        public int titleColor;
        public int primaryTextColor;
        public int secondaryTextColor;
        public int backIcon;
    }

    /**
     * Other colours of the theme, and its kind.
     */
    public static class ExtraTheme {
        public int textColor;
        public int highlightColor;
        public int secondaryColor;
        public int type;
    }

    /**
     * Colours of the lists drawn in the theme.
     */
    public static class Style {
        public int backgroundColor = Color.WHITE;
    }
}
