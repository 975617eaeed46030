/*
 * Image view that can set its height as a fixed fraction of its width. It falls back to a
 * placeholder resource when given no URL or a null drawable, and can paint an extra drawable over
 * its image on every draw. ChannelListImageViewIndicator attributes set the ratio, placeholder and
 * overlay at construction. setImageUrl builds ImageOptions for ImageLoader with this view as the
 * target.
 */
package com.tortemex.news2.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.RequestListener;
import com.tortemex.news2.R;
import com.tortemex.news2.channel.entity.ImageCropInfo;
import com.tortemex.news2.util.ViewUtil;

import java.lang.ref.SoftReference;

import imageloader.ImageLoader;

import imageload.ImageOptions;

public class GalleryListRecyclingImageView extends RoundImageView {

    /**
     * Height divided by width; any negative value leaves measuring to the superclass.
     */
    private float ratio = -1;
    private int placeholderResId;
    private int boundResId;
    /**
     * Overlay drawable held softly so that memory pressure can drop it. getBoundDrawable rebuilds
     * it from boundResId once it is cleared.
     */
    private SoftReference<Drawable> cachedDrawable;
    private ImageOptions glideRequest;

    public GalleryListRecyclingImageView(Context context) {
        this(context, null);
    }

    public GalleryListRecyclingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryListRecyclingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ChannelListImageViewIndicator);
        ratio = ta.getFloat(R.styleable.ChannelListImageViewIndicator_radio, -1f);
        setDefaultResId(ta.getResourceId(R.styleable.ChannelListImageViewIndicator_drawableDefault, 0));
        setBoundResId(ta.getResourceId(R.styleable.ChannelListImageViewIndicator_drawableBound, 0));
        ta.recycle();
    }

    /**
     * Returns the cached overlay if it is still held, otherwise loads it again from boundResId.
     * Returns null when the id is 0 or the load yields nothing.
     */
    private Drawable getBoundDrawable() {
        if (cachedDrawable != null && cachedDrawable.get() != null) {
            return cachedDrawable.get();
        }
        if (boundResId != 0) {
            cachedDrawable = new SoftReference<Drawable>(ContextCompat.getDrawable(getContext(), boundResId));
        }
        if (cachedDrawable == null || cachedDrawable.get() == null) {
            return null;
        }
        return cachedDrawable.get();
    }

    public void setBoundResId(int boundResId) {
        this.boundResId = boundResId;
        if (boundResId != 0) {
            setStrokeWidth(0);
        }
    }

    public void setDefaultResId(int defaultResId) {
        // 0 is ignored, so an earlier placeholder stays in place.
        if (defaultResId != 0) {
            this.placeholderResId = defaultResId;
        }
    }

    /**
     * Returns whether a placeholder was applied, so callers can tell when none is set.
     */
    protected boolean applyDefaultImage() {
        if (placeholderResId != 0) {
            setImageResource(placeholderResId);
            return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable boundDrawable = null;
        if (boundResId != 0) {
            boundDrawable = getBoundDrawable();
            if (boundDrawable != null) {
                boundDrawable.setBounds(new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()));
            }
        }
        super.onDraw(canvas);
        // Bounds follow the measured size on each draw. The overlay is drawn after super.onDraw so
        // it sits above the image.
        if (boundDrawable != null) {
            boundDrawable.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Example: ratio 0.5 at width 600 measures 600 by 300, whatever the height spec says.
        if (ratio < 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(viewWidth, (int) (viewWidth * ratio));
        }
    }

    public void setImageCropInfo(ImageCropInfo cropInfo) {
        setImageUrl(cropInfo != null ? cropInfo.getUrl() : null, null, null, cropInfo);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Drops the call when the context is gone or its Activity is destroyed, so late callers do
        // not update a view whose screen has ended.
        if (getContext() == null || (getContext() instanceof Activity && ViewUtil.isActivityDestroyed((Activity) getContext()))) { //页面不在前台不执行刷新列表item 的操作
            return;
        }
        // A null drawable becomes the placeholder when one is set. Without a placeholder, null
        // passes to the superclass and clears the image.
        if (drawable == null && applyDefaultImage()) {
            return;
        }
        super.setImageDrawable(drawable);
    }

    public void setImageUrl(String url) {
        setImageUrl(url, null, null, null);
    }

    public void setImageUrl(Fragment fragment, String url) {
        setImageUrl(url, null, fragment, null);
    }

    public void setImageUrl(String url, RequestListener<Drawable> listener) {
        setImageUrl(url, listener, null, null);
    }

    public void setImageUrl(String url, RequestListener<Drawable> listener, @Nullable Fragment fragment, ImageCropInfo cropInfo) {
        // An empty URL shows the placeholder instead of starting a load.
        if (TextUtils.isEmpty(url)) {
            applyDefaultImage();
            return;
        }
        // Memory caching is skipped whenever the inherited getCircle() is true.
        ImageOptions options = new ImageOptions.ImageOptionsBuilder(getContext(), url).setFragment(fragment)
                .setImageView(this).setWidth(placeholderResId).setHeight(placeholderResId).setRequestListener(listener)
                .setCropInfo(cropInfo).setSkipMemoryCache(getCircle()).build();
        glideRequest = options;
        ImageLoader.execute(options);

    }

    /**
     * 宽高比例,高/宽
     *
     * @param ratio 默认-1，高度full width
     */
    public void setRatio(float ratio) {
        // Takes effect on the next measure; this setter does not request a layout.
        this.ratio = ratio;
    }
}
