package net

import android.net.Uri

/** Query parameters added to the reward task page URLs. */
object UrlUtils {
    fun appendParams(url: String?, params: Map<String, String?>): String {
        val builder = Uri.parse(url ?: "").buildUpon()
        for ((key, value) in params) {
            builder.appendQueryParameter(key, value ?: "")
        }
        return builder.build().toString()
    }
}
