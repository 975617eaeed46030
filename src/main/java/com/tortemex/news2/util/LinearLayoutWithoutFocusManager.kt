/*
 * A LinearLayoutManager that refuses every request to scroll a child rectangle into view, so focus
 * changes and child requests never move the list.
 */
package com.tortemex.news2.util

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Only the four-argument constructor exists, which is the signature RecyclerView uses when it
 * creates a layout manager named in XML.
 */
class LinearLayoutWithoutFocusManager
    (context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
    LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    // 屏蔽焦点移动视图的方法
    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean
    ): Boolean {
        return false
    }

    // 屏蔽焦点移动视图的方法
    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean
    ): Boolean {
        return false
    }
}
