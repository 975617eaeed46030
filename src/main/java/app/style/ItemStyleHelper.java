/*
 * Chooses a style name string for a channel list item. Three branches return "bottom_has_no_line"
 * for particular ad-like items. Otherwise a fixed table keyed by adapter type supplies the name,
 * and types the table does not list fall back to the item's own view style string. getStyleByType
 * is that table and can also be called with just a type.
 */
package app.style;

import android.text.TextUtils;

import com.tortemex.news2.channel.entity.ChannelItemBean;

import java.util.ArrayList;
import java.util.List;

public class ItemStyleHelper {

    /**
     * Static, mutable list shared across callers, filled once with three names when the class
     * loads.
     */
    static List<String> styleNames = new ArrayList<String>();

    static {
        styleNames.add("thick");
        styleNames.add("thin");
        styleNames.add("hide");
    }

    /**
     * Returns null for a null bean. It can also return null when the table has no entry for the
     * type and getViewFromStyle() is null. The override branches are checked before the table, so
     * they win over it.
     */
    public static String getItemStyle(ChannelItemBean cnb) {

        if (cnb == null) {
            return null;
        }

        int type = cnb.getAdapterType();
        String style = cnb.getViewFromStyle();

        if (type == ChannelItemBean.TYPE_TOPIC || type == ChannelItemBean.TYPE_HOT_SPOT)
        {
            if (cnb.getNewsList().isEmpty() &&
                    cnb.getRelation().isEmpty()) {

            }
        }

        // For these three ad types, isItemNight() being true forces "bottom_has_no_line".
        // Otherwise the result comes from the table if it lists the type, and from the view style
        // if it does not.
        if (type == ChannelItemBean.TYPE_ADV_BIG_IMG
                || type == ChannelItemBean.TYPE_VIDEO_AD_BIG_IMG
                || type == ChannelItemBean.TYPE_THIRD_AD) {
            if (cnb.isItemNight()) {
                return "bottom_has_no_line";
            }
        } else if (type == ChannelItemBean.TYPE_NORMAL || type == ChannelItemBean.TYPE_SLIDE) {
            if (cnb.isItemNight()) {
                if ((cnb.isAd() || "advert".equals(cnb.getType())) && "titleimg".equals(style)) {
                    return "bottom_has_no_line";
                }
            }
        } else if (type == ChannelItemBean.TYPE_DOC_BIG_IMG_AD_2) {
            if (!TextUtils.isEmpty(cnb.getFrameRGB())) {
                return "bottom_has_no_line";
            }
        }

        // Whenever the table has an entry, it takes precedence over the item's own view style.
        String stname = getStyleByType(type);
        if (!TextUtils.isEmpty(stname)) {
            return stname;
        }

        // Reached only for types the table does not list and with no override applied, so the
        // item's own style string is returned as is.
        return style;
    }

    /**
     * Pure lookup from adapter type to a fixed style name, with no access to item data. Types that
     * are not listed return null.
     */
    public static String getStyleByType(int type) {
        switch (type) {
            // Each case in this group, which includes the topic and hot-spot types, returns
            // "both_has_bold".
            case ChannelItemBean.TYPE_WB_COMMITV_VIDEO_BIG_IMG:
            case ChannelItemBean.TYPE_WBCOMMIT_ITEM:
            case ChannelItemBean.TYPE_TOPIC:
            case ChannelItemBean.TYPE_HOT_SPOT:
            case ChannelItemBean.TYPE_VIDEO_IMMERSION_ITEM:
            case ChannelItemBean.TYPE_VIDEO_IMMERSION_BIG_IMG:
            case ChannelItemBean.TYPE_SURVEY:
            case ChannelItemBean.TYPE_SQUARE_SLIDE:
            case ChannelItemBean.TYPE_SQUARE_BIG_IMG:
            case ChannelItemBean.TYPE_SQUARE_NORMAL:
            case ChannelItemBean.TYPE_SQUARE_SINGLE_TITLE:
            case ChannelItemBean.TYPE_HOUSE_GOOD_HOUSE:
            case ChannelItemBean.TYPE_PHTV_SOLE_MARQLIST:
            case ChannelItemBean.TYPE_SEARCH_CARD_SINGLE_TITLE:
            case ChannelItemBean.TYPE_USER_PREFERENCE:
            case ChannelItemBean.TYPE_USER_PREFERENCE_SEX:
            case ChannelItemBean.TYPE_FOLLOW_BIG_IMG_PREVIEW:
            case ChannelItemBean.TYPE_FOLLOW_TV_BIG_IMG:
            case ChannelItemBean.TYPE_MUST_SEE_MARQUEE:
            case ChannelItemBean.TYPE_QUESTION_ANSWER_DETAIL_ITEM:
            case ChannelItemBean.TYPE_MULTI_COLUMN_MARQUEE:
            case ChannelItemBean.TYPE_MULTI_WEMEDIA_MARQUEE:
            case ChannelItemBean.TYPE_COMMUNITYMARQUEE:
            case ChannelItemBean.TYPE_STUDIO_MARQUEE:
                return "both_has_bold";
            // Each case in this group, including the comment-list types, returns
            // "bottom_has_no_line".
            case ChannelItemBean.TYPE_WEBURL:
            case ChannelItemBean.TYPE_FOCUS_SLIDER:
            case ChannelItemBean.TYPE_TOPIC_TITLE:
            case ChannelItemBean.TYPE_TIMELINE:
            case ChannelItemBean.TYPE_TOPIC_BANNER_ADV:
            case ChannelItemBean.TYPE_RECOMMEND_LABEL:
            case ChannelItemBean.TYPE_RECOMMEND_POSITION:
            case ChannelItemBean.TYPE_TRANSPARENT_AD:
            case ChannelItemBean.TYPE_VIDEO_ADV_NEW_LARGE:
            case ChannelItemBean.TYPE_FAST_MESSAGE_SCROLL:
            case ChannelItemBean.TYPE_VIDEO_CHANNEL_ADVERT:
            case ChannelItemBean.TYPE_VIDEO_SHORT_IMG:
            case ChannelItemBean.TYPE_24HOURS_NEWS:
            case ChannelItemBean.TYPE_SINGLE_TITLE_TOP_NO_LINE:
            case ChannelItemBean.TYPE_HOT_SPOT2:
            case ChannelItemBean.TYPE_CHECK_MORE:
            case ChannelItemBean.TYPE_LARGE_BANNER:
            case ChannelItemBean.TYPE_VIDEO_SHORT_PLAY:
            case ChannelItemBean.TYPE_HEADER_ICON_TITLE:
            case ChannelItemBean.TYPE_VIDEO_BIG_IMG_ADV:
            case ChannelItemBean.TYPE_VIDEO_SLIDE_IMG_ADV:
            case ChannelItemBean.TYPE_COMMENT:
            case ChannelItemBean.TYPE_TOPIC_REVIEW_SHOW_MORE_BOTTOM:
            case ChannelItemBean.TYPE_EDITRECOMMEND_RELATED_READ:
            case ChannelItemBean.TYPE_SUPPORT_ITEM:
            case ChannelItemBean.TYPE_SPACE:
            case ChannelItemBean.TYPE_DETAIL_PUSH_CHECK_MORE_RELATIONS:
            case ChannelItemBean.TYPE_DETAIL_CHECK_MORE_RELATIONS:
            case ChannelItemBean.TYPE_LOAD_MORE_COMMENT:
            case ChannelItemBean.TYPE_TOPIC_REVIEW_SINGLE_ITEM:
            case ChannelItemBean.TYPE_TOPIC_VIEW_POINT:
            case ChannelItemBean.TYPE_TOPIC_VIEW_SECOND:
            case ChannelItemBean.TYPE_NEW_TOPIC_TITLE:
            case ChannelItemBean.TYPE_TOPIC_SLIDE:
            case ChannelItemBean.TYPE_MAIN_COMMENT_ITEM:
            case ChannelItemBean.TYPE_SECOND_COMMENT_ITEM:
            case ChannelItemBean.TYPE_MORE_COMMENT_ITEM:
            case ChannelItemBean.TYPE_COMMENT_MODULE_TITLE:
            case ChannelItemBean.TYPE_SHARE_DATE:
                return "bottom_has_no_line";
            // Each case in this group, including the search result types, returns
            // "bottom_has_bold".
            case ChannelItemBean.TYPE_VIDEO_BIG_IMG:
            case ChannelItemBean.TYPE_TOPIC_LOAD_MORE:
            case ChannelItemBean.TYPE_SEARCH_PAGE_ENTRY:
            case ChannelItemBean.TYPE_SEARCH_ORGIN_ITEM:
            case ChannelItemBean.TYPE_SEARCH_CHANNEL_ITEM:
            case ChannelItemBean.TYPE_SEARCH_WEMEDIA_ITEM:
            case ChannelItemBean.TYPE_RELATIVE_VIDEO_CHECK_MORE:
            case ChannelItemBean.TYPE_VIDEO_COLLECTION_CHECK_MORE:
            case ChannelItemBean.TYPE_HOT_CHART_TALK:
            case ChannelItemBean.TYPE_HOT_CHART_MUST_SEE:
            case ChannelItemBean.TYPE_HOTSPOT_TITLEIMG:
            case ChannelItemBean.TYPE_HOT_CHART_COMMENT:
            case ChannelItemBean.TYPE_NOTE_DETAIL_COMMENT_AND_LIKE:
                return "bottom_has_bold";
            // TYPE_ERROR_AD is the only type that maps to "pass_through".
            case ChannelItemBean.TYPE_ERROR_AD:
                return "pass_through";
            // Each case in this group, including most of the ad card types, returns
            // "both_have_no_line".
            case ChannelItemBean.TYPE_FAST_MESSAGE_SCROLL_3:
            case ChannelItemBean.TYPE_QUALITY_READINGMARQUEE:
            case ChannelItemBean.TYPE_QUALITY_READING_BIGIMG:
            case ChannelItemBean.TYPE_HOUSE_SURVEY:
            case ChannelItemBean.TYPE_PUSH_ROUTE_BUTTON:
            case ChannelItemBean.TYPE_EDITRECOMMEND_RELATED_READ_ITEM:
            case ChannelItemBean.TYPE_PHTV_SOLE_LIST:
            case ChannelItemBean.TYPE_SEARCH_CARD_BIGIMG:
            case ChannelItemBean.TYPE_FOLLOW_HOT_SPOT:
            case ChannelItemBean.TYPE_UP_BIG_IMG_AD:
            case ChannelItemBean.TYPE_UP_VIDEO_DOWN_IMG_AD:
            case ChannelItemBean.TYPE_UP_VIDEO_DOWN_IMG_DOWNLOAD_AD:
            case ChannelItemBean.TYPE_VIDEO_DOWN_IMG_DOWNLOAD_VIEW_AD:
            case ChannelItemBean.TYPE_MULTI_IMG_AD:
            case ChannelItemBean.TYPE_FOLLOW_PREVIEW_VIDEO:
            case ChannelItemBean.TYPE_FOLLOW_WB_STYLE:
            case ChannelItemBean.TYPE_FOLLOW_WB_VIDEO_BIGIMG:
            case ChannelItemBean.TYPE_FOCUS_TOPIC_LIST:
            case ChannelItemBean.TYPE_FOLLOW_VIDEO_SHORT_PLAY:
            case ChannelItemBean.TYPE_FOLLOW_BIG_IMG:
            case ChannelItemBean.TYPE_FOLLOW_SINGLE_TITLE:
            case ChannelItemBean.TYPE_FOLLOW_SLIDE_BIG_IMG:
            case ChannelItemBean.TYPE_CORNER_BANNER_AD:
            case ChannelItemBean.TYPE_FOLLOW_WEMEDIA_CARD:
            case ChannelItemBean.TYPE_TV_LIVE:
            case ChannelItemBean.TYPE_THREE_IMG_AD:
            case ChannelItemBean.TYPE_LEFT_TEXT_RIGHT_IMG_AD:
            case ChannelItemBean.TYPE_TALK:
            case ChannelItemBean.TYPE_TALK_DETAIL:
            case ChannelItemBean.TYPE_TV_WEMEDIA_CENTER_COLUMN:
            case ChannelItemBean.TYPE_HOT_CHART_LOCAL:
            case ChannelItemBean.TYPE_AUDIO_SECOND_RANK_LIST:
            case ChannelItemBean.TYPE_AUDIO_SECOND_GUESS_LIST:
            case ChannelItemBean.TYPE_MULITI_BIG_IMG_MARGUEE:
            case ChannelItemBean.TYPE_MULITI_SMALL_IMG_MARGUEE:
            case ChannelItemBean.TYPE_PHTV_PROGRAM_LIST:
            case ChannelItemBean.TYPE_PHTV_GUIDE:
            case ChannelItemBean.TYPE_FOCUS:
            case ChannelItemBean.TYPE_NOTE_DETAIL_TXT:
            case ChannelItemBean.TYPE_NOTE_DETAIL_IMG:
            case ChannelItemBean.TYPE_NOTE_COMMENT:
            case ChannelItemBean.TYPE_NOTE_OPERATE:
            case ChannelItemBean.TYPE_BAG_LIST:
                return "both_have_no_line";
            // This group includes TYPE_DOC_BIG_IMG_AD_2, which getItemStyle overrides when the
            // item has a frame colour.
            case ChannelItemBean.TYPE_HOT_SPOT2_SMALL:
            case ChannelItemBean.TYPE_DOC_BIG_IMG_AD:
            case ChannelItemBean.TYPE_DOC_BIG_IMG_AD_2:
                return "top_none_bottom_thin";
            case ChannelItemBean.TYPE_BOLD_LINE:
                return "bold";
            // Only the two marquee-with-title variants map to "top_has_bold".
            case ChannelItemBean.TYPE_MULITI_BIG_IMG_MARGUEE_WITH_TITLE:
            case ChannelItemBean.TYPE_MULITI_SMALL_IMG_MARGUEE_WITH_TITLE:
                return "top_has_bold";
            // Returning null makes getItemStyle fall back to the item's view style.
            default:
                return null;
        }
    }
}
