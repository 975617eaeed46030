package com.tortemex.news2.module_list.data;

import java.io.Serializable;

/**
 * One row of a module list. Its view type is the one set on it, else the type its class gives.
 */
public abstract class ListItemBase implements Serializable {

    private Integer itemAdapterType;
    /** The line style of the row, when the data names one. */
    protected String lineViewType;

    public int getItemAdapterType() {
        return itemAdapterType != null ? itemAdapterType : getDefaultAdapterType();
    }

    public void setItemAdapterType(int itemAdapterType) {
        this.itemAdapterType = itemAdapterType;
    }

    protected int getDefaultAdapterType() {
        return 0;
    }

    public String getLineViewType() {
        return lineViewType;
    }

    /** The theme of the line under the row: the row's line style. */
    public LineTheme getBottomLineTheme() {
        return new LineTheme(getLineViewType());
    }

    /** A line's theme, named by its key. */
    public static class LineTheme {
        private final String key;

        public LineTheme(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
