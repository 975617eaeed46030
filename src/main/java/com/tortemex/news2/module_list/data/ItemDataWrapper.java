package com.tortemex.news2.module_list.data;

/**
 * A list row known by its item id, with the theme of the line under it.
 */
public interface ItemDataWrapper {
    String getItemId();

    ListItemBase.LineTheme getBottomLineTheme();
}
