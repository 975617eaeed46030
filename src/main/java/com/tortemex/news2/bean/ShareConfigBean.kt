/*
 * Serializable response with an integer code (default 0), a nullable message and a data object
 * holding one string.
 */
package com.tortemex.news2.bean

import java.io.Serializable

class ShareConfigBean : Serializable {

    var code: Int = 0
    var msg: String? = null
    var data: DataBean? = null

    class DataBean : Serializable {
        var in_company: String? = null
    }
}
