package com.talnoria.shucheng.modularize.common.recyclerView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.shucheng.modularize.common.ModuleView;

/**
 * Holds one card of a modular page and the module that binds it.
 */
public class MyViewHolder extends RecyclerView.ViewHolder {
    public ModuleView module;

    public MyViewHolder(View itemView) {
        super(itemView);
    }
}
