package app.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.talnoria.baselib.util.ActivityTracker;

import java.io.File;

/**
 * The novel side's image loader, on Glide. A model is a URL, Uri, File or drawable resource.
 * An int after the model is a corner radius in px, except where it is a resource id, which is the
 * placeholder; with two ints they are (placeholder, error) when both are resources, else (radius,
 * placeholder).
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public static ImageLoader instance() {
        return INSTANCE;
    }

    public static ImageLoader get() {
        return INSTANCE;
    }

    private static boolean isResource(int value) {
        return (value >>> 24) != 0 && value != -1;
    }

    private static boolean usable(Context context) {
        if (context == null) {
            return false;
        }
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    /** Loads the model into the view with a corner radius (px, 0 for none) and placeholder/error. */
    private void into(Context context, ImageView view, Object model, int radius, int placeholder, int error) {
        if (view == null || !usable(context)) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(model);
        if (radius > 0) {
            request = request.transform(new RoundedCorners(radius));
        }
        if (isResource(placeholder)) {
            request = request.placeholder(placeholder);
        }
        if (isResource(error)) {
            request = request.error(error);
        }
        request.into(view);
    }

    private void intOrPlaceholder(Context context, ImageView view, Object model, int value) {
        if (isResource(value)) {
            into(context, view, model, 0, value, value);
        } else {
            into(context, view, model, value, 0, 0);
        }
    }

    private void twoInts(Context context, ImageView view, Object model, int first, int second) {
        if (isResource(first)) {
            into(context, view, model, 0, first, second);
        } else {
            into(context, view, model, first, second, second);
        }
    }

    public void loadImage(Context context, ImageView view, String url) {
        into(context, view, url, 0, 0, 0);
    }

    public void loadImage(Context context, ImageView view, int resId) {
        into(context, view, resId, 0, 0, 0);
    }

    public void loadImage(Context context, ImageView view, String url, int radiusOrPlaceholder) {
        intOrPlaceholder(context, view, url, radiusOrPlaceholder);
    }

    public void loadImage(Context context, ImageView view, String url, int first, int second) {
        twoInts(context, view, url, first, second);
    }

    /** A user's head photo, with the default head photo until it loads. */
    public void loadAvatar(Context context, String url, ImageView view) {
        intOrPlaceholder(context, view, url, com.talnoria.interestingnovel.lite.R.drawable.default_user_head_photo);
    }

    public void displayImage(Context context, ImageView view, int resId) {
        into(context, view, resId, 0, 0, 0);
    }

    public void displayImage(Context context, ImageView view, String url, int radiusOrPlaceholder) {
        intOrPlaceholder(context, view, url, radiusOrPlaceholder);
    }

    public void displayImage(Context context, ImageView view, String url, int first, int second) {
        twoInts(context, view, url, first, second);
    }

    public void display(Context context, ImageView view, String url, int radius) {
        intOrPlaceholder(context, view, url, radius);
    }

    public void displayRoundImage(Context context, ImageView view, String url, int radius) {
        intOrPlaceholder(context, view, url, radius);
    }

    public void displayRoundImage(Context context, ImageView view, String url, int radius, int placeholder) {
        twoInts(context, view, url, radius, placeholder);
    }

    public void displayCornerImage(Context context, ImageView view, String url, int radius, int placeholder) {
        twoInts(context, view, url, radius, placeholder);
    }

    public void load(Context context, ImageView view, int resId) {
        into(context, view, resId, 0, 0, 0);
    }

    public void load(Context context, ImageView view, String url, int radiusOrPlaceholder) {
        intOrPlaceholder(context, view, url, radiusOrPlaceholder);
    }

    public void load(Context context, ImageView view, String url, int first, int second) {
        twoInts(context, view, url, first, second);
    }

    /** Loads the image as a bitmap into the target. */
    public void load(Context context, String url, Target<Bitmap> target) {
        loadBitmap(context, url, target);
    }

    public void loadBitmap(Context context, String url, Target<Bitmap> target) {
        if (!usable(context)) {
            return;
        }
        Glide.with(context).asBitmap().load(url).into(target);
    }

    public void loadCover(Context context, ImageView view, String url, int radius) {
        intOrPlaceholder(context, view, url, radius);
    }

    public void loadRoundImage(Context context, ImageView view, String url, int radius) {
        intOrPlaceholder(context, view, url, radius);
    }

    public void loadRounded(Context context, ImageView view, String url, int radius) {
        intOrPlaceholder(context, view, url, radius);
    }

    public void loadRounded(Context context, ImageView view, String url, int radius, int placeholder) {
        twoInts(context, view, url, radius, placeholder);
    }

    public void loadWithRound(Context context, ImageView view, String url, int radius) {
        intOrPlaceholder(context, view, url, radius);
    }

    public void loadRoundedImage(Context context, ImageView view, File file, int radius) {
        into(context, view, file, radius, 0, 0);
    }

    public void loadUrl(Context context, ImageView view, String url, int placeholder) {
        intOrPlaceholder(context, view, url, placeholder);
    }

    public void loadWithPlaceholder(Context context, ImageView view, String url, int placeholder) {
        intOrPlaceholder(context, view, url, placeholder);
    }

    public void loadImageWithPlaceholder(Context context, ImageView view, String url, int placeholder) {
        intOrPlaceholder(context, view, url, placeholder);
    }

    public void loadResource(Context context, ImageView view, int resId) {
        into(context, view, resId, 0, 0, 0);
    }

    public void loadDrawable(Context context, ImageView view, int resId) {
        into(context, view, resId, 0, 0, 0);
    }

    /** Shows a drawable resource as the view's background, at the image's own size. */
    public void loadBackground(Context context, final View view, int resId) {
        if (view == null || !usable(context)) {
            return;
        }
        Glide.with(context).load(resId).override(Target.SIZE_ORIGINAL).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource,
                    @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }
        });
    }

    /** An animated image played loopCount times; a still image shows as it is. */
    public void loadAnimatedImage(Context context, ImageView view, int resId, int loopCount) {
        playGif(context, view, resId, null, loopCount, null);
    }

    public void loadWebp(Context context, ImageView view, int resId, int loopCount, int unused,
            Animatable2Compat.AnimationCallback callback) {
        playGif(context, view, resId, null, loopCount, callback);
    }

    public void loadGif(Context context, ImageView view, int resId, int loopCount, boolean play,
            Animatable2Compat.AnimationCallback callback) {
        playGif(context, view, resId, null, loopCount, callback);
    }

    public void loadGifOnce(Context context, ImageView view, String url, Drawable placeholder, int loopCount,
            Animatable2Compat.AnimationCallback callback) {
        playGif(context, view, url, placeholder, loopCount, callback);
    }

    /**
     * Plays a GIF loopCount times and tells the callback when it ends. A model that is no GIF
     * shows as a still image, and the callback hears the end at once.
     */
    private void playGif(final Context context, final ImageView view, final Object model, Drawable placeholder,
            final int loopCount, final Animatable2Compat.AnimationCallback callback) {
        if (view == null || !usable(context)) {
            return;
        }
        Glide.with(context).asGif().load(model).placeholder(placeholder)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object m, Target<GifDrawable> target,
                            boolean isFirstResource) {
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                into(context, view, model, 0, 0, 0);
                                if (callback != null) {
                                    Drawable shown = view.getDrawable();
                                    callback.onAnimationEnd(shown != null ? shown : new ColorDrawable());
                                }
                            }
                        });
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object m, Target<GifDrawable> target,
                            DataSource dataSource, boolean isFirstResource) {
                        resource.setLoopCount(loopCount);
                        if (callback != null) {
                            resource.registerAnimationCallback(callback);
                        }
                        return false;
                    }
                }).into(view);
    }

    /** Shows a blurred copy of the bitmap; radius is the blur's strength. */
    public void blurInto(Context context, ImageView view, Bitmap bitmap, int radius) {
        if (view == null || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        int factor = Math.max(2, radius * 2);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / factor),
                Math.max(1, bitmap.getHeight() / factor), true);
        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), small);
        drawable.setFilterBitmap(true);
        view.setImageDrawable(drawable);
    }

    /** Glide's disk cache of loaded covers. */
    public static String getCoverCacheDir() {
        File dir = Glide.getPhotoCacheDir(ActivityTracker.getContext());
        return dir == null ? "" : dir.getAbsolutePath();
    }

    /** Where temporary images (crops, captures) go. */
    public static String getTempCacheDir() {
        File dir = new File(ActivityTracker.getContext().getCacheDir(), "temp_images");
        return dir.getAbsolutePath();
    }

    /** Deletes the temporary images. */
    public static void clearTempCache() {
        File[] files = new File(getTempCacheDir()).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
