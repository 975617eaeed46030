/*
 * Extends BaseBean with a nullable data object describing one product, its topic, and membership
 * days and level.
 */
package com.tortemex.news2.bean

import java.io.Serializable

class VIPProductOrderBean : BaseBean() {

    var data: DataBean? = null

    class DataBean : Serializable {
        var product_id: String? = null
        var product_name: String? = null
        var topic_desc: String? = null
        var topic_id: String? = null
        var topic_name: String? = null
        /**
         * Both integer fields read 0 when the source omits them.
         */
        var membership_days: Int = 0
        var membership_lev: Int = 0
    }
}
