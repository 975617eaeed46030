package com.talnoria.shucheng.modularize.common;

import java.util.List;

/**
 * The cards of a card page, in order, as the page's list shows them.
 */
public interface ModuleDataSource {
    int getSize();

    ModuleData getItem(int position);

    int getItemViewType(int position);

    void add(ModuleData data);

    void addAll(List<ModuleData> list);

    void clear();

    void release();
}
