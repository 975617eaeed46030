package com.talnoria.baselib.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/** Bitmap checks, blurring and scaling for cover backdrops. */
public class BitmapUtil {

    /** The bytes a bitmap's pixels take; 0 for none. */
    public static int getByteCount(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getByteCount();
    }

    public static boolean isValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    public static boolean isInvalid(Bitmap bitmap) {
        return !isValid(bitmap);
    }

    /**
     * A blurred copy at scale times the size: the picture is shrunk by radius / 10 more and grown
     * back with filtering, which smooths it like a blur of that radius.
     */
    public static Bitmap blur(Bitmap source, int radius, float scale) {
        if (isInvalid(source)) {
            return source;
        }
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        int factor = Math.max(1, radius / 10);
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, width / factor), Math.max(1, height / factor), true);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }

    /**
     * The bitmap scaled to cover width x height, centred and cropped to it. A mode of 2 keeps the
     * top of the picture instead of its centre.
     */
    public static Bitmap scaleToSize(Bitmap source, int width, int height, int mode) {
        if (isInvalid(source) || width <= 0 || height <= 0) {
            return source;
        }
        float ratio = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        float dx = (width - source.getWidth() * ratio) / 2f;
        float dy = mode == 2 ? 0 : (height - source.getHeight() * ratio) / 2f;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.setScale(ratio, ratio);
        matrix.postTranslate(dx, dy);
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
