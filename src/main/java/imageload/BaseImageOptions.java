/*
 * Holds the settings shared by image loads and fills them from a generic builder: context, target
 * view, source, size, crop info, rounding and whether the source is a Uri. The builder's
 * self-typed parameter T lets subclass builders chain the shared setters and still get their own
 * type back. Each subclass constructor passes its builder to this constructor before copying its
 * own fields, and the options object keeps a reference to the builder it came from.
 */
package imageload;

import android.content.Context;
import android.widget.ImageView;

import com.tortemex.news2.channel.entity.ImageCropInfo;

public class BaseImageOptions {

    protected Context context;
    protected ImageView imageView;
    protected Object source;
    protected int width;
    protected int height;
    protected boolean round;

    protected ImageCropInfo cropInfo;
    //是否为 Uri 来源的加载
    protected boolean uriSource;

    protected BaseImageOptionsBuilder builder;

    /**
     * With a null builder the constructor returns early, leaving every field at its default of
     * null, zero or false.
     */
    public BaseImageOptions(BaseImageOptionsBuilder builder) {
        if (null == builder) {
            return;
        }
        this.builder = builder;

        this.uriSource = builder.uriSource;
        this.context = builder.context;
        this.imageView = builder.imageView;
        this.width = builder.width;
        this.height = builder.height;
        this.source = builder.source;
        this.cropInfo = builder.cropInfo;
        this.round = builder.round;
    }

    /**
     * T is the concrete builder type. Each setter casts this to T unchecked, which holds as long
     * as subclasses declare themselves as T, as ImageOptionsBuilder and UriImageOptionsBuilder do.
     */
    public static class BaseImageOptionsBuilder<T extends BaseImageOptionsBuilder> {
        protected Context context;
        protected ImageView imageView;
        protected Object source;
        protected boolean round;
        protected boolean uriSource;
        /**
         * width and height are private yet still read by the enclosing class's constructor, since
         * a nested class and its outer class share private access.
         */
        private int width;
        private int height;
        protected ImageCropInfo cropInfo;

        public BaseImageOptionsBuilder() {

        }

        public BaseImageOptionsBuilder(Context context, String source) {
            this.context = context;
            this.source = source;
        }

        public BaseImageOptions build() {
            return new BaseImageOptions(this);
        }

        public T setSource(String source) {
            this.source = source;
            return (T)this;
        }

        public T setImageView(ImageView imageView) {
            this.imageView = imageView;
            return (T)this;
        }

        public T setWidth(int width){
            this.width=width;
            return (T)this;
        }
        public T setHeight(int height){
            this.height=height;
            return (T)this;
        }

        public T setCropInfo(ImageCropInfo cropInfo) {
            this.cropInfo = cropInfo;
            return (T)this;
        }
    }

    /**
     * Returns null rather than converting when the source is not a String, for example the Uri
     * held by UriImageOptions.
     */
    public String getStringSource() {
        if (source instanceof String) {
            return (String) source;
        }
        return null;
    }

    public Object getSource() {
        return source;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public boolean isUriSource() {
        return uriSource;
    }

    public Context getContext() {
        return context;
    }

    public boolean isRound() {
        return round;
    }

    public ImageCropInfo getCropInfo() {
        return cropInfo;
    }

    public BaseImageOptionsBuilder getBuilder() {
        return builder;
    }
}
