package hd;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * A content URI that other apps (the camera) may write a file of the app through: the app's file
 * provider declared in the manifest.
 */
public class FileUriProvider {

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".file_provider", file);
    }
}
