/*
 * Draws chapter text as a custom view. setText splits the text into paragraphs and wraps each into
 * lines that fit the content width, flagging each paragraph's first line for an indent of twice
 * the text size. onMeasure sizes the view to at most 25 lines until isAllShow is set, and onDraw
 * paints the same lines. A collapsed, truncated chapter ends with an ellipsis under a
 * transparent-to-white fade.
 */
package com.talnoria.shucheng.ui.bookdetail.chapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.talnoria.baselib.util.ColorUtil;
import com.talnoria.baselib.util.Utils;
import com.qq.e.union.bd.R;

import java.util.ArrayList;
import java.util.List;

public class BookDetailChapterView extends View {
    private final int indentWidth = 12;
    private final int topPadding = 16;
    private final int bottomGap = 15;
    private final int headerGap = 15;
    private final int footerGap = 15;
    private int marginLeft = 0;
    private int marginRight = 0;
    private int marginBottom = 0;
    private final int maxLines = 25;
    private float contentWidth;
    private int screenWidth;
    private float currentY = 0;
    private int currentX = 0;
    private float textSize;
    private float lineSpacing;
    private float paragraphSpacing;
    private String text;
    private Paint paint;
    private int textColor = ColorUtil.getColor(R.color.black_1);

    private int shadowHeight = Utils.dp2px(30);
    private GradientDrawable shadowDrawable;

    private boolean isAllShow = false;
    private boolean isTruncated = true;
    private int viewWidth;
    /**
     * Each entry pairs a paragraph-start flag with one wrapped line of text; only layoutLines
     * rebuilds the list.
     */
    private List<Pair<Boolean, String>> lines = new ArrayList<>();
    private Context context;

    public BookDetailChapterView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public BookDetailChapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
        initPaint();
    }

    public BookDetailChapterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
        initPaint();
    }

    private void layoutLines(String text) {
        try {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // Before the first measure viewWidth is 0, so wrapping falls back to the screen width.
            if (viewWidth == 0) {
                viewWidth = screenWidth;
            }
            contentWidth = viewWidth - marginLeft - marginRight;
            // 1️⃣ 初始化
            lines.clear();

            // 2️⃣ 按换行分割段落
            String[] paragraphs = text.split("\n");

            for (int p = 0; p < paragraphs.length; p++) {
                String paragraph = paragraphs[p];

                boolean isFirstLine = true;

                while (paragraph.length() > 0) {
                    // A paragraph's first line loses twice the text size in width, matching the
                    // indent onDraw adds; with 300 px of content and 20 px text it breaks at 260
                    // px.
                    float maxWidth = contentWidth
                            - (isFirstLine ? textSize * 2 : 0);

                    int count = paint.breakText(paragraph, true, maxWidth, null);
                    String line = paragraph.substring(0, count);

                    lines.add(new Pair<>(isFirstLine, line));

                    paragraph = paragraph.substring(count);
                    isFirstLine = false;
                }
            }
            // With 30 wrapped lines this is true and the fade is built; with exactly 25 lines it
            // stays false and nothing is cut.
            isTruncated = lines.size() > maxLines;
            if (isTruncated) {
                createShadowDrawable();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The attribute constructors call this after readAttributes, so the paint picks up the styled
     * text size; each margin defaults to 15 dp.
     */
    private void initPaint() {
        marginLeft = Utils.dp2px(15);
        marginRight = Utils.dp2px(15);
        marginBottom = Utils.dp2px(15);
        screenWidth = Utils.getScreenWidth(context);
        contentWidth = Utils.getScreenWidth(context) - marginLeft - marginRight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, com.talnoria.baselib.R.styleable.BookFirstChapterContentText);
        // Styleable indexes 0, 1 and 2 give text size, line spacing and paragraph spacing, with
        // defaults of 18, 18 and 22 dp.
        textSize = arr.getDimension(0, Utils.dp2px(18));
        lineSpacing = arr.getDimension(1,Utils.dp2px(18));
        paragraphSpacing = arr.getDimension(2, Utils.dp2px(22));
        arr.recycle();
    }
    /**
     * Vertical gradient from transparent to white, screen wide and shadowHeight tall; layoutLines
     * builds it only for truncated text, the one case in which onDraw draws it.
     */
    public void createShadowDrawable() {
        int[] colors = new int[]{
                ColorUtil.getColor(R.color.transparent),        // 顶部：透明
                ColorUtil.getColor(com.kwad.sdk.R.color.white)        // 底部：白色
        };

        shadowDrawable = new GradientDrawable();
        // 设置 shape 为 RECTANGLE（默认即是）
        shadowDrawable.setShape(GradientDrawable.RECTANGLE);
        shadowDrawable.setColors(colors);
        shadowDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        shadowDrawable.setSize(Utils.getScreenWidth(getContext()), shadowHeight);
    }

    public boolean isAllShow() {
        return isAllShow;
    }

    public boolean isTruncated() {
        return isTruncated;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            currentX = marginLeft;
            // currentY is a baseline, so the first line sits one text size below the top.
            currentY = textSize;
            // 2️⃣ 逐行绘制
            for (int i = 0; i < lines.size(); i++) {
                Pair<Boolean, String> data = lines.get(i);
                String line = data.second;

                // 缩进
                if (data.first) {
                    currentX = (int) (marginLeft + textSize * 2);
                } else {
                    currentX = marginLeft;
                }

                boolean isLastLine = false;
                // On the 25th line of a collapsed, truncated chapter, a line wider than the
                // content width less the ellipsis is cut and gets "..."; the loop ends after
                // drawing this line.
                if (isTruncated && !isAllShow && i == 24) {
                    // 省略逻辑
                    float textWidth = paint.measureText(line);
                    String ellipsis = "...";
                    float ellipsisWidth = paint.measureText(ellipsis);
                    float limitWidth = contentWidth - ellipsisWidth;

                    if (textWidth > limitWidth) {
                        int length = paint.breakText(line, true, limitWidth, null);
                        line = line.substring(0, length) + ellipsis;
                    }
                    isLastLine = true;
                }

                // 3️⃣ 绘制
                canvas.drawText(line, currentX, currentY, paint);
                if (isLastLine) {
                    break;
                }

                if (i != lines.size() - 1) {
                    float add = lineSpacing;
                    try {
                        Pair<Boolean, String> nextData = lines.get(i + 1);
                        add = nextData.first ? paragraphSpacing : lineSpacing;

                    } catch (Exception e) {
                        add = lineSpacing;
                    }

                    // The gap depends on whether the next line starts a paragraph; inside a
                    // paragraph, with 18 px text and 18 px spacing, baselines are 36 px apart.
                    currentY = currentY + add + textSize;
                }
            }

            if (isTruncated && !isAllShow) {
                // After the break, currentY is still the last drawn baseline, so the fade starts
                // one text size above it and covers that line.
                setDrawableBounds((int) (currentY - textSize));
                shadowDrawable.draw(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int lineCount = isAllShow ? lines.size() : Math.min(lines.size(), maxLines);
        int h = 0;

        // Every line but the last adds a gap plus the text size, with the gap chosen by that
        // line's own flag, and += narrows each sum to int. For example, text 10, spacing 10,
        // paragraph spacing 12, bottom margin 15 and three lines, with only the first starting a
        // paragraph, give (12+10)+(10+10)+15+10 = 67.
        for (int j = 0; j < lineCount; j++) {
            if (j < lineCount - 1) {

                if (lines.get(j).first) {
                    h += paragraphSpacing + textSize;
                } else {
                    h += lineSpacing + textSize;
                }
            }
        }
        h += marginBottom + textSize;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        setMeasuredDimension(
                getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                heightMeasureSpec
        );
    }

    public void setDrawableBounds(int top) {
        Rect rect = new Rect(0, top, Utils.getScreenWidth(getContext()), top + shadowHeight);
        shadowDrawable.setBounds(rect);
    }

    public void setIsAllShow(boolean isAllShow) {
        this.isAllShow = isAllShow;
        requestLayout();
    }

    /**
     * Takes dp values; lines are only rewrapped in setText, so new margins affect the next text
     * set.
     */
    public void setMargin(int marginLeft, int marginRight) {
        this.marginLeft = Utils.dp2px(marginLeft);
        this.marginRight = Utils.dp2px(marginRight);
    }

    public void setText(String text) {
        this.text = text;
        layoutLines(text);
        requestLayout();
    }

    /**
     * Takes dp; existing lines keep their wrapping until the next setText, but drawing and
     * measuring use the new size at once.
     */
    public void setTextSize(int textSize) {
        this.textSize = Utils.dp2px(textSize);
        paint.setTextSize(this.textSize);
    }
}
