/*
 * Serializable holder of nullable string settings for a header area, many paired with a night
 * variant, plus an optional list of BottomNavBean entries and a zip URL. Every field starts null
 * and is filled from outside, so readers must handle any field being absent.
 */
package com.tortemex.news2.cow_config.bean

import com.tortemex.news2.bean.BottomNavBean

import java.io.Serializable


class CowConfigBean:Serializable {

    var encrypt_val: String? = null

    var bottomNav: List<BottomNavBean>? = null

    var head_bg: String? = null

    var head_bgX: String? = null

    var head_nightBg: String? = null

    var head_logo: String? = null

    var head_nightLogo: String? = null

    var head_channel_url: String? = null

    var head_channel_nightUrl: String? = null

    var head_channel_bgColor: String? = null

    var head_channel_nightBgColor: String? = null

    var head_channel_font: String? = null

    var head_channel_fontAf: String? = null

    var head_channel_nightFont: String? = null

    var head_channel_nightFontAf: String? = null

    var head_channel_indicatorColor: String? = null

    var head_channel_nightIndicatorColor: String? = null

    var head_search_url: String? = null

    var head_search_nightUrl: String? = null

    var head_search_bgColor: String? = null

    var head_search_nightBgColor: String? = null

    var head_search_txtColor: String? = null

    var head_search_nightTxtColor: String? = null

    var head_discoverIcon: String? = null

    var head_discoverNightIcon: String? = null

    var head_discoverDynamicUrl: String? = null

    var head_discoverNightDynamicUrl: String? = null

    /**
     * Held as a string, not a number, so callers parse it themselves and must handle null or
     * non-numeric text.
     */
    var head_discoverDynamicNum: String? = null

    /**
     * Also a string rather than a Boolean; any meaning depends on how readers compare the text.
     */
    var head_androidIsWhite: String? = null

    var head_statusBarStyle: String? = null

    var zip_url: String? = null


    companion object {
        /**
         * Pinned so instances serialized earlier still deserialize after compatible field changes,
         * instead of failing on a recomputed UID.
         */
        private const val serialVersionUID = -1054615954812306017L
    }
}
