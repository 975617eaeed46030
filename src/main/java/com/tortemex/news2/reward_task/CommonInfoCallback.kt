/*
 * Turns the common-info response into a CommonInfoBean and copies its values into the shared
 * WebTaskConfig and into PreferenceUtils. Only then does it hand the bean to the caller's
 * BeanRequestCallback. OkDataCallback invokes onRequestDataSuccess or onRequestDataFail. The
 * success path serialises the raw response back to JSON text and parses it with FastJsonUtils.
 * Because every WebTaskConfig write happens before onBeanLoaded fires, code inside that callback
 * already sees the new values.
 */
package com.tortemex.news2.reward_task

import androidx.lifecycle.Lifecycle
import com.alibaba.fastjson.JSON
import com.tortemex.news2.reward_task.bean.CommonInfoBean
import com.tortemex.news2.util.PreferenceUtils
import com.tortemex.news2.util.FastJsonUtils
import common.Logger

/**
 * Description:  公共信息-返回回调
 */
class CommonInfoCallback constructor(
    lifecycle: Lifecycle?,
    private val callback: BeanRequestCallback<CommonInfoBean>?
) : OkDataCallback(lifecycle) {
    /**
     * Failures from the request are passed on with their message unchanged, and WebTaskConfig is
     * left as it was.
     */
    override fun onRequestDataFail(message: String?) {
        callback?.onRequestDataFail(message)
    }

    override fun onRequestDataSuccess(response: Any?) {
        // A null response is reported as a loaded null bean and touches neither WebTaskConfig nor
        // the stored preferences.
        if (response == null) {
            callback?.onBeanLoaded(null)
        } else {
            //处理数据并返回bean,如果服务器返回的bean就是对象
            val bean = FastJsonUtils.parseObject(JSON.toJSONString(response), CommonInfoBean::class.java)
            // If parsing yields null, every config write is skipped and the caller gets "parse
            // bean error" instead.
            if (bean != null) {
                WebTaskConfig.retainCount = bean.openNotificationStatus
                // Only values above 60 replace lockSeconds; for example, a lazCT of 45 keeps
                // whatever lockSeconds held before.
                if (bean.lazCT > 60) {
                    WebTaskConfig.lockSeconds = bean.lazCT
                }
                WebTaskConfig.pageCount = bean.registerDay
                WebTaskConfig.rewardEnabled = bean.alist
                WebTaskConfig.newUserTask = bean.amid
                WebTaskConfig.taskRunning = bean.aaid
                WebTaskConfig.backgroundAllowed = bean.aflow
                WebTaskConfig.lastSource = bean.contact
                WebTaskConfig.exitEnabled = bean.preFlowDown
                WebTaskConfig.tuiA = bean.tuiA
                WebTaskConfig.limitedTimeBenefits = bean.limitedBenefits
                Logger.info("RewardTaskDAO", "Config.REWARD_COMMON_INFO---bean.alist--->" + bean.alist)
                Logger.info(
                    "RewardTaskDAO",
                    "Config.REWARD_COMMON_INFO---bean.preFlowDown--->" + bean.preFlowDown
                )
                // This logs pageSizeList before it is updated below, so it shows the previous
                // value.
                Logger.info(
                    "RewardTaskDAO",
                    "CommonInfoManager.pageSize.toString()====--->" + WebTaskConfig.pageSizeList.toString()
                )
                Logger.info(
                    "RewardTaskDAO",
                    "=============bean.pageSize.toString()====--->" + bean.pageSize.toString()
                )

                // Each of these three seconds values is taken only when above 9, so 0 or 5 keeps
                // the earlier setting.
                if (bean.qmFlowSec > 9) {
                    WebTaskConfig.sessionSeconds = bean.qmFlowSec
                }
                if (bean.gdtFlowSec > 9) {
                    WebTaskConfig.videoWatchSeconds = bean.gdtFlowSec
                }
                if (bean.mdFlowSec > 9) {
                    WebTaskConfig.limitedSeconds = bean.mdFlowSec
                }
                // Zero or negative counts are ignored, and an equal value is not written again.
                if (bean.gdtMin > 0 && WebTaskConfig.playCount != bean.gdtMin) {
                    WebTaskConfig.playCount = bean.gdtMin
                }
                if (bean.gdtZoneMin > 0 && WebTaskConfig.taskProgress != bean.gdtZoneMin) {
                    WebTaskConfig.taskProgress = bean.gdtZoneMin
                }

                if (bean.djFre > 0) {
                    WebTaskConfig.retryCount = bean.djFre
                }
                if (bean.djUnl > 0) {
                    WebTaskConfig.pageLimit = bean.djUnl
                }
                if (bean.djDur > 0) {
                    WebTaskConfig.maxWatchSeconds = bean.djDur
                }
                // Null or empty strings and lists keep the earlier values rather than clearing
                // them.
                if (!bean.djDraAd.isNullOrEmpty()) {
                    WebTaskConfig.percentSteps = bean.djDraAd
                }
                if (!bean.djTitt.isNullOrEmpty()) {
                    WebTaskConfig.unlockTextFormat = bean.djTitt
                }
                if (!bean.djBtnt.isNullOrEmpty()) {
                    WebTaskConfig.unlockVideoText = bean.djBtnt
                }
                if (!bean.djHList.isNullOrEmpty()) {
                    WebTaskConfig.tabList = bean.djHList
                }
                if (bean.pageSize != null) {
                    // The lists are compared through their toString text, so any change in an
                    // element's printed form counts as new data.
                    if (WebTaskConfig.pageSizeList.toString() != bean.pageSize.toString()) {
                        WebTaskConfig.pageSizeList = bean.pageSize//页码集合
                        //页码历史记录
                        for (item in bean.pageSize) {
                            if (item.id != null) WebTaskConfig.pageHistory.add(item.id)
                        }
                    } else {
                        Logger.info("RewardTaskDAO", "CommonInfoManager.pageSize.toString()==bean.pageSize.toString()")
                    }
                } else {
                    //清除之前的数据
                    WebTaskConfig.pageSizeList = null
                    WebTaskConfig.pageHistory.clear()
                }//页码集合
                if (bean.gdtTips != null) WebTaskConfig.tabHistory = bean.gdtTips
                if (bean.gdtZoneTips != null) WebTaskConfig.recentTabs = bean.gdtZoneTips
                // Each flag is written to preferences only when it differs from the stored value.
                if (PreferenceUtils.isGromoreAlist() != bean.alist) {
                    PreferenceUtils.saveGromoreAlist(bean.alist)
                }
                if (PreferenceUtils.isGromoreAaid() != bean.aaid) {
                    PreferenceUtils.saveGromoreAaid(bean.aaid)
                }
                if (PreferenceUtils.isGromoreAmid() != bean.amid) {
                    PreferenceUtils.saveGromoreAmid(bean.amid)
                }
                if (PreferenceUtils.isGromoreAflow() != bean.aflow) {
                    PreferenceUtils.saveGromoreAflow(bean.aflow)
                }
                // The bean is delivered last, after all config and preference writes have
                // finished.
                callback?.onBeanLoaded(bean)
            } else {
                callback?.onRequestDataFail("parse bean error")
            }

        }
    }

}
