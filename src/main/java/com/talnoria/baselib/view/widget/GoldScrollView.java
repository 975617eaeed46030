package com.talnoria.baselib.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/** A balance that rolls to its next value: the old value slides up and the new one takes its place. */
public class GoldScrollView extends TextView {

    public GoldScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFont(Typeface typeface) {
        setTypeface(typeface);
    }

    public void setNextValue(final String value) {
        animate().translationY(-getHeight()).alpha(0f).setDuration(150).withEndAction(new Runnable() {
            @Override
            public void run() {
                setText(value);
                setTranslationY(getHeight());
                animate().translationY(0).alpha(1f).setDuration(150).start();
            }
        }).start();
    }
}
