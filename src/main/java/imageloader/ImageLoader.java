package imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import imageload.ImageOptions;

/**
 * Loads the picture that ImageOptions names into its ImageView with Glide.
 */
public class ImageLoader {

    public static void load(ImageOptions options) {
        ImageView view = options.getImageView();
        if (view == null) {
            return;
        }
        RequestManager manager = options.getFragment() != null ? Glide.with(options.getFragment()) : Glide.with(view);
        RequestBuilder<Drawable> request = manager.load(options.getSource()).skipMemoryCache(options.isSkipMemoryCache());
        if (options.getOverrideWidth() > 0 && options.getOverrideHeight() > 0) {
            request = request.override(options.getOverrideWidth(), options.getOverrideHeight());
        }
        if (options.getDiskCacheStrategy() != null) {
            request = request.diskCacheStrategy(options.getDiskCacheStrategy());
        }
        request.listener(options.getRequestListener()).into(view);
    }

    public static void execute(ImageOptions options) {
        load(options);
    }
}
