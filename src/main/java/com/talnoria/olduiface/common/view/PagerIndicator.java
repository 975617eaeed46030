package com.talnoria.olduiface.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pager's dots: one a page, the shown page's dot in the selected colour.
 */
public class PagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedColor;
    private int normalColor;
    private float radius;
    private float space;
    private int count;
    private int index;

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int selectedColor, int normalColor) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
    }

    public void setSpace(float space) {
        this.space = space;
        requestLayout();
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
    }

    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(count * radius * 2 + Math.max(0, count - 1) * space);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) Math.ceil(radius * 2), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = (getWidth() - (count * radius * 2 + Math.max(0, count - 1) * space)) / 2 + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == index ? selectedColor : normalColor);
            canvas.drawCircle(x, getHeight() / 2f, radius, paint);
            x += radius * 2 + space;
        }
    }
}
