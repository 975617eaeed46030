package com.tortemex.news2.reward_task.bean

/**
 * 基础信息
 */
data class CommonInfoBean(
    /**
     * 0:关闭-未开启
     * 1:开启-已开启
     */
    val openNotificationStatus: Int,
    /**
     * 0:注册当天
     * 1-14：注册后天数
     */
    val registerDay: Int,
    /**
     * 全名股段-任务流量阈值
     */
    val qmFlowSec: Int,
    /**
     * 广点通-任务阈值
     */
    val gdtFlowSec: Int,

    val mdFlowSec: Int,
    /**
     * 广点通-黑名单 10
     */
    val gdtMin: Int,
    /**
     * 0：隐性
     * 1：显性
     * 2：关闭
     */
    val gdtZoneMin: Int,
    /**
     *0：不弹窗
     */
    val lazCT: Int,

    var djFre: Int = 5 ,
    var djUnl: Int = 5,
    var djDur: Int = 45,
    val djDraAd: String?="",
    val djTitt: String?="",
    val djBtnt: String?="",
    val djHList:ArrayList<String?>?,

    /**
     * true:获取
     * false:不获取
     */
    val alist: Boolean,
    val aaid: Boolean,
    val aflow: Boolean,
    val awid: Boolean,
    val amid: Boolean,
    /**
     * 客服微信号加余后四位作为分享图片id
     */
    val contact: String="",
    /**
     * true：放全名股段
     * false：不放
     */
    val preFlowDown: Boolean,
    /**
     * 限时福利
     */
    val limitedBenefits: LimitedTimeBenefitsBean?=null,
    /**
     * 立即使用红包
     */
    val tuiA: TuiABean?=null,
    /**
     * 开关样式
     */
    val pageSize: List<FPageSizeBean>?=null,
    /**
     * 反作弊-广点通-文案
     */
    val gdtTips: ArrayList<String?>? = arrayListOf<String?>(),
    /**
     * 反作弊-广点通专区-文案
     */
    val gdtZoneTips: ArrayList<String?>?=  arrayListOf<String?>(),


)
