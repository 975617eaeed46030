package com.tortemex.news2.module_list.data;

import com.tortemex.news2.bean.module_list.HeaderBean;

import java.io.Serializable;

/**
 * One row of a module list. Its view type is the one set on it, else the type its class gives.
 */
public abstract class ListItemBase implements Serializable {

    private Integer itemAdapterType;
    /** The line style of the row, when the data names one. */
    protected String lineViewType;
    /** The header shown above the row, when the data has one. */
    private HeaderBean itemHeaderData;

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

    public HeaderBean getItemHeaderData() {
        return itemHeaderData;
    }
}
