package com.jaltavia.form;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter that is told the outcome of the last page load (null, or the error).
 */
public abstract class CommenRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Object pageData;

    public void setPageData(Object pageData) {
        this.pageData = pageData;
    }
}
