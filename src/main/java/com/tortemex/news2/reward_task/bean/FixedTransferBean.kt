/*
 * Holds display strings for a transfer: title, head image URL, money kept as text, and five
 * content lines.
 */
package com.tortemex.news2.reward_task.bean

/**
 * All fields default to null, so a no-argument constructor exists and callers must null-check each
 * value.
 */
data class FixedTransferBean(val title: String? = null,
                             val headImgUrl: String? = null,
                             val money: String? = null,
                             val content1: String? = null,
                             val content2: String? = null,
                             val content3: String? = null,
                             val content4: String? = null,
                             val content5: String? = null)
