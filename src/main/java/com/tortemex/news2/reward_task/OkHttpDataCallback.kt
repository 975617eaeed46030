/*
 * Generic variant of the OkHttp callback base in which the caller's TypeReference decides how the
 * response data is parsed, so onRequestDataSuccess receives a typed T instead of Any. The rest of
 * the flow is the same: parse the body, count codes 200001 or 1 as success, post the result
 * through the NewsApp handler, and drop it once a bound lifecycle has reached onDestroy.
 * Construction registers the observer, so a lifecycle passed in starts being watched immediately.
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

/**
 * 接受返回的泛型类
 */
abstract class OkHttpDataCallback<T>(private val typeReference: TypeReference<BaseKtBean<T>>?, private val lifecycle: Lifecycle? = null) : Callback, DefaultLifecycleObserver {
    companion object {
        /**
         * Reuses the same tag string as OkDataCallback, so log lines from both classes look alike.
         */
        private const val TAG: String = "OkDataCallback"
    }

    /**
     * Set on the lifecycle's thread but read on OkHttp's callback thread, hence volatile.
     */
    @Volatile
    private var isDestroy: Boolean = false
    private var bindLifecycle: Boolean = false



    init {
        // Logs only whether each constructor argument was supplied.
        Logger.info(TAG, "typeReference==null--->" + (typeReference == null) + "lifecycle==null--->" + (lifecycle == null))
        lifecycle?.addObserver(this)
        bindLifecycle = lifecycle != null
    }

    /**
     * T comes from the bean's data and can be null even when the code signals success.
     */
    abstract fun onRequestDataSuccess(bean: T?)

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
        // Parsing depends entirely on the supplied TypeReference; the body string is consumed here
        // on the OkHttp thread.
        val bean = FastJsonUtils.parseBaseKtBean(response.body()?.string(), typeReference)
        val data = bean?.data
        // A missing bean leaves the code null, which matches neither success value, so the
        // response goes to the failure path.
        val success: Boolean = bean?.code == 200001 || bean?.code == 1
        Logger.error(TAG, "requestHome onResponse ${bean?.data}")
        // Results are dropped only for a bound lifecycle that has been destroyed, checked before
        // the post below and again inside it.
        if (bindLifecycle && isDestroy) {
            return
        }
        NewsApp.getInstance().handler.post {
            if (bindLifecycle && isDestroy) return@post
            if (success) {
                onRequestDataSuccess(data)
            } else {
                // Falls back to a fixed message when the server sends none.
                onRequestDataFail(bean?.message ?: "onResponse error")
            }
        }

    }
}
