/*
 * Extends the shared image options with Glide request settings: priority, memory and disk caching,
 * an override size, decode format, a request listener, a bitmap transformation and the owning
 * Activity or Fragment. ImageOptionsBuilder starts from normal priority and no disk caching, and
 * the constructor copies its fields into the options after the base fields are filled. The
 * transformation can also be replaced after build through setTransformation.
 */
package imageload;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;

public class ImageOptions  extends BaseImageOptions {
    private Priority priority;
    private boolean skipMemoryCache;
    private int overrideHeight;
    private int overrideWidth;
    private DiskCacheStrategy diskCacheStrategy;

    private boolean dontAnimate;
    private DecodeFormat decodeFormat;
    private Activity activity;
    private Fragment fragment;
    private RequestListener<Drawable> requestListener;
    private Transformation<Bitmap> transformation;
    private CustomTarget<Drawable> target;
    private boolean keepOriginal;

    /**
     * Overwrites whatever transformation the builder supplied. It is the only setter on a built
     * ImageOptions.
     */
    public void setTransformation(Transformation<Bitmap> transformation){
        this.transformation=transformation;
    }
    public static class ImageOptionsBuilder extends BaseImageOptionsBuilder<ImageOptionsBuilder> {
        private Priority priority;
        private boolean skipMemoryCache;
        private int overrideHeight;
        private int overrideWidth;
        private DiskCacheStrategy diskCacheStrategy;
        private boolean dontAnimate;
        private DecodeFormat decodeFormat;
        private Activity activity;
        private Fragment fragment;
        private RequestListener<Drawable> requestListener;
        private CustomTarget<Drawable> target;


        private Transformation<Bitmap> transformation = null;
        private boolean keepOriginal;

        /**
         * Sets Priority.NORMAL and DiskCacheStrategy.NONE here, so images are not cached on disk
         * unless setDiskCacheStrategy is called. uriSource is false because this builder takes a
         * String source.
         */
        public ImageOptionsBuilder(Context context, String source) {
            super(context, source);
            priority = Priority.NORMAL;
            diskCacheStrategy = DiskCacheStrategy.NONE;
            this.uriSource = false;
        }

        public ImageOptionsBuilder setFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public ImageOptionsBuilder setSkipMemoryCache(boolean skipMemoryCache) {
            this.skipMemoryCache = skipMemoryCache;
            return this;
        }

        /**
         * Stores width and height as given; the constructor and the getters decide how they come
         * back out.
         */
        public ImageOptionsBuilder setOverrideSize(int overrideWidth, int overrideHeight) {
            this.overrideWidth = overrideWidth;
            this.overrideHeight = overrideHeight;
            return this;
        }

        public ImageOptionsBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ImageOptionsBuilder setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
            this.diskCacheStrategy = diskCacheStrategy;
            return this;
        }


        public ImageOptionsBuilder setDecodeFormat(DecodeFormat decodeFormat) {
            this.decodeFormat = decodeFormat;
            return this;
        }

        public ImageOptionsBuilder setRequestListener(RequestListener<Drawable> requestListener) {
            this.requestListener = requestListener;
            return this;
        }

        /**
         * Covariant override, so a chained builder call ends in an ImageOptions without a cast.
         */
        @Override
        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }

    /**
     * super(builder) already returns early on null, but its return only ends the base constructor.
     * This second check keeps builder.activity from throwing a NullPointerException and leaves the
     * subclass fields at their defaults.
     */
    public ImageOptions(ImageOptionsBuilder builder) {
        super(builder);
        if (null == builder) {
            return;
        }
        this.activity = builder.activity;
        this.fragment = builder.fragment;
        this.priority = builder.priority;
        this.skipMemoryCache = builder.skipMemoryCache;
        // The override width and height are copied into each other's fields here, and the two
        // getters read them crossed back. So setOverrideSize(300, 200) still yields
        // getOverrideWidth() 300 and getOverrideHeight() 200, and changing only one side would
        // swap them.
        this.overrideWidth = builder.overrideHeight;
        this.overrideHeight = builder.overrideWidth;
        this.diskCacheStrategy = builder.diskCacheStrategy;
        this.decodeFormat = builder.decodeFormat;
        this.dontAnimate = builder.dontAnimate;
        this.requestListener = builder.requestListener;
        this.target = builder.target;
        this.transformation=builder.transformation;
        this.keepOriginal = builder.keepOriginal;
    }

    /**
     * Returns false whatever the builder held, marking these options as a non-Uri load.
     */
    @Override
    public boolean isUriSource() {
        return false;
    }

    public CustomTarget<Drawable> getTarget() {
        return target;
    }

    public boolean isDontAnimate() {
        return dontAnimate;
    }

    public DecodeFormat getDecodeFormat() {
        return decodeFormat;
    }

    public Activity getActivity() {
        return activity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public Priority getPriority() {
        return priority;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    /**
     * Returns the overrideWidth field, which holds the requested height after the crossed copy in
     * the constructor.
     */
    public int getOverrideHeight() {
        return overrideWidth;
    }

    /**
     * Returns the overrideHeight field, which holds the requested width after the crossed copy.
     */
    public int getOverrideWidth() {
        return overrideHeight;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public RequestListener<Drawable> getRequestListener() {
        return requestListener;
    }

    public boolean isKeepOriginal() {
        return keepOriginal;
    }

    public Transformation<Bitmap> getTransformation() {
        return transformation;
    }

}
