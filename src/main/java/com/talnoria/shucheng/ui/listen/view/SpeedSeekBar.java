/*
 * Seek bar that draws a ruler-like scale behind the standard bar. A horizontal line is drawn at
 * mid-height, inset 12dp from each side, with nine evenly spaced ticks rising from it that
 * alternate between tall and short. The normal seek bar is then drawn on top. The stored context
 * is used only for the dp conversions in onDraw.
 */
package com.talnoria.shucheng.ui.listen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;

public class SpeedSeekBar extends AppCompatSeekBar {
    private Context context;
    public SpeedSeekBar(Context context) {
        super(context);
        this.context = context;
    }

    public SpeedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SpeedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.gray76));
        paint.setStrokeWidth(Utils.dpToPxWithContext(context, 2.0f));
        // getHeight()/2 is integer division, so an odd height rounds down, e.g. 31 gives 15.
        float y = getHeight()/2;
        float lineLeftPadding = Utils.dpToPxWithContext(context, 12.0f);
        canvas.drawLine(lineLeftPadding,y,getWidth()-lineLeftPadding,y,paint);
        float big_marker_height = Utils.dpToPxWithContext(context, 9.0f); // 大刻度的高度
        float small_marker_height = Utils.dpToPxWithContext(context, 5.0f); // 小刻度的高度
        // Indexes 0 to 8 mark eight equal intervals; even indexes (0, 2, 4, 6, 8) get the tall
        // tick, so there are five tall and four short.
        for (int i = 0; i < 9; i++) {
            float markerY = i % 2 == 0 ? y-big_marker_height : y-small_marker_height;
            // The padding is a float, so the division is done in float: a width of 400 with 36
            // padding gives intervals of 41, putting tick 4 at 200.
            float markerX = lineLeftPadding + i * (getWidth()-lineLeftPadding*2) / 8;
            canvas.drawLine(markerX, markerY, markerX, y, paint);
        }
        // Called last so the track and thumb paint over the scale.
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
