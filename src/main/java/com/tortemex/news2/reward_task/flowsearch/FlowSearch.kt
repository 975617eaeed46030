/*
 * Fetches an ad-search configuration, caches it in this singleton, and uses it to decide which
 * placement ids to collect. It also uploads a JPEG of a bitmap together with user, device, pid and
 * cpm form fields. isPidCollected answers from the cache and, on its first call while nothing is
 * cached, starts one asynchronous fetch, so calls made before the reply arrives return false.
 * readPrivacyReport either just sets a saved flag or fetches from a second URL, and that reply
 * also replaces the cached config. uploadSearchInfo recycles the bitmap when the request completes
 * either way, so the caller must not reuse it.
 */
package com.tortemex.news2.reward_task.flowsearch

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import app.AppConfig
import app.NewsApp
import com.alibaba.fastjson.JSON
import com.tortemex.news2.reward_task.OkDataCallback
import com.tortemex.news2.reward_task.bean.SearchConfigBean
import com.tortemex.news2.util.AppInfoUtils
import com.tortemex.news2.util.FastJsonUtils
import com.tortemex.news2.util.HttpRequestManager
import com.tortemex.news2.util.PreferenceUtils
import com.tortemex.news2.util.UserAccountManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.Response
import common.DeviceInfo
import common.Logger
import utils.Md5Utils
import java.io.ByteArrayOutputStream
import java.io.IOException
import account.LoginHelper

object FlowSearch {
    /**
     * 图片压缩
     */
    fun compressBitmap(bitmap: Bitmap): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream)
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Only ever incremented, so isPidCollected starts at most one fetch per process, even if the
     * cache stays empty.
     */
    private var requestCount = 0
    private var searchConfig: SearchConfigBean? = null

    /**
     * 获取搜索配置
     */
    fun requestSearchConfig(lifecycle: Lifecycle? = null) {
        // The sign is the md5 of device id, user id and timestamp joined with no separators, and
        // the same three values go into the query.
        val url = AppConfig.REWARD_CREATIVE_CONFIG
        Logger.debug("FlowSearch", "getSearchConfig() called with: Thread.currentThread().name = ${Thread.currentThread().name}")
        val deviceId = DeviceInfo.getDeviceId(NewsApp.application)
        val loginId = LoginHelper.getUserId()
        val ts = System.currentTimeMillis()
        val sign = Md5Utils.md5("$deviceId$loginId$ts")
        AppInfoUtils.addParamsWithToken(url).let {
            AppInfoUtils.addExtraParams(null, it, "userId=$loginId&ts=$ts&deviceid=$deviceId&sign=$sign").let {
                Logger.debug("FlowSearch", " getSearchConfig()===url======>$it")
                HttpRequestManager.getInstance().getWithCallback(it, object : OkDataCallback() {
                    override fun onRequestDataSuccess(data: Any?) {
                        Logger.debug("FlowSearch", "onRequestDataSuccess() called with: data = $data")
                        // The payload is re-serialized to JSON text so fastjson can map it; a null
                        // payload or a failed parse leaves the cache untouched.
                        data?.apply {
                            val bean = FastJsonUtils.parseObject(JSON.toJSONString(data), SearchConfigBean::class.java)
                            bean?.apply {
                                Logger.debug("FlowSearch", "onRequestDataSuccess() called with: bean= $bean")
                                setSearchConfig(bean)
                            } ?: let {
                                Logger.debug("FlowSearch", "onRequestDataFail() called with: bean = $bean")
                            }
                        }
                    }

                    override fun onRequestDataFail(error: String?) {
                        Logger.debug("FlowSearch", "onRequestDataFail() called with: error = $error")
                    }
                })
            }
        }
    }


    fun isPidCollected(pid: String?): Boolean {
        pid?.length
        var retureBoolean = false
        var searchConfigBean = searchConfig
        // True needs a cached config, a collectionStatus of exactly 1, a non-null pidList, and pid
        // in that list; a null pid matches only if the list holds null.
        if (null != searchConfigBean && searchConfig?.collectionStatus == 1 && searchConfigBean.pidList != null && searchConfigBean.pidList!!.contains(pid)) {
            Logger.debug("FlowSearch", "searchConfigBean?.collectionStatus==1 = ${searchConfigBean.collectionStatus == 1}")
            Logger.debug("FlowSearch", "searchConfigBean!!.pidList !=null = ${searchConfigBean.pidList != null}")
            Logger.debug("FlowSearch", "searchConfigBean!!.pidList!!.contains(pid) = ${searchConfigBean.pidList!!.contains(pid)}")
            retureBoolean = true
        }
        // Only a call that finds no cache while requestCount is 0 triggers a fetch; the result
        // lands later, not in this call's return value.
        if (null == searchConfig && 0 == requestCount) {
            requestSearchConfig()
            requestCount += 1
        }
        Logger.debug("FlowSearch", "isNeedUp() called with: searchConfigBean = $searchConfig pid = $pid  retureBoolean--->$retureBoolean")
        return retureBoolean
    }


    fun setSearchConfig(searchConfig: SearchConfigBean?) {
        this.searchConfig = searchConfig
    }

    fun readPrivacyReport(lifecycle: Lifecycle?) {
        var deviceId = DeviceInfo.getDeviceId(NewsApp.application)
        // A present device id without the "v00" prefix only sets the saved flag and returns; a
        // null id, or one with that prefix, goes on to the request.
        if (deviceId != null && !deviceId.startsWith("v00")) {
            PreferenceUtils.saveReadPrivacyAhead(true)
            return
        }
        val url = AppConfig.SPECIAL_PRIVACY_EXPOSE
        Logger.debug("FlowSearch", "getSearchConfig() called with: Thread.currentThread().name = ${Thread.currentThread().name}")
        val gv = AppInfoUtils.getAppVersion(NewsApp.application)
        val os = AppInfoUtils.getOsVersion()
        // Empty unless a uid is stored and the account is logged in.
        val loginId = if (UserAccountManager.getInstance().getPref("uid") != null && UserAccountManager.getInstance().isLoggedIn) UserAccountManager.getInstance().getPref("uid") else ""
        // md5 over device id, login id, os and app version, joined by colons in that order.
        val sign = Md5Utils.md5(deviceId + ":" + loginId + ":" + os + ":" + gv)
        Logger.print("uid:" + deviceId)
        Logger.print("loginid:" + loginId)
        Logger.print("os:" + os)
        Logger.print("gv:" + gv)
        Logger.print("sign:" + sign)

        AppInfoUtils.addParamsWithToken(url).let {
            AppInfoUtils.addExtraParams(null, it, "&sign=$sign").let {
                Logger.debug("FlowSearch", " getSearchConfig()===url======>$it")
                HttpRequestManager.getInstance().getWithCallback(it, object : OkDataCallback() {
                    // As in requestSearchConfig, a parsed reply replaces the cached config and any
                    // other reply is only logged.
                    override fun onRequestDataSuccess(data: Any?) {
                        Logger.debug("FlowSearch", "onRequestDataSuccess() called with: data = $data")
                        data?.apply {
                            val bean = FastJsonUtils.parseObject(JSON.toJSONString(data), SearchConfigBean::class.java)
                            bean?.apply {
                                Logger.debug("FlowSearch", "onRequestDataSuccess() called with: bean= $bean")
                                setSearchConfig(bean)
                            } ?: let {
                                Logger.debug("FlowSearch", "onRequestDataFail() called with: bean = $bean")
                            }
                        }
                    }

                    override fun onRequestDataFail(error: String?) {
                        Logger.debug("FlowSearch", "onRequestDataFail() called with: error = $error")
                    }
                })
            }
        }
    }

    /**
     * The check stops a second recycle, since both upload callbacks call this.
     */
    fun recycleBitmap(bitmap: Bitmap) {
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
    }

    fun uploadSearchInfo(
        cpm: String,
        bitmap: Bitmap?,
        pid: String?
    ) {
        // A null bitmap skips the upload entirely.
        bitmap ?: return
        val url = AppConfig.SEARCH_INFO_UPLOAD_URL
        Logger.debug("FlowSearch", " upSearchInfo()===url======>$url")

        // A missing pid is sent as an empty field, and cpm is sent as given.
        val multipartBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userId", LoginHelper.getUserId())
                .addFormDataPart("pid", pid ?: "")
                .addFormDataPart("cpm", cpm)
                .addFormDataPart("deviceid", DeviceInfo.getDeviceId(NewsApp.application))

        // The file name joins a fixed prefix, the user id and the millisecond time, so one user's
        // uploads get distinct names unless two fall in the same millisecond.
        multipartBodyBuilder.addFormDataPart("imagefile", "pelviLor_" + LoginHelper.getUserId() + "_" + System.currentTimeMillis() + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), compressBitmap(bitmap)))

        // The bytes were compressed before this call, so recycling the bitmap in either callback
        // does not affect what is sent.
        HttpRequestManager.getInstance().postBody(url, multipartBodyBuilder.build(), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger.debug("FlowSearch", "onFailure() called with: call = $call, e = $e")
                recycleBitmap(bitmap)
            }

            override fun onResponse(call: Call, response: Response) {
                Logger.debug("FlowSearch", "onResponse() called with: call = $call, response = $response")
                // The body is closed unread; apart from logging, the server's reply is ignored.
                response.close()
                recycleBitmap(bitmap)
            }
        })

    }
}
