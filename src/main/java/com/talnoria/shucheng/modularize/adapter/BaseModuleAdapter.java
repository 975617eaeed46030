package com.talnoria.shucheng.modularize.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.shucheng.modularize.common.ModuleData;

/**
 * A list adapter that shows one card's data: handing it new data shows it again.
 */
public abstract class BaseModuleAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected ModuleData moduleData;

    public void setModuleData(ModuleData moduleData) {
        this.moduleData = moduleData;
        notifyDataSetChanged();
    }
}
