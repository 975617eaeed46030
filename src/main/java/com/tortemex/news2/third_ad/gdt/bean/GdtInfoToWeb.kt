package com.tortemex.news2.third_ad.gdt.bean

/**
 * A GDT feed-ad task slot as the web task page asks for it: the slot index, the ad placement, its
 * version, how long (seconds) a loaded ad stays cached, and the browse task's seconds and mode.
 */
data class GdtInfoToWeb(
    var site: Int = 0,
    var adplacementId: String? = null,
    var vsn: String? = null,
    var lazCT: Int = 0,
    var sec: Int = 0,
    var gdtMode: Int = 1,
    /** What the page did with the ad view: "show" or "click". */
    var actType: String? = null
)
