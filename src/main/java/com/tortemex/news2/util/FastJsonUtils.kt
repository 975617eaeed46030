package com.tortemex.news2.util

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.tortemex.news2.reward_task.bean.BaseKtBean
import common.Logger

/**
 * Wraps fastjson parsing so that malformed or mismatched JSON is logged and turned into a fallback
 * instead of thrown: null for the object and BaseKtBean parsers, and an empty list for parseList.
 */
object FastJsonUtils{
    fun <T> parseObject(text: String?, clazz: Class<T>?): T? {
        var obj: T? = null
        try {
            obj = JSONObject.parseObject(text, clazz)
        } catch (e: Exception) {
            Logger.e("FastJsonUtils", "parseObject exception! ", e)
        }
        return obj
    }

    fun <T> parseBaseKtBean(text: String?, typeReference: TypeReference<BaseKtBean<T>>?): BaseKtBean<T>? {
        return try {
            JSONObject.parseObject(text, typeReference) as BaseKtBean<T>
        } catch (e: Exception) {
            Logger.e("FastJsonUtils", "parseObject exception! ", e)
            null
        }
    }


    /**
     * Any exception, including a failed cast of a null parse result, falls back to an empty list,
     * so the return is never null.
     */
    fun <T> parseList(text: String?, typeReference: TypeReference<List<T>>): List<T> {
        var list: List<T>
        try {
            list =  JSONObject.parseObject(text, typeReference) as List<T>
        } catch (e: Exception) {
            Logger.e("FastJsonUtils", "parseObject exception! ", e)
            list = arrayListOf()
        }
        return list
    }

}
