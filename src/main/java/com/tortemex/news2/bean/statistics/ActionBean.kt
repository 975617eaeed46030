/*
 * Serializable record of one statistics action. Its rtime is stamped from CacheCleaner when the
 * object is built, and its record_type defaults to the ACTION report type. The getters for src and
 * sw pass stored values through UTF-8 parameter encoding on every read.
 */
package com.tortemex.news2.bean.statistics

import com.tortemex.news2.bean.StringUtil
import statistics.CacheCleaner
import statistics.StatisticsReporter
import java.io.Serializable

class ActionBean : Serializable {
    var tag: String? = null
    var pty: String? = null
    var id: String? = null
    var ref: String? = null
    var rfnum: String? = null
    var reason: String? = null
    var type: String? = null
    var comid: String? = null
    var ch: String? = null
    var value: String? = null
    var rtime: String? = CacheCleaner.getCurrentTime()
    var psnum: String? = null
    var recomToken: String? = null
    var chs: String? = null
    var style: String? = null
    var simid: String? = null
    var locat: String? = null
    var userid: String? = null
    var yn: String? = null

    /**
     * Read-only, and the getter turns a null backing value into an empty string.
     */
    val record_type: String? = StatisticsReporter.ReportType.ACTION.value
        get() = field ?: ""

    /**
     * Stored raw; encoding happens only in the getter, so repeated reads never double-encode the
     * field.
     */
    var src: String? = null
        get() = StringUtil.encodeGetParamsByUTF_8(field)

    var sw: String? = null
        get() = StringUtil.encodeGetParamsByUTF_8(field)

    companion object {
        private const val serialVersionUID = 8060762703276533086L
    }
}
