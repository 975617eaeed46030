package com.jaltavia.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with header and footer views: the adapter that is set is shown inside a HeaderFooterAdapter,
 * and getAdapter gives back the adapter that was set.
 */
public class UniversalRecyclerView extends RecyclerView {

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private HeaderFooterAdapter wrapAdapter;
    private Adapter dataAdapter;
    private int triggerMode;

    public UniversalRecyclerView(Context context) {
        this(context, null);
    }

    public UniversalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.unregisterDataObserver();
        }
        dataAdapter = adapter;
        wrapAdapter = adapter == null ? null : new HeaderFooterAdapter(headerViews, footerViews, adapter, null);
        super.setAdapter(wrapAdapter);
    }

    @Nullable
    @Override
    public Adapter getAdapter() {
        return dataAdapter;
    }

    public void addHeaderView(View header) {
        if (wrapAdapter != null) {
            wrapAdapter.addHeader(header);
        } else if (header != null) {
            headerViews.add(header);
        }
    }

    public void addFooterView(View footer) {
        if (wrapAdapter != null) {
            wrapAdapter.addFooter(footer);
        } else if (footer != null) {
            footerViews.add(footer);
        }
    }

    /** How loading the next page is started; subclasses decide what the modes mean. */
    public void setTriggerMode(int mode) {
        triggerMode = mode;
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    public int getFooterViewsCount() {
        return footerViews.size();
    }

    /** Rows in the list, headers and footers included. */
    public int getItemCount() {
        return wrapAdapter == null ? headerViews.size() + footerViews.size() : wrapAdapter.getItemCount();
    }

    /** The position in the set adapter of a row's layout position. */
    public int getDataPosition(int layoutPosition) {
        return layoutPosition - headerViews.size();
    }

    /** Told about the list's rows as the adapter shows them. */
    public interface ListCallback {
    }
}
