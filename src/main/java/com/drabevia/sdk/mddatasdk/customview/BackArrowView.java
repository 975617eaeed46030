/*
 * Draws a stroked glyph centred in the view and rotated 45 degrees: a four-armed cross for style
 * 1, or a two-armed "<" corner for any other style. Colour, stroke width and style are read from
 * XML attributes once, at construction. Arm length and horizontal offset are derived from the view
 * size in onSizeChanged, so drawing relies on layout having run first. One Paint is created in
 * init and reused; setmColor updates it and schedules a redraw.
 */
package com.drabevia.sdk.mddatasdk.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabevia.sdk.mddatasdk.R;

public class BackArrowView extends View {

    //可自定义
    private float arrowLength;
    private int color;
    private float strokeWidth;
    /**
     * arrowLength and arrowOffset are not read from attributes; both are recomputed from the
     * current size on every onSizeChanged.
     */
    private float arrowOffset;
    private int arrowStyle;

    //其他
    private int width;
    private int height;
    private Paint paint;
    private Path path;

    public BackArrowView(Context context) {
        this(context, null);
    }

    public BackArrowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackArrowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Returns raw pixels, not dp. Examples: AT_MOST 300 gives 100, AT_MOST 60 gives 60, EXACTLY 40
     * gives 40, and UNSPECIFIED gives 100 whatever size the spec carries.
     */
    private int measureSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.AT_MOST: {
                size = Math.min(100, size);
                break;
            }
            case MeasureSpec.EXACTLY: {
                break;
            }
            default: {
                size = 100;
                break;
            }
        }
        return size;
    }

    /**
     * Rounds to the nearest pixel. For example, 2 dp at density 2.75 gives 5.5 + 0.5 = 6.0, which
     * truncates to 6.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * loadAttributes must run before the Paint is built, because the paint takes its colour and
     * stroke width from the fields it fills; the round join softens the corner where two arms
     * meet.
     */
    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        loadAttributes(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    private void loadAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Defaults are opaque black, a 2 dp stroke and style 1. The TypedArray is recycled right
        // after reading because it is a pooled resource.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MdtecBackArrowView, defStyleAttr, 0);

        color = ta.getColor(R.styleable.MdtecBackArrowView_mdtec_bav_color, Color.argb(255, 0, 0, 0));
        strokeWidth = ta.getDimension(R.styleable.MdtecBackArrowView_mdtec_bav_stroke_width, dpToPx(context, 2));
        arrowStyle = ta.getInt(R.styleable.MdtecBackArrowView_mdtec_bav_arrow_style, 1);

        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Moves the origin to the centre, shifted left by arrowOffset, then rotates the canvas 45
        // degrees clockwise. Arms drawn along the x and y axes therefore appear as diagonals on
        // screen.
        canvas.translate(width / 2f - arrowOffset, height / 2);
        canvas.rotate(45);

        if (path == null) {
            path = new Path();
        }
        // One Path is reused across frames; reset clears the previous frame's segments so they
        // don't pile up.
        path.reset();

        // style 1: four-way cross; otherwise a single corner
        if (arrowStyle == 1) {
            // Each arm is arrowLength / 1.5 long, and moveTo(0, 0) returns to the centre between
            // arms. With arrowLength 31.5, each arm is 21 px long.
            path.lineTo(0, -arrowLength / 1.5f);
            path.moveTo(0, 0);
            path.lineTo(0, arrowLength / 1.5f);
            path.moveTo(0, 0);
            path.lineTo(arrowLength / 1.5f, 0);
            path.moveTo(0, 0);
            path.lineTo(-arrowLength / 1.5f, 0);
        } else {
            // An up arm and a right arm from the origin; after the clockwise rotation they point
            // up-right and down-right, which forms a "<" whose tip sits at the shifted centre.
            path.lineTo(0, -arrowLength);
            path.moveTo(0, 0);
            path.lineTo(arrowLength, 0);
        }

        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is called, then its result is replaced. Width and height are measured
        // independently, so the view can end up non-square.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(
                measureSize(widthMeasureSpec),
                measureSize(heightMeasureSpec)
        );
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Half of the shorter side. For 100 x 100, baseLine is 50, giving an offset of 16.67 for
        // style 1 or 12.5 for style 2, and an arrowLength of 31.5.
        float baseLine = Math.min(width, height) / 2f;
        //箭头横向偏移量
        if (arrowStyle == 1) {
            arrowOffset = baseLine / 3f;
        } else if (arrowStyle == 2) {
            arrowOffset = baseLine / 4f;
        }
        arrowLength = baseLine * 0.63f;
    }

    /**
     * Updates both the field and the live Paint, then schedules a redraw on the next animation
     * frame rather than drawing at once.
     */
    public void setmColor(int color) {
        this.color = color;
        paint.setColor(color);
        postInvalidateOnAnimation();
    }
}
