/*
 * Holds the data for one feed list item and decides which row layout shows it. An item can nest
 * more items of the same class in lists such as newslist, docs, relation, flow and the marquee
 * lists, so one bean can stand for a whole group. getAdapterType is the core: it maps the style's
 * view and viewType strings, plus the item's own type, to one of the integer TYPE_ codes. When
 * nothing matches, it falls back to an ad-error check and then to getOldAdapterType, which looks
 * at type and flags alone. copyAdsLink moves ad tracking data from the link Extension onto the
 * bean's own fields and repeats this down the relation list, so those URL getters only reflect the
 * link after it has run or after their setters were called. Most other members are accessors, and
 * many of them turn null or unparseable values into an empty string, an empty list or zero.
 */
package com.tortemex.news2.channel.entity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.tortemex.news2.bean.BagBean;
import com.tortemex.news2.bean.module_list.FooterBean;
import com.tortemex.news2.bean.module_list.HeaderBean;
import com.tortemex.news2.bean.SubscribeBean;
import com.tortemex.news2.bean.SummaryBean;
import com.tortemex.news2.bean.SurveyList;
import com.tortemex.news2.module_list.data.ModuleData2;
import com.tortemex.news2.plutus.core.model.bean.AdIcon;
import com.tortemex.news2.util.StatConstants;
import com.tortemex.news2.util.PermissionUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.AppConfig;
import itemdata.ItemDataHolder;
import app.share.ShareInfo;
import app.style.ItemStyleHelper;

/**
 * Extends ModuleData2 typed with itself, so the base class works on this bean directly. getData
 * returns this same instance for ItemDataHolder, and getDefaultAdapterType routes the base class's
 * default view type through getAdapterType, so the two always agree.
 */
public class ChannelItemBean extends ModuleData2<ChannelItemBean> implements ItemDataHolder {

    /**
     * Row view-type codes returned by getAdapterType and getOldAdapterType. The values have gaps
     * (17, 31, 34, 39, 47 and others are not declared here) and are not always in declaration
     * order. Code that loops over these numbers or sizes arrays by them must not assume a dense
     * range. An adapter treats two items as the same row kind only when they resolve to the same
     * number.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SLIDE = 1;
    public static final int TYPE_BIGIMG_PAGER_ROTATION_ANIM_AD = 2;
    public static final int TYPE_BIGIMG_PAGER_TRANSLATION_ANIM_AD = 3;
    /**
     * Returned only when the view is the download style and type equals TYPE_AD. A download view
     * with any other type gets no code from the style chain and drops to the fallback checks at
     * the end of getAdapterType.
     */
    public static final int TYPE_APP_LOAD_AD = 4;
    /**
     * Returned whenever isSDKAd is true. This is checked before any view is looked at, and
     * getOldAdapterType checks it again for items without a usable style, so an SDK ad never
     * reaches a view-specific layout.
     */
    public static final int TYPE_THIRD_AD = 5;

    public static final int TYPE_WB_COMMITV_VIDEO_BIG_IMG = 6;
    public static final int TYPE_WEBURL = 7;

    public static final int TYPE_ADV_BIG_IMG = 8;
    public static final int TYPE_FOCUS_SLIDER = 9;
    public static final int TYPE_TOPIC_TITLE = 10;
    public static final int TYPE_WBCOMMIT_ITEM = 11;
    public static final int TYPE_VIDEO = 12;
    public static final int TYPE_TIMELINE = 13;
    public static final int TYPE_HORIZONTAL_LIST_ITEM = 14;
    public static final int TYPE_TOPIC = 15;
    public static final int TYPE_TOPIC_BANNER_ADV = 16;
    public static final int TYPE_RECOMMEND_LABEL = 18;
    public static final int TYPE_TV_BIG_IMG = 19;
    public static final int TYPE_RECOMMEND_POSITION = 20;
    public static final int TYPE_VIDEO_BIG_IMG = 21;
    /**
     * Returned in two ways: for the bigimg_lbs view when isRight fails, and as the fallback for
     * any item with a non-null adError that no view branch claimed.
     */
    public static final int TYPE_ERROR_AD = 22;
    public static final int TYPE_NEW_VIDEO_ADVERT = 23;
    public static final int TYPE_TEXT_LIVE_VIDEOBIGIMG = 24;
    public static final int TYPE_TRANSPARENT_AD = 25;
    public static final int TYPE_SINGLE_TITLE = 26;
    public static final int TYPE_VIDEO_ADV_NEW_LARGE = 27;
    public static final int TYPE_TITLE_IMG_RIGHT = 28;
    public static final int TYPE_SLIDEIMG_PREVIEW = 29;
    public static final int TYPE_HOT_SPOT = 30;
    public static final int TYPE_SINGLE_IMG = 32;
    public static final int TYPE_TOPIC_LOAD_MORE = 33;
    public static final int TYPE_VIDEO_SMALL_AD = 35;
    public static final int TYPE_FAST_MESSAGE_SCROLL = 36;
    public static final int TYPE_SEARCH_PAGE_ENTRY = 37;
    //信息流广告
    public static final int TYPE_VIDEO_AD_BIG_IMG = 38;
    public static final int TYPE_FAST_MESSAGE_SCROLL_2 = 40;
    public static final int TYPE_VIDEO_CHANNEL_ADVERT = 41;
    public static final int TYPE_VIDEO_SHORT_IMG = 42;
    public static final int TYPE_24HOURS_NEWS = 43;
    public static final int TYPE_LARGE_APP_AD = 44;
    public static final int TYPE_SINGLE_TITLE_TOP_NO_LINE = 45;
    public static final int TYPE_SWITCH_LARGE_AD = 46;
    public static final int TYPE_SINGLE_TITLE_TOP = 48;
    public static final int TYPE_HOT_SPOT2 = 49;
    public static final int TYPE_CHECK_MORE = 50;
    public static final int TYPE_FAST_MESSAGE_SCROLL_3 = 51;
    public static final int TYPE_LARGE_BANNER = 52;
    public static final int TYPE_SEARCH_ORGIN_ITEM = 53;
    public static final int TYPE_SEARCH_HOTWORD = 54;
    public static final int TYPE_SEARCH_CHANNEL_ITEM = 55;
    public static final int TYPE_SEARCH_WEMEDIA_ITEM = 56;
    public static final int TYPE_VIDEO_BIG_IMG_PREVIEW = 57;
    public static final int TYPE_VIDEO_IMMERSION_ITEM = 58;
    public static final int TYPE_DOC_RELATIVE_NORMAL = 59;
    public static final int TYPE_DOC_RELATIVE_SINGLE_TITLE = 60;
    public static final int TYPE_DOC_RELATIVE_AD_SLIDE = 61;
    public static final int TYPE_DOC_RELATIVE_AD_BIG_IMG = 62;
    public static final int TYPE_HORIZONTAL_SHORT_VIDEO_ITEM = 63;
    public static final int TYPE_HOT_SPOT2_SMALL = 64;
    public static final int TYPE_ANIM_ADV_BIG_IMG = 65;
    public static final int TYPE_VIDEO_IMMERSION_BIG_IMG = 66;
    public static final int TYPE_VIDEO_SHORT_PLAY = 67;
    public static final int TYPE_SURVEY = 68;
    public static final int TYPE_HEADER_ICON_TITLE = 69;
    /**
     * 广场
     */
    public static final int TYPE_SQUARE_SLIDE = 70;
    public static final int TYPE_SQUARE_BIG_IMG = 71;
    public static final int TYPE_SQUARE_NORMAL = 72;
    public static final int TYPE_SQUARE_SINGLE_TITLE = 73;
    public static final int TYPE_QUALITY_READINGMARQUEE = 74;
    public static final int TYPE_QUALITY_READING_BIGIMG = 75;
    public static final int TYPE_VIDEO_BIG_IMG_ADV = 76;
    public static final int TYPE_VIDEO_SLIDE_IMG_ADV = 77;

    public static final int TYPE_COMMENT = 78;
    public static final int TYPE_TOPIC_REVIEW_SHOW_MORE_BOTTOM = 79;
    public static final int TYPE_EDITRECOMMEND_RELATED_READ = 80;
    public static final int TYPE_SUPPORT_ITEM = 81;
    public static final int TYPE_HOUSE_SURVEY = 82;
    //好房推荐
    public static final int TYPE_HOUSE_GOOD_HOUSE = 83;
    public static final int TYPE_PUSH_ROUTE_BUTTON = 84;
    public static final int TYPE_SPACE = 85;
    public static final int TYPE_DETAIL_PUSH_CHECK_MORE_RELATIONS = 86;
    public static final int TYPE_DETAIL_CHECK_MORE_RELATIONS = 87;
    public static final int TYPE_LOAD_MORE_COMMENT = 88;
    public static final int TYPE_BOLD_LINE = 89;
    public static final int TYPE_RELATIVE_VIDEO = 90;
    public static final int TYPE_RELATIVE_GUIDE_VIDEO = 91;
    public static final int TYPE_RELATIVE_VIDEO_CHECK_MORE = 92;
    public static final int TYPE_DOC_BIG_IMG_AD = 93;
    public static final int TYPE_DOC_BIG_IMG_AD_2 = 94;
    //调查列表
    public static final int TYPE_SURVEY_LIST_ENTER = 95;
    public static final int TYPE_NEW_TOPIC_MODULE_TITLE = 97;
    public static final int TYPE_EDITRECOMMEND_RELATED_READ_ITEM = 96;
    public static final int TYPE_TOPIC_REVIEW_SINGLE_ITEM = 98;
    public static final int TYPE_TOPIC_VIEW_POINT = 99;
    public static final int TYPE_TOPIC_VIEW_SECOND = 100;
    public static final int TYPE_NEW_TOPIC_TITLE = 101;
    public static final int TYPE_TOPIC_SLIDE = 102;
    public static final int TYPE_HOT_NEW_LARGE_ADV = 103;
    public static final int TYPE_SINGLE_TITLE_HOT_SPOT_LIST = 104;
    public static final int TYPE_PHTV_SOLE_NEWSLIST = 105;
    public static final int TYPE_PHTV_SOLE_MARQLIST = 106;
    public static final int TYPE_PHTV_SOLE_LIST = 107;
    public static final int TYPE_MAIN_COMMENT_ITEM = 108;
    public static final int TYPE_SECOND_COMMENT_ITEM = 109;
    public static final int TYPE_MORE_COMMENT_ITEM = 110;
    public static final int TYPE_COMMENT_MODULE_TITLE = 111;
    //16:9big image
    public static final int TYPE_BIG_IMG_169 = 112;
    public static final int TYPE_VIDEO_AD_VIDEO_LEFT_IMAGE = 113;
    public static final int TYPE_PPTV_SLIDE = 114;
    public static final int TYPE_SEARCH_CARD_BIGIMG = 115;
    public static final int TYPE_SEARCH_CARD_SINGLE_TITLE = 116;
    public static final int TYPE_FOLLOW_HOT_SPOT = 117;
    public static final int TYPE_FOLLOW_CARD_BOTTOM_TEXT = 118;
    public static final int TYPE_UP_BIG_IMG_AD = 119;
    public static final int TYPE_UP_VIDEO_DOWN_IMG_AD = 120;
    public static final int TYPE_UP_VIDEO_DOWN_IMG_DOWNLOAD_AD = 121;
    public static final int TYPE_VIDEO_DOWN_IMG_DOWNLOAD_VIEW_AD = 122;
    public static final int TYPE_MULTI_IMG_AD = 123;
    public static final int TYPE_FOLLOW_PREVIEW_VIDEO = 124;
    public static final int TYPE_FOLLOW_WB_STYLE = 125;
    public static final int TYPE_FOLLOW_WB_VIDEO_BIGIMG = 126;
    public static final int TYPE_FOCUS_TOPIC_LIST = 127;
    public static final int TYPE_FOLLOW_VIDEO_SHORT_PLAY = 128;
    public static final int TYPE_FOLLOW_BIG_IMG = 129;
    public static final int TYPE_FOLLOW_SINGLE_TITLE = 130;
    public static final int TYPE_FOLLOW_SLIDE_BIG_IMG = 131;
    public static final int TYPE_CORNER_BANNER_AD = 132;
    public static final int TYPE_FOLLOW_WEMEDIA_CARD = 133;
    public static final int TYPE_USER_PREFERENCE = 134;
    public static final int TYPE_USER_PREFERENCE_SEX = 135;
    public static final int TYPE_VIDEO_COLLECTION_RELATIVE = 136;
    public static final int TYPE_VIDEO_COLLECTION_CHECK_MORE = 137;
    public static final int TYPE_VIDEO_COLLECTION_SLIDE = 138;
    public static final int TYPE_TV_LIVE = 139;
    public static final int TYPE_THREE_IMG_AD = 140;
    public static final int TYPE_LEFT_TEXT_RIGHT_IMG_AD = 141;
    public static final int TYPE_TALK = 142;
    public static final int TYPE_TALK_DETAIL = 143;
    public static final int TYPE_FOLLOW_BIG_IMG_PREVIEW = 144;
    public static final int TYPE_FOLLOW_TV_BIG_IMG = 145;
    public static final int TYPE_TV_WEMEDIA_CENTER_COLUMN = 147;
    public static final int TYPE_MUST_SEE_MARQUEE = 148;
    public static final int TYPE_HOT_CHART_TALK = 149;
    public static final int TYPE_HOT_CHART_MUST_SEE = 150;
    //热点专区
    public static final int TYPE_HOTSPOT_TITLEIMG = 151;
    public static final int TYPE_HOT_CHART_COMMENT = 152;
    public static final int TYPE_HOT_CHART_LOCAL = 153;
    public static final int TYPE_BIGIMG_ANIM_AD = 163;
    public static final int TYPE_AUDIO_SECOND_GUESS_LIST = 166;
    public static final int TYPE_AUDIO_SECOND_RANK_LIST = 165;
    public static final int TYPE_AUDIO_SECOND_SUB_LIST = 172;
    public static final int TYPE_AUDIO_SECOND_RECOM_LIST = 167;
    public static final int TYPE_CATE_ALBUM = 168;
    public static final int TYPE_AUDIO_ALBUM_LIST = 170;
    public static final int TYPE_VIDEO_SEARCH_USER = 171;
    public static final int TYPE_QUESTION_ANSWER_DETAIL_ITEM = 173;
    public static final int TYPE_AUDIO_RANK = 169;
    public static final int TYPE_MULITI_BIG_IMG_MARGUEE = 174;
    public static final int TYPE_MULITI_BIG_IMG_MARGUEE_WITH_TITLE = 175;
    public static final int TYPE_MULITI_SMALL_IMG_MARGUEE = 176;
    public static final int TYPE_MULITI_SMALL_IMG_MARGUEE_WITH_TITLE = 177;
    public static final int TYPE_PHTV_LIVE = 178;
    public static final int TYPE_PHTV_PROGRAM_LIST = 179;
    public static final int TYPE_MULTI_COLUMN_MARQUEE = 180;
    public static final int TYPE_MULTI_WEMEDIA_MARQUEE = 181;
    public static final int TYPE_PHTV_GUIDE = 182;
    public static final int TYPE_FOCUS = 183;
    public static final int TYPE_SECOND_NAV = 184;
    public static final int TYPE_STOCK_MARKET = 185;
    public static final int TYPE_LOCAL_CHANNEL_AD = 186;
    public static final int TYPE_POST_SINGLE_TITLE = 187;
    public static final int TYPE_POST_TITLE_IMG = 188;
    public static final int TYPE_NOTE_DETAIL_TXT = 189;
    public static final int TYPE_NOTE_DETAIL_IMG = 190;
    public static final int TYPE_NOTE_DETAIL_COMMENT_AND_LIKE = 191;
    public static final int TYPE_NOTE_COMMENT = 192;
    public static final int TYPE_NOTE_OPERATE = 193;
    public static final int TYPE_COUNT = 193;
    public static final int TYPE_COMMUNITYMARQUEE = 194;
    public static final int TYPE_BAG_LIST = 195;
    public static final int TYPE_STUDIO_MARQUEE = 196;
    public static final int TYPE_SHARE_RECORD = 197;
    public static final int TYPE_SHARE_DATE = 198;
    /**
     * Results of getTypeShowType: STYLE_TYPE_AD when type equals the StatConstants advert content
     * value, otherwise STYLE_TYPE_NORMAL.
     */
    public static final int STYLE_TYPE_NORMAL = 0;
    public static final int STYLE_TYPE_AD = 1;
    /**
     * Literal keys compared against incoming data. Most are matched with style.getView() in
     * getAdapterType. TYPE_DOC_AD, TYPE_HOT_SPOT_LIST, TYPE_SMALL, TYPE_THICK and TYPE_FOLLOW are
     * matched with the style's viewType, and TYPE_AD and PHVIDEO with the item's type. Matching is
     * exact and case-sensitive, so renaming a value on either side silently moves items into a
     * different branch or into the fallback.
     */
    public static final String CHANNEL = "channel";
    public static final String QUALITY_READINGMARQUEE = "qualityReadingMarquee";
    public static final String QUALITY_READINGBIGIMG = "qualityReadingBigImg";
    public static final String VIDEOAD_H5 = "videoad_h5";
    public static final String VIDEOAD_DOWNLOAD = "videoad_download";
    public static final String LARHR_BANNER = "largebanner";
    public static final String WEMEDIA_TALK = "talk";

    /**
     * Pinned serialization id. Java uses it to accept a stream written by a compatible earlier
     * shape of this class; changing it makes already serialized instances fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 3261932987643937516L;
    /**
     * A viewType value, not a view. Inside the bigimg branch it is tested before the item's type,
     * so it yields TYPE_DOC_BIG_IMG_AD whatever the type is.
     */
    public static final String TYPE_DOC_AD = "doc_ad";
    /**
     * The item type that marks an ad. copyAdsLink tests the same text as a literal instead of
     * using this constant, so the two must be kept equal by hand.
     */
    public static final String TYPE_AD = "advert";
    /**
     * Used as a viewType under the singletitle view, where it selects
     * TYPE_SINGLE_TITLE_HOT_SPOT_LIST.
     */
    public static final String TYPE_HOT_SPOT_LIST = "hotspotlist";
    public static final String LARGE_APP_AD = "largeApp";
    public static final String SWITCH_LARGE = "switchLarge";
    public static final String VIDEO_LEFT_IMAGE_AD = "videoLeftImage";
    public static final String ADBIGIMG_24 = "adtwbigimg";
    public static final String BIGIMG_24 = "twbigimg";
    public static final String VIDEOSHORTLIST2 = "videoshortlist2";
    public static final String TEXTIMG_24 = "twtitletextimg";
    public static final String TEXTIMGVIDEO_24 = "twtitlevideoimg";
    public static final String BIGVIDEOIMG_24 = "twvideobigimg";
    public static final String SINGLETITLE_24 = "twsingletitle";
    public static final String VIDEOSHORTLIST = "videoshortlist";
    public static final String TOP_ADVERT = "topadvert";

    public static final String BIG_IMG = "bigimg";
    public static final String HOT_NEW_LARGE = "hotnewlarge";
    public static final String ENTRYIMG = "entryimg";
    public static final String FAST_MESSAGE_SCROLL = "fastmessagescroll";
    public static final String FAST_MESSAGE_SCROLL_2 = "fastmessagescroll2";
    public static final String FAST_MESSAGE_SCROLL_3 = "fastmessagescroll3";
    public static final String ENTRY = "entry";
    public static final String HOT_SPOT2 = "hotspot2";
    public static final String PHTV_SOLE_MARQLIST = "phtvsolemarqlist";
    public static final String PHTV_SOLE_NEWSLIST = "phtvsolenewslist";
    public static final String PHTV_SOLE_LIST = "phtvsolelist";
    public static final String TITLE_IMAGE = "titleimg";
    public static final String SINGLE_TITLE = "singletitle";
    public static final String TITLE_IMG_RIGHT = "titleimg_right";
    public static final String SLIDE_IMAGE = "slideimg";
    public static final String SLIDE_IMAGE2 = "slideimg2";
    public static final String FOCUS_TOPIC_LIST = "focustopiclist";
    public static final String BIG_IMG_169 = "bigimg169";
    public static final String BAG_LIST = "baglist";
    public static final String SINGLE_IMG = "singleimg";
    public static final String TRANSPARENT = "heightimg";
    public static final String SINGLE_TITLE_V2 = "singletitlev2";
    public static final String SLIDEIMG_PREVIEW = "previewImages";
    public static final String AUDIO_SECOND_RECOM = "audiorecom";
    public static final String CATE_ALBUM = "catealbum";
    public static final String AUDIO_RANK = "audiorank";
    public static final String AUDIO_ALBUM_LIST = "audiolist";
    public static final String AUDIO_SECOND_GUESS = "guess";
    public static final String AUDIO_SECOND_RANK = "rank";
    public static final String ZMT_LIST = "zmtlist";
    public static final String TOPIC_BOTTOM_BANNER = "banner";
    public static final String AUDIO_GUESS = "audioguess";
    public static final String AUDIO_ALBUM_SUB = "audiosubs";
    public static final String SINGLE_TITLE_SHORT = "singletitleshort";
    public static final String NEW_VIDEO = "newvideo";
    public static final String PHVIDEO = "phvideo";
    public static final String DOWN_LOAD = "download";
    public static final String COMMUNITYMARQUEE = "communityMarquee";
    public static final String STUDIO_MARQUEE = "studiomarquee";

    /**
     * All three of these views map to the single code TYPE_BIGIMG_ANIM_AD, so the code alone does
     * not tell them apart.
     */
    public static final String ANIM_BIGIMG_GESTURE = "videoGesture";
    public static final String ANIM_BIGIMG_SHAKE = "videoShake";
    public static final String ANIM_BIGIMG_TOUCH = "videoTouch";
    public static final String SOLE_COLUMN = "solecolumn";
    public static final String SOLE_NEWS_LIST = "solenewslist";
    //视频自定义广告
    public static final String VIDEO_AD_CUSTOM = "video_custom";

    public static final String FOLLOW_HOT_SPOT = "followhotspot";
    public static final String FOLLOW_CARD_BOTTOM_TEXT = "cardbottomtext";
    public static final String FOLLOW_BIG_IMG = "followbigimg";
    public static final String FOLLOW_WB_COMMIT_BIGIMG = "followwbcommitbigimg";
    public static final String FOLLOW_WB_SIGLETEXT = "followwbsingletext";
    public static final String FOLLOW_WB_TEXTIMG = "followwbtextimg";
    public static final String FOLLOW_WB_NINEBLOCK = "followwbnineblock";
    public static final String FOLLOW_WB_VIDEO_BIGIMG = "followwbcommitvideobigimg";
    public static final String FOLLOW_VIDEO_SHORT_PLAY = "followvideoshortimg";
    public static final String FOLLOW_PREVIEW_VIDEO = "followbigimgpreview";
    public static final String FOLLOW_WEMEDIA_CARD = "followwemediacard";

    public static final String Hour24_TYPE_MARQUEE_IMG_TITLE = "marqueeimgtitle";

    public static final String FOLLOW_SINGLE_TITLE = "followsingletitle";
    public static final String FOLLOW_SLIDE_BIG_IMG = "followslidebigimg";

    public static final String WB_COMMIT_BIGIMG = "wbcommitbigimg";

    public static final String PPTV_SLIDE = "pptvslide";

    public static final String SEARCH_CARD_BIGIMG = "cardbigimage";
    public static final String SEARCH_CARD_SINGLE_TITLE = "cardsingletitle";

    public static final String FOLLOW_LIST = "followlist";
    public static final String VIDEO_BIG_IMG = "videobigimg";

    public static final String BIG_TOPIC = "bigtopic";
    public static final String TOPIC_MORE = "topicmore";
    public static final String HOT_SPOT = "hotspot";
    /**
     * viewType modifiers. In the singletitle, titleimg, slide and bigimg branches, small picks the
     * doc-relative variant and thick picks the square variant. getTypeSmall exposes the small
     * value to other classes.
     */
    private static final String TYPE_SMALL = "small";
    private static final String TYPE_THICK = "thick";
    public static final String TOPIC_TITLE = "topictitle";

    public static final String MULTI_WEMEDIA_MARQUEE = "multiwemediamarquee";
    public static final String MULTI_COLUMN_MARQUEE = "multicolumnmarquee";
    public static final String MUST_SEE_MARQUEE = "mustseemarquee";
    public static final String MULITI_BIG_IMG_MARGUEE = "multibigimgmarquee";
    public static final String MULITI_SMALL_IMG_MARGUEE = "multismallimgmarquee";


    /**
     * 视频沉浸式
     */
    public static final String VIDEO_IMMERSION = "videoimmersion";
    public static final String VIDEO_IMMERSION_BIG_IMAGE = "videoimmersionbigimg";

    public static final String VIDEO_SHORT_IMG = "videoshortimg";
    /**
     * Private, and reached only through the static check further down. getAdapterType treats it
     * exactly like VIDEO_SHORT_IMG and returns TYPE_VIDEO_SHORT_IMG.
     */
    private static final String KUAISHOU_VIDEO_SHORT_IMG = "kuaishouvideoshortimg";

    public static final String SINGLEZMT = "singlezmt";

    public static final String VIDEO_SHORT_PLAY = "videoshortplay";
    public static final String PACKETFRAME = "packetframe";
    public static final String SURVEY = "survey";

    public static final String WE_MEDIA = "wemedia";
    /**
     * A viewType value. Under the bigimg view with type phvideo it selects TYPE_FOLLOW_TV_BIG_IMG
     * instead of TYPE_TV_BIG_IMG.
     */
    public static final String TYPE_FOLLOW = "follow";
    public static final String VIDEO_AD_BIG_IMG = "video_bigimg";
    public static final String VIDEO_AD_SLIDE_IMG = "video_slideimg";
    public static final String LEFT_TEXT_RIGHT_IMG_AD = "upTitleImg";
    public static final String HOTWORD = "hotword";

    public static final String VIDEO_CHANNEL_ADVERT = "videotab";

    public static final String UP_VIEW_TYPE = "uploader";

    public static final String WEBURL = "weburl";

    public static final String WB_SIGLETEXT = "wbsingletext";
    public static final String WB_TEXTIMG = "wbtextimg";
    public static final String WB_NINEBLOCK = "wbnineblock";

    public static final String View_WB_COMMIT_VIDEO_BIG_IMG = "wbcommitvideobigimg";
    public static final String VIEW_SOLE_MARQUEE_LIST = "soleMarqueeList";

    public static final String PUSH_SETTING = "push";
    public static final String VIDEO_SERIES = "videoSeries";
    public static final String VIDEO_SEARCH_SUB = "sub";
    public static final String VIDEO_COLLECTION_SLIDE = "collectionSlide";
    public static final String TV_LIVE = "tv_live";
    public static final String VIDEO_COLLECTION_VERTICAL = "collectionvertical";
    public static final String USER_PREFERENCE = "userPreference";
    public static final String USER_PREFERENCE_SEX = "userPreferenceSex";
    public static final String NOTE_DETAIL_TXT = "noteDetailTxt";
    public static final String NOTE_DETAIL_IMG = "noteDetailImg";
    public static final String USER_INFO_PAGE = "userInfoPage";
    public static final String POST_SINGLE_TITLE = "postsingletitle";
    public static final String POST_TITLE_IMG = "posttitleimg";
    //用户绑定手机号
    public static final String USER_BIND = "bindPhone";

    public static final String ADV_NEW_LARGE = "newlarge";
    public static final String AD_BANNER_DATA = "adBannerData";
    public static final String BIGIMG_LBS = "bigimg_lbs";
    public static final String BIG_IMAGE_DYNAMIC = "bigimg_dynamic";
    public static final String BIG_IMG_AD_BELT_LARGE = "beltlarge";
    public static final String BIG_IMG_AD_ROTATE_LARGE = "rotatelarge";
    public static final String HOTSPOT_TITLEIMG = "hotspottitleimg";
    public static final String HOT_CHART_COMMENT = "commentrank";
    public static final String HOT_CHART_LOCAL = "localrank";
    public static final String HOT_CHART_MUST_SEE = "mustseerank";
    public static final String HOT_CHART_THEME = "themerank";
    public static final String HOT_SPOT_MODULE_LIST = "hotspotmodulelist";
    public static final String LIST_FOCUS_SLIDER = "focusslider";
    public static final String MARQUEE = "marquee";
    public static final String MULTI_IMG_AD = "multiImage";
    public static final String ORIGINAL = "original";
    public static final String PHTV_GUIDE = "phtvguide";
    public static final String PHTV_LIVE = "phtv_live";
    public static final String PHTV_PROGRAM_LIST = "programlist";
    public static final String TOPIC_BANNER_ADV = "topicbanneradv";
    public static final String TOPIC_LOAD_MORE = "topicloadmore";
    public static final String TV_WEMEDIA_CENTER_COLUMN = "videoserieslist";
    public static final String UP_BIG_IMG_AD = "upBigImg";
    public static final String UP_VIDEO_DOWN_IMG_AD = "upVideoDownImage";
    public static final String UP_VIDEO_DOWN_IMG_DOWNLOAD_AD = "upVideoDownImageDownload";
    public static final String UP_VIDEO_DOWN_IMG_DOWNLOAD_VIEW_AD = "upVideoDownImageDownloadView";
    public static final String VIDEO_SMALL_AD = "vertical";
    public static final String VIDEO_WEB_AD_DOWNLOAD = "videoapp";
    public static final String VIDEO_WEB_AD_H5 = "newvideoh5";

    /**
     * Starts as an empty list, but both setters accept null. After that, getNewsList hands back an
     * immutable empty list, while getNewslist returns the field unchanged, which may be null.
     */
    private ArrayList<ChannelItemBean> newslist = new ArrayList<>();
    /**
     * Also starts empty. After setDocs(null), getDocs returns an immutable empty list rather than
     * null.
     */
    private ArrayList<ChannelItemBean> docs = new ArrayList<>();
    private ArrayList<ChannelItemBean> topicList = new ArrayList<>();
    /**
     * Unlike the lists above, it has no initialiser, so it stays null until setFlow is called.
     * getFlow masks that with an empty list.
     */
    private List<ChannelItemBean> flow;
    protected String title;
    private String addBtn;
    private String album_title;
    private String api;
    private BigTopic bigtopic;
    private String canRepeat;
    protected String currentTime;
    private String comments;
    private String commentsUrl;
    /**
     * Defaults to the empty string, so getDocumentId and getFilterDocumentId return a non-null
     * value unless a caller sets null.
     */
    private String documentId = "";
    private String free;
    private String online;
    private String id;
    private String jumptitle;
    private String liveStaticId;
    private String simId;
    protected String Cateid;
    protected String Catename;
    private String disallowPreload;
    protected String Description;
    protected String Logo;
    private String desc;
    private String description;
    protected String orderNum;
    /**
     * Child items walked by copyAdsLink. It is declared as List so that both setRelation overloads
     * can store into it.
     */
    private List<ChannelItemBean> relation = new ArrayList<>();
    private String groupName;
    private String columnName; // 栏目名称
    private String more;
    private String videoAdLength;
    private String cover_url;
    private String type;
    private String channelName;
    private String followNumStr;
    private String followid;
    private String follow_status;
    protected String updateTime;
    private String url;
    private String liveUrl;
    private String thumbnail;
    private ArrayList<ChannelItemBean> pptvlist = new ArrayList<ChannelItemBean>();

    private String staticId;
    private String duration;
    private String favoid; // 收藏ID
    private String favonum;
    protected String shareTitle;
    private String shareUrl;
    private boolean checked = false;
    private String reftype;
    private String pagetype;
    private String intro;
    private String sign;
    private String source;
    private int weight;
    private String logo;
    private String experience;
    /**
     * Plain flags. isAd is also switched on by copyAdsLink for advert items that carry a link, and
     * setTopNews and setIsTopNews both write isTopNews.
     */
    private boolean isArithmeticRecNews = false;
    private boolean isAd = false;
    private boolean needMoreAd = false;
    private boolean isTopNews = false;
    private String titleIcon;
    private String titleNightIcon;
    private String channel;

    private boolean isMarquee;
    /**
     * sliderContent and marqueeList start empty. newMarqueeList is a list of lists and also starts
     * as an empty outer list.
     */
    private ArrayList<ChannelItemBean> sliderContent = new ArrayList<>();
    private ArrayList<ChannelItemBean> marqueeList = new ArrayList<>();
    private List<List<ChannelItemBean>> newMarqueeList = new ArrayList<>();

    private ArrayList<ChannelListUnit> rankList;

    private int totalCount;
    private ArrayList<ChannelItemBean> recomList;
    private int currentPage;
    private int totalPage;
    private String subTitle;

    /**
     * Null until setViewList is called; getViewList returns it as is.
     */
    private ArrayList<BagBean> viewList;
    /** The header shown above this item, when the list data has one. */
    private HeaderBean itemHeaderData;
    /** The footers shown under this item, when the list data has them. */
    private List<FooterBean> itemFooters;

    private SummaryBean summary;

    private String frameRGB;

    // 投票
    private SurveyList vote;
    private String status;
    private String subhead;
    private String seriesCount;
    private String joinCount;
    private String startTimeStr;
    private String playTimeStr;
    private String isFeatured;

    private ArrayList<BagBean> topList;

    private String localType;
    private String audioPlayUrl;
    private ChannelItemBean subItem;

    private String catetype;
    private SubscribeBean subscribe;
    private String level;
    private List<ChannelItemBean> themeLabels;
    private String payload;
    private String rightsIcon;
    private String trackCountStr;
    public String showTopTag;
    private int index;

    private String honorImg;
    private String thumbnailpic;
    private List<SummaryBean> returnLabel;
    private String hasSubs;
    private String honorImg_night;

    private String content;

    private String navigationTitle;
    private String navigationIcon;

    /**
     * Defaults to 0 and is only stored and returned here.
     */
    private int notShowDislikeReason = 0;
    private String shareCount;
    private String topIcon;
    private String playTimeStrs;
    private String msg;
    private String thumbnailDynamic;
    private String isShowSign;
    private String tip;
    private String advShowType;
    private ArrayList<String> tag;
    private String wordThumbnail;
    private String thumbnailLogo;
    private ArrayList<ChannelItemBean> wordList = new ArrayList<ChannelItemBean>();
    private String track_title;

    private boolean hasLiveStream;

    /**
     * hasClick and hotClickPosition are changed only through their setters; no other code in this
     * class writes them.
     */
    private boolean hasClick = false;
    private int hotClickPosition = 0;
    public boolean isClickFromTopLabel;
    private String recomToken;
    /**
     * Raw recommendation time string. initArithmeticNewsTime stores it unformatted, and it is only
     * formatted when getArithmeticNewsTimeStr reads it.
     */
    private String mArithmeticRecTimeStr;
    private AdIcon icon;
    private String subsId;

    private ArrayList<Extension> links;

    private String adId;

    private String btn;
    private String columnLogo;
    private String isUpDown;
    private List<ImageCropInfo> imageList;
    private String redirectTab;

    private int order_num;

    private String redName;
    private String recommendTitle;

    private String adPositionId;
    private int audioProgress;
    private String bannerTitle;
    private String bannerUrl;
    private Extension commentLink;
    private String downDesc;
    private String episode;
    /**
     * Transient, so Java serialization skips it. After an instance is deserialized this field is
     * null, and the view has to be set again with setFfAdView.
     */
    private transient View ffAdView;
    private String filesize;
    private String focusAlgorChannel;
    private String guests;
    private String h5text;
    private boolean insertFullVideoFlag;
    private boolean isExtended;
    private boolean isFirstPageAdv;
    private String like;
    private String liveAutoPlayTime;
    private String localId;
    private String mPageRef;
    private String membercount;
    private String name;
    private String offlineDownload;
    private String offlineDownloadAuth;
    private String offlineDownloadAuthUrl;
    private String pid;
    private String postCount;
    private String praise;
    private String pv;
    private String remark;
    private ReportInfo reportInfo;
    private ShareInfo shareInfo;
    private String styleType;
    private String weburl;
    private boolean FFAdIsLoadIng = false;
    /**
     * Defaults to the empty string, but setQuery stores whatever it is given, including null.
     */
    protected String query = "";
    private String typeName = "";

    public ArrayList<PostList> getPostList() {
        return postList;
    }

    public void setPostList(ArrayList<PostList> postList) {
        this.postList = postList;
    }

    /**
     * Starts as an empty list. The accessors above use it before its declaration, which Java
     * allows inside method bodies.
     */
    private ArrayList<PostList> postList = new ArrayList<>();
    /**
     * A non-static inner class, so every PostList keeps a hidden reference to the ChannelItemBean
     * that created it. Code outside this class has to create one as outer.new PostList(). Its link
     * is an Extension, the same type as the item's own link.
     */
    public class PostList implements Serializable{

        private String groupName;
        public String getGroupName() {
            return groupName;
        }
        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
        private String title;
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        private Extension link;
        public Extension getLink() {
            return link;
        }

        public void setLink(Extension link) {
            this.link = link;
        }
    }

    /**
     * Private, so code outside this class cannot name the type even though getBigtopic and
     * setBigtopic are public. getShowNewNum reads its showNewNum field directly and is the
     * practical way to get at the value.
     */
    private class BigTopic implements Serializable {

        private String showNewNum;

        public String getShowNewNum() {
            return showNewNum;
        }

        public void setShowNewNum(String showNewNum) {
            this.showNewNum = showNewNum;
        }
    }

    /**
     * A non-static inner class like PostList, so each instance is tied to an enclosing bean. It
     * carries only an id string.
     */
    public class ReportInfo implements Serializable {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public boolean isFirstRecomPosition() {
        return firstRecomPosition;
    }

    public boolean isInsert() {
        return isInsert;
    }

    public void setInsert(boolean isInsert) {
        this.isInsert = isInsert;
    }

    public boolean isInserted() {
        return isInserted;
    }

    public void setInserted(boolean isInserted) {
        this.isInserted = isInserted;
    }

    public boolean isShowYYYYMMDD() {
        return isShowYYYYMMDD;
    }

    public void setShowYYYYMMDD(boolean isShowYYYYMMDD) {
        this.isShowYYYYMMDD = isShowYYYYMMDD;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public void setRecommendPos(boolean isRecommendPos) {
        this.isRecommendPos = isRecommendPos;
    }

    public boolean isRecommendPos() {
        return isRecommendPos;
    }

    /**
     * isLiker and IsLike read the same field, and setIsLike and setLiker both write it, so each
     * pair is interchangeable. The field itself is declared further down.
     */
    public boolean isLiker() {
        return isLiker;
    }

    public void setIsLike(boolean isLike) {
        isLiker = isLike;
    }

    private boolean hasSlide;
    private ArrayList<ChannelItemBean> guessLike;
    public boolean IsLike() {
        return isLiker;
    }

    public void setLiker(boolean liker) {
        isLiker = liker;
    }

    private boolean isLiker;
    /**
     * Adds one to the praise count, which is held as a string. A null or non-numeric praise is
     * treated as 0, so "abc" becomes "1", and "41" becomes "42". The result is always written back
     * through setPraise.
     */
    public void addPraise() {
        int nPraise = 0;
        try {
            nPraise = Integer.parseInt(praise);
        } catch (Exception e) {
        }
        nPraise += 1;
        setPraise(String.valueOf(nPraise));
    }

    /**
     * Subtracts one but never goes below zero: "5" becomes "4". For "0", null or a non-numeric
     * value, praise is left untouched, because the write only happens when the parsed count is
     * above zero.
     */
    public void subPraise() {
        int nPraise = 0;
        try {
            nPraise = Integer.parseInt(praise);
        } catch (Exception e) {
        }
        if (nPraise>0) {
            nPraise -= 1;
            setPraise(String.valueOf(nPraise));
        }
    }

    /**
     * Acts only on items whose link is non-null and whose type is the advert literal. It marks the
     * item as an ad and fills the ad tracking fields (view, click, deep-link, video, detail page,
     * length and download URLs) from the link's getters. This replaces any values set earlier,
     * including the non-null defaults of async_click and async_download.
     */
    public void copyAdsLink(){
        if(link!=null&&"advert".equals(type)){
            // A side effect on app-wide state: the ad's id is removed from the shared
            // AppConfig.unfollowIds collection on every call, not only the first.
            AppConfig.unfollowIds.remove(adId);
            setAd(true);
            pvurls = link.getPvurl();
            async_click = link.getAsync_click();
            dpturls = link.getDpturls();
            dpsurls = link.getDpsurls();
            mAdVideoUrl = link.getVideourl();
            videoStatisticUrl = link.getUrl();
            videoAdCheckDetailUrl = link.getVideopage();
            videoAdLength = link.getVideoAdLength();
            async_download = link.getAsync_download();
            appDownloadUrl = link.getLoadingurl();
        }
        // Child items are processed whether or not this item is an ad itself. Calling this on a
        // group container therefore reaches nested ads at any depth the relation lists nest.
        if(relation!=null&&!relation.isEmpty()){
            for(ChannelItemBean relationItem : relation){
                relationItem.copyAdsLink();
            }
        }
    }

    /**
     * True only when showTopTag is exactly "1"; "true", " 1" and null all give false. getTypeName
     * combines this with isTopNews.
     */
    public boolean isShowTopTag() {
        return !TextUtils.isEmpty(showTopTag) && TextUtils.equals("1", showTopTag);
    }

    public String getShowTopTag() {
        return showTopTag;
    }

    public void setShowTopTag(String showTopTag) {
        this.showTopTag = showTopTag;
    }

    public void setFirstRecomPosition(boolean firstRecomPosition) {
        this.firstRecomPosition = firstRecomPosition;
    }

    private boolean firstRecomPosition;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    private boolean isInsert = false;
    private boolean isShowYYYYMMDD = false;
    private boolean isInserted = false;
    private boolean isExpand = false;
    private boolean isRecommendPos = false;

    protected boolean hasSubscription;

    /**
     * Reads the protected field, so a subclass can also set it directly without the setter.
     */
    public boolean hasSubscription() {
        return hasSubscription;
    }

    public void setHasSubscription(boolean hasSubscription) {
        this.hasSubscription = hasSubscription;
    }

    private ChannelStyle style;

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }
    public String getCommentsUrl() {
        return commentsUrl;
    }

    public void setCommentsUrl(String commentsUrl) {
        this.commentsUrl = commentsUrl;
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    /**
     * Returns the same documentId as getDocumentId; no filtering happens here.
     */
    public String getFilterDocumentId() {
        return documentId;
    }

    public String getId() {
        return id;
    }

    /**
     * Always -1 in this class, and the context is ignored; a subclass may override it.
     */
    public int getSmallIconResId(Context context) {
        return -1;
    }

    /**
     * Starts non-null, and getLink recreates it if it has been set to null, so callers of getLink
     * never see null.
     */
    private Extension link = new Extension();

    // 广告
    public static String getTypeAd() {
        // Static accessors that let other classes read TYPE_AD and the private TYPE_SMALL without
        // an instance.
        return TYPE_AD;
    }

    public static String getTypeSmall() {
        return TYPE_SMALL;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStaticId() {
        return staticId;
    }

    public void setStaticId(String staticId) {
        this.staticId = staticId;
    }

    public void setLink(Extension link) {
        this.link = link;
    }

    /**
     * Lazily replaces a null link with a new, empty Extension and keeps it. The first read after
     * setLink(null) therefore changes the item's state.
     */
    public Extension getLink() {
        if(link == null){
            link = new Extension();
        }
        return link;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public boolean isAdHasRequest() {
        return adHasRequest;
    }

    public void setAdHasRequest(boolean adHasRequest) {
        this.adHasRequest = adHasRequest;
    }

    private boolean adHasRequest = false;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    private String adError;

    public String getAdError() {
        return adError;
    }
    /**
     * True when adError has any text; an empty string counts as no error here.
     */
    public boolean isErrorAd(){
        return !TextUtils.isEmpty(adError);
    }

    public void setAdError(String adError) {
        this.adError = adError;
    }

    public String getReftype() {
        return reftype;
    }

    public void setReftype(String reftype) {
        this.reftype = reftype;
    }

    public String getAddBtn() {
        return addBtn;
    }

    public void setAddBtn(String addBtn) {
        this.addBtn = addBtn;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    /**
     * Falls back to Collections.EMPTY_LIST, a shared immutable raw list. Callers may iterate it,
     * but any add or remove throws UnsupportedOperationException. getRelation, getFlow and
     * getNewsList behave the same way.
     */
    public List<ChannelItemBean> getDocs() {
        return null != docs ? docs : Collections.EMPTY_LIST;
    }

    public void setDocs(ArrayList<ChannelItemBean> docs) {
        this.docs = docs;
    }

    /**
     * Returned as is. Unlike getDocs, there is no empty-list fallback after setTopicList(null).
     */
    public ArrayList<ChannelItemBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(ArrayList<ChannelItemBean> docs) {
        this.topicList = docs;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setThumbnailDynamic(String thumbnailDynamic) {
        this.thumbnailDynamic = thumbnailDynamic;
    }

    public String getThumbnailDynamic() {
        return this.thumbnailDynamic;
    }

    /**
     * isArithmeticRecNews and isArithmeticNews read the same flag.
     */
    public boolean isArithmeticRecNews() {
        return isArithmeticRecNews;
    }

    public boolean isArithmeticNews() {
        return isArithmeticRecNews;
    }

    public void setArithmeticRecNews(boolean isArithmeticRecNews) {
        this.isArithmeticRecNews = isArithmeticRecNews;
    }

    /**
     * Same effect as setRecommendPos(true). getOldAdapterType then returns
     * TYPE_RECOMMEND_POSITION, but only if no view branch in getAdapterType matched and adError is
     * null.
     */
    public void markRecommendPos() {
        this.isRecommendPos = true;
    }

    public void markArithmeticNews() {
        this.isArithmeticRecNews = true;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean isAd) {
        this.isAd = isAd;
    }

    public boolean isTopNews() {
        return isTopNews;
    }

    /**
     * setIsTopNews and setTopNews do the same thing.
     */
    public void setIsTopNews(boolean isTopNews) {
        this.isTopNews = isTopNews;
    }

    public void setTopNews(boolean isTopNews) {
        this.isTopNews = isTopNews;
    }

    /**
     * A static, exact comparison with the private short-image key; null or any other value gives
     * false.
     */
    public static boolean isKuaiShouVideo(String view) {
        return TextUtils.equals(view, KUAISHOU_VIDEO_SHORT_IMG);
    }

    // 多图横滑是否带标题
    private boolean isPhtvHorizontalScrollHasTitle() {
        // Needs a non-null header with a non-empty title. Only then do the big and small
        // multi-image marquee views pick their WITH_TITLE codes.
        return getItemHeaderData() != null && !TextUtils.isEmpty(getItemHeaderData().getTitle());
    }

    /**
     * Picks the row code in three stages. First, if the style and its view are both present, the
     * view (and for some views the viewType and type) runs through a long chain, and the first
     * match returns. Second, a non-null adError gives TYPE_ERROR_AD. Last, getOldAdapterType
     * decides. Example: view "titleimg" with viewType "thick" gives TYPE_SQUARE_NORMAL (72), and
     * the same view without a viewType gives TYPE_NORMAL (0). An unknown view "xyz" with type
     * "timeline", no adError and no recommend flag ends at TYPE_TIMELINE (13).
     */
    @Override
    public int getAdapterType() {
        // Uses the raw style field rather than getStyle. An item with no style, or with a style
        // whose view is null, skips the whole chain.
        if(style != null && style.getView() != null){
            String styleTypeStr = style.getView();
            // A missing viewType becomes the empty string, so the comparisons below treat it as
            // matching none of the modifiers.
            String viewTypeStr = "";
            if(!TextUtils.isEmpty(style.getViewType())){
                viewTypeStr = style.getViewType();
            }
            // Checked before any view. Whenever the style has a view, an item that isSDKAd accepts
            // gets TYPE_THIRD_AD whatever that view names.
            if (isSDKAd()) {
                return TYPE_THIRD_AD;
            }else if(SINGLE_TITLE.equals(styleTypeStr)){
                // Example: view singletitle with viewType small gives
                // TYPE_DOC_RELATIVE_SINGLE_TITLE (60), and thick gives TYPE_SQUARE_SINGLE_TITLE
                // (73). hotspotlist gives 104, and anything else, including no viewType, gives
                // TYPE_SINGLE_TITLE (26).
                if(TextUtils.equals(TYPE_SMALL, viewTypeStr))
                    return TYPE_DOC_RELATIVE_SINGLE_TITLE;
                else if(TextUtils.equals(TYPE_THICK, viewTypeStr))
                    return TYPE_SQUARE_SINGLE_TITLE;
                else if(TextUtils.equals(TYPE_HOT_SPOT_LIST, viewTypeStr))
                    return TYPE_SINGLE_TITLE_HOT_SPOT_LIST;
                else
                    return TYPE_SINGLE_TITLE;
            }else if(SINGLE_TITLE_V2.equals(styleTypeStr)){
                return TYPE_SINGLE_TITLE_TOP;
            }else if(SINGLE_TITLE_SHORT.equals(styleTypeStr)){
                return TYPE_SINGLE_TITLE_TOP_NO_LINE;
            }else if(VIDEO_SHORT_IMG.equals(styleTypeStr) || isKuaiShouVideo(styleTypeStr)) {
                return TYPE_VIDEO_SHORT_IMG;
            }else if(VIDEO_SMALL_AD.equals(styleTypeStr)) {
                return TYPE_VIDEO_SMALL_AD;
            }else if(TITLE_IMAGE.equals(styleTypeStr)){
                if(TextUtils.equals(TYPE_SMALL, viewTypeStr))
                    return TYPE_DOC_RELATIVE_NORMAL;
                else if(TextUtils.equals(TYPE_THICK, viewTypeStr))
                    return TYPE_SQUARE_NORMAL;
                else
                    return TYPE_NORMAL;
            }else if(SLIDE_IMAGE.equals(styleTypeStr) || SLIDE_IMAGE2.equals(styleTypeStr)){
                // The ad slide code needs both type advert and viewType small. A non-ad item with
                // viewType small falls through to TYPE_SLIDE, because only thick has its own
                // non-ad variant here.
                if(TextUtils.equals(TYPE_AD, type) && TextUtils.equals(TYPE_SMALL, style.getViewType())){
                    return TYPE_DOC_RELATIVE_AD_SLIDE;
                }
                else if(TextUtils.equals(TYPE_THICK, viewTypeStr))
                    return TYPE_SQUARE_SLIDE;
                return TYPE_SLIDE;
            }else if(BIG_IMG.equals(styleTypeStr)){
                // Order matters. viewType doc_ad is tested before the type, so it wins even for
                // phvideo or advert items. Example: view bigimg with type phvideo and viewType
                // follow gives TYPE_FOLLOW_TV_BIG_IMG (145). Type advert with viewType small gives
                // 62, and type live gives TYPE_NORMAL. Any other type gives TYPE_SQUARE_SLIDE for
                // thick, otherwise TYPE_SLIDE (1).
                if(TYPE_DOC_AD.equals(viewTypeStr))
                    return TYPE_DOC_BIG_IMG_AD;
                else if(PHVIDEO.equals(type)) {
                    if(TextUtils.equals(TYPE_THICK, viewTypeStr)) {
                        return TYPE_SQUARE_BIG_IMG;
                    }
                    if(TextUtils.equals(TYPE_FOLLOW, viewTypeStr)) {
                        return TYPE_FOLLOW_TV_BIG_IMG;
                    }
                    return TYPE_TV_BIG_IMG;
                }
                else if(TYPE_AD.equals(type)){
                    if(TextUtils.equals(TYPE_SMALL, viewTypeStr))
                        return TYPE_DOC_RELATIVE_AD_BIG_IMG;
                    return TYPE_ADV_BIG_IMG;
                }else if("live".equals(type)){
                    return TYPE_NORMAL;
                }else if(TextUtils.equals(TYPE_THICK, viewTypeStr))
                    return TYPE_SQUARE_SLIDE;
                else
                    return TYPE_SLIDE;
            }else if(TOPIC_BOTTOM_BANNER.equals(styleTypeStr) && TYPE_AD.equals(type)){
                // Reached only for the banner view with type advert. A banner of any other type
                // keeps testing later branches and, matching none, ends in the fallback stages.
                return TYPE_ADV_BIG_IMG;
            }else if(BIG_IMAGE_DYNAMIC.equals(styleTypeStr)){
                return TYPE_ANIM_ADV_BIG_IMG;
            }else if(BIG_TOPIC.equals(styleTypeStr)){
                return TYPE_TOPIC;
            }else if(DOWN_LOAD.equals(styleTypeStr)){
                // 非广告的下载样式按旧规则处理
                if(TYPE_AD.equals(type))
                    return TYPE_APP_LOAD_AD;
            }else if(LIST_FOCUS_SLIDER.equals(styleTypeStr)){
                return TYPE_FOCUS_SLIDER;
            }else if(TOPIC_TITLE.equals(styleTypeStr)) {
                return TYPE_TOPIC_TITLE;
            }else if(TOPIC_MORE.equals(styleTypeStr)){
                return TYPE_CHECK_MORE;
            }else if(TOPIC_BANNER_ADV.equals(styleTypeStr)){
                return TYPE_TOPIC_BANNER_ADV;
            }else if(VIDEO_BIG_IMG.equals(styleTypeStr)){
                // text_live items under videobigimg get TYPE_TEXT_LIVE_VIDEOBIGIMG (24); every
                // other type gets TYPE_VIDEO_BIG_IMG (21).
                if("text_live".equals(type))
                    return TYPE_TEXT_LIVE_VIDEOBIGIMG;
                return TYPE_VIDEO_BIG_IMG;
            }else if(NEW_VIDEO.equals(styleTypeStr)){
                return TYPE_NEW_VIDEO_ADVERT;
            }else if(TRANSPARENT.equals(styleTypeStr)){
                return TYPE_TRANSPARENT_AD;
            }
            // 视频广告约定类型
            else if(VIDEO_WEB_AD_DOWNLOAD.equals(styleTypeStr) || VIDEO_WEB_AD_H5.equals(styleTypeStr) || VIDEO_AD_CUSTOM.equals(styleTypeStr)){
                // The three views on the line above all share code 38.
                return TYPE_VIDEO_AD_BIG_IMG;
            }else if(TextUtils.equals(VIDEO_LEFT_IMAGE_AD, styleTypeStr)){
                return TYPE_VIDEO_AD_VIDEO_LEFT_IMAGE;
            }else if(ADV_NEW_LARGE.equals(styleTypeStr)){
                return TYPE_VIDEO_ADV_NEW_LARGE;
            }else if(TITLE_IMG_RIGHT.equals(styleTypeStr)){
                // An advert with viewType small reuses the doc-relative normal row (59), the same
                // code titleimg gives for small. All other items get TYPE_TITLE_IMG_RIGHT (28).
                if(TextUtils.equals(TYPE_AD, type) && TextUtils.equals(TYPE_SMALL, style.getViewType())){
                    return TYPE_DOC_RELATIVE_NORMAL;
                }
                return TYPE_TITLE_IMG_RIGHT;
            }else if(HOT_SPOT.equals(styleTypeStr)){
                return TYPE_HOT_SPOT;
            }else if (MARQUEE.equals(styleTypeStr) || VIEW_SOLE_MARQUEE_LIST.equals(styleTypeStr)){
                // marquee and the sole marquee list view both map to TYPE_HORIZONTAL_LIST_ITEM
                // (14).
                return TYPE_HORIZONTAL_LIST_ITEM;
            }else if(VIDEO_CHANNEL_ADVERT.equals(styleTypeStr)){
                return TYPE_VIDEO_CHANNEL_ADVERT;
            }else if(View_WB_COMMIT_VIDEO_BIG_IMG.equals(styleTypeStr)){
                return TYPE_WB_COMMITV_VIDEO_BIG_IMG;
            }else if(SINGLETITLE_24.equals(styleTypeStr) || ADBIGIMG_24.equals(styleTypeStr)
                    || TEXTIMG_24.equals(styleTypeStr) || TEXTIMGVIDEO_24.equals(styleTypeStr)
                    || BIGIMG_24.equals(styleTypeStr) || BIGVIDEOIMG_24.equals(styleTypeStr)){
                // All six 24-hour views share TYPE_24HOURS_NEWS (43), so the code alone does not
                // tell them apart.
                return TYPE_24HOURS_NEWS;
            }else if(LARGE_APP_AD.equals(styleTypeStr)){
                return TYPE_LARGE_APP_AD;
            }else if(HOT_SPOT2.equals(styleTypeStr)){
                // hotspot2 with viewType small gets 64; any other viewType gets 49.
                if(TextUtils.equals(TYPE_SMALL, style.getViewType())){
                    return TYPE_HOT_SPOT2_SMALL;
                }
                return TYPE_HOT_SPOT2;
            }else if(QUALITY_READINGMARQUEE.equals(styleTypeStr)){
                return TYPE_QUALITY_READINGMARQUEE;
            }else if(QUALITY_READINGBIGIMG.equals(styleTypeStr)){
                return TYPE_QUALITY_READING_BIGIMG;
            }else if(SWITCH_LARGE.equals(styleTypeStr)){
                return TYPE_SWITCH_LARGE_AD;
            }else if(FAST_MESSAGE_SCROLL.equals(styleTypeStr)){
                return TYPE_FAST_MESSAGE_SCROLL;
            }else if(FAST_MESSAGE_SCROLL_2.equals(styleTypeStr)){
                return TYPE_FAST_MESSAGE_SCROLL_2;
            }else if(FAST_MESSAGE_SCROLL_3.equals(styleTypeStr)){
                return TYPE_FAST_MESSAGE_SCROLL_3;
            }else if(ENTRYIMG.equals(styleTypeStr) || ENTRY.equals(styleTypeStr)){
                return TYPE_SEARCH_PAGE_ENTRY;
            }else if(BIGIMG_LBS.equals(styleTypeStr)){
                // bigimg_lbs only uses the ad big-image row when isRight finds the address,
                // distance and maph5 values all filled. Otherwise the row is TYPE_ERROR_AD, even
                // when adError is null.
                if(isRight()){
                    return TYPE_ADV_BIG_IMG;
                }
                return TYPE_ERROR_AD;
            }else if(LARHR_BANNER.equals(styleTypeStr)){
                return TYPE_LARGE_BANNER;
            }else if(ORIGINAL.equals(styleTypeStr)){
                return TYPE_SEARCH_ORGIN_ITEM;
            }else if(HOTWORD.equals(styleTypeStr)){
                return TYPE_SEARCH_HOTWORD;
            } else if (CHANNEL.equals(styleTypeStr)) {
                return TYPE_SEARCH_CHANNEL_ITEM;
            } else if (SINGLEZMT.equals(styleTypeStr)) {
                return TYPE_SEARCH_WEMEDIA_ITEM;
            } else if (ZMT_LIST.equals(styleTypeStr)) {
                // zmtlist shares TYPE_TOPIC with the bigtopic view, so one row type serves both.
                return TYPE_TOPIC;
            } else if (SLIDEIMG_PREVIEW.equals(styleTypeStr)) {
                return TYPE_SLIDEIMG_PREVIEW;
            } else if (WB_COMMIT_BIGIMG.equals(styleTypeStr) || WB_SIGLETEXT.equals(styleTypeStr)
                    || WB_TEXTIMG.equals(styleTypeStr) || WB_NINEBLOCK.equals(styleTypeStr)) {
                // The four wb views share TYPE_WBCOMMIT_ITEM (11); the follow variants below are
                // grouped the same way under 125.
                return TYPE_WBCOMMIT_ITEM;
            }else if(SINGLE_IMG.equals(styleTypeStr)){
                return TYPE_SINGLE_IMG;
            }else if(TOPIC_LOAD_MORE.equals(styleTypeStr)){
                return TYPE_TOPIC_LOAD_MORE;
            }else if(VIDEO_IMMERSION.equals(styleTypeStr)){
                return TYPE_VIDEO_IMMERSION_ITEM;
            }else if(VIDEO_IMMERSION_BIG_IMAGE.equals(styleTypeStr)){
                return TYPE_VIDEO_IMMERSION_BIG_IMG;
            }else if(WEBURL.equals(styleTypeStr)){
                return TYPE_WEBURL;
            }else if(VIDEOSHORTLIST.equals(styleTypeStr) || VIDEOSHORTLIST2.equals(styleTypeStr)){
                return TYPE_HORIZONTAL_SHORT_VIDEO_ITEM;
            }else if(VIDEO_SHORT_PLAY.equals(styleTypeStr)){
                return TYPE_VIDEO_SHORT_PLAY;
            }else if(SURVEY.equals(styleTypeStr)){
                return TYPE_SURVEY;
            }else if(VIDEO_AD_BIG_IMG.equals(styleTypeStr)){
                return TYPE_VIDEO_BIG_IMG_ADV;
            }else if(VIDEO_AD_SLIDE_IMG.equals(styleTypeStr)){
                return TYPE_VIDEO_SLIDE_IMG_ADV;
            }else if(PACKETFRAME.equals(styleTypeStr)){
                return TYPE_DOC_BIG_IMG_AD_2;
            }else if(HOT_NEW_LARGE.equals(styleTypeStr)){
                return TYPE_HOT_NEW_LARGE_ADV;
            }else if(PHTV_SOLE_NEWSLIST.equals(styleTypeStr)){
                return TYPE_PHTV_SOLE_NEWSLIST;
            }else if(PHTV_SOLE_MARQLIST.equals(styleTypeStr)){
                return TYPE_PHTV_SOLE_MARQLIST;
            }else if(PHTV_SOLE_LIST.equals(styleTypeStr)){
                return TYPE_PHTV_SOLE_LIST;
            } else if(BIG_IMG_169.equals(styleTypeStr)){
                return TYPE_BIG_IMG_169;
            }else if(PPTV_SLIDE.equals(styleTypeStr)){
                return TYPE_PPTV_SLIDE;
            }else if(SEARCH_CARD_BIGIMG.equals(styleTypeStr)){
                return TYPE_SEARCH_CARD_BIGIMG;
            }else if(SEARCH_CARD_SINGLE_TITLE.equals(styleTypeStr)){
                return TYPE_SEARCH_CARD_SINGLE_TITLE;
            }else if(FOLLOW_HOT_SPOT.equals(styleTypeStr)){
                return TYPE_FOLLOW_HOT_SPOT;
            }else if(FOLLOW_WEMEDIA_CARD.equals(styleTypeStr)){
                return TYPE_FOLLOW_WEMEDIA_CARD;
            }else if(FOLLOW_CARD_BOTTOM_TEXT.equals(styleTypeStr)){
                return TYPE_FOLLOW_CARD_BOTTOM_TEXT;
            }else if(UP_BIG_IMG_AD.equals(styleTypeStr)){
                return TYPE_UP_BIG_IMG_AD;
            }else if(UP_VIDEO_DOWN_IMG_AD.equals(styleTypeStr)){
                return TYPE_UP_VIDEO_DOWN_IMG_AD;
            }else if(UP_VIDEO_DOWN_IMG_DOWNLOAD_AD.equals(styleTypeStr)){
                return TYPE_UP_VIDEO_DOWN_IMG_DOWNLOAD_AD;
            }else if(UP_VIDEO_DOWN_IMG_DOWNLOAD_VIEW_AD.equals(styleTypeStr)){
                return TYPE_VIDEO_DOWN_IMG_DOWNLOAD_VIEW_AD;
            }else if(MULTI_IMG_AD.equals(styleTypeStr)){
                return TYPE_MULTI_IMG_AD;
            }else if(FOLLOW_PREVIEW_VIDEO.equals(styleTypeStr)){
                return TYPE_FOLLOW_PREVIEW_VIDEO;
            }else if(FOLLOW_WB_COMMIT_BIGIMG.equals(styleTypeStr) || FOLLOW_WB_SIGLETEXT.equals(styleTypeStr)
                    || FOLLOW_WB_TEXTIMG.equals(styleTypeStr) || FOLLOW_WB_NINEBLOCK.equals(styleTypeStr)){
                return TYPE_FOLLOW_WB_STYLE;
            }else if(FOLLOW_WB_VIDEO_BIGIMG.equals(styleTypeStr)){
                return TYPE_FOLLOW_WB_VIDEO_BIGIMG;
            }else if(FOCUS_TOPIC_LIST.equals(styleTypeStr)){
                return TYPE_FOCUS_TOPIC_LIST;
            }else if(FOLLOW_VIDEO_SHORT_PLAY.equals(styleTypeStr)){
                return TYPE_FOLLOW_VIDEO_SHORT_PLAY;
            }else if(FOLLOW_BIG_IMG.equals(styleTypeStr)){
                return TYPE_FOLLOW_BIG_IMG;
            }else if(FOLLOW_SINGLE_TITLE.equals(styleTypeStr)){
                return TYPE_FOLLOW_SINGLE_TITLE;
            }else if(FOLLOW_SLIDE_BIG_IMG.equals(styleTypeStr)){
                return TYPE_FOLLOW_SLIDE_BIG_IMG;
            }else if(AD_BANNER_DATA.equals(styleTypeStr)){
                return TYPE_CORNER_BANNER_AD;
            }else if(USER_PREFERENCE.equals(styleTypeStr)){
                return TYPE_USER_PREFERENCE;
            }else if(USER_PREFERENCE_SEX.equals(styleTypeStr)){
                return TYPE_USER_PREFERENCE_SEX;
            }else if(VIDEO_COLLECTION_VERTICAL.equals(styleTypeStr)){
                return TYPE_VIDEO_COLLECTION_RELATIVE;
            }else if(VIDEO_COLLECTION_SLIDE.equals(styleTypeStr)){
                return TYPE_VIDEO_COLLECTION_SLIDE;
            }else if(TV_LIVE.equals(styleTypeStr)){
                return TYPE_TV_LIVE;
            }
            else if(MULTI_IMG_AD.equals(styleTypeStr)){
                return TYPE_THREE_IMG_AD;
            }
            else if(LEFT_TEXT_RIGHT_IMG_AD.equals(styleTypeStr)){
                return TYPE_LEFT_TEXT_RIGHT_IMG_AD;
            }
            else if(WEMEDIA_TALK.equals(styleTypeStr)){
                return TYPE_TALK;
            }else if(TV_WEMEDIA_CENTER_COLUMN.equals(styleTypeStr)){
                return TYPE_TV_WEMEDIA_CENTER_COLUMN;
            }else if(MUST_SEE_MARQUEE.equals(styleTypeStr)){
                return TYPE_MUST_SEE_MARQUEE;
            }else if(HOT_CHART_THEME.equals(styleTypeStr)){
                return TYPE_HOT_CHART_TALK;
            }else if(HOT_CHART_MUST_SEE.equals(styleTypeStr)){
                return TYPE_HOT_CHART_MUST_SEE;
            }else if(HOTSPOT_TITLEIMG.equals(styleTypeStr)){
                return TYPE_HOTSPOT_TITLEIMG;
            }else if(HOT_CHART_COMMENT.equals(styleTypeStr)){
                return TYPE_HOT_CHART_COMMENT;
            }else if(HOT_CHART_LOCAL.equals(styleTypeStr)){
                return TYPE_HOT_CHART_LOCAL;
            }else if(ANIM_BIGIMG_GESTURE.equals(styleTypeStr)
                    || ANIM_BIGIMG_SHAKE.equals(styleTypeStr)
                    || ANIM_BIGIMG_TOUCH.equals(styleTypeStr)){
                return TYPE_BIGIMG_ANIM_AD;
            } else if (AUDIO_SECOND_GUESS.equals(styleTypeStr)) {
                return TYPE_AUDIO_SECOND_GUESS_LIST;
            } else if (AUDIO_SECOND_RANK.equals(styleTypeStr)) {
                return TYPE_AUDIO_SECOND_RANK_LIST;
            } else if (AUDIO_SECOND_RECOM.equals(styleTypeStr)) {
                return TYPE_AUDIO_SECOND_RECOM_LIST;
            } else if (CATE_ALBUM.equals(styleTypeStr)) {
                return TYPE_CATE_ALBUM;
            } else if (AUDIO_RANK.equals(styleTypeStr)) {
                return TYPE_AUDIO_RANK;
            } else if (AUDIO_ALBUM_LIST.equals(styleTypeStr)) {
                return TYPE_AUDIO_ALBUM_LIST;
            } else if (AUDIO_ALBUM_SUB.equals(styleTypeStr)) {
                return TYPE_AUDIO_SECOND_SUB_LIST;
            } else if (VIDEO_SEARCH_SUB.equals(styleTypeStr)) {
                return TYPE_VIDEO_SEARCH_USER;
            }else if(BIG_IMG_AD_BELT_LARGE.equals(styleTypeStr)) {
                // belt maps to the translation code (3) and rotate to the rotation code (2), the
                // reverse of their declaration order at the top.
                return TYPE_BIGIMG_PAGER_TRANSLATION_ANIM_AD;
            }else if(BIG_IMG_AD_ROTATE_LARGE.equals(styleTypeStr)) {
                return TYPE_BIGIMG_PAGER_ROTATION_ANIM_AD;
            } else if (MULITI_BIG_IMG_MARGUEE.equals(styleTypeStr)) {
                // The title variant is chosen by header data, not by the style: a non-empty header
                // title turns 174 into 175, and likewise 176 into 177 below.
                if (isPhtvHorizontalScrollHasTitle()) {
                    return TYPE_MULITI_BIG_IMG_MARGUEE_WITH_TITLE;// 具有标题的多图横滑
                }
                return TYPE_MULITI_BIG_IMG_MARGUEE;
            } else if (MULITI_SMALL_IMG_MARGUEE.equals(styleTypeStr)) {
                if (isPhtvHorizontalScrollHasTitle()) {
                    return TYPE_MULITI_SMALL_IMG_MARGUEE_WITH_TITLE;// 具有标题的多图小横滑
                }
                return TYPE_MULITI_SMALL_IMG_MARGUEE;
            } else if (PHTV_LIVE.equals(styleTypeStr)) {
                return TYPE_PHTV_LIVE;
            } else if (PHTV_PROGRAM_LIST.equals(styleTypeStr)) {
                return TYPE_PHTV_PROGRAM_LIST;
            }else if (MULTI_COLUMN_MARQUEE.equals(styleTypeStr)) {
                return TYPE_MULTI_COLUMN_MARQUEE;
            }else if(MULTI_WEMEDIA_MARQUEE.equals(styleTypeStr)) {
                return TYPE_MULTI_WEMEDIA_MARQUEE;
            }
            else if (PHTV_GUIDE.equals(styleTypeStr)) {
                return TYPE_PHTV_GUIDE;
            }
            else if (POST_SINGLE_TITLE.equals(styleTypeStr)) { // 发帖box单标题
                return TYPE_POST_SINGLE_TITLE;
            }
            else if (POST_TITLE_IMG.equals(styleTypeStr)) { // 发帖box带图
                return TYPE_POST_TITLE_IMG;
            }
            else if (NOTE_DETAIL_TXT.equals(styleTypeStr)) { //笔记详情文本
                return TYPE_NOTE_DETAIL_TXT;
            }
            else if (NOTE_DETAIL_IMG.equals(styleTypeStr)) { //笔记详情图片
                return TYPE_NOTE_DETAIL_IMG;
            }
            else if(COMMUNITYMARQUEE.equals(styleTypeStr)){ //社区
                return TYPE_COMMUNITYMARQUEE;
            } else if(BAG_LIST.equals(styleTypeStr)){
                return TYPE_BAG_LIST;
            } else if (STUDIO_MARQUEE.equals(styleTypeStr)) {
                return TYPE_STUDIO_MARQUEE;
            }
        }
        // Reached when the style or its view is missing, or when no branch above returned, for
        // example for the download view with a non-ad type. Any non-null adError, even an empty
        // one, selects the error row here.
        if(adError != null){
            return TYPE_ERROR_AD;
        }
        // Only at this point does the older, type-based choice apply.
        return getOldAdapterType();
    }

    /**
     * Delegates so that the base class's default type and getAdapterType stay identical; changing
     * only one of the two would make them disagree.
     */
    @Override
    protected int getDefaultAdapterType() {
        return getAdapterType();
    }

    /**
     * Decides by flags and type in a fixed order. The recommend-position flag beats everything,
     * then timeline, then the StatConstants article, vote and survey types (normal row), then
     * topic or recommendChannel, then tag, then the SDK-ad test. Anything left gets TYPE_NORMAL.
     */
    private int getOldAdapterType(){
        if(isRecommendPos){
            return TYPE_RECOMMEND_POSITION;
        }else if("timeline".equals(type)){
            return TYPE_TIMELINE;
        }else if(StatConstants.ContentType.NORMAL_ARTICLE.getValue().equals(type)
                || StatConstants.ContentType.VOTE.getValue().equals(type)
                || StatConstants.ContentType.SURVEY.getValue().equals(type)){
            return TYPE_NORMAL;
        }else if(StatConstants.ContentType.TOPIC.getValue().equals(type)
                || "recommendChannel".equals(type)){
            return TYPE_TOPIC;
        }else if("tag".equals(type)){
            return TYPE_RECOMMEND_LABEL;
        }else if(isSDKAd()){
            return TYPE_THIRD_AD;
        }else{
            return TYPE_NORMAL;
        }
    }

    /**
     * True only when the style's address, distance and maph5 are all non-empty. It is called only
     * from the bigimg_lbs branch, where the style field is already known to be non-null.
     */
    private boolean isRight(){
        return !TextUtils.isEmpty(getStyle().getAddress())
                && !TextUtils.isEmpty(getStyle().getDistance())
                && !TextUtils.isEmpty(getStyle().getMaph5());
    }

    /**
     * && binds tighter than ||, so this is true when type equals the fixed SDK literal, or when
     * type is null or empty and pid is non-empty. Example: type null with pid "p1" is an SDK ad,
     * but type "article" with the same pid is not.
     */
    public boolean isSDKAd() {
        return "douyinADMarquee".equals(type) || TextUtils.isEmpty(type) && !TextUtils.isEmpty(pid);
    }

    public String getCateid() {
        return Cateid;
    }

    public void setCateid(String cateid) {
        Cateid = cateid;
    }

    public String getCatename() {
        return Catename;
    }

    public void setCatename(String catename) {
        Catename = catename;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    @NonNull
    public List<ChannelItemBean> getRelation() {
        return relation != null ? relation : Collections.EMPTY_LIST;
    }

    /**
     * Both overloads store into the same field without copying. A call with an ArrayList argument
     * binds to this one at compile time, and any other List binds to the next.
     */
    public void setRelation(ArrayList<ChannelItemBean> relation) {
        this.relation = relation;
    }

    public void setRelation(List<ChannelItemBean> relation) {
        this.relation = relation;
    }

    public List<ChannelItemBean> getFlow() {
        return flow != null ? flow : Collections.EMPTY_LIST;
    }

    public void setFlow(List<ChannelItemBean> flow) {
        this.flow = flow;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }

    /**
     * Never null. A null or empty length becomes "0", and other values are trimmed, so " 15 " is
     * returned as "15". The value is not checked to be numeric.
     */
    public String getVideoAdLength() {
        return TextUtils.isEmpty(videoAdLength) ? "0" : videoAdLength.trim();
    }

    public void setVideoAdLength(String videoAdLength) {
        this.videoAdLength = videoAdLength;
    }

    public void setHasSlide(boolean hasSlide) {
        this.hasSlide = hasSlide;
    }

    public boolean isHasSlide() {
        return hasSlide;
    }

    public ArrayList<ChannelItemBean> getSliderContent() {
        return sliderContent;
    }

    public void setSliderContent(ArrayList<ChannelItemBean> sliderContent) {
        this.sliderContent = sliderContent;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setMarquee(boolean isMarquee) {
        this.isMarquee = isMarquee;
    }

    public boolean isMarquee() {
        return this.isMarquee;
    }

    public String getFollowid() {
        return followid;
    }

    public void setFollowid(String followid) {
        this.followid = followid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public ArrayList<ChannelItemBean> getMarqueeList() {
        return marqueeList;
    }

    public void setMarqueeList(ArrayList<ChannelItemBean> marqueeList) {
        this.marqueeList = marqueeList;
    }

    public ArrayList<ChannelListUnit> getRankList() {
        return rankList;
    }

    public void setRankList(ArrayList<ChannelListUnit> rankList) {
        this.rankList = rankList;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveurl) {
        this.liveUrl = liveurl;
    }

    public ArrayList<ChannelItemBean> getRecomList() {
        return recomList;
    }

    public void setRecomList(ArrayList<ChannelItemBean> recomList) {
        this.recomList = recomList;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * True only when follow_status is exactly "1"; this class has no setter for follow_status.
     */
    public boolean isFollow() {
        return !TextUtils.isEmpty(follow_status) && TextUtils.equals("1", follow_status);
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Read by the multi-image marquee title check in getAdapterType.
     */
    public HeaderBean getItemHeaderData() {
        return itemHeaderData;
    }

    public List<FooterBean> getItemFooters() {
        return itemFooters;
    }

    public ArrayList<BagBean> getViewList() {
        return viewList;
    }

    public void setViewList(ArrayList<BagBean> viewList) {
        this.viewList = viewList;
    }

    public SummaryBean getSummary() {
        return summary;
    }

    public void setSummary(SummaryBean summary) {
        this.summary = summary;
    }
    public String getFrameRGB() {
        return frameRGB;
    }

    public void setFrameRGB(String frameRGB) {
        this.frameRGB = frameRGB;
    }
    public SurveyList getVote() {
        return vote;
    }

    public void setVote(SurveyList vote) {
        this.vote = vote;
    }

    /**
     * Null becomes the empty string. getSubhead, getJoinCount, getIsFeatured, getFavoid,
     * getFavonum, getVideoLength, getEpisode, getFilesize, getTopIcon, getWeburl, getRightsIcon,
     * getAlbum_title and the offline-download getters follow the same null-to-empty rule, so
     * callers can compare their results without null checks.
     */
    public String getStatus() {
        return status == null ? "" : status;
    }


    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getPlayTimeStr() {
        return playTimeStr;
    }

    public void setPlayTimeStr(String playTimeStr) {
        this.playTimeStr = playTimeStr;
    }

    public String getSubhead() {
        return subhead==null?"":subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public String getSeriesCount() {
        return seriesCount;
    }

    public void setSeriesCount(String seriesCount) {
        this.seriesCount = seriesCount;
    }

    public String getJoinCount() {
        return joinCount == null ? "" : joinCount;
    }

    public void setJoinCount(String join_count) {
        this.joinCount = join_count;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public String getIsFeatured() {
        return isFeatured==null?"":isFeatured;
    }

    public void setIsFeatured(String isFeatured) {
        this.isFeatured = isFeatured;
    }


    private boolean hasVideo;
    private boolean hasAudio;

    public String getLocalType() {
        return localType;
    }

    public void setLocalType(String localType) {
        this.localType = localType;
    }
    public String getPagetype() {
        return pagetype;
    }

    public void setPagetype(String pagetype) {
        this.pagetype = pagetype;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getFavoid() {
        return favoid==null?"":favoid;
    }

    /**
     * Returns this so calls can be chained, unlike most setters here; setFavonum does the same.
     */
    public ChannelItemBean setFavoid(String favoid) {
        this.favoid = favoid;
        return this;
    }

    public String getFavonum() {
        return favonum==null?"":favonum;
    }

    public ChannelItemBean setFavonum(String favonum) {
        this.favonum = favonum;
        return this;
    }

    public String getStatisticTag() {
        return statisticTag;
    }

    public void setStatisticTag(String statisticTag) {
        this.statisticTag = statisticTag;
    }

    private String statisticTag;

    public String getTrackCountStr() {
        return trackCountStr;
    }

    public void setTrackCountStr(String trackCountStr) {
        this.trackCountStr = trackCountStr;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Lists only title, thumbnail, type, url, documentId, commentsUrl and link, so two items that
     * differ only in other fields print the same. The link appears through its own toString.
     */
    @Override
    public String toString() {
        return "ChannelItemBean{" +
                "title='" + title + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", documentId='" + documentId + '\'' +
                ", commentsUrl='" + commentsUrl + '\'' +
                ", link=" + link +
                '}';
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean isChecked) {
        checked = isChecked;
    }

    public String getPlayTimeStrs() {
        return playTimeStrs;
    }

    public void setPlayTimeStrs(String playTimeStrs) {
        this.playTimeStrs = playTimeStrs;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    /**
     * Reads videoLength, which is declared further down and has no initialiser.
     */
    public String getVideoLength() {
        return videoLength==null?"":videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public ArrayList<ChannelItemBean> getPptvlist() {
        return pptvlist;
    }

    public void setPptvlist(ArrayList<ChannelItemBean> pptvlist) {
        this.pptvlist = pptvlist;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getAudioPlayUrl() {
        return audioPlayUrl;
    }

    public void setAudioPlayUrl(String audioPlayUrl) {
        this.audioPlayUrl = audioPlayUrl;
    }

    public ArrayList<ChannelItemBean> getGuessLike() {
        return guessLike;
    }

    public void setGuessLike(ArrayList<ChannelItemBean> guessLike) {
        this.guessLike = guessLike;
    }
    public boolean isCurrentPlayingItem() {
        return currentPlayingItem;
    }

    public void setCurrentPlayingItem(boolean currentPlayingItem) {
        this.currentPlayingItem = currentPlayingItem;
    }

    private boolean currentPlayingItem;
    public String[] getLabel() {
        return label;
    }

    public void setLabel(String[] label) {
        this.label = label;
    }

    private String[] label;

    public List<ImageCropInfo> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageCropInfo> imageList) {
        this.imageList = imageList;
    }


    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    private String score;

    public String getAdvShowType() {
        return advShowType;
    }

    public void setAdvShowType(String advShowType) {
        this.advShowType = advShowType;
    }

    /**
     * Parses the trimmed showNewNum of the nested bigtopic, so " 12 " gives 12. A missing
     * bigtopic, an empty value or text that is not an integer, such as "12a", gives 0, and the
     * parse failure also prints a stack trace.
     */
    public int getShowNewNum() { // 信息流里的bigtopic
        if (bigtopic != null && !TextUtils.isEmpty(bigtopic.showNewNum)) {
            try {
                return Integer.valueOf(bigtopic.showNewNum.trim());
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    public String getHonorImg() {
        return honorImg;
    }

    public void setHonorImg(String honorImg) {
        this.honorImg = honorImg;
    }

    public String getHonorImg_night() {
        return honorImg_night;
    }

    public void setHonorImg_night(String honorImg_night) {
        this.honorImg_night = honorImg_night;
    }

    public String getThumbnailpic() {
        return thumbnailpic;
    }

    public void setThumbnailpic(String thumbnailpic) {
        this.thumbnailpic = thumbnailpic;
    }

    public boolean isNeedMoreAd() {
        return needMoreAd;
    }

    public void setNeedMoreAd(boolean needMoreAd) {
        this.needMoreAd = needMoreAd;
    }

    public List<SummaryBean> getReturnLabel() {
        return returnLabel;
    }

    public void setReturnLabel(List<SummaryBean> returnLabel) {
        this.returnLabel = returnLabel;
    }

    public List<List<ChannelItemBean>> getNewMarqueeList() {
        return newMarqueeList;
    }

    public void setNewMarqueeList(List<List<ChannelItemBean>> newMarqueeList) {
        this.newMarqueeList = newMarqueeList;
    }

    public void setHasSubs(String hasSubs) {
        this.hasSubs = hasSubs;
    }

    /**
     * True only when hasSubs is exactly "1".
     */
    public boolean isSubs() {
        return !TextUtils.isEmpty(hasSubs) && TextUtils.equals(hasSubs, "1");
    }

    public String getNavigationIcon() {
        return navigationIcon;
    }

    public void setNavigationIcon(String navigationIcon) {
        this.navigationIcon = navigationIcon;
    }

    public String getNavigationTitle() {
        return navigationTitle;
    }

    public void setNavigationTitle(String navigationTitle) {
        this.navigationTitle = navigationTitle;
    }

    /**
     * Formatting is delegated to PermissionUtil.formatTime on each call; the stored string itself
     * is never changed.
     */
    public String getArithmeticNewsTimeStr() {
        return PermissionUtil.formatTime(mArithmeticRecTimeStr);
    }
    public void initArithmeticNewsTime(String time) {
        mArithmeticRecTimeStr = time;
    }

    private boolean isRelatedVideo = false;

    public boolean isRelatedVideo() {
        return isRelatedVideo;
    }

    public void setRelatedVideo(boolean relatedVideo) {
        isRelatedVideo = relatedVideo;
    }

    public String getColumnLogo() {
        return this.columnLogo;
    }

    public void setColumnLogo(String columnLogo) {
        this.columnLogo = columnLogo;
    }

    public String getIsUpDown() {
        return this.isUpDown;
    }

    public void setIsUpDown(String isUpDown) {
        this.isUpDown = isUpDown;
    }

    private boolean isfirstplay = false;

    public boolean isIsfirstplay() {
        return isfirstplay;
    }

    public void setIsfirstplay(boolean isfirstplay) {
        this.isfirstplay = isfirstplay;
    }

    /**
     * Unlike dpsurls and dpturls below, this list is not created lazily, so getPvurls can return
     * null until setPvurls or copyAdsLink assigns it.
     */
    private ArrayList<String> pvurls;

    private ArrayList<String> dpsurls;

    private ArrayList<String> dpturls;

    /**
     * Creates and keeps an empty list when the field is null, so callers can add to the result and
     * find the additions on the next read. This also holds after copyAdsLink has stored a null
     * from the link. getDpturls works the same way.
     */
    public ArrayList<String> getDpsurls() {
        if (null == dpsurls){
            dpsurls = new ArrayList<>();
        }
        return dpsurls;
    }

    public void setDpsurls(ArrayList<String> dpsurls) {
        this.dpsurls = dpsurls;
    }

    public ArrayList<String> getDpturls() {
        if (null == dpturls){
            dpturls = new ArrayList<>();
        }
        return dpturls;
    }

    public void setDpturls(ArrayList<String> dpturls) {
        this.dpturls = dpturls;
    }

    /**
     * Starts as an empty list, but copyAdsLink overwrites it with whatever the link returns, which
     * may be null, and getAsync_click returns the field as it is. async_download below follows the
     * same pattern.
     */
    private ArrayList<String> async_click = new ArrayList<>();

    private ArrayList<String> downloadCompletedurl;

    public ArrayList<String> getDownloadCompletedurl() {
        return downloadCompletedurl;
    }

    public void setDownloadCompletedurl(ArrayList<String> downloadCompletedurl) {
        this.downloadCompletedurl = downloadCompletedurl;
    }

    private ArrayList<String> async_download = new ArrayList<>();

    private String videoLength;

    public void setPvurls(ArrayList<String> pvurls) {
        this.pvurls = pvurls;
    }

    public ArrayList<String> getPvurls() {
        return pvurls;
    }

    /**
     * Filled by copyAdsLink from the link's url, and read by both getVideoAdStatisticUrl and
     * getVideoStatisticUrl.
     */
    private String videoStatisticUrl;

    private String videoAdCheckDetailUrl;

    private String mAdVideoUrl;

    /**
     * Never null: an empty or missing URL reads as "". getmAdVideoUrl returns the raw field
     * instead.
     */
    public String getAdVideoUrl(){
        return TextUtils.isEmpty(mAdVideoUrl) ? "" : mAdVideoUrl;
    }

    public void setAdVideoUrl(String mAdVideoUrl) {
        this.mAdVideoUrl = mAdVideoUrl;
    }

    /**
     * Filled by copyAdsLink from the link's loading url; getAppDownloadUrl returns "" when it is
     * empty.
     */
    private String appDownloadUrl;

    public String getAppDownloadUrl() {
        return TextUtils.isEmpty(appDownloadUrl) ? "" : appDownloadUrl;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    /**
     * Never null; the appSource field is declared below.
     */
    public String getAppSource() {
        return TextUtils.isEmpty(appSource) ? "" : appSource;
    }

    public void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    private String appSource;

    public ArrayList<String> getAsync_click() {
        return async_click;
    }

    public void setAsync_click(ArrayList<String> async_click) {
        this.async_click = async_click;
    }

    public ArrayList<String> getAsync_download() {
        return async_download;
    }

    public void setAsync_download(ArrayList<String> async_download) {
        this.async_download = async_download;
    }

    public String getCatetype() {
        return catetype;
    }

    public void setCatetype(String catetype) {
        this.catetype = catetype;
    }

    public String getBtn() {
        return btn;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }
    public boolean isHasClick() {
        return hasClick;
    }

    public void setHasClick(boolean hasClick) {
        this.hasClick = hasClick;
    }

    public List<ChannelItemBean> getThemeLabels() {
        return themeLabels;
    }

    public void setThemeLabels(List<ChannelItemBean> themeLabels) {
        this.themeLabels = themeLabels;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getRightsIcon() {
        return rightsIcon==null?"":rightsIcon;
    }

    public void setRightsIcon(String rightsIcon) {
        this.rightsIcon = rightsIcon;
    }
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getSubsId() {
        return subsId;
    }

    public void setSubsId(String subsId) {
        this.subsId = subsId;
    }

    public String getPhtvType() {
        return phtvType;
    }

    public void setPhtvType(String phtvType) {
        this.phtvType = phtvType;
    }

    public String getThumbnailLogo() {
        return thumbnailLogo;
    }

    public void setThumbnailLogo(String thumbnailLogo) {
        this.thumbnailLogo = thumbnailLogo;
    }

    private String phtvType;

    public boolean getHasShowShareView() {
        return hasShowShareView;
    }

    public void setHasShowShareView(boolean hasShowShareView) {
        this.hasShowShareView = hasShowShareView;
    }

    private boolean hasShowShareView;

    public boolean isHasLiveStream() {
        return hasLiveStream;
    }

    public void setHasLiveStream(boolean hasLiveStream) {
        this.hasLiveStream = hasLiveStream;
    }

    public ArrayList<Extension> getLinks() {
        return links;
    }

    public void setLinks(ArrayList<Extension> links) {
        this.links = links;
    }

    public String getRecomToken(){
        return recomToken;
    }

    public void setRecomToken(String recomToken){
        this.recomToken = recomToken;
    }

    public AdIcon getIcon() {
        return icon;
    }

    public void setIcon(AdIcon icon){
        this.icon = icon;
    }

    public String getFollowNumStr() {
        return followNumStr;
    }

    public void setFollowNumStr(String followNumStr) {
        this.followNumStr = followNumStr;
    }

    public String getAlbum_title(){
        return album_title == null ? "" : album_title;
    }

    public void setAlbum_title(String album_title) {
        this.album_title = album_title;
    }

    public String getRedirectTab() {
        return redirectTab;
    }

    public void setRedirectTab(String redirectTab) {
        this.redirectTab = redirectTab;
    }

    public String getSimId() {
        return simId;
    }

    public void setSimId(String simId) {
        this.simId = simId;
    }

    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRedName() {
        return redName;
    }

    public void setRedName(String redName) {
        this.redName = redName;
    }
    public String getRecommendTitle() {
        return recommendTitle;
    }

    public void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }

    /**
     * Counts above 9999 are divided by 10000, shown with one decimal through DecimalFormat("0.0"),
     * and followed by a fixed suffix character. Example: 12345 gives "1.2" plus the suffix, and
     * 250000 gives "25.0" plus the suffix, while 9999 stays "9999". Zero and negative counts come
     * back as plain numbers. The decimal separator follows the default locale.
     */
    public String changeCount(int count) {
        if (count > 9999) {
            return new DecimalFormat("0.0").format(count / 10000.0F) + "\u4e07";
        }
        return String.valueOf(count);
    }

    /**
     * Returns the style's value when a style exists and the value is non-empty, otherwise "", so
     * the result is never null.
     */
    public String getAdMantleTrans() {
        if (style != null && !TextUtils.isEmpty(style.getAdMantleTrans())) {
            return style.getAdMantleTrans();
        }
        return "";
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public int getAudioProgress() {
        return audioProgress;
    }

    public void setAudioProgress(int audioProgress) {
        this.audioProgress = audioProgress;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    /**
     * Returns the private BigTopic type, so callers outside this class can pass the value along
     * but cannot refer to the type by name.
     */
    public BigTopic getBigtopic() {
        return bigtopic;
    }

    public void setBigtopic(BigTopic bigtopic) {
        this.bigtopic = bigtopic;
    }

    public String getCanRepeat() {
        return canRepeat;
    }

    public void setCanRepeat(String canRepeat) {
        this.canRepeat = canRepeat;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Extension getCommentLink() {
        return commentLink;
    }

    public void setCommentLink(Extension commentLink) {
        this.commentLink = commentLink;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDisallowPreload() {
        return disallowPreload;
    }

    public void setDisallowPreload(String disallowPreload) {
        this.disallowPreload = disallowPreload;
    }

    public String getDownDesc() {
        return downDesc;
    }

    public void setDownDesc(String downDesc) {
        this.downDesc = downDesc;
    }

    public String getEpisode() {
        return episode == null ? "" : episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public boolean getFFAdIsLoadIng() {
        return FFAdIsLoadIng;
    }

    public void setFFAdIsLoadIng(boolean isLoading) {
        FFAdIsLoadIng = isLoading;
    }

    public View getFfAdView() {
        return ffAdView;
    }

    public void setFfAdView(View ffAdView) {
        this.ffAdView = ffAdView;
    }

    public String getFilesize() {
        return filesize == null ? "" : filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getFocusAlgorChannel() {
        return focusAlgorChannel;
    }

    public void setFocusAlgorChannel(String focusAlgorChannel) {
        this.focusAlgorChannel = focusAlgorChannel;
    }

    /**
     * Parses pv as an int and formats it with changeCount, so "25000" gives "2.5" plus the suffix,
     * and "800" gives "800". Zero returns "". A null or non-numeric pv also returns "", because
     * the parse exception is swallowed.
     */
    public String getFomartPv() {
        String formatted = "";
        try {
            int pvCount = Integer.valueOf(pv);
            if (pvCount == 0) {
                return "";
            }
            formatted = changeCount(pvCount);
        } catch (Exception e) {
        }
        return formatted;
    }

    public String getGuests() {
        return guests;
    }

    public void setGuests(String guests) {
        this.guests = guests;
    }

    public String getH5text() {
        return h5text;
    }

    public void setH5text(String h5text) {
        this.h5text = h5text;
    }

    public int getHotClickPosition() {
        return hotClickPosition;
    }

    public void setHotClickPosition(int hotClickPosition) {
        this.hotClickPosition = hotClickPosition;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean getInsertFullVideoFlag() {
        return insertFullVideoFlag;
    }

    public void setInsertFullVideoFlag(boolean insertFullVideoFlag) {
        this.insertFullVideoFlag = insertFullVideoFlag;
    }

    public String getIsShowSign() {
        return isShowSign;
    }

    public void setIsShowSign(String isShowSign) {
        this.isShowSign = isShowSign;
    }

    public String getJumptitle() {
        return jumptitle;
    }

    public void setJumptitle(String jumptitle) {
        this.jumptitle = jumptitle;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    /**
     * Returns like trimmed, or "0" when like is null or empty. setLikeNumStr and setLike both
     * write this same field.
     */
    public String getLikeNumStr() {
        if (!TextUtils.isEmpty(like)) {
            return like.trim();
        }
        return "0";
    }

    public void setLikeNumStr(String like) {
        this.like = like;
    }

    /**
     * Resolution order: an explicitly set lineViewType wins; otherwise
     * ItemStyleHelper.getItemStyle is asked; if that is empty, the style's view is used. The last
     * step returns "" when there is no style, but can return null when the style's view is null.
     */
    @Override
    public String getLineViewType() {
        if (!TextUtils.isEmpty(lineViewType)) {
            return lineViewType;
        }
        String resolvedType = ItemStyleHelper.getItemStyle(this);
        return TextUtils.isEmpty(resolvedType) ? getViewFromStyle() : resolvedType;
    }

    public String getLiveAutoPlayTime() {
        return liveAutoPlayTime;
    }

    public void setLiveAutoPlayTime(String liveAutoPlayTime) {
        this.liveAutoPlayTime = liveAutoPlayTime;
    }

    public String getLiveStaticId() {
        return liveStaticId;
    }

    public void setLiveStaticId(String liveStaticId) {
        this.liveStaticId = liveStaticId;
    }

    public String getMembercount() {
        return membercount;
    }

    public void setMembercount(String membercount) {
        this.membercount = membercount;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @NonNull
    public List<ChannelItemBean> getNewsList() {
        return newslist != null ? newslist : Collections.EMPTY_LIST;
    }

    public void setNewsList(ArrayList<ChannelItemBean> newslist) {
        this.newslist = newslist;
    }

    public ArrayList<ChannelItemBean> getNewslist() {
        return newslist;
    }

    public void setNewslist(ArrayList<ChannelItemBean> newslist) {
        this.newslist = newslist;
    }

    public int getNotShowDislikeReason() {
        return notShowDislikeReason;
    }

    public void setNotShowDislikeReason(int notShowDislikeReason) {
        this.notShowDislikeReason = notShowDislikeReason;
    }

    public String getOfflineDownload() {
        return offlineDownload == null ? "" : offlineDownload;
    }

    public void setOfflineDownload(String offlineDownload) {
        this.offlineDownload = offlineDownload;
    }

    public String getOfflineDownloadAuth() {
        return offlineDownloadAuth == null ? "" : offlineDownloadAuth;
    }

    public void setOfflineDownloadAuth(String offlineDownloadAuth) {
        this.offlineDownloadAuth = offlineDownloadAuth;
    }

    public String getOfflineDownloadAuthUrl() {
        return offlineDownloadAuthUrl == null ? "" : offlineDownloadAuthUrl;
    }

    public void setOfflineDownloadAuthUrl(String offlineDownloadAuthUrl) {
        this.offlineDownloadAuthUrl = offlineDownloadAuthUrl;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    /**
     * Never null. setPageid and setmPageRef both write the mPageRef field that this reads.
     */
    public String getPageRef() {
        return TextUtils.isEmpty(mPageRef) ? "" : mPageRef;
    }

    public void setPageid(String mPageRef) {
        this.mPageRef = mPageRef;
    }

    public String getmPageRef() {
        return mPageRef;
    }

    public void setmPageRef(String mPageRef) {
        this.mPageRef = mPageRef;
    }

    public String getPostCount() {
        return postCount;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public ReportInfo getReportInfo() {
        return reportInfo;
    }

    public void setReportInfo(ReportInfo reportInfo) {
        this.reportInfo = reportInfo;
    }

    /**
     * Parses the trimmed shareCount, so " 7 " gives 7. Null, empty or non-numeric text such as
     * "1.5k" gives 0.
     */
    public int getShareCount() {
        if (!TextUtils.isEmpty(shareCount)) {
            try {
                return Integer.parseInt(shareCount.trim());
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    /**
     * Each read stamps this item's current type onto the share info, so a later setType on the
     * item shows up the next time share info is fetched. A null shareInfo is returned as null.
     */
    public ShareInfo getShareInfo() {
        if (shareInfo != null) {
            shareInfo.setType(type);
        }
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Never null: a missing style is replaced by the shared ChannelStyle.EMPTY_STYLE, and every
     * style-less item gets that same object. getAdapterType and several other methods here read
     * the raw field instead.
     */
    public ChannelStyle getStyle() {
        return style == null ? ChannelStyle.EMPTY_STYLE : style;
    }

    public void setStyle(ChannelStyle style) {
        this.style = style;
    }

    /**
     * Trimmed, or "" for null. showDislikeByStyleType reads the raw field, so it sees the
     * untrimmed value.
     */
    public String getStyleType() {
        return styleType == null ? "" : styleType.trim();
    }

    public void setStyleType(String styleType) {
        this.styleType = styleType;
    }

    public ChannelItemBean getSubItem() {
        return subItem;
    }

    public void setSubItem(ChannelItemBean subItem) {
        this.subItem = subItem;
    }

    public SubscribeBean getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(SubscribeBean subscribe) {
        this.subscribe = subscribe;
    }

    public ArrayList<String> getTag() {
        return tag;
    }

    public void setTag(ArrayList<String> tag) {
        this.tag = tag;
    }

    /**
     * The style's tag, or null when the item has no style; getTypeName falls back to this.
     */
    public String getTagResId() {
        if (style != null) {
            return style.getTag();
        }
        return null;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

    public String getTitleNightIcon() {
        return titleNightIcon;
    }

    public void setTitleNightIcon(String titleNightIcon) {
        this.titleNightIcon = titleNightIcon;
    }

    public String getTopIcon() {
        return topIcon == null ? "" : topIcon;
    }

    public void setTopIcon(String topIcon) {
        this.topIcon = topIcon;
    }

    public ArrayList<BagBean> getTopList() {
        return topList;
    }

    public void setTopList(ArrayList<BagBean> topList) {
        this.topList = topList;
    }

    public String getTrack_title() {
        return track_title;
    }

    public void setTrack_title(String track_title) {
        this.track_title = track_title;
    }

    /**
     * Chooses a label in order: a fixed label string when isTopNews and isShowTopTag are both
     * true, otherwise the style's non-empty attribute, otherwise the style's tag (null without a
     * style).
     */
    public String getTypeName() {
        if (!TextUtils.isEmpty(channel)) {
            // A side effect on every call: when channel has text, source is cleared to the empty
            // string, so a later getSource returns "" even if the data had set a source.
            source = "";
        }
        if (isTopNews() && isShowTopTag()) {
            return "\u7f6e\u9876";
        }
        if (style != null && !TextUtils.isEmpty(style.getAttribute())) {
            return style.getAttribute();
        }
        return getTagResId();
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Only an exact match with the StatConstants advert value gives STYLE_TYPE_AD (1); anything
     * else, including null, gives STYLE_TYPE_NORMAL (0).
     */
    public int getTypeShowType() {
        if (StatConstants.ContentType.ADVERT.getValue().equals(type)) {
            return STYLE_TYPE_AD;
        }
        return STYLE_TYPE_NORMAL;
    }

    public String getVideoAdCheckDetailUrl() {
        return videoAdCheckDetailUrl;
    }

    public void setVideoAdCheckDetailUrl(String videoAdCheckDetailUrl) {
        this.videoAdCheckDetailUrl = videoAdCheckDetailUrl;
    }

    /**
     * Returns the same field as getVideoStatisticUrl; copyAdsLink fills it from the link's url,
     * not from a separate statistics field.
     */
    public String getVideoAdStatisticUrl() {
        return videoStatisticUrl;
    }

    public String getVideoStatisticUrl() {
        return videoStatisticUrl;
    }

    public void setVideoStatisticUrl(String videoStatisticUrl) {
        this.videoStatisticUrl = videoStatisticUrl;
    }

    /**
     * Returns "" when there is no style, but a style whose view is null yields null.
     */
    public String getViewFromStyle() {
        if (style != null) {
            return style.getView();
        }
        return "";
    }

    // 广告时长由秒转为毫秒，无效时返回-1
    public long getWebAdvDurationTimeMillis() {
        // Example: "30" gives 30000. "1.5" and "abc" fail Long.valueOf and give -1. A negative
        // value such as "-2" is not rejected and gives -2000.
        if (!TextUtils.isEmpty(duration)) {
            long seconds;
            try {
                seconds = Long.valueOf(duration);
            } catch (Exception e) {
                return -1L;
            }
            return seconds * 1000L;
        }
        return -1L;
    }

    public String getWeburl() {
        return weburl == null ? "" : weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public ArrayList<ChannelItemBean> getWordList() {
        return wordList;
    }

    public void setWordList(ArrayList<ChannelItemBean> wordList) {
        this.wordList = wordList;
    }

    public String getWordThumbnail() {
        return wordThumbnail;
    }

    public void setWordThumbnail(String wordThumbnail) {
        this.wordThumbnail = wordThumbnail;
    }

    public String getmAdVideoUrl() {
        return mAdVideoUrl;
    }

    public void setmAdVideoUrl(String mAdVideoUrl) {
        this.mAdVideoUrl = mAdVideoUrl;
    }

    public String getmArithmeticRecTimeStr() {
        return mArithmeticRecTimeStr;
    }

    public void setmArithmeticRecTimeStr(String mArithmeticRecTimeStr) {
        this.mArithmeticRecTimeStr = mArithmeticRecTimeStr;
    }

    public boolean isExtended() {
        return isExtended;
    }

    public void setExtended(boolean isExtended) {
        this.isExtended = isExtended;
    }

    public boolean isFirstPageAdv() {
        return isFirstPageAdv;
    }

    public void setFirstPageAdv(boolean isFirstPageAdv) {
        this.isFirstPageAdv = isFirstPageAdv;
    }

    /**
     * True only when the style exists and its isNight value is exactly "1".
     */
    public boolean isItemNight() {
        return style != null && "1".equals(style.getIsNight());
    }

    /**
     * Dislike is shown unless styleType is exactly the survey literal, and a null or empty
     * styleType always shows it. The raw field is compared, so surrounding spaces prevent the
     * match.
     */
    public boolean showDislikeByStyleType() {
        if (TextUtils.isEmpty(styleType)) {
            return true;
        }
        return !SURVEY.equals(styleType);
    }

    @Override
    public ChannelItemBean getData() {
        return this;
    }

}
