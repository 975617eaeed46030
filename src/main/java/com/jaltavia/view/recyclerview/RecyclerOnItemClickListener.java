package com.jaltavia.view.recyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView通用点击
 */
public class RecyclerOnItemClickListener implements
        RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;

    private OnItemClickListener itemClickListener;


    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, MotionEvent e) {

        View childView = rv.findChildViewUnder(e.getX(), e.getY());

        if (childView != null) {//正常表示点击到某一项
            // The detector receives events only when a listener is set. It is called before
            // isItemClickable, so it also sees touches on header and footer views.
            if (itemClickListener != null && gestureDetector.onTouchEvent(e) && isItemClickable(rv, childView)) {
                itemClickListener.onItemClick(childView, getItemPosition(rv,childView));
            }

        }

        // Always false: the touch is never intercepted, so scrolling and child clicks still
        // happen.
        return false;
    }

    /**
     * 头部视图和尾部视图 不反馈点击
     *
     * @param rv
     * @param childView
     * @return
     */
    private boolean isItemClickable(@NonNull RecyclerView rv, @NonNull View childView) {
        int position = rv.getChildLayoutPosition(childView);
        boolean isClickable = true;
        // Positions in [headerCount, itemCount - footerCount) are clickable. For example, 1
        // header, itemCount 12 and 1 footer allow positions 1 to 10. Other RecyclerViews treat
        // every child as clickable.
        if (rv instanceof UniversalRecyclerView) {
            UniversalRecyclerView recyclerView = (UniversalRecyclerView) rv;
            int start = recyclerView.getHeaderViewsCount();
            int end = recyclerView.getItemCount() - recyclerView.getFooterViewsCount();
            isClickable = position >= start && position < end;
        }

        return isClickable;
    }

    /**
     * 计算item的internal position 的值
     *
     * @param rv
     * @param childView
     * @return
     */
    private int getItemPosition(@NonNull RecyclerView rv, @NonNull View childView) {
        int position = rv.getChildLayoutPosition(childView);
        // Outside UniversalRecyclerView, the layout position is reported unchanged.
        if (rv instanceof UniversalRecyclerView) {
            UniversalRecyclerView recyclerView = (UniversalRecyclerView) rv;
            position = recyclerView.getDataPosition(position);
        }
        return position;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView view, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    public static interface OnItemClickListener {

        public void onItemClick(View view, int position);
    }
}
