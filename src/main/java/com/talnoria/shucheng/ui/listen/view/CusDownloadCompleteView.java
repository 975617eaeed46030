/*
 * Draws a circular download-progress ring with a pause icon centred inside it. Each constructor
 * runs init, which builds two stroke paints, converts iconSize from dp to pixels and decodes and
 * scales the icon once. setProgress turns a percentage into a sweep angle in moveAngle and
 * requests a redraw. onDraw then paints a full track circle and, over it, an arc that starts at
 * the bottom and sweeps clockwise by moveAngle, and finally the icon.
 */
package com.talnoria.shucheng.ui.listen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talnoria.baselib.util.LogUtil;
import com.talnoria.interestingnovel.lite.R;

/**
 * 下载进度的自定义圆形进度条，中间绘制图标
 */

public class CusDownloadCompleteView extends View {
    private Paint progressPaint;
    private Paint trackPaint;

    private Bitmap pauseIcon;
    private RectF arcBounds;
    /**
     * 360 degrees spread over 100 percent, so 50 percent gives a 180 degree sweep.
     */
    private float degreesPerPercent = 3.6f;
    private int moveAngle = 0; //动画运动到的角度位置

    /**
     * 当前进度百分比
     */
    private float progress = 0;

    /**
     * 中间图标大小
     */
    private int iconSize = 7;


    public CusDownloadCompleteView(Context context) {
        super(context);
        init(context);
    }

    public CusDownloadCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CusDownloadCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Scales to exactly iconSize by iconSize pixels whatever the source aspect ratio, so a 48x32
     * source with iconSize 21 scales by 21/48 horizontally and 21/32 vertically; the filter flag
     * smooths the result.
     */
    private Bitmap scaleBitmap(Bitmap origin) {
        int width = origin.getWidth();
        int height = origin.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale((float) iconSize / width, (float) iconSize / height);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: at density 3, 7dp gives 21.5,
     * which truncates to 21.
     */
    private int dpToPx(Context con, float dp) {
        float scale = con.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private void init(Context con) {
        initPaints();
        // iconSize must already hold pixels before scaleBitmap reads it, so this conversion has to
        // stay ahead of the decode and scale.
        iconSize = dpToPx(con, iconSize);

        pauseIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_listen_download_topause);
        pauseIcon = scaleBitmap(pauseIcon);
    }

    private void initPaints() {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        // Stroke width is in raw pixels, not dp, so the ring looks thinner on denser screens.
        progressPaint.setStrokeWidth(4);
        progressPaint.setDither(true);
        progressPaint.setColor(Color.parseColor("#3091f5"));

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4);
        trackPaint.setDither(true);
        trackPaint.setColor(Color.parseColor("#91919A"));
    }

    private boolean isBitmapValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * Makes the view visible on every call, but recomputes the angle and redraws only when the
     * value changed, e.g. 25 percent gives 90 degrees; postInvalidate lets this be called off the
     * UI thread.
     */
    public void setProgress(int precent) {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        if (progress != precent) {
            progress = precent;
            moveAngle = (int) (progress * degreesPerPercent);
            postInvalidate();
        }
        LogUtil.e("  xxxxxxxx, startLoading  precent = " + precent + " moveAngle = " + moveAngle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bounds are built on the first draw, when the view size is known, and inset by the stroke
        // width so the stroke is not clipped at the edges; later draws reuse them.
        if (arcBounds == null) {
            arcBounds = new RectF(progressPaint.getStrokeWidth(), progressPaint.getStrokeWidth(),
                    getWidth() - progressPaint.getStrokeWidth(), getHeight() - progressPaint.getStrokeWidth());
        }
        // The full track is drawn first so the progress arc paints over it.
        canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
        // In Android canvas angles, 90 is the bottom of the circle and a positive sweep runs
        // clockwise.
        canvas.drawArc(arcBounds, 90, moveAngle, false, progressPaint);

        if (isBitmapValid(pauseIcon)) {
            // These offsets centre the icon.
            float x = (getWidth() / 2.0f - pauseIcon.getWidth() / 2.0f);
            float y = (getHeight() / 2.0f - pauseIcon.getHeight() / 2.0f);
            canvas.drawBitmap(pauseIcon, x - 1, y , null);
        }
    }
}
