package com.talnoria.baselib.util;

import android.graphics.Bitmap;

/** The bitmap helpers of {@link BitmapUtil} under the names the listen pages use. */
public class BitmapUtils {

    public static boolean isValidBitmap(Bitmap bitmap) {
        return BitmapUtil.isValid(bitmap);
    }

    public static boolean isInvalidBitmap(Bitmap bitmap) {
        return BitmapUtil.isInvalid(bitmap);
    }

    /** A smoothed copy at scale times the size (see {@link BitmapUtil#blur}). */
    public static Bitmap scaleBitmap(Bitmap source, int radius, float scale) {
        return BitmapUtil.blur(source, radius, scale);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
