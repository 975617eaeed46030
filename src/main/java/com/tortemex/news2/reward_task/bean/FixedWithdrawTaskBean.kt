package com.tortemex.news2.reward_task.bean

/**
 * status: 是否满足条件
 */
data class FixedWithdrawTaskBean(
        val contentInfo: List<com.tortemex.news2.reward_task.bean.ContentInfo>? = null,
        val mainTitle: String? = null,
        val status:Boolean = false,
        val preload:Boolean = false,
        val statusToast: String? = null,
        val subTitle: String? = null)
