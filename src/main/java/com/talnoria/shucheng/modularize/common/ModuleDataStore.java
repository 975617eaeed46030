package com.talnoria.shucheng.modularize.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A card page's cards kept in a list; a card's view type is that of its card key.
 */
public class ModuleDataStore implements ModuleDataSource {
    private final List<ModuleData> items = new ArrayList<>();

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public ModuleData getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return ModuleDataFactory.getInstance().getViewType(items.get(position));
    }

    @Override
    public void add(ModuleData data) {
        items.add(data);
    }

    @Override
    public void addAll(List<ModuleData> list) {
        if (list != null) {
            items.addAll(list);
        }
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public void release() {
        items.clear();
    }
}
