package drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.LayerDrawable;

/**
 * A card's layer-list background drawn inside its bounds less the insets, clipped to rounded
 * corners (the view draws it in software, where the clip path applies).
 */
public class LayerDrawableWrapper extends DrawableWrapper {
    private float radius;
    private final Rect insets = new Rect();
    private final Path clip = new Path();

    public LayerDrawableWrapper(LayerDrawable drawable) {
        super(drawable);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidateSelf();
    }

    public void setInsets(Rect insets) {
        this.insets.set(insets);
        onBoundsChange(getBounds());
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        Rect inner = new Rect(bounds.left + insets.left, bounds.top + insets.top,
                bounds.right - insets.right, bounds.bottom - insets.bottom);
        if (getDrawable() != null) {
            getDrawable().setBounds(inner);
        }
        clip.reset();
        clip.addRoundRect(new RectF(inner), radius, radius, Path.Direction.CW);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        onBoundsChange(getBounds());
        int save = canvas.save();
        canvas.clipPath(clip);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
