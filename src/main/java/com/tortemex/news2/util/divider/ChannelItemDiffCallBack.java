/*
 * Diffs two lists of ChannelItemBean for DiffUtil and supplies partial-update payloads. Adverts
 * are matched by ad id and other items by document id. A matched pair is unchanged only when
 * refresh time, like state, subscription state, bottom-line theme key and footers all pass their
 * checks. Otherwise getChangePayload returns a list of string keys that getChangedFields builds
 * from the same five checks, so a content change always comes with a non-empty payload a bound
 * view can use to refresh only the affected parts.
 */
package com.tortemex.news2.util.divider;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.tortemex.news2.bean.module_list.FooterBean;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.util.ListUtils;
import com.tortemex.news2.util.StatConstants;

import java.util.ArrayList;
import java.util.List;

public class ChannelItemDiffCallBack extends DiffUtil.Callback {

    private List<ChannelItemBean> oldItems;

    private List<ChannelItemBean> newItems;

    public ChannelItemDiffCallBack(List<ChannelItemBean> oldItems, List<ChannelItemBean> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    /**
     * Builds one key per kind of change, in a fixed order: time, like, follow, footer. For
     * example, if only the like state flips, the result is a one-element list holding the like
     * key.
     */
    private List<String> getChangedFields(ChannelItemBean oldItem, ChannelItemBean newItem) {
        String oldCurrentTime = oldItem.getCurrentTime();
        String newCurrentTime = newItem.getCurrentTime();

        // getBottomLineTheme must be non-null on both items, since its key is read without a
        // check.
        String oldBottomTheme = oldItem.getBottomLineTheme().getKey();
        String newBottomTheme = newItem.getBottomLineTheme().getKey();

        List<String> changeList = new ArrayList<>();
        if (!TextUtils.equals(oldCurrentTime, newCurrentTime)) {
            changeList.add("local_refresh_update_by_time");
        }
        if (oldItem.IsLike() != newItem.IsLike()) {
            changeList.add("local_refresh_update_by_like");
        }
        if (oldItem.hasSubscription() != newItem.hasSubscription()) {
            changeList.add("local_refresh_update_by_follow");
        }

        boolean isBottomThemeDiff = !TextUtils.equals(oldBottomTheme, newBottomTheme);
        // Footers are not compared element by element: any non-blank footer list on either side
        // sets this flag, and it shares the footer key with a bottom theme change.
        boolean isFooterDiff = !areBothFootersEmpty(oldItem, newItem);
        if (isBottomThemeDiff || isFooterDiff) {
            changeList.add("local_refresh_update_by_footer");
        }
        return changeList;
    }

    /**
     * 两者的底部列表都为空时返回 true
     */
    private boolean areBothFootersEmpty(ChannelItemBean oldItem, ChannelItemBean newItem) {
        List<FooterBean> oldFooter = oldItem.getItemFooters();
        List<FooterBean> newFooter = newItem.getItemFooters();
        return ListUtils.isBlank(oldFooter) && ListUtils.isBlank(newFooter);
    }

    @Override
    public int getOldListSize() {
        return oldItems == null ? 0 : oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems == null ? 0 : newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ChannelItemBean oldItem = oldItems.get(oldItemPosition);
        ChannelItemBean newItem = newItems.get(newItemPosition);
        if (oldItem == null || newItem == null) {
            return false;
        }
        String oldItemType = oldItem.getType();
        String newItemType = newItem.getType();
        // Both items must be adverts to take the ad id path; an advert paired with a non-advert
        // falls through to the document id comparison.
        if (StatConstants.ContentType.ADVERT.getValue().equals(oldItemType) && StatConstants.ContentType.ADVERT.getValue().equals(newItemType)) {
            String oldAdId = oldItem.getAdId();
            String newAdId = newItem.getAdId();

            String oldExtraAdId = oldItem.getAdId();
            String newExtraAdId = newItem.getAdId();
            return TextUtils.equals(oldAdId, newAdId) && TextUtils.equals(oldExtraAdId, newExtraAdId);
        }
        return TextUtils.equals(oldItem.getDocumentId(), newItem.getDocumentId());
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        if (oldItems == null || newItems == null) {
            return null;
        }
        ChannelItemBean oldItem = oldItems.get(oldItemPosition);
        ChannelItemBean newItem = newItems.get(newItemPosition);
        if (oldItem == null || newItem == null) {
            return null;
        }
        // 添加变化的数据
        List<String> changeList = getChangedFields(oldItem, newItem);
        // An empty list is turned into null, meaning no payload for this pair.
        if (changeList.size() == 0) {
            return null;
        }
        return changeList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldItems == null || newItems == null) {
            return false;
        }
        ChannelItemBean oldItem = oldItems.get(oldItemPosition);
        ChannelItemBean newItem = newItems.get(newItemPosition);
        if (oldItem == null || newItem == null) {
            return false;
        }

        String oldCurrentTime = oldItem.getCurrentTime();
        String newCurrentTime = newItem.getCurrentTime();

        String oldBottomTheme = oldItem.getBottomLineTheme().getKey();
        String newBottomTheme = newItem.getBottomLineTheme().getKey();

        // Each clause mirrors one check in getChangedFields, which keeps this method and the
        // payload in agreement: false here always means at least one key in the payload.
        return TextUtils.equals(oldCurrentTime, newCurrentTime)
                && oldItem.IsLike() == newItem.IsLike()
                && oldItem.hasSubscription() == newItem.hasSubscription()
                && areBothFootersEmpty(oldItem, newItem)
                && TextUtils.equals(oldBottomTheme, newBottomTheme);
    }
}
