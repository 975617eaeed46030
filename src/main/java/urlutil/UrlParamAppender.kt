package urlutil

import android.net.Uri

/** Adds a query parameter to a URL. */
object UrlParamAppender {
    fun append(url: String?, key: String, value: String?): String? {
        if (url.isNullOrEmpty() || value == null) return url
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString()
    }
}
