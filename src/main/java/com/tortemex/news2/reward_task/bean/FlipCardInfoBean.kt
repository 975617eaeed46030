package com.tortemex.news2.reward_task.bean

//翻牌返回的进度数据
data class FlipCardInfoBean(
    val doubleCardFieldValue : String? = null,
    val finishedField : FinishedField? = null,         //已完成的区域字段
    val unfinishedField : UnfinishedField? = null,     //未完成的区域字段
    val title : String? = null,                        //标题
    val subtitle : String? = null,                     //副标题
    val button : TaskButtonAction? = null,           //按钮文案和下一步行为
    val coinReward : ArrayList<DramaItemBean>? = null  //金币奖励
)
