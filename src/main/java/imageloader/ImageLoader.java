package imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import imageload.ImageOptions;

/** Loads the image an {@link ImageOptions} describes into its view or target, on Glide. */
public class ImageLoader {

    public static void load(ImageOptions options) {
        Context context = options == null ? null : options.getContext();
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(options.getSource());
        if (options.getOverrideWidth() > 0 && options.getOverrideHeight() > 0) {
            request = request.override(options.getOverrideWidth(), options.getOverrideHeight());
        }
        if (options.getTransformation() != null) {
            request = request.transform(options.getTransformation());
        }
        if (options.getRequestListener() != null) {
            request = request.listener(options.getRequestListener());
        }
        if (options.getTarget() != null) {
            request.into(options.getTarget());
        } else if (options.getImageView() != null) {
            request.into(options.getImageView());
        }
    }

    /** The same as {@link #load(ImageOptions)}. */
    public static void execute(ImageOptions options) {
        load(options);
    }
}
