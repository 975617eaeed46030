/*
 * Holds ad placement ids as nullable strings and hands them out through accessors. The inner and
 * outer motivation ids each have a new and an old variant, and AppConfig.useNewMotivationIds
 * chooses between them when the id is read. The other accessors return stored fields directly, and
 * the splash accessor returns null.
 */
package com.tortemex.news2.reward_task.bean

import app.AppConfig
import java.io.Serializable

class RedpackAdConfig : Serializable {

    var newMotivationInnerpage: String? = null
    var oldMotivationInnerpage: String? = null

    var newMotivationOuterpage: String? = null
    var oldMotivationOuterpage: String? = null

    //提现页feedid
    var withdraw: String? = null
    var toastSuccess: String? = null

    //抖音激励视频广告
    var douyinMotivation: String? = null

    /**
     * Reads AppConfig.useNewMotivationIds on every call, so the chosen id follows the flag's
     * current value.
     */
    val motivationInnerPage: String?
        get() {
            if (AppConfig.useNewMotivationIds) {
                return newMotivationInnerpage
            } else {
                return oldMotivationInnerpage
            }
        }

    /**
     * Like motivationInnerPage, this checks the flag on each call, so a change to the flag takes
     * effect on the next call.
     */
    fun getMotivationOuterPage(): String? {
        return if (AppConfig.useNewMotivationIds) {
            newMotivationOuterpage
        } else {
            oldMotivationOuterpage
        }
    }

    /**
     * The interstitial id comes from the withdraw field.
     */
    fun getInterstitialLoadId(): String? {
        return withdraw
    }

    val toastSuccessFeedId: String?
        get() = toastSuccess

    /**
     * Returns toastSuccess for any oId, the same value as toastSuccessFeedId.
     */
    fun getFeedId(oId: String?): String? {
        return toastSuccess
    }

    fun getSplashId(): String? {
        return null
    }

    /**
     * Lists every field except douyinMotivation.
     */
    override fun toString(): String {
        return "RedpackAdConfig(newMotivationInnerpage=$newMotivationInnerpage, oldMotivationInnerpage=$oldMotivationInnerpage, newMotivationOuterpage=$newMotivationOuterpage, oldMotivationOuterpage=$oldMotivationOuterpage, withdraw=$withdraw, toastSuccess=$toastSuccess)"
    }

    companion object {
        private const val serialVersionUID: Long = -6297088444119459266
    }
}
