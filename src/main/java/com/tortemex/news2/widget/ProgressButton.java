/*
 * A text-view button that draws one of five states itself. Normal shows a bordered rounded box
 * with its label. Downloading shows a progress fill with a percentage. Pause, pause-last and
 * finish share one solid look. The public setters change state and text, then invalidate. onDraw
 * runs drawBackground and then drawLabel, and this order matters because drawBackground computes
 * progressFraction and the percent text that drawLabel uses. Colours and sizes come from styled
 * attributes. State, progress and text are carried across recreation by SavedState.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortemex.news2.R;
import com.tortemex.news2.util.DisplayUtil;
import com.tortemex.news2.util.DeviceUtil;

public class ProgressButton extends AppCompatTextView {

    /**
     * Values held in state; PAUSE, PAUSE_LAST and FINISH are drawn identically.
     */
    private static final int PROGRESS_NORMAL = 0;
    private static final int PROGRESS_DOWNLOADING = 1;
    private static final int PROGRESS_PAUSE = 2;
    private static final int PROGRESS_FINISH = 3;
    private static final int PROGRESS_PAUSE_LAST = 4;

    private RectF bounds;
    private Paint paint;
    private volatile Paint textPaint;

    private float radius;
    private float borderWidth;
    private int maxProgress = 100;
    private int minProgress = 0;
    private int progress = 0;
    private int borderColor;
    private int preTextColor;
    private int bgColor;
    private int progressColor;
    private int progressBgColor;
    private int progressTextColor;
    private int finishBgColor;
    private int finishTextColor;
    /**
     * Written by drawBackground in the downloading state and read by drawLabel in the same draw
     * pass to place the colour split.
     */
    private float progressFraction;
    private LinearGradient progressGradient;
    private int coverTextColor;  //下载中，覆在已下载进度上文字的颜色
    private float textSize;
    /**
     * Current label; in the downloading state it is replaced on every draw by the percent string.
     */
    private CharSequence text;
    private int state;
    public ProgressButton(Context context) {
        this(context, null);
    }
    /**
     * In the normal state the box is inset by borderWidth on every side so the centred stroke
     * stays inside the view, e.g. width 200 and border 3 give left 3 and right 197; other states
     * use the full view.
     */
    private void drawBackground(Canvas canvas) {
        bounds = new RectF();
        if (state == PROGRESS_NORMAL) {
            bounds.top = bounds.left = borderWidth;
        } else {
            bounds.top = bounds.left = 0;
        }
        bounds.right = getMeasuredWidth() - bounds.left;
        bounds.bottom = getMeasuredHeight() - bounds.top;
        switch (state) {
            case PROGRESS_NORMAL:
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(bgColor);
                canvas.drawRoundRect(bounds, radius, radius, paint);

                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(borderColor);
                paint.setStrokeWidth(borderWidth);
                canvas.drawRoundRect(bounds, radius, radius, paint);
                // Style goes back to FILL because the other branches draw with this paint without
                // setting a style.
                paint.setStyle(Paint.Style.FILL);

                break;
            case PROGRESS_DOWNLOADING:
                // For example, progress 40 of 100 gives 0.4.
                progressFraction = progress / (maxProgress + 0.0f);
                paint.setColor(progressBgColor);
                canvas.save();
                canvas.drawRoundRect(bounds, radius, radius, paint);
                // SRC_ATOP paints the progress colour only where pixels are already drawn, so the
                // fill takes the rounded corners of the box beneath it.
                PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
                paint.setColor(progressColor);
                paint.setXfermode(porterDuffXfermode);
                // Left is 0 in this state, so a width of 200 at 0.4 fills up to x = 80.
                canvas.drawRect(bounds.left, bounds.top, bounds.right * progressFraction, bounds.bottom,
                        paint);
                canvas.restore();
                // Cleared so later draws with this paint blend normally.
                paint.setXfermode(null);
                text = progress + "%";
                break;
            case PROGRESS_FINISH:
            case PROGRESS_PAUSE:
            case PROGRESS_PAUSE_LAST:
                paint.setColor(finishBgColor);
                canvas.drawRoundRect(bounds, radius, radius, paint);
                break;
            default:

                break;
        }
    }

    private void drawLabel(Canvas canvas) {
        // Centres the text vertically: with height 100, ascent -12 and descent 4, the baseline is
        // 50 - (2 - 6) = 54.
        float baseline = canvas.getHeight() / 2 - (textPaint.descent() / 2 + textPaint.ascent() / 2);
        if(text == null) {
            text = "";
        }
        float textWidth = textPaint.measureText(text.toString());
        switch (state) {
            case PROGRESS_DOWNLOADING:
                if(hasCoverTextColor()) {
                    float progressPosition = getMeasuredWidth() * progressFraction;
                    float middle = getMeasuredWidth() / 2;
                    float textHalfWidth = textWidth / 2;
                    float startBoundary = middle - textHalfWidth;
                    float endBoundary = getMeasuredWidth() / 2 + textHalfWidth;
                    // Share of the text width already covered by the fill, (progressPosition -
                    // startBoundary) / textWidth. For example, width 200, text 40 and position 100
                    // give start 80 and a ratio of 0.5.
                    float ratioAgainstText = (textHalfWidth - getMeasuredWidth() / 2 + progressPosition)
                            / textWidth;
                    // Three cases: the fill has not reached the text, it crosses the text, or it
                    // has passed the text.
                    if (progressPosition <= startBoundary) {
                        textPaint.setShader(null);
                        textPaint.setColor(progressTextColor);
                    } else if (startBoundary < progressPosition && progressPosition <= endBoundary) {
                        // Two stops 0.001 apart make a hard edge at the ratio, with the cover
                        // colour left of it and the progress text colour right of it; CLAMP
                        // extends both colours to the ends of the text.
                        progressGradient = new LinearGradient((getMeasuredWidth() - textWidth) / 2, 0,
                                (getMeasuredWidth() + textWidth) / 2, 0, new int[]{coverTextColor,
                                progressTextColor}, new float[]{ratioAgainstText, ratioAgainstText + 0.001f},
                                Shader.TileMode.CLAMP);
                        textPaint.setColor(progressTextColor);
                        textPaint.setShader(progressGradient);
                    } else {
                        textPaint.setShader(null);
                        textPaint.setColor(coverTextColor);
                    }
                }else {
                    // Without a distinct cover colour the percentage uses one colour for every
                    // progress value.
                    textPaint.setShader(null);
                    textPaint.setColor(progressTextColor);
                }
                canvas.drawText(
                        text.toString(),
                        (getMeasuredWidth() - textWidth) / 2, baseline, textPaint);
                break;
            case PROGRESS_NORMAL:
                textPaint.setShader(null);
                textPaint.setColor(preTextColor);
                canvas.drawText(
                        text.toString(),
                        (getMeasuredWidth() - textWidth) / 2, baseline, textPaint);
                break;
            case PROGRESS_PAUSE:
            case PROGRESS_PAUSE_LAST:
            case PROGRESS_FINISH:
                textPaint.setShader(null);
                textPaint.setColor(finishTextColor);
                canvas.drawText(
                        text.toString(),
                        (getMeasuredWidth() - textWidth) / 2, baseline, textPaint);
                break;
            default:

                break;
        }
    }

    /**
     * An EXACTLY spec is returned as given. Any other mode returns the bounds of a fixed
     * four-character sample plus padding, so the result depends on text size and padding and not
     * on the current label.
     */
    private int measureSize(int measureSpec, boolean isWidthMeasure) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int pValue;
        if (isWidthMeasure) {
            pValue = getPaddingLeft() + getPaddingRight();
        } else {
            pValue = getPaddingTop() + getPaddingBottom();
        }
        if (mode == MeasureSpec.EXACTLY) { // We were told how big to be
            result = size;
        } else  { // Measure the text
            Rect rect = new Rect();
            /*
             * 以四个字的文字边框加上内边距作为宽高
             */
            textPaint.getTextBounds("立即下载", 0, 4, rect);
            int realWidth = rect.width();
            int realHeight = rect.height();
            result = (isWidthMeasure ? realWidth + pValue
                    : realHeight + pValue);
        }
        return result;
    }

    /**
     * Needs textSize already read, which is why the constructor calls readStyleAttributes first.
     */
    private void initPaints() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        // The view draws into an offscreen software layer, so the SRC_ATOP blend in drawBackground
        // works on this view's own pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, textPaint);
        state = PROGRESS_NORMAL;
        invalidate();
    }

    /**
     * Unset attributes fall back along a chain: preTextColor and finishBgColor follow
     * progressColor, coverTextColor follows progressTextColor, and finishTextColor follows
     * coverTextColor.
     */
    private void readStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs,R.styleable.ProgressButton);
        try {
            borderColor = typedArray.getColor(
                    R.styleable.ProgressButton_pre_border_color,
                    getResources().getColor(R.color.text_color_day_663091F5_night_66237CD8));
            bgColor = typedArray.getColor(
                    R.styleable.ProgressButton_pre_bg_color,
                    getResources().getColor(R.color.transparent));
            progressColor = typedArray.getColor(
                    R.styleable.ProgressButton_progress_color,
                    getResources().getColor(R.color.day_3091F5_night_2A7FD3));
            preTextColor = typedArray.getColor(
                    R.styleable.ProgressButton_pre_text_color,
                    progressColor);
            progressBgColor = typedArray.getColor(
                    R.styleable.ProgressButton_progress_bg_color,
                    getResources().getColor(R.color.day_EDEDED_night_242424));
            progressTextColor = typedArray.getColor(
                    R.styleable.ProgressButton_progress_text_color,
                    getResources().getColor(R.color.day_FFFFFF_night_CFCFD1));
            coverTextColor = typedArray.getColor(
                    R.styleable.ProgressButton_progress_cover_text_color,
                    progressTextColor);
            finishBgColor = typedArray.getColor(
                    R.styleable.ProgressButton_finish_bg_color,
                    progressColor);
            finishTextColor = typedArray.getColor(
                    R.styleable.ProgressButton_finish_text_color,
                    coverTextColor);
            radius = typedArray.getDimension(
                    R.styleable.ProgressButton_radius,
                    DeviceUtil.dpToPxWithContext(context, 13.0F));
            borderWidth = typedArray.getDimension(
                    R.styleable.ProgressButton_border_width,
                    DeviceUtil.dpToPxWithContext(context, 1.0F));
            textSize = typedArray.getDimension(R.styleable.ProgressButton_btn_text_size,DisplayUtil.spToPx(13.0F));
        } finally {
            // Recycled in finally so the TypedArray is released even if a lookup throws.
            typedArray.recycle();
        }
    }

    /**
     * 判断是否设置覆在进度上文字的颜色
     */
    private boolean hasCoverTextColor() {
        // The cover colour defaults to progressTextColor, so this is false unless the attribute
        // sets a different colour; explicitly setting the same colour counts as unset.
        return coverTextColor != progressTextColor;
    }

    /**
     * 长度超过四个字母以后，截取前四个字母组成新的字符串
     */
    private String truncateText(String text) {
        // For example, "Download" becomes "Down"; null, empty and short strings come back
        // unchanged.
        if(!TextUtils.isEmpty(text) && text.length() > 4) {
            return text.substring(0, 4);
        } else {
            return text;
        }
    }

    /**
     * Returns one of the PROGRESS_ codes.
     */
    public int getCurrentState() {
        return state;
    }

    public int getProgress() {
        return progress;
    }
    public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyleAttributes(context, attrs);
        initPaints();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Whatever the TextView itself draws lies underneath the custom background and label.
        super.onDraw(canvas);
        drawBackground(canvas);
        drawLabel(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec,true);
        int height = measureSize(heightMeasureSpec,false);
        setMeasuredDimension(width,height);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the Parcelable produced by onSaveInstanceState below.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.state = savedState.state;
        progress = savedState.progress;
        text = savedState.text;

    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        // A null label is saved as an empty string.
        return new SavedState(parcelable, progress, state, text == null ? "" : text.toString());
    }

    public void setFinishState(String finishText) {
        finishText = truncateText(finishText);
        // A null or empty label leaves the state and text unchanged; the same rule holds in the
        // other three text setters.
        if(TextUtils.isEmpty(finishText)) {
            return;
        }
        state = PROGRESS_FINISH;
        text = finishText;
        invalidate();
    }

    public void setNormalState(String preText) {
        preText = truncateText(preText);
        if(TextUtils.isEmpty(preText)) {
            return;
        }
        state = PROGRESS_NORMAL;
        text = preText;
        invalidate();
    }

    public void setPauseLastState(String pauseLastText) {
        pauseLastText = truncateText(pauseLastText);
        if(TextUtils.isEmpty(pauseLastText)) {
            return;
        }
        state = PROGRESS_PAUSE_LAST;
        text = pauseLastText;
        invalidate();
    }

    public void setPauseState(String pauseText) {
        pauseText = truncateText(pauseText);
        if(TextUtils.isEmpty(pauseText)) {
            return;
        }
        state = PROGRESS_PAUSE;
        text = pauseText;
        invalidate();
    }

    public void setProgress(int currentProgress) {
        // Only values from minProgress to maxProgress inclusive (0 to 100) are taken; anything
        // else is ignored without changing state. A valid value switches to downloading from any
        // state.
        if (currentProgress >= minProgress && currentProgress <= maxProgress) {
            state = PROGRESS_DOWNLOADING;
            progress = currentProgress;
            invalidate();
        }
    }

    /**
     * Carries progress, state and label across instance-state saving; writeToParcel and the Parcel
     * constructor must keep the same field order.
     */
    public static class SavedState extends BaseSavedState {

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private int progress;
        private int state;
        private String text;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(progress);
            dest.writeInt(state);
            dest.writeString(text);
        }

        public SavedState(Parcelable superState, int progress, int state, String text) {
            super(superState);
            this.progress = progress;
            this.state = state;
            this.text = text;
        }

        /**
         * Reads the fields in the order writeToParcel wrote them: progress, state, text.
         */
        private SavedState(Parcel in) {
            super(in);
            progress = in.readInt();
            state = in.readInt();
            text = in.readString();
        }
    }
}
