package com.tortemex.news2.module_list.data;

/**
 * A module-list row that carries one data object; a wrapped row takes the view type of its data.
 */
public class ModuleData2<T> extends ListItemBase {

    private T data;

    public ModuleData2() {
    }

    public ModuleData2(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    protected int getDefaultAdapterType() {
        T value = getData();
        return value instanceof ListItemBase && value != this ? ((ListItemBase) value).getItemAdapterType() : 0;
    }
}
