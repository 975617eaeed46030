package com.talnoria.shucheng.ui.bookdetail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A book's description text on the detail and listening pages.
 */
public class BookDesTextView extends AppCompatTextView {

    public BookDesTextView(Context context) {
        super(context);
    }

    public BookDesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
