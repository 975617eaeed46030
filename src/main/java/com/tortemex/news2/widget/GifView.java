/*
 * Image view that drives an AnimationDrawable set as its background rather than its image. It
 * starts the animation on every draw while visible and stops it when the view is hidden or
 * detached.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //开始播放
    public void startGif() {
        // A view that is not VISIBLE stops the animation here instead, so a draw never leaves it
        // running while hidden.
        if (getVisibility() != VISIBLE) {
            stopGif();
        } else if (getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) getBackground();
            animation.start();
        }
    }

    //停止播放
    public void stopGif() {
        if (getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) getBackground();
            animation.stop();
        }
    }

    //每次绘制播放
    @Override
    public void draw(Canvas canvas) {
        startGif();
        super.draw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopGif();
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The check comes after super so that it reads the value just applied.
        if (getVisibility() != VISIBLE) {
            stopGif();
        }
    }
}
