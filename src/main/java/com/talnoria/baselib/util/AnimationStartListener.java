package com.talnoria.baselib.util;

import android.animation.Animator;

/** An animator listener that hears only the start. */
public abstract class AnimationStartListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
