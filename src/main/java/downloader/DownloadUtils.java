package downloader;

import android.net.Uri;
import android.text.TextUtils;

import com.tortemex.news2.bean.download.DownloadCoreBean;

import java.io.File;

/**
 * File-name and finished-file helpers of the download manager.
 */
public final class DownloadUtils {

    private DownloadUtils() {
    }

    /** True when the record names a finished file that is there and not empty. */
    public static boolean isFileReady(DownloadCoreBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getFinishedFilePath())) {
            return false;
        }
        File file = new File(bean.getFinishedFilePath());
        return file.exists() && file.length() > 0;
    }

    /** The file name for a download: the URL's last path segment, ".apk" added when it has no extension. */
    public static String parseFileName(String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        String name = Uri.parse(source).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = Integer.toHexString(source.hashCode());
        }
        return name.contains(".") ? name : name + ".apk";
    }

    /** The name shown to the user: the file name without its extension. */
    public static String parseDisplayName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }
}
