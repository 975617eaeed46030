package com.talnoria.baselib.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A book's score or heat, as text beside a cover. */
public class BookScoreHotView extends TextView {

    public BookScoreHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
