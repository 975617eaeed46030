package com.talnoria.baselib.view.widget;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Snaps a list to one item at a time and tells the listener which item it stopped on. */
public class ScrollSnapHelper extends LinearSnapHelper {

    /** Hears the position snapped to. */
    public interface OnSnapListener {
        void onSnap(int position);
    }

    private final OnSnapListener listener;

    public ScrollSnapHelper(OnSnapListener listener) {
        this.listener = listener;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        if (position != RecyclerView.NO_POSITION && listener != null) {
            listener.onSnap(position);
        }
        return position;
    }
}
