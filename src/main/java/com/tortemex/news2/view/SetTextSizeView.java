/*
 * Draws a horizontal font-size slider: a line with evenly spaced tick marks, a label above each
 * tick, and a shadowed circle with a small dot marking the chosen tick. onSizeChanged builds the
 * tick points, onTouchEvent turns drags and taps into a new currentIndex, and onDraw places the
 * circle and reports the matching FontSizeLevel through OnPointResultListener. Tick points exist
 * only after the first layout pass, and both touch handling and drawing read them, so
 * setCurrentProgress and touches rely on the view having been sized.
 */
package com.tortemex.news2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.util.DeviceUtil;
import com.tortemex.news2.util.FontSizeLevel;

import java.util.ArrayList;
import java.util.List;

public class SetTextSizeView extends View {

    /**
     * Also used as the horizontal touch tolerance around the selected tick and as the label's gap
     * above the line; it is set only from the circleRadius attribute.
     */
    private int circleRadius; // 大圆半径
    private float circleX;//大圆X

    // 设置属性时使用，这是默认值，用户不设置属性时使用
    private int defaultLineWidth;
    private int defaultCircleRadius;
    private int defaultLineColor = Color.rgb(33, 33, 33);
    private int defaultCircleColor = Color.WHITE;
    private int defaultCircleOffset = 0;
    private int defaultTotalCount = 5;
    private int defaultCirclePointRadius = 3;
    private int defaultCirclePointColor = Color.RED;
    private int defaultTopTextColor = Color.BLACK;

    // View 最终的配置，最终使用的配置
    private int totalCount = defaultTotalCount;
    private int lineColor = defaultLineColor;
    private int lineWidth;
    private int circleColor;
    private int circlePointRadius;
    private int circlePointColor;
    private int topTextColor;
    private int stepWidth; // 每两个刻度之间的宽度
    /**
     * Finger x while dragging; onDraw clamps it so the circle stays inside the view, and it is
     * reset to 0 when the gesture ends.
     */
    private float dragX;
    private int tickHalfLength; // 刻度线一半的长度
    private int viewWidth, viewHeight;
    private int currentIndex; // 最近的Point索引
    private boolean dragging; // 是否是拖动还是点击

    /**
     * Rebuilt on every size change; index i holds tick i at mid-height.
     */
    private List<Point> pointList = new ArrayList<Point>();
    // 自己内部画点，画圆等使用
    private Paint linePaint, circlePaint, circlePointPaint;
    //显示各档字体大小文本
    private Paint textPaint;
    /**
     * Extra pixels added to each tick's x after the circle radius.
     */
    private int leftPadding = 10;

    private Context context;

    public SetTextSizeView(Context context) {
        this(context, null);
    }

    public SetTextSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Press position kept until ACTION_UP, used to tell a tap (under 30 px of travel) from a drag.
     */
    float downX = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // A drag starts only when the press lands within circleRadius of the selected tick
                // horizontally; other presses can still become taps.
                dragging = isNearCurrentPoint(downX);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    dragX = event.getX();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // reset dragX
                dragX = 0;
                // dragging is cleared at the end of this case, before the redraw that invalidate
                // schedules, so that draw snaps the circle to the new currentIndex instead of
                // following the finger.
                float upX = event.getX();
                if (dragging) { // 触点在大圆附近按下，同时释放，即为拖动
                    // 根据释放手指的位置重画
                    Point dstPoint = findNearestPoint(upX);
                    // findNearestPoint has already updated currentIndex as a side effect; the null
                    // check only guards the redraw.
                    if (dstPoint != null) {
                        invalidate();
                    }
                } else {
                    // 判断是否点击
                    if (Math.abs(downX - upX) < 30) {
                        // A tap selects the first tick within 30 px of the release point; a tap
                        // between ticks leaves the selection unchanged.
                        Point point = findPointWithinRange(upX);
                        if (point != null) {
                            invalidate();
                        }
                    }
                }
                downX = 0;
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture keeps the previous selection and redraws the circle on it.
                dragX = 0;
                downX = 0;
                dragging = false;
                invalidate();
                break;
            default:
                break;
        }
        // Returning true for every event keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        defaultLineWidth = DeviceUtil.dpToPxWithContext(context, 2);
        defaultCircleRadius = DeviceUtil.dpToPxWithContext(context, 35);
        // 刻度线
        tickHalfLength = DeviceUtil.dpToPxWithContext(context, 4);
        lineColor = defaultLineColor;
        lineWidth = defaultLineWidth;
        circleColor = defaultCircleColor;
        // Only attributes present in the XML are visited, so any absent one keeps the value its
        // field already holds.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SetTextSizeView);
        int count = typedArray.getIndexCount();
        for (int k = 0; k < count; ++k) {
            int attr = typedArray.getIndex(k);
            readAttribute(attr, typedArray);
        }
        typedArray.recycle();

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeWidth(lineWidth);

        textPaint = new Paint();
        textPaint.setTextSize(DeviceUtil.dpToPxWithContext(context, 11));
        textPaint.setColor(topTextColor);
        textPaint.setStyle(Paint.Style.FILL);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);
        //关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The software layer set above is what lets this shadow show, since hardware rendering
        // ignores shadow layers on shapes on older Android versions.
        circlePaint.setShadowLayer(4, 0, 0, getResources().getColor(R.color.color_1A000000));

        circlePointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePointPaint.setColor(circlePointColor);
        circlePointPaint.setStyle(Paint.Style.FILL);
    }

    private void readAttribute(int attr, TypedArray typedArray) {
        if (attr == R.styleable.SetTextSizeView_lineColor) {
            lineColor = typedArray.getColor(attr, defaultLineColor);
        } else if (attr == R.styleable.SetTextSizeView_circleColor) {
            circleColor = typedArray.getColor(attr, defaultCircleColor);
        } else if (attr == R.styleable.SetTextSizeView_lineWidth) {
            lineWidth = typedArray.getDimensionPixelSize(attr, defaultLineWidth);
        } else if (attr == R.styleable.SetTextSizeView_circleRadius) {
            circleRadius = typedArray.getDimensionPixelSize(attr, defaultCircleRadius);
        } else if (attr == R.styleable.SetTextSizeView_totalCount) {
            totalCount = typedArray.getInteger(attr, defaultTotalCount);
        } else if (attr == R.styleable.SetTextSizeView_circlePointRadius) {
            circlePointRadius = typedArray.getDimensionPixelSize(attr, defaultCirclePointRadius);
        } else if (attr == R.styleable.SetTextSizeView_circlePointColor) {
            circlePointColor = typedArray.getColor(attr, defaultCirclePointColor);
        } else if (attr == R.styleable.SetTextSizeView_topTextColor) {
            topTextColor = typedArray.getColor(attr, defaultTopTextColor);
        }
    }

    /**
     * 当前坐标是否在当前选中点的大圆范围内
     *
     * @param x 当前坐标
     * @return 判断结果
     */
    private boolean isNearCurrentPoint(float x) {
        Point dstPoint = pointList.get(currentIndex);
        // Only the horizontal distance is checked, so a press anywhere in the view's height
        // counts.
        return Math.abs(dstPoint.x - x) < circleRadius;
    }

    /**
     * 在前四个点中找到距指定坐标最近的Point，并更新 currentIndex
     *
     * @param x 指定坐标
     * @return x坐标最近的点
     */
    private Point findNearestPoint(float x) {
        // Ties go to the lower index because of the order of the checks. Example: ticks at 110,
        // 250, 390 and 530 with x = 300 give distances 190, 50, 90 and 230, so index 1 is chosen.
        Point pointAt0 = pointList.get(0);
        Point pointAt1 = pointList.get(1);
        Point pointAt2 = pointList.get(2);
        Point pointAt3 = pointList.get(3);

        float absOne = Math.abs(pointAt0.x - x);
        float absTwo = Math.abs(pointAt1.x - x);
        float absThree = Math.abs(pointAt2.x - x);
        float absFour = Math.abs(pointAt3.x - x);
        float minAbs = Math.min(
                Math.min(absOne, absTwo),
                Math.min(absThree, absFour)
        );
        if (minAbs == absOne) {
            currentIndex = 0;
            return pointAt0;
        } else if (minAbs == absTwo) {
            currentIndex = 1;
            return pointAt1;
        } else if (minAbs == absThree) {
            currentIndex = 2;
            return pointAt2;
        } else if (minAbs == absFour) {
            currentIndex = 3;
            return pointAt3;
        }
        return null;
    }

    /**
     * 找到距指定位置坐标x范围内，第一个可以使用的Point，如果找到，
     * 则currentIndex 为 找到的点的索引,注意，总循环遍历count个，不要滥用
     *
     * @param x 指定坐标
     * @return x坐标往前往后看，第一个可以使用的点
     */
    private Point findPointWithinRange(float x) {
        int tmp = 0;
        while (tmp < pointList.size()) {
            Point point = pointList.get(tmp);
            // Scanning starts at index 0, so when two ticks are within 30 px the left one wins.
            if (Math.abs(point.x - x) < 30) {
                currentIndex = tmp;
                return point;
            }
            tmp++;
        }
        return null;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 第一步 画刻度线和线条
        canvas.drawLine(pointList.get(0).x,
                viewHeight / 2,
                pointList.get(pointList.size() - 1).x,
                viewHeight / 2,
                linePaint);
        // Each tick gets its label and a vertical mark of 2 * tickHalfLength centred on the line.
        for (int i = 0; i < pointList.size(); i++) {
            Point point = pointList.get(i);
            drawLabel(canvas, point, i);
            canvas.drawLine(point.x,
                    viewHeight / 2 - tickHalfLength,
                    point.x,
                    viewHeight / 2 + tickHalfLength,
                    linePaint);
        }
        if (dragging) {
            // Clamps the circle centre to the range circleRadius to viewWidth - circleRadius so
            // the whole circle stays inside the view.
            if (dragX < circleRadius) {
                dragX = circleRadius;
            }
            if (dragX > viewWidth - circleRadius
            ) {
                dragX = viewWidth - circleRadius;
            }
            circleX = dragX;
        } else {
            circleX = pointList.get(currentIndex).x;
            // The listener fires on every non-dragging draw, so it can receive the same value
            // several times in a row.
            if (pointResultListener != null) {
                pointResultListener.onPointResult(textSizeForIndex(currentIndex).toString());
            }
        }
        //画最终圆，最后画能保证在最上层
        canvas.drawCircle(circleX, centerY, circleRadius, circlePaint);
        canvas.drawCircle(circleX, centerY, circlePointRadius, circlePointPaint); // 小圆

    }

    private void drawLabel(Canvas canvas, Point point, int index) {
        String label = textSizeForIndex(index).getLabel();
        float length = textPaint.measureText(label);
        // Subtracting half the measured width centres the label on the tick; the baseline sits
        // circleRadius plus 8 dp above it.
        canvas.drawText(label, point.x - length / 2,
                point.y - circleRadius -DeviceUtil.dpToPxWithContext(context,8), textPaint);
    }

    private float centerY;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewHeight = h;
        this.viewWidth = w;
        this.centerY = h / 2;
        // Example: width 1000, circleRadius 100 and totalCount 5 give stepWidth (1000 - 300) / 5 =
        // 140, and with leftPadding 10 the ticks land at x = 110, 250, 390, 530, 670 and 810.
        // Integer division drops any remainder.
        stepWidth = (viewWidth - 3 * circleRadius) / totalCount;
        // 尺寸变化时重新计算刻度点
        pointList.clear();
        int tmp = 0;
        while (tmp <= totalCount) {
            Point pointBean = new Point(stepWidth * tmp + circleRadius + leftPadding, viewHeight / 2);
            pointList.add(pointBean);
            tmp++;
        }
    }

    private FontSizeLevel textSizeForIndex(int currentIndex) {
        // Indexes 0 to 3 map to small, mid, big and bigger; any other index falls back to mid.
        FontSizeLevel textSizeType = FontSizeLevel.mid;
        switch (currentIndex){
            case 0:
                textSizeType = FontSizeLevel.small;
                break;
            case 1:
                textSizeType = FontSizeLevel.mid;
                break;
            case 2:
                textSizeType = FontSizeLevel.big;
                break;
            case 3:
                textSizeType = FontSizeLevel.bigger;
                break;
        }
        return textSizeType;
    }

    /**
     * 手动设置当前位置
     *
     * @param current 设置的新位置
     */
    public void setCurrentProgress(int current) {
        // The value is used directly as a pointList index by onDraw and isNearCurrentPoint, so it
        // must be between 0 and totalCount.
        this.currentIndex = current;
        invalidate();
    }

    private OnPointResultListener pointResultListener;

    public void setOnPointResultListener(OnPointResultListener pointResultListener) {
        this.pointResultListener = pointResultListener;
    }

    /**
     * Receives the toString form of the FontSizeLevel for the selected tick.
     */
    public interface OnPointResultListener {
        void onPointResult(String value);
    }
}
