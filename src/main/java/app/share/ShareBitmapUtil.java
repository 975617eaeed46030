/*
 * Turns bitmaps and image URLs into size-limited JPEG byte arrays for share thumbnails, and saves
 * bitmaps to cache files for sharing. Each byte producer first picks an image: an overlaid play
 * button, a center-cropped thumbnail or the full image. When no image is available it falls back
 * to the bundled app icon, then compresses to JPEG and lowers quality or size until the output is
 * under a byte limit. createPlayThumbnailBytes and overlayBitmap recycle the bitmaps passed to
 * them, so callers must not draw those bitmaps afterward. loadBitmapInto fetches a remote image
 * asynchronously through Glide and hands it to a BitmapCallback.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tortemex.news2.R;
import com.tortemex.news2.util.CachedDrawableLoader;
import com.tortemex.share.util.LoginUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ads.PlaceholderRenderer;
import app.NewsApp;
import common.Logger;
import com.talnoria.baselib.util.NetworkUtils;

public class ShareBitmapUtil {

    /**
     * Appends the current epoch milliseconds straight onto the URL with no separator, so each call
     * yields a different string; a null URL yields the milliseconds alone.
     */
    public static String withTimestamp(String url) {
        if (url == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return url + System.currentTimeMillis();
    }

    /**
     * Log tag for the progress messages written by the compression loops.
     */
    private static String TAG = "n0";


    /**
     * Receives the bitmap that loadBitmapInto obtains from Glide; it is called only when the load
     * succeeds.
     */
    public  interface BitmapCallback {
        public void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * 在图片中央叠加播放按钮并压缩为JPEG字节，超过31000字节时逐步降低质量
     */
    public static byte[] createPlayThumbnailBytes(Bitmap bitmap,Context context) {
        // The play icon is decoded on every call, but it is scaled and overlaid only when
        // LoginUtils.isEnabled() is true; otherwise the app icon is used.
        Bitmap bitmap_play = BitmapFactory.decodeResource(context.getResources(), R.drawable.ivideo_start);
        Bitmap result = null;

        if(LoginUtils.isEnabled()){
            try {
                // The play icon gets a quarter of the source width, so a 400-pixel-wide image
                // gives a 100-pixel icon. overlayBitmap centers it and recycles both the source
                // and the scaled icon.
                int w = bitmap.getWidth() / 4;
                int h = bitmap_play.getHeight() / bitmap_play.getWidth() * w;
                result = overlayBitmap(bitmap, Bitmap.createScaledBitmap(bitmap_play, w, h, true));
            } catch (Exception e) {
                // Any failure here, including a null source bitmap, leaves result null, so the
                // default icon is used below.
                Logger.log("Other", "BaseShareUtil exception:" + e.getMessage());
            }
        }

        if(result == null){
            result = getDefaultIcon(context);
        }

        byte[] b;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality starts at 100 and drops by 5 per pass while the output exceeds 31000 bytes. The
        // pass that reaches quality 10 is discarded and the app icon bytes are returned instead,
        // so the lowest quality kept is 15.
        int i = 100;
        result.compress(Bitmap.CompressFormat.JPEG, i, output);
        b = output.toByteArray();
        while (b.length > 31000) {
            output = new ByteArrayOutputStream();
            result.compress(Bitmap.CompressFormat.JPEG, (i-=5), output);
            b = output.toByteArray();
            if(i<=10){
                b = getDefaultIconBytes(context);
                break;
            }
            Logger.log(TAG, "in createPlayBitmapForWXF b.length is " + b.length);
        }

        // Recycles the composed image and the caller's bitmap; the returned array comes from
        // toByteArray and does not depend on either.
        try {
            result.recycle();
            if(bitmap != null){
                bitmap.recycle();
            }
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }


    /**
     * 原图叠加视频播放按钮
     */

    public static Bitmap overlayBitmap(Bitmap backgroundBitmap, Bitmap foregroundBitmap)  {
        // A null background yields null; the foreground must be non-null.
        if(backgroundBitmap == null){
            return null;
        }
        /** create the new blank bitmap 创建一个新的和SRC长度宽度一样的位图 */
        int  backgroundBitmapWidth     = backgroundBitmap.getWidth();
        int  backgroundBitmapHeight    = backgroundBitmap.getHeight();
        // These offsets center the foreground: a 400x300 background with a 100x100 icon draws the
        // icon at (150, 100).
        int  foregroundBitmapLeft      = (backgroundBitmap.getWidth() - foregroundBitmap.getWidth()) / 2;
        int  foregroundBitmapTop       = (backgroundBitmap.getHeight() - foregroundBitmap.getHeight()) / 2;

        // Draws into a fresh ARGB_8888 bitmap the size of the background, so both inputs can be
        // recycled afterward.
        Bitmap may = Bitmap.createBitmap(backgroundBitmapWidth, backgroundBitmapHeight, Bitmap.Config.ARGB_8888  );
        /** 将位图作为Canvas传递到画布 */
        Canvas canvas = new Canvas(may);
        // Turns on anti-aliasing and bitmap filtering for every draw on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,  Paint.ANTI_ALIAS_FLAG| Paint.FILTER_BITMAP_FLAG));
        /** 向新建位图中添加Bitmap   */
        canvas.drawBitmap(backgroundBitmap,  0, 0, null);
        canvas.drawBitmap(foregroundBitmap, foregroundBitmapLeft, foregroundBitmapTop, null);
        /** 保存画布  */
        canvas.save();
        canvas.restore();

        // Both inputs are recycled here; the caller receives only the new composite.
        backgroundBitmap.recycle();
        foregroundBitmap.recycle();
        return may;
    }

    /**
     * Decodes the bundled app icon resource into a new bitmap on each call, and the caller owns
     * that bitmap.
     */
    public static Bitmap getDefaultIcon(Context context){
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
    }

    public static byte[] getDefaultIconBytes(Context context){
        Bitmap icon = getDefaultIcon(context);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Encodes the icon as quality-100 JPEG. If that exceeds 32768 bytes, the icon is
        // center-cropped to 75x75 and encoded once more, with no further size check.
        icon.compress(Bitmap.CompressFormat.JPEG, 100, os);
        byte []bytes = os.toByteArray();
        if (bytes.length > 32768) {
            icon = ThumbnailUtils.extractThumbnail(icon, 75, 75);
            // reset reuses the same stream, so the second encoding replaces the first instead of
            // being appended to it.
            os.reset();
            // 压缩图片
            icon.compress(Bitmap.CompressFormat.JPEG, 100, os);
            bytes = os.toByteArray();
        }
        icon.recycle();
        try {
            os.close();
        } catch (Exception e) {
        }
        return bytes;
    }

    /**
     * 将 bitmap转成120x120缩略图的byte[]
     */
    public static byte[] getThumbnailBytesFromBitmap(Bitmap bitmap, Context context) {
        // extractThumbnail center-crops and scales to 120x120, and a null result falls back to the
        // app icon. Only the thumbnail is recycled below; the caller's bitmap is left alone.
        Bitmap thumb = ThumbnailUtils.extractThumbnail(bitmap, 120, 120);
        if (thumb == null) {
            thumb = getDefaultIcon(context);
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 100, os);
        byte []bytes = os.toByteArray();
        // Uses the same 32768-byte limit and single 75x75 re-encode as getDefaultIconBytes.
        if (bytes.length > 32768) {
            thumb = ThumbnailUtils.extractThumbnail(thumb, 75, 75);
            os.reset();
            // 压缩图片
            thumb.compress(Bitmap.CompressFormat.JPEG, 100, os);
            bytes = os.toByteArray();
        }
        thumb.recycle();
        try {
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }


    /**
     * 获取图片的byte[]
     */
    public static byte[] getFullImageBytes(Bitmap bitmap,Context context) {

        // Works on the bitmap returned by Bitmap.createBitmap(bitmap); a null input uses the app
        // icon instead.
        Bitmap sourceBitmap = null;
        if(bitmap != null){
            sourceBitmap = Bitmap.createBitmap(bitmap);
        }

        if(sourceBitmap==null){
            sourceBitmap = ShareBitmapUtil.getDefaultIcon(context);
        }

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        byte[] b = os.toByteArray();

        // Quality steps down by 5 from 95 while the JPEG exceeds 128000 bytes. Reaching quality 40
        // abandons the image for the app icon bytes, so the lowest quality kept is 45.
        int i = 100;
        while (b.length > 128000) { //获取图片原图，压缩图片
            os = new ByteArrayOutputStream();
            sourceBitmap.compress(Bitmap.CompressFormat.JPEG, (i-=5), os);
            b = os.toByteArray();
            if(i<=40){
                b = getDefaultIconBytes(context);
                break;
            }
            Logger.log(TAG, "in getUnthumbnailImgBytes b.length is " + b.length);
        }

        try {
            sourceBitmap.recycle();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return b;
    }

    /**
     * 计算图片大小，超过32K图片压缩
     * @param url      图片链接
     */
    public static byte[] getThumbnailBytes(String url, Context context) {

        Bitmap bitmap = null;
          // The URL image is loaded only when LoginUtils.isEnabled() is true and the URL is
          // non-empty; any exception is logged and leaves bitmap null, so the icon is used.
          if(LoginUtils.isEnabled()){
              try {
                    if (!TextUtils.isEmpty(url)) {
                        // Loads through CachedDrawableLoader with the application context,
                        // converts with PlaceholderRenderer.toBitmap, then center-crops to
                        // 120x120.
                        Drawable drawable = CachedDrawableLoader.loadDrawable(NewsApp.getApplication(), url);
                        if (null != drawable) {
                            Bitmap picBitmap = PlaceholderRenderer.toBitmap(drawable);
                            bitmap = ThumbnailUtils.extractThumbnail(picBitmap, 120, 120);
                        }
                    }
              } catch (Exception e) {
                    Logger.log("Other", "BaseShareUtil exception:" + e.getMessage());
              }
          }

        if (bitmap == null) {
            bitmap = getDefaultIcon(context);
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        byte []bytes = os.toByteArray();
        // Over 32768 bytes, the thumbnail is cropped to 75x75 and re-encoded once.
        if (bytes.length > 32768) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 75, 75);
            os.reset();
            // 压缩图片
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            bytes = os.toByteArray();
        }
        bitmap.recycle();
        try {
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }
    /**
     * Builds a content URI string through FileProvider with the authority
     * "<package>.file_provider", which must match the manifest declaration, and grants one fixed
     * external package read access to it. A null or missing file gives null.
     */
    private static String getShareFileUri(Context context, File file) {
        if (file != null && file.exists()) {
            Uri imageUri = FileProvider.getUriForFile(context, context.getPackageName()+".file_provider" , file);
            context.grantUriPermission("com.tencent.mm", imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return imageUri.toString();
        }
        return null;
    }

    /**
     * Writes the bitmap as PNG into a newsapp folder under the cache directory, named by the epoch
     * milliseconds. Returns the share URI string when isShare is true, otherwise the file path.
     * Returns null for a null bitmap, a missing cache directory or an I/O failure.
     */
    public static String saveBitmapToFile(Bitmap bitmap, boolean isShare) {

        if (bitmap == null) {
            return null;
        }


        File cacheDir ;
        // Uses the external cache when storage is mounted or not removable, otherwise the internal
        // cache; getExternalCacheDir may return null, which the check below handles.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())
                || !Environment
                .isExternalStorageRemovable()) {
            cacheDir = NewsApp.getApplication().getApplicationContext()
                    .getExternalCacheDir();
        } else {
            cacheDir = NewsApp.getApplication().getApplicationContext()
                    .getCacheDir();
        }

        if (cacheDir == null) {
            return null;
        }

        String processedFilePath = cacheDir.getPath() + "/newsapp";
        String outputFile = processedFilePath + "/" + System.currentTimeMillis()
                + ".png";

        try {

            File dir = new File(processedFilePath);
            if (dir.exists()) {
                dir.delete();
            }
            dir.mkdir();
            File file = new File(outputFile);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream outStream;
            outStream = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality argument 90 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, outStream);
                outStream.flush();
            } finally {
                // Closing in finally releases the file even if compress or flush throws, and the
                // exception still reaches the catch blocks below.
                outStream.close();
            }
            return isShare?getShareFileUri(NewsApp.getApplication(),  file):outputFile;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Without a network connection this returns at once, and the callback is never called.
     */
    public static void loadBitmapInto(Context context, String url, final BitmapCallback callback) {
        Logger.log("Other", "setTempImageView  " + context);
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }

        // Glide loads asynchronously, scaling and center-cropping to 300x240. The callback runs
        // only from onResourceReady, so a failed load produces no call.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(300, 240)
                .centerCrop()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Logger.log("Other", "setTempImageView onResourceReady");
                        callback.onBitmapLoaded(resource);
                    }

                    // Left empty because this target keeps no reference to the bitmap itself.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

}
