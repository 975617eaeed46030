package imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import app.NewsApp;
import app.listener.LoadListener;

import imageload.BaseImageOptions;
import imageload.ImageOptions;
import imageload.UriImageOptions;

/**
 * Loads the picture that an options object names (a link or a resource Uri) into its ImageView or
 * target with Glide, unless its activity is gone. The options' width and height carry the
 * placeholder and error pictures.
 */
public class ImageLoader {

    public static void load(BaseImageOptions options) {
        loadImage(options, options instanceof UriImageOptions ? ((UriImageOptions) options).getRadius() : 0);
    }

    public static void execute(ImageOptions options) {
        load(options);
    }

    public static void loadImage(BaseImageOptions options) {
        load(options);
    }

    /** Loads with the corners rounded by radius pixels (0: square). */
    public static void loadImage(BaseImageOptions options, int radius) {
        ImageView view = options.getImageView();
        ImageOptions imageOptions = options instanceof ImageOptions ? (ImageOptions) options : null;
        boolean toTarget = imageOptions != null && imageOptions.getTarget() != null;
        Context context = options.getContext() != null ? options.getContext() : view == null ? null : view.getContext();
        if ((view == null && !toTarget) || context == null
                || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return;
        }
        RequestManager manager = imageOptions != null && imageOptions.getFragment() != null
                ? Glide.with(imageOptions.getFragment()) : Glide.with(context);
        RequestBuilder<Drawable> request = manager.load(options.getSource());
        if (options.getWidth() != 0) {
            request = request.placeholder(options.getWidth());
        }
        if (options.getHeight() != 0) {
            request = request.error(options.getHeight());
        }
        if (radius > 0) {
            request = request.transform(new RoundedCorners(radius));
        }
        if (imageOptions != null) {
            request = request.skipMemoryCache(imageOptions.isSkipMemoryCache());
            if (imageOptions.getOverrideWidth() > 0 && imageOptions.getOverrideHeight() > 0) {
                request = request.override(imageOptions.getOverrideWidth(), imageOptions.getOverrideHeight());
            }
            if (imageOptions.getDiskCacheStrategy() != null) {
                request = request.diskCacheStrategy(imageOptions.getDiskCacheStrategy());
            }
            if (imageOptions.getTransformation() != null) {
                request = request.transform(imageOptions.getTransformation());
            }
            request = request.listener(imageOptions.getRequestListener());
        }
        if (toTarget) {
            request.into(imageOptions.getTarget());
        } else {
            request.into(view);
        }
    }

    /**
     * Downloads the picture at url into Glide's disk cache and hands its file path to
     * listener.onData; a failed download calls listener.onDone.
     */
    public static void load(String url, final LoadListener listener) {
        Glide.with(NewsApp.getApplication()).downloadOnly().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                listener.onData(resource.getAbsolutePath());
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                listener.onDone();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /** Holds back the page's picture requests (while its list flings). */
    public static void pause(Context context) {
        Glide.with(context).pauseRequests();
    }

    public static void resume(Context context) {
        Glide.with(context).resumeRequests();
    }
}
