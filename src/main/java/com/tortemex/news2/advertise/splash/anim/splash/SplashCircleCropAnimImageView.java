/*
 * Shows the image only inside a circle by erasing everything outside it in an offscreen layer. On
 * each size change the circle is reset to the view centre with a radius that covers the whole
 * view. startCircleAnim then animates centre and radius together towards a given point and radius,
 * rebuilding circlePath and invalidating on every frame. An optional AnimationListener hears when
 * that animation starts and ends, and the state queries report on the most recent AnimatorSet.
 */
package com.tortemex.news2.advertise.splash.anim.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;

import anim.AnimationListener;

public class SplashCircleCropAnimImageView extends AppCompatImageView {

    private int radius; // 圆半径
    private float centerX;
    private float centerY;
    /**
     * Null until the first startCircleAnim; each call replaces it, so cancelAnim and the state
     * queries see only the latest set.
     */
    private AnimatorSet animatorSet;
    private RectF bounds;
    private Paint circlePaint;
    /**
     * The visible circle in view coordinates, rebuilt from centerX, centerY and radius whenever
     * one of them changes.
     */
    private Path circlePath;

    private AnimationListener animListener;

    public SplashCircleCropAnimImageView(Context context) {
        super(context);
        init();
    }

    public SplashCircleCropAnimImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SplashCircleCropAnimImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ScaleType.CENTER_CROP);
        bounds = new RectF();
        circlePath =new Path();
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
    }


    /**
     * Path.op needs API 19. DST_OUT clears destination pixels wherever the paint lands, and the
     * path covers the view rectangle minus the circle, so only the image inside the circle
     * survives.
     */
    @RequiresApi(api = VERSION_CODES.KITKAT)
    private void drawCircleMask(Canvas canvas) {
        circlePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        Path path = new Path();
        path.addRect(0, 0, (int) bounds.width(), (int) bounds.height(), Path.Direction.CW);
        path.op(circlePath, Path.Op.DIFFERENCE);
        canvas.drawPath(path, circlePaint);
    }
    /**
     * Each animator starts from the current value, so a new animation continues from wherever the
     * previous one left the circle.
     */
    private ValueAnimator createRadiusAnimator(int target) {
        ValueAnimator animator = ValueAnimator.ofInt(radius, target);
        animator.addUpdateListener(animation -> onRadiusAnimUpdate(animation));
        return animator;
    }

    private ValueAnimator createCenterXAnimator(float target) {
        ValueAnimator animator = ValueAnimator.ofFloat(centerX, target);
        animator.addUpdateListener(animation -> onCenterXAnimUpdate(animation));
        return animator;
    }

    private ValueAnimator createCenterYAnimator(float target) {
        ValueAnimator animator = ValueAnimator.ofFloat(centerY, target);
        animator.addUpdateListener(animation -> onCenterYAnimUpdate(animation));
        return animator;
    }

    /**
     * ofInt delivers Integer values, hence the int cast.
     */
    private void onRadiusAnimUpdate(ValueAnimator animation) {
        radius = (int) animation.getAnimatedValue();
        updateCirclePath();
    }

    private void onCenterXAnimUpdate(ValueAnimator animation) {
        centerX= (float) animation.getAnimatedValue();
        updateCirclePath();
    }

    private void onCenterYAnimUpdate(ValueAnimator animation) {
        centerY = (float) animation.getAnimatedValue();
        updateCirclePath();
    }

    private void updateCirclePath() {
        if (bounds != null && circlePath != null) {
            circlePath.reset();
            circlePath.addCircle(centerX, centerY, radius, Path.Direction.CW);
            invalidate();
        }
    }

    /**
     * The runnable is posted to the view's queue, so the bounds check inside it uses the size at
     * run time; a point outside the view, such as (-10, 50), drops the call. For example, going
     * from the centred 1102 radius to targetRadius 0 at a tap shrinks the visible area to nothing.
     */
    public void startCircleAnim(final float x, final float y, final int targetRadius){
        if (bounds == null)
            return;
        post(new Runnable() {
            @Override
            public void run() {
                if(!bounds.contains(x, y))
                    return;

                ValueAnimator centerXAnimator = createCenterXAnimator(x);
                ValueAnimator centerYAnimator = createCenterYAnimator(y);
                ValueAnimator radiusAnimator = createRadiusAnimator(targetRadius);

                animatorSet = new AnimatorSet();
                animatorSet.playTogether(radiusAnimator, centerXAnimator, centerYAnimator);
                // All three animators share this 500 ms duration, so centre and radius reach their
                // targets together.
                animatorSet.setDuration(500);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if(animListener != null){
                            animListener.onAnimEnd();
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if(animListener != null){
                            animListener.onAnimStart();
                        }
                    }
                });
                animatorSet.start();
            }
        });
    }

    /**
     * end() jumps each animator to its final value and still fires onAnimationEnd, so the
     * listener's onAnimEnd runs.
     */
    public void cancelAnim(){
        if (animatorSet != null){
            animatorSet.end();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // The layer confines the DST_OUT erase to this view's own pixels; without it the mask
            // would also clear whatever was drawn beneath the view.
            canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
            super.onDraw(canvas);
            drawCircleMask(canvas);
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(bounds == null)
            return;
        bounds.set(0f, 0f, w, h);
        // Resets the circle to the new centre, discarding any position left by an earlier
        // animation.
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        // The initial circle is centred, with a radius reaching the corners. For example,
        // 1080x1920 gives 1102.
        radius = (int) Math.ceil(Math.hypot(w, h) / 2);
        updateCirclePath();
    }

    public void setAnimListener(AnimationListener animListener) {
        this.animListener = animListener;
    }

    public boolean isAnimRunning() {
        if(animatorSet != null){
            return animatorSet.isRunning();
        }
        return false;
    }

    /**
     * Unlike isAnimRunning, isStarted is also true during a start delay; this class sets none.
     */
    public boolean isAnimStarted() {
        if(animatorSet != null){
            return animatorSet.isStarted();
        }
        return false;
    }
}
