package com.talnoria.baselib.view.widget;

import android.view.animation.Animation;

/** A view-animation listener whose callbacks do nothing unless overridden. */
public class AnimationListenerAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
