/*
 * Carries four optional strings, ts, as, key and sign, mapped to JSON by either Gson or fastjson.
 */
package com.tortemex.news2.reward_task.bean

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson.annotation.JSONField

/**
 * The JSON key as is a Kotlin keyword, so property aas is bound to it by both libraries'
 * annotations.
 */
data class FixedLuckyDrawBean(val ts: String? = null,
                              @field:SerializedName("as")
                              @JSONField(name = "as")
                              val aas: String? = null,
                              val key: String? = null,
                              val sign: String? = null)
