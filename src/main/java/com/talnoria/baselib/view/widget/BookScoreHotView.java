package com.talnoria.baselib.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A book's score or popularity text on book rows.
 */
public class BookScoreHotView extends AppCompatTextView {

    public BookScoreHotView(Context context) {
        super(context);
    }

    public BookScoreHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
