/*
 * Shows one or two downloaded ad images and, when both are present, swaps between them as the list
 * scrolls by wiping one away with a growing circle. setImgUrls records which URLs are present and
 * starts the downloads, and each finished download decodes the file, caches the bitmap by its
 * local path and recomputes imageState. Layout and scroll callbacks run getLocation, which turns
 * the view's screen Y into topRadius or bottomRadius. onDraw paints the covering image into an
 * off-screen mask, clears a circle of that radius in it and draws the mask over the other image.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.tortemex.news2.R;
import com.tortemex.news2.util.BitmapMemoryCache;
import com.tortemex.news2.util.DisplayUtil;

import com.talnoria.baselib.util.BitmapUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import imageloader.ImageLoader;

import app.listener.LoadListener;

import common.Logger;

public class DoubleImgADView extends GalleryListRecyclingImageView {

    /**
     * Values of scrollDirection, not message codes: WHAT_ANIMATION covers with the top image and
     * opens a circle from the bottom-right corner, while WHAT_DRAW covers with the bottom image
     * and opens one from the top-left corner.
     */
    private static final int WHAT_ANIMATION = 101;
    private static final int WHAT_DRAW = 102;

    /**
     * imageState values: checkUrls sets them from which URLs are non-empty, and updateState from
     * which bitmaps decoded. Only STATE_DOUBLE turns on the reveal effect.
     */
    private static final int STATE_NO = 0;
    private static final int STATE_TOP = 1;
    private static final int STATE_BOTTOM = 2;
    private static final int STATE_DOUBLE = 4;

    /**
     * decodeAndCache recompresses a bitmap whose BitmapUtil byte count exceeds BMP_MAX.
     * compressBitmap starts at QUALITY_MAX and lowers JPEG quality until the encoding is within
     * MAX_SIZE_KB whole kilobytes.
     */
    private static final int BMP_MAX = 10000;
    private static final int QUALITY_MAX = 100;
    private static final int MAX_SIZE_KB = 100;

    private int screenHeight;
    private int viewHeight;
    private int viewWidth;
    private float ratio;
    /**
     * The view diagonal, so a circle centred on a corner with this radius covers the whole view.
     * topRadius and bottomRadius sweep from 0 toward it.
     */
    private int radius;
    private int topRadius;
    private int bottomRadius;
    /**
     * Screen Y positions of the view's top where the sweep begins (startY) and ends (endY); range
     * is their difference. All three are fixed on the first visible getLocation call.
     */
    private float startY;
    private float endY;
    private float range;

    private boolean stopped;
    private Bitmap topBitmap = null;
    private Bitmap bottomBitmap = null;
    /**
     * These hold the local file paths passed to onData. loadBitmaps uses them both as memory-cache
     * keys and to decode the file again.
     */
    private String topUrl = null;
    private String bottomUrl = null;
    private Canvas canvas;
    private RectF rect;
    private Bitmap maskBitmap;
    private Paint paint;
    private int scrollDirection = WHAT_ANIMATION;
    private boolean positionComputed = false;

    private float offsetX;
    private float offsetY;

    private int tabMenuPartHeight;
    private int channelItemPadding;
    private int twentyFourHeight;
    private int channelMenuHeight;

    private ViewTreeObserver viewTreeObserver;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    private boolean disabled;

    private int imageState;


    public DoubleImgADView(Context context) {
        this(context, null);
    }

    public DoubleImgADView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleImgADView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * On success, onData decodes the file at path, stores the bitmap and path in the top or bottom
     * slot, recomputes imageState and redraws. An empty path leaves that slot null, which drops it
     * from imageState; onDone only logs.
     */
    private void loadImage(String url, boolean top) {
        ImageLoader.load(url, new LoadListener() {
            @Override
            public void onData(final String path) {
                Bitmap bitmap = null;
                if (!TextUtils.isEmpty(path)) {
                    bitmap = decodeAndCache(path);
                }
                if (top) {
                    topBitmap = bitmap;
                    topUrl = path;
                } else {
                    bottomBitmap = bitmap;
                    bottomUrl = path;
                }
                updateState();
                invalidate();
            }

            @Override
            public void onDone() {
                Logger.logData("DoubleImgADView", "download img fail");
            }
        });
    }

    private Bitmap decodeAndCache(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (BitmapUtil.getByteCount(bitmap) > BMP_MAX) {
            bitmap = compressBitmap(bitmap);
        }
        if (bitmap != null) {
            BitmapMemoryCache.getInstance().addBitmap(path, bitmap);
        }
        return bitmap;
    }

    /**
     * Turns the view's on-screen Y into the current circle radius. Example with startY 1500, endY
     * 300 (range 1200) and radius 500: at Y 900 in WHAT_ANIMATION, topRadius = 500 * 600 / 1200 =
     * 250, half the sweep.
     */
    private void getLocation() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        int loc = location[1];
        if (loc < -viewHeight || loc > screenHeight) {
            //invisible area
            return;
        }
        if (!positionComputed) {
            // The sweep starts when the view's bottom edge reaches the top of the tab menu area.
            // It ends at getTop() plus three dimension resources.
            startY = screenHeight - tabMenuPartHeight - viewHeight;
            endY = getTop() + channelMenuHeight + twentyFourHeight + channelItemPadding;
            range = startY - endY;
            radius = (int) Math.sqrt(viewWidth * viewWidth + viewHeight * viewHeight);
            if (loc <= endY) {
                scrollDirection = WHAT_DRAW;
            }
            positionComputed = true;
        }

        if (scrollDirection == WHAT_ANIMATION) {
            if (loc <= startY) {
                // Grows as the view scrolls up past startY. Once it exceeds radius the view is
                // above endY, so bottomRadius comes out zero or negative and the mode flips to
                // WHAT_DRAW with topRadius reset.
                topRadius = (int) (radius * (startY - loc) / range);
                if (topRadius > radius) {
                    bottomRadius = (int) (radius * (loc - endY) / range);
                    if (bottomRadius <= 0) {
                        topRadius = 0;
                        scrollDirection = WHAT_DRAW;
                    }
                }
                invalidate();
            } else if (topRadius != 0) {
                topRadius = 0;
                invalidate();
            }
        } else {
            // Mirror of the branch above: bottomRadius grows as the view scrolls back down from
            // endY, and past startY the mode flips back to WHAT_ANIMATION.
            if (loc >= endY) {
                bottomRadius = (int) (radius * (loc - endY) / range);
                if (bottomRadius > radius) {
                    topRadius = (int) (radius * (startY - loc) / range);
                    if (topRadius <= 0) {
                        bottomRadius = 0;
                        scrollDirection = WHAT_ANIMATION;
                    }
                }
                invalidate();
            } else if (bottomRadius != 0) {
                bottomRadius = 0;
                invalidate();
            }
        }
    }

    /**
     * Runs after each download, so while two downloads are pending the state reads TOP or BOTTOM
     * until the second one lands.
     */
    private void updateState() {
        if (topBitmap == null) {
            if (bottomBitmap == null) {
                imageState = STATE_NO;
            } else {
                imageState = STATE_BOTTOM;
            }
        } else {
            if (bottomBitmap == null) {
                imageState = STATE_TOP;
            } else {
                imageState = STATE_DOUBLE;
            }
        }
    }

    private boolean checkUrls(String top, String bottom) {
        imageState = STATE_NO;
        if (!TextUtils.isEmpty(top)) {
            imageState = STATE_TOP;
        }
        if (!TextUtils.isEmpty(bottom)) {
            if (imageState == STATE_NO) {
                imageState = STATE_BOTTOM;
            } else {
                imageState = STATE_DOUBLE;
            }
        }
        return imageState != STATE_NO;
    }

    /**
     * Re-encodes as JPEG at quality 100, 100, 90, down to 10, stopping once the size divided by
     * 1024 is at most MAX_SIZE_KB or quality reaches 0, then decodes the last encoding. Example:
     * 120 KB at 100 and 95 KB at 90 stop after the 90 pass. Transparency is lost.
     */
    private Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY_MAX, baos);
        int options = QUALITY_MAX;
        while (options > 0 && baos.toByteArray().length / 1024 > MAX_SIZE_KB) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * Called from each onDraw to refill null slots, first from the memory cache and then by
     * decoding the stored path again. The parameter shadows the imageState field, and a slot is
     * refilled only when the given state includes it.
     */
    public void loadBitmaps(int imageState) {
        if (topBitmap == null && (imageState == STATE_TOP || imageState == STATE_DOUBLE)) {
            topBitmap = BitmapMemoryCache.getInstance().getBitmap(topUrl);
            if (topBitmap == null) {
                topBitmap = decodeAndCache(topUrl);
            }
        }
        if (bottomBitmap == null && (imageState == STATE_BOTTOM || imageState == STATE_DOUBLE)) {
            bottomBitmap = BitmapMemoryCache.getInstance().getBitmap(bottomUrl);
            if (bottomBitmap == null) {
                bottomBitmap = decodeAndCache(bottomUrl);
            }
        }
    }

    /**
     * Switches the view to superclass behaviour for measuring, drawing and attach. Nothing in this
     * class clears the flag.
     */
    public void stop() {
        stopped = true;
    }

    public void init(Context context, AttributeSet attrs) {
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        tabMenuPartHeight = getResources().getDimensionPixelSize(R.dimen.tab_menu_part_height);
        channelItemPadding = getResources().getDimensionPixelSize(R.dimen.channel_list_new_item_padding_top_bottom);
        twentyFourHeight = getResources().getDimensionPixelSize(R.dimen.twentyfour_height);
        channelMenuHeight = getResources().getDimensionPixelSize(R.dimen.channel_menu_height);
        offsetX = DisplayUtil.dpToPx(0);
        offsetY = DisplayUtil.dpToPx(0);

        paint = new Paint();
        // Alpha 0 with SRC_IN makes any shape drawn with this paint clear the mask pixels it
        // covers, which is how drawCircle opens the reveal hole.
        paint.setAlpha(0);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(0);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        disabled = false;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ChannelListImageViewIndicator);
        // Defaults to 0.75 here, while the superclass reads the same attribute into its own field
        // with a default of -1. This value drives onMeasure below.
        ratio = ta.getFloat(R.styleable.ChannelListImageViewIndicator_radio, 0.75f);
        ta.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (stopped) {
            return;
        }
        // Listeners are only added when both URLs were set before attach. The layout listener
        // removes itself after positioning once; the scroll listener stays until detach.
        if (imageState == STATE_DOUBLE && !disabled) {
            viewTreeObserver = getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed before getLocation so the initial position is computed only once,
                    // after the first layout has set the view's size and place.
                    viewTreeObserver.removeGlobalOnLayoutListener(this);
                    getLocation();
                }
            });
            scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    getLocation();
                }
            };
            viewTreeObserver.addOnScrollChangedListener(scrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scrollListener != null) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            scrollListener = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stopped) {
            return;
        }
        if (disabled) {
            return;
        }
        loadBitmaps(imageState);
        switch (imageState) {
            case STATE_NO:
                break;
            case STATE_TOP:
                if (topBitmap != null) {
                    canvas.drawBitmap(topBitmap, null, rect, null);
                }
                break;
            case STATE_BOTTOM:
                if (bottomBitmap != null) {
                    canvas.drawBitmap(bottomBitmap, null, rect, null);
                }
                break;
            case STATE_DOUBLE:
                // The mask canvas exists only after the first non-empty measure, so nothing is
                // drawn before then.
                if (this.canvas == null) {
                    break;
                }
                if (topBitmap != null && bottomBitmap != null) {
                    // The covering image goes into the mask and the other one straight onto the
                    // view. The circle then clears part of the mask so the lower image shows
                    // through. With topRadius 0 only the top image shows, and as it nears radius
                    // the bottom image fills the view from its bottom-right corner.
                    if (scrollDirection == WHAT_ANIMATION) {
                        this.canvas.drawBitmap(topBitmap, null, rect, null);
                        //操作目标bitmap先画到外部bitmap上，在画到view的canvas上，因为外部bitmap为了有透明效果，一定要为内存画，而不是view的canvas
                        canvas.drawBitmap(bottomBitmap, null, rect, null);
                        this.canvas.drawCircle(viewWidth - offsetX, viewHeight - offsetY, topRadius, paint);
                        canvas.drawBitmap(maskBitmap, null, rect, null);
                    } else {
                        // The reverse: the bottom image covers, and a circle from the top-left
                        // corner uncovers the top image as bottomRadius grows.
                        this.canvas.drawBitmap(bottomBitmap, null, rect, null);
                        canvas.drawBitmap(topBitmap, null, rect, null);
                        this.canvas.drawCircle(offsetX, offsetY, bottomRadius, paint);
                        canvas.drawBitmap(maskBitmap, null, rect, null);
                    }
                }
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (stopped) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // With a ratio at or above 0, height is width times ratio and the height spec is ignored:
        // 1080 wide at 0.75 gives 810.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (ratio < 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            viewHeight = (int) (viewWidth * ratio);
            setMeasuredDimension(viewWidth, viewHeight);
        }
        // Rect is made once, at the first measured size; mask and its canvas once, at the first
        // non-empty size. None are resized later.
        if (rect == null) {
            rect = new RectF(0, 0, viewWidth, viewHeight);
        }
        if (maskBitmap == null && viewWidth > 0 && viewHeight > 0) {
            // ARGB_4444 keeps an alpha channel, which the cleared circle needs in order to become
            // see-through.
            maskBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
        }
        if (canvas == null && maskBitmap != null) {
            canvas = new Canvas(maskBitmap);
        }
    }

    public void setImgUrls(String top, String bottom) {
        if (disabled) {
            return;
        }
        // Both URLs empty logs and leaves imageState at STATE_NO without downloading. Otherwise
        // only the present URLs are fetched, and each result updates imageState on its own.
        if (!checkUrls(top, bottom)) {
            Logger.logData("DoubleImgADView", "ad show error,urls is null");
            return;
        }
        switch (imageState) {
            case STATE_BOTTOM:
                loadImage(bottom, false);
                break;
            case STATE_TOP:
                loadImage(top, true);
                break;
            case STATE_DOUBLE:
                loadImage(top, true);
                loadImage(bottom, false);
                break;
        }
    }

}
