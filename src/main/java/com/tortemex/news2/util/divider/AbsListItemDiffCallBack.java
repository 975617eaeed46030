/*
 * Tells DiffUtil how an old list of AbsListItemCompareBean rows maps onto a new list of
 * ListItemCompareData rows. Rows are matched by item id. A matched row counts as unchanged only
 * when both its hide-top-line and hide-bottom-line flags are equal, so only divider visibility
 * decides a content change.
 */
package com.tortemex.news2.util.divider;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.tortemex.news2.bean.AbsListItemCompareBean;

import java.util.List;

import compare.ListItemCompareData;

public class AbsListItemDiffCallBack extends DiffUtil.Callback {

    private List<AbsListItemCompareBean> oldItems;

    private List<ListItemCompareData> newItems;

    public AbsListItemDiffCallBack(List<AbsListItemCompareBean> oldItems,
            List<ListItemCompareData> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        // A null list is treated as empty, so diffing against null reports every row of the other
        // list as inserted or removed.
        return oldItems == null ? 0 : oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems == null ? 0 : newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldItems == null || newItems == null) {
            return false;
        }
        AbsListItemCompareBean oldItem = oldItems.get(oldItemPosition);
        ListItemCompareData newItem = newItems.get(newItemPosition);
        // A null row never matches anything, so DiffUtil handles it as a removal plus an
        // insertion.
        if (oldItem == null || newItem == null) {
            return false;
        }
        // TextUtils.equals treats two null ids as equal, so rows without ids match each other.
        return TextUtils.equals(oldItem.getItemId(), newItem.getItemId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldItems == null || newItems == null) {
            return false;
        }
        AbsListItemCompareBean oldItem = oldItems.get(oldItemPosition);
        ListItemCompareData newItem = newItems.get(newItemPosition);
        if (oldItem == null || newItem == null) {
            return false;
        }
        boolean oldHideTopLine = oldItem.isHideTopLine();
        boolean newHideTopLine = newItem.isHideTopLine();
        boolean oldHideBottomLine = oldItem.isHideBottomLine();
        boolean newHideBottomLine = newItem.isHideBottomLine();
        return oldHideTopLine == newHideTopLine && oldHideBottomLine == newHideBottomLine;
    }
}
