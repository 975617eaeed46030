/*
 * encodeBitmap ignores its URL, width and height arguments and always returns null.
 */
package com.tortemex.news2.util;

import android.graphics.Bitmap;

/**
 * 编码Bitmap的工具类，目前总是返回null
 */
public class BitmapEncoder {


    public static Bitmap encodeBitmap(String bitmapURLP, int width, int height) {

        return null;

    }

}
