package com.talnoria.shucheng.modularize.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image (book covers, avatars) drawn with rounded corners, or as a circle.
 */
public class RoundImageView extends AppCompatImageView {
    private float radius;
    private boolean circular;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                float r = circular ? Math.min(view.getWidth(), view.getHeight()) / 2f : radius;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), r);
            }
        });
        setClipToOutline(true);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidateOutline();
    }

    public void setIsCircular(boolean circular) {
        this.circular = circular;
        invalidateOutline();
    }
}
