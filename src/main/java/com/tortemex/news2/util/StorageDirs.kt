/*
 * Builds the app's storage paths from NewsApp's cache and external files directories. Each getter
 * makes a new File on every call and creates no directory. External paths nest as
 * ifeng/news/cache_temp and ifeng/advert, while advertCacheDir sits in the cache dir's parent.
 */
package com.tortemex.news2.util

import android.os.Environment
import app.NewsApp
import java.io.File

class StorageDirs {

    companion object {
        @JvmStatic
        val appCacheDir: File
            get() {
                return NewsApp.getInstance().cacheDir
            }
        val externalDir: File
        get() {
            // Falls back to the parent of the cache dir when external storage gives no directory.
            return NewsApp.getInstance().getExternalFilesDir(null) ?: return rootCacheDir
        }

        val rootCacheDir: File
        get() {
            return appCacheDir.parentFile
        }

        val ifengExternalDir: File
        get() {
            return File(externalDir, "ifeng")
        }

        @JvmStatic
        val advertCacheDir: File
        get() {
            return File(rootCacheDir, "advert")
        }

        @JvmStatic
        val cacheTempDir: File
        get() {
            return File(newsDir, "cache_temp")
        }

        val newsDir: File
        get() {
            return File(ifengExternalDir, "news")
        }

        @JvmStatic
        val advertDir: File
        get() {
            return File(ifengExternalDir, "advert")
        }

        /**
         * Evaluated once when the companion is initialized, unlike the getters above.
         */
        private val picturesDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),"ifeng")                   //内置sd卡路径
        @JvmField
        val downloadPicPath = "${picturesDir.absolutePath}/download_pic/"
    }
}
