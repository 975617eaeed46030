/*
 * Grid layout manager with one span and scrolling turned off on both axes; its protected
 * constructor passes a null context, so only subclasses can create it.
 */
package com.jaltavia.view.recyclerview;

import androidx.recyclerview.widget.GridLayoutManager;

public class SquaredGridLayoutManager extends GridLayoutManager {

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    protected SquaredGridLayoutManager() {
        super(null, 1);
    }
}
