package com.tortemex.news2.reward_task.bean

//开启乐翻天，或乐翻天领取奖励返回的数据
data class HappyLotteryDoBean(
    val type : Int,
    val ts : String? = null,
    val key : String? = null,
    val sign : String? = null,
    val title :String? = null,                  //标题
    val subtitle :String? = null,               //副标题
    val toast : String? = null,                 //toast 文案信息
    val reward : String? = null,                //中奖的奖励
    val icon : String? = null,                  //中奖的奖励的列表项图标
    val button : LotteryRewardButton? = null,            //领取按钮和行为
    val description : List<TextArr>? = null,
    val miniProgram : MiniProgramBean? = null
)
