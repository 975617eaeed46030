/*
 * Base OkHttp callback that parses each response body into a BaseKtBean with untyped data and
 * hands the outcome to the two abstract hooks, posted through the NewsApp handler. When built with
 * a lifecycle it observes it, and after onDestroy fires both failures and responses are dropped,
 * both before posting and inside the posted block. Codes 200001 and 1 mean success; any other
 * code, or a body that yields no bean, goes to onRequestDataFail.
 */
package com.tortemex.news2.reward_task

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.alibaba.fastjson.TypeReference

import com.tortemex.news2.reward_task.bean.BaseKtBean
import com.tortemex.news2.util.FastJsonUtils

import java.io.IOException

import app.NewsApp

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import common.Logger

abstract class OkDataCallback(lifecycle: Lifecycle? = null) : Callback, DefaultLifecycleObserver {
    companion object {
        private const val TAG: String = "OkDataCallback"
    }

    /**
     * Written by the lifecycle callback and read on OkHttp's callback thread, so volatile makes
     * the destroy flag visible across threads.
     */
    @Volatile
    private var isDestroy: Boolean = false
    private var bindLifecycle: Boolean = false

    init {
        Logger.debug(TAG, "OkDataCallback init() called with: lifecycle = $lifecycle")
        lifecycle?.addObserver(this)
        // Without a lifecycle nothing ever sets isDestroy, and this flag keeps the drop checks
        // off.
        bindLifecycle = lifecycle != null
    }

    /**
     * Receives the bean's data untyped, so subclasses cast it themselves; it may be null even on
     * success.
     */
    abstract fun onRequestDataSuccess(bean: Any?)

    abstract fun onRequestDataFail(msg: String?)

    override fun onDestroy(owner: LifecycleOwner) {
        Logger.debug(TAG, "onDestroy() called with: owner = $owner")
        isDestroy = true
    }

    override fun onFailure(call: Call, e: IOException) {
        if (bindLifecycle && isDestroy) return
        NewsApp.getInstance().handler.post {
            if (bindLifecycle && isDestroy) return@post
            onRequestDataFail("onFailure :${e.message}")
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // The body is read fully as a string here on the OkHttp thread, before any lifecycle
        // check.
        val bean = FastJsonUtils.parseBaseKtBean(response.body()?.string(), object : TypeReference<BaseKtBean<Any?>>() {})
        val data = bean?.data
        // A null bean gives a null code, which equals neither value, so it counts as failure.
        val success: Boolean = bean?.code == 200001 || bean?.code == 1
        Logger.error(TAG, "requestHome onResponse ${bean?.data}")
        // The check runs before posting and again inside the posted block, so a destroy landing
        // after the post drops the callback.
        if (bindLifecycle && isDestroy) {
            return
        }
        NewsApp.getInstance().handler.post {
            if (bindLifecycle && isDestroy) return@post
            if (success) {
                onRequestDataSuccess(data)
            } else {
                // Uses the server's message when present, otherwise a fixed fallback text.
                onRequestDataFail(bean?.message ?: "onResponse error")
            }
        }

    }
}
