package com.talnoria.baselib.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.text.TextUtils;
import android.widget.TextView;

/** A text cut to two lines with an ellipsis, beside an icon. */
public class TextLineLimitWithIconView extends TextView {

    public TextLineLimitWithIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(2);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
