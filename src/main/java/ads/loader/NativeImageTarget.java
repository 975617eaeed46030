/*
 * Glide bitmap target that NativeLoadListener passes to the image loader for each ad's image URL;
 * it keeps that listener, and its ready callback leaves the bitmap untouched.
 */
package ads.loader;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class NativeImageTarget extends SimpleTarget<Bitmap> {

    final NativeLoadListener loadListener;
    NativeImageTarget(NativeLoadListener loadListener){
        this.loadListener = loadListener;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
    }
}
