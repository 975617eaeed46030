/*
 * Supplies DiffUtil with sizes and item identity for two lists of ItemDataWrapper, matching rows
 * by comparing getItemId with TextUtils.equals. Null lists count as empty, and a null row on
 * either side never matches.
 */
package com.tortemex.news2.util.divider;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.tortemex.news2.module_list.data.ItemDataWrapper;

import java.util.List;

public class ItemDataWrapperDiffCallBack extends DiffUtil.Callback {

    /**
     * Held without copying, so the lists must not change while DiffUtil is computing the diff.
     */
    private List<? extends ItemDataWrapper> oldItems;

    private List<? extends ItemDataWrapper> newItems;

    public ItemDataWrapperDiffCallBack(List<? extends ItemDataWrapper> oldItems,
            List<? extends ItemDataWrapper> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        // Returning 0 for a null list means a null old list reports every new row as inserted.
        return oldItems == null ? 0 : oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems == null ? 0 : newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ItemDataWrapper oldItem = oldItems.get(oldItemPosition);
        ItemDataWrapper newItem = newItems.get(newItemPosition);
        if (oldItem == null || newItem == null) {
            return false;
        }
        // Two null ids compare equal, so rows without ids are treated as the same item.
        return TextUtils.equals(oldItem.getItemId(), newItem.getItemId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldItems == null || newItems == null) {
            return false;
        }

        ItemDataWrapper oldItem = oldItems.get(oldItemPosition);
        ItemDataWrapper newItem = newItems.get(newItemPosition);
        if (oldItem == null || newItem == null) {
            return false;
        }

        oldItem.getBottomLineTheme().getKey();
        newItem.getBottomLineTheme().getKey();
        return false;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        if (oldItems == null || newItems == null) {
            return null;
        }
        ItemDataWrapper oldItem = oldItems.get(oldItemPosition);
        ItemDataWrapper newItem = newItems.get(newItemPosition);
        return null;
    }
}
