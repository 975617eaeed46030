package com.tortemex.news2.reward_task.bean

    /**
     * 限时福利固定信息
     */
    data class LimitedTimeBenefitsBean(val pageRange: List<String>? = null,
                                       val insId: String? = "")
