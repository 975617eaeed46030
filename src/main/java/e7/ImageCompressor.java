package e7;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import executor.BackgroundExecutor;

/**
 * Shrinks picked images to at most 1280 px on their long side as JPEG files in the cache, off the
 * main thread; the callback hears each one.
 */
public class ImageCompressor {
    private static final int MAX_SIDE = 1280;
    private final Context context;
    private final List<Uri> sources = new ArrayList<>();
    private SplitCallback callback;

    private ImageCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(List<Uri> uris) {
        sources.addAll(uris);
        return this;
    }

    public ImageCompressor setCallback(SplitCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        callback.onStart();
        BackgroundExecutor.execute(() -> {
            for (Uri uri : sources) {
                try {
                    callback.onSuccess(uri.toString(), compress(uri));
                } catch (Exception e) {
                    callback.onError(uri.toString(), e);
                }
            }
        });
    }

    private File compress(Uri uri) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + uri);
        }
        File out = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        }
        return out;
    }
}
