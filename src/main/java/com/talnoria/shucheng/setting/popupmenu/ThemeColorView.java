package com.talnoria.shucheng.setting.popupmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A colour choice in the reader menus: a round swatch (a theme's page colour or a note colour),
 * ringed when checked.
 */
public class ThemeColorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final Path clip = new Path();
    private Drawable circle = new ColorDrawable(Color.LTGRAY);
    private boolean checked;
    private float corner = -1;

    public ThemeColorView(Context context) {
        super(context);
    }

    public ThemeColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The swatch from a colour or drawable resource.
     */
    public void setCircleBackgroundDrawable(int resId) {
        circle = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setCircleBackgroundColor(int color) {
        circle = new ColorDrawable(color);
        invalidate();
    }

    /**
     * Rounds the swatch's corners by this radius in pixels instead of drawing a circle.
     */
    public void setRoundCorner(float radius) {
        corner = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = getWidth() * 0.1f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float radius = corner >= 0 ? corner : Math.min(bounds.width(), bounds.height()) / 2;
        int color = circle instanceof ColorDrawable ? ((ColorDrawable) circle).getColor() : Color.LTGRAY;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        if (circle == null || circle instanceof ColorDrawable) {
            canvas.drawRoundRect(bounds, radius, radius, paint);
        } else {
            clip.reset();
            clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clip);
            circle.setBounds(Math.round(bounds.left), Math.round(bounds.top),
                    Math.round(bounds.right), Math.round(bounds.bottom));
            circle.draw(canvas);
            canvas.restore();
        }
        if (checked) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(inset / 2);
            paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawRoundRect(bounds, radius, radius, paint);
        }
    }
}
