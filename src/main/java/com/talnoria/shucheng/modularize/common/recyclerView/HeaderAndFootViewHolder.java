package com.talnoria.shucheng.modularize.common.recyclerView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a ready-made header or footer view.
 */
public class HeaderAndFootViewHolder extends RecyclerView.ViewHolder {

    public HeaderAndFootViewHolder(View itemView) {
        super(itemView);
    }
}
