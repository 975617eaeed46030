/*
 * An image view that clips its picture to a rounded rectangle or a circle and can draw a border
 * along that outline. updatePath rebuilds the outline from the view size, padding and corner
 * radii; invalidate and onSizeChanged call it, and each setter calls invalidate. onDraw draws the
 * image into an offscreen layer, strokes the outline, then erases everything outside it. The
 * constructor reads the XML attributes and creates the shared bounds, path, region and paint,
 * which every drawing step reuses.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.tortemex.news2.R;
import com.tortemex.news2.util.NightModeUtil;

public class RoundImageView extends FixGlideGifNpeImageView {
	
	/**
	 * Eight values in x/y pairs for top-left, top-right, bottom-right and bottom-left, the order
	 * Path.addRoundRect reads them in.
	 */
	private float[] radii = new float[8];

	private boolean circle;
	private boolean maybeScreenshot;
	private int strokeWidth;
	private int strokeColor;
	private RectF bounds;
	private Path path;
	/**
	 * Area covered by the outline, limited to the padded rectangle; it is rebuilt together with
	 * path.
	 */
	private Region clipRegion;
	private Paint paint;

    public RoundImageView(Context context) {
        this(context, null);
    }

	/**
	 * Path.op needs KITKAT. The view rectangle minus the outline is filled with DST_OUT, which
	 * clears the layer's pixels there. This leaves only the inside of the outline. The paint must
	 * already be in FILL style.
	 */
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	private void clipOutPath(Canvas canvas) {
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		Path clipPath = new Path();
		clipPath.addRect(0, 0, (int) bounds.width(), (int) bounds.height(), Path.Direction.CW);
		clipPath.op(path, Path.Op.DIFFERENCE);
		canvas.drawPath(clipPath, paint);
	}

	private void drawStroke(Canvas canvas) {
		if (strokeWidth > 0 && path != null) {
			// The stroke is centred on the outline, and clipOutPath later erases its outer half.
			// Doubling the width keeps strokeWidth visible inside: a width of 2 paints 4px, and
			// 2px remain.
			paint.setStrokeWidth(strokeWidth * 2);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			paint.setColor(strokeColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(path, paint);
		}
	}

	private boolean shouldClip() {
		// Clipping is needed for a circle, a border, or any positive radius. With all radii at 0
		// and no border, onDraw draws directly with no layer. radii is checked for null in case
		// invalidate runs before the field initializer.
		if (circle || strokeWidth > 0) {
			return true;
		} else if (radii != null){
			for (float radius : radii) {
				if (radius > 0) {
					return true;
				}
			}
		}

		return false;
	}

	private void drawOverlay(Canvas canvas) {
		drawStroke(canvas);
		// drawStroke leaves the paint in STROKE style. It must be set back to FILL so the erase
		// covers the whole area outside the outline.
		paint.setStyle(Paint.Style.FILL);
		clipOutPath(canvas);
	}

	private void updatePath(View view) {
		// Returns early until the constructor has created these objects, for example when
		// invalidate runs during the superclass constructor.
		if (bounds == null || path == null) {
			return;
		}

		path.reset();

		int w = (int) bounds.width();
		int h = (int) bounds.height();

		RectF viewRect = new RectF();
		viewRect.left = view.getPaddingLeft();
		viewRect.top = view.getPaddingTop();
		viewRect.right = w - view.getPaddingRight();
		viewRect.bottom = h - view.getPaddingBottom();
		if (circle) {
			// The circle uses half the shorter side of the padded rectangle, centred on the view
			// itself. For a 100x80 view with 10px padding, the padded area is 80x60, giving radius
			// 30 at (50,40).
			float radius = Math.min(viewRect.width(), viewRect.height()) / 2;
			PointF center = new PointF(w >> 1, h >> 1);
			path.addCircle(center.x, center.y, radius, Path.Direction.CW);
		} else {
			path.addRoundRect(viewRect, radii, Path.Direction.CW);
		}

		Region clip = new Region((int) viewRect.left, (int) viewRect.top, (int)viewRect.right, (int)viewRect.bottom);

		clipRegion.setPath(path, clip);
	}

	public boolean getCircle() {
	    return circle;
    }

	@Override
	public void invalidate() {
		// The outline is rebuilt first so the next onDraw uses the current corner, circle and
		// border settings.
		if (shouldClip()) {
			updatePath(this);
		}
		super.invalidate();
	}

    @Override
    protected void onDraw(Canvas canvas) {

		try {
			if (shouldClip()) {
				// The layer keeps the DST_OUT erase within this view's own pixels; restore then
				// composites the result. Any exception is printed and swallowed, so a failed draw
				// does not propagate.
				canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
				super.onDraw(canvas);
				drawOverlay(canvas);
				canvas.restore();
			} else {
				super.onDraw(canvas);
			}
		} catch (Exception e) {
    		e.printStackTrace();
		}
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
    	super.onSizeChanged(w, h, oldWidth, oldHeight);

    	// The size is always stored so clipping enabled later has bounds to use.
    	if (bounds != null) {
			bounds.set(0, 0, w, h);
			updatePath(this);
		}
    }

	@Deprecated
	public void setIsCircle(boolean isCircle) {
    	this.circle = isCircle;
		invalidate();
	}

	/**
	 * The array is stored without copying, so setRoundCorner and setRadius(int) later write into
	 * the caller's array.
	 */
	public void setRadius(float[] radius) {
		radii = radius;
		invalidate();
	}

	/**
	 * 支持单独设置每个圆角
	 * @param topLeft 左上
	 * @param topRight 右上
	 * @param bottomRight 右下
	 * @param bottomLeft 左下
	 * */
	public void setRoundCorner(int topLeft, int topRight, int bottomRight, int bottomLeft) {
		// Each corner gets the same x and y radius, so every corner is a circular arc.
		radii[0] = radii[1] = topLeft;
		radii[2] = radii[3] = topRight;
		radii[4] = radii[5] = bottomRight;
		radii[6] = radii[7] = bottomLeft;
		invalidate();
	}

	public void setStrokeColor(int color) {
		this.strokeColor = color;
		invalidate();
	}

	public void setStrokeWidth(int width) {
		strokeWidth = width;
		invalidate();
	}

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
		// Each corner attribute falls back to round_corner, which itself defaults to 0.
		int defRoundCorner = a.getDimensionPixelSize(R.styleable.RoundImageView_round_corner, 0);
		int topLeftRoundCorner = a.getDimensionPixelSize(R.styleable.RoundImageView_round_corner_top_left, defRoundCorner);
		int topRightRoundCorner = a.getDimensionPixelSize(R.styleable.RoundImageView_round_corner_top_right, defRoundCorner);
		int bottomLeftRoundCorner = a.getDimensionPixelSize(R.styleable.RoundImageView_round_corner_bottom_left, defRoundCorner);
		int bottomRightRoundCorner = a.getDimensionPixelSize(R.styleable.RoundImageView_round_corner_bottom_right, defRoundCorner);
		circle = a.getBoolean(R.styleable.RoundImageView_is_circle,  false);
		maybeScreenshot = a.getBoolean(R.styleable.RoundImageView_maybe_screenshot, false);
		strokeWidth = a.getDimensionPixelSize(R.styleable.RoundImageView_stroke_width, 0);
		// In the layout editor the resource lookup is skipped and strokeColor stays 0. Otherwise
		// the default border colour depends on night mode.
		if (!isInEditMode()) {
			int defColor;
			if (NightModeUtil.isNightMode()) {
				defColor = R.color.color_313133;
			} else {
				defColor = R.color.color_EEEEEE;
			}
			strokeColor = a.getColor(R.styleable.RoundImageView_stroke_color, getResources().getColor(defColor));
		}

		a.recycle();

		radii[0] = radii[1] = topLeftRoundCorner;
		radii[2] = radii[3] = topRightRoundCorner;
		radii[4] = radii[5] = bottomRightRoundCorner;
		radii[6] = radii[7] = bottomLeftRoundCorner;

		// These objects are created last, so any invalidate before this point skips updatePath.
		bounds = new RectF();
		path = new Path();
		clipRegion = new Region();
		paint = new Paint();
		paint.setAntiAlias(true);
	}

    public void setRadius(int radius) {
    	// Sets all eight values, giving four identical circular corners.
    	for (int i = 0;i < radii.length;i++) {
    		radii[i] = radius;
		}
		invalidate();
    }
}
