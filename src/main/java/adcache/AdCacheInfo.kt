package adcache

import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.tortemex.news2.third_ad.gdt.GdtTaskManager

/**
 * One cached GDT feed ad of a reward-task slot (big task zone or diamond zone) and the state of its
 * task: loading, loaded (at loadTime), shown, clicked, finished and verified by the server.
 */
class AdCacheInfo {
    var pid: String? = null
    var vsn: String? = null
    var nativeAd: NativeUnifiedAD? = null
    var adData: NativeUnifiedADData? = null
    var taskManager: GdtTaskManager? = null
    var loading = false
    var loaded = false
    var loadTime = 0L
    var shown = false
    var clicked = false
    var finished = false
    var verified = false
    var retried = false
    var cached = false
    var ecpm = 0f
    var bidFloor = 0f

    /** Sign of the click that started the task; the task's finish report must carry it. */
    var randomSign = ""

    /** The most coins the task gives, and the coins per 1000 of the ad's eCPM. */
    var maxCoinNum = 0f
    var giftRate = 0f
}
