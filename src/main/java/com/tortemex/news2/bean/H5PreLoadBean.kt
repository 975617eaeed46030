/*
 * Serializable holder for a preload list; each entry carries md5, id, URL and version values, and
 * loadEnv starts at 1.
 */
package com.tortemex.news2.bean

import java.io.Serializable

class H5PreLoadBean : Serializable {
    var loadEnv: Int = 1

    /**
     * 预加载列表
     */
    var preload: List<PreloadBean>? = null

    class PreloadBean : Serializable {
        var md5: String? = null
        /**
         * 预加载名称
         */
        var name: String? = null
        var preloadId: String? = null
        /**
         * Defaults to 0 when unset, while zipVersion stays a nullable string.
         */
        var preloadVersion: Int = 0
        var url: String? = null

        var zipVersion: String? = null
    }
}
