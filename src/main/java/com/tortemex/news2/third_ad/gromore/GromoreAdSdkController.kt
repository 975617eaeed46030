/*
 * Configures and starts the ad SDK and supplies it with device identifiers and privacy switches.
 * initGromoreSdk calls initTtAdSdk, which builds the SDK config with a fresh
 * GromoreCustomController, and then TTAdSdk.start, whose callback sets AppConfig.enableRedPack.
 * The controller's overrides answer the SDK's questions about device ids and permissions. Most of
 * them read PreferenceUtils flags on each call, and the id getters delegate to getAndroidId2 and
 * getOaid2.
 */
package com.tortemex.news2.third_ad.gromore

import android.content.Context
import android.text.TextUtils
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig
import com.tortemex.news2.util.PreferenceUtils
import com.tortemex.news2.util.RomUtils
import app.AppConfig
import app.NewsApp
import common.Logger
import common.DeviceInfo
import process.MultiProcessHelper

object GromoreAdSdkController {

    private val TAG = "GromoreAdSDKController"

    /**
     * Returns a GromoreCustomController carrying the privacy map built here. Its other getters read
     * AppPreferences on every call.
     */
    private fun buildCustomController(): TTCustomController {
        val map: MutableMap<String, String> = HashMap()
        // The three network-related entries are set to "0" only for this ad position id or an EMUI
        // ROM. installUninstallListen is set to "0" in every case.
        if ("6109" == AppConfig.adPosIdMain
            || RomUtils.isEmui()
        ) {
            map["netop"] = "0"
            map["mipaddr"] = "0"
            map["wipaddr"] = "0"
        }
        map["installUninstallListen"] = "0"
        return GromoreCustomController().apply { privacyMap = map }
    }

    @JvmStatic
    fun initGromoreSdk(context: Context) {
        // Runs before any SDK call so the multi-process setup is in place when init starts.
        MultiProcessHelper.prepare(context)
        val startTime = System.currentTimeMillis()
        Logger.debug(TAG, "gromore init start")
        try {
            // 穿山甲SDK基础环境
            initTtAdSdk(context)
            // start follows init, which must already have the config. enableRedPack reflects the
            // outcome of whichever callback fires.
            TTAdSdk.start(object : TTAdSdk.Callback {
                override fun success() {
                    Logger.debug(TAG, "gromore sdk init success, cost ${(System.currentTimeMillis() - startTime)}ms  " +
                            "appId:${AppConfig.wxAppIdD}")
                    AppConfig.enableRedPack = true
                }

                override fun fail(code: Int, msg: String?) {
                    AppConfig.enableRedPack = false
                    Logger.error(TAG, "gromore sdk init fail  " +
                            "errorcode = $code, errorMsg = $msg")
                }
            })

        } catch (e: Exception) {
            // An exception from init or start is only logged, and enableRedPack keeps whatever
            // value it had.
            Logger.exception(TAG, "sdk init error", e)
        }
    }

    fun getAndroidId2(): String {
        // A cached id in preferences wins. Only an empty cache triggers a live DeviceInfo read,
        // and that result is not written back.
        var androidId = PreferenceUtils.getString(NewsApp.getApplication(), "app_androidid_origin_key", "")
        common.Logger.debug(TAG, "取我们的 getAndroidId()-cacheId--->$androidId")
        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = DeviceInfo.getAndroidId(NewsApp.getApplication(), false)
                common.Logger.debug("TAG", "取我们的 getAndroidId()-androidId--->$androidId")
            } catch (e: Exception) {
                e.printStackTrace()
                common.Logger.debug("AdUtils", "取我们的 getAndroidId()-androidId Exception--->${e.message}")
                // On failure a fixed sixteen-zero id is returned so the SDK still gets a non-empty
                // value.
                androidId = "0000000000000000"
            }
        }
        return androidId
    }

    fun getOaid2(): String {
        // Returns only the cached OAID, an empty string when none is stored. No live lookup is
        // made here.
        var oaid = PreferenceUtils.getString(
            NewsApp.getApplication(), "device_oaid", ""
        )
        Logger.debug(TAG, "取我们的 getOaid()--------->$oaid")
        return oaid
    }

    fun initTtAdSdk(context: Context?) {
        // Passed as the mediation local extra while still empty.
        val sdkConfig = HashMap<String, Any>()
        // 穿山甲sdk配置
        TTAdSdk.init(
            context,
            TTAdConfig.Builder()
                .appId(AppConfig.wxAppIdD)
                .appName("趣小说极速版")
                .useMediation(true)
                .setMediationConfig(
                    MediationConfig.Builder()
                        .setLocalExtra(sdkConfig)
                        .setWxAppId("YOUR_WECHAT_APP_ID")
                        .build()
                )
                .debug(false)
                .supportMultiProcess(false)
                .themeStatus(0)
                .customController(buildCustomController())
                .build()
        )
    }

    class GromoreCustomController :TTCustomController() {
        /**
         * Stays null unless buildCustomController sets it, in which case userPrivacyConfig reports
         * no map.
         */
        var privacyMap: Map<String, String>? = null

        override fun userPrivacyConfig(): Map<String, String>? {
            return privacyMap
        }

        override fun alist(): Boolean {
            return PreferenceUtils.isGromoreAlist()
        }

        /**
         * Supplies an id regardless of isCanUseAndroidId, which the SDK queries separately.
         */
        override fun getAndroidId(): String? {
            return getAndroidId2()
        }

        override fun getDevOaid(): String? {
            return getOaid2()
        }

        override fun getMacAddress(): String? {
            // When the Amid flag is on, null is returned. When it is off, the base class decides.
            // The same flag grants audio and wifi-state access below.
            return if (!PreferenceUtils.isGromoreAmid()) {
                super.getMacAddress()
            } else null
        }

        override fun isCanUseAndroidId(): Boolean {
            return PreferenceUtils.isGromoreAaid()
        }

        override fun isCanUsePermissionRecordAudio(): Boolean {
            return PreferenceUtils.isGromoreAmid()
        }

        override fun isCanUseWifiState(): Boolean {
            return PreferenceUtils.isGromoreAmid()
        }

        override fun isCanUseWriteExternal(): Boolean {
            return super.isCanUseWriteExternal()
        }

        override fun getMediationPrivacyConfig(): MediationPrivacyConfig {
            return GromorePrivacyConfig()
        }

        class GromorePrivacyConfig: MediationPrivacyConfig() {
            override fun getCustomAppList(): MutableList<String>? {
                // 穿山甲的应用安装列表权限开关
                return if (!PreferenceUtils.isGromoreAlist()) {
                    null
                } else super.getCustomAppList()
            }

            override fun isProgrammaticRecommend(): Boolean {
                //改为false可关闭穿山甲个性化推荐
                return PreferenceUtils.isPrivateAdRecom()
            }

            /**
             * Fixed at false, unlike the preference-driven switches around it.
             */
            override fun isLimitPersonalAds(): Boolean {
                //是否禁止穿山甲个性化数据
                return false
            }
        }
    }
}
