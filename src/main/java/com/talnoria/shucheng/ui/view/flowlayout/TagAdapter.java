package com.talnoria.shucheng.ui.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Makes the tag views of a TagFlowLayout from a list of items. After changing the items, call
 * notifyDataChanged to rebuild the tags.
 */
public abstract class TagAdapter<T> {
    private List<T> data;
    private Runnable onChanged;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public TagAdapter(T[] data) {
        this(new ArrayList<>(Arrays.asList(data)));
    }

    public abstract View getView(FlowLayout parent, int position, View convertView, T item);

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setDataList(List<T> data) {
        setData(data);
    }

    public void setDataArray(T[] data) {
        setData(data == null ? null : new ArrayList<>(Arrays.asList(data)));
    }

    public void notifyDataChanged() {
        if (onChanged != null) {
            onChanged.run();
        }
    }

    void setOnDataChangedListener(Runnable listener) {
        onChanged = listener;
    }
}
