package com.tortemex.news2.reward_task.bean

/**
 * 单个数字卡片
 */
data class SingleDigitCard(
        /** 数字牌状态*/
        val status: Int? = null,
        /** 数字牌文案*/
        val value: String? = null
)
