package com.tortemex.news2.reward_task.bean

//翻牌下一步点击后的返回数据
data class FlipCardNextClickBean(
    val reward : String? = null,                        //奖励金币数量
)
