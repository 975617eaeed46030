/*
 * Image view that catches and prints any exception thrown by the superclass while detaching or
 * updating aggregated visibility, instead of letting it propagate.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 该控件用于去除当显示Gif图片时偶尔引起的空指针异常
 */
public class FixGlideGifNpeImageView extends AppCompatImageView {

    public FixGlideGifNpeImageView(Context context) {
        super(context);
    }

    public FixGlideGifNpeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixGlideGifNpeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            // A failure here skips the rest of the superclass detach work but does not reach the
            // caller.
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        try {
            super.onVisibilityAggregated(isVisible);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
