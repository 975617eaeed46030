/*
 * Builds a single renderer at class initialisation that reads a square logo size from resources
 * and prepares two paints. One is a stroke paint with round joins and caps; the other is a white,
 * anti-aliased text paint sized relative to the logo. The static toBitmap helper converts any
 * drawable to a bitmap.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.NewsApp;

import com.tortemex.news2.R;

public class PlaceholderRenderer {
    /**
     * Created eagerly when the class loads, so the NewsApp application must already be available
     * by then.
     */
    private static final PlaceholderRenderer sharedInstance = new PlaceholderRenderer();
    private Paint strokePaint;
    private Paint textPaint;
    private final int logoWidth;
    private final int logoHeight;
    private Context appContext;
    String[][] colorPalettes = {{"#c2c2c2", "#b6c6eb", "#f2afaf", "#eeab8a"}, {"#e1cc83", "#b4ca9e", "#b7dce6", "#ddc9ef"}, {"#e6c3ce", "#a8d8cd", "#d6cdb1", "#c3bfd5"}};

    private PlaceholderRenderer() {
        strokePaint = new Paint();
        textPaint = new Paint();

        appContext = NewsApp.getApplication().getApplicationContext();
        logoWidth = (int) appContext.getResources().getDimension(R.dimen.form_logo_width_size);
        // The logo is square, so its height reuses the width.
        logoHeight = logoWidth;

        initPaints();
    }

    /**
     * A BitmapDrawable returns its existing bitmap. Any other drawable is drawn at its intrinsic
     * size into a new RGB_565 bitmap, which stores no alpha, so transparent areas come out opaque.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setAntiAlias(true);

        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setAntiAlias(true);
        // For example, a logo width of 40px gives a text size of 28px.
        textPaint.setTextSize(logoWidth * 0.7f);
    }

}
