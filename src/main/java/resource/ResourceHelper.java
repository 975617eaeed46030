package resource;

import android.content.ContentResolver;
import android.net.Uri;

import app.NewsApp;

/**
 * Addresses of the app's own resources, for loaders that take a Uri.
 */
public class ResourceHelper {

    public static Uri getResourceUri(int resId) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(NewsApp.getApplication().getPackageName())
                .appendPath(String.valueOf(resId))
                .build();
    }
}
