package com.tortemex.news2.reward_task

import com.alibaba.fastjson.TypeReference
import com.tortemex.news2.bean.statistics.ActionBean
import com.tortemex.news2.databinding.RewardItemTaskTopBannerBinding
import com.tortemex.news2.reward_task.adapter.RewardTopBannerBindingAdapter
import com.tortemex.news2.reward_task.bean.BaseKtBean
import com.tortemex.news2.reward_task.bean.MotivationBean
import com.tortemex.news2.reward_task.bean.SimpleEarnPageBean
import com.tortemex.news2.reward_task.bean.TaskItemData
import com.tortemex.news2.third_ad.gromore.GroMoreRewardAdManager
import com.tortemex.news2.third_ad.gromore.RewardAdCallback
import com.tortemex.news2.third_ad.gromore.bean.LoadRewardAdParams
import com.tortemex.news2.util.StatConstants
import handler.HandlerProvider
import listener.OnItemShowListener
import log.Logger
import newcall.NewCallReportHelper

class RewardTaskFragment : BaseTaskFragment() {

    companion object {
        const val TAG = "RewardTaskFragment"
    }

    private val mMotivationCButton: MotivationListener by lazy {
        object : MotivationListener {
            override fun onMotivationData(bean: MotivationBean) {
                setMotivation(bean)
            }
        }
    }

    private val mMotivationD2: MotivationListener by lazy {
        object : MotivationListener {
            override fun onMotivationData(bean: MotivationBean) {
                setMotivation(bean)
            }
        }
    }

    private val mMotivationF2: MotivationListener by lazy {
        object : MotivationListener {
            override fun onMotivationData(bean: MotivationBean) {
                setMotivation(bean)
            }
        }
    }

    private val mMotivationR: MotivationListener by lazy {
        object : MotivationListener {
            override fun onMotivationData(bean: MotivationBean) {
                setMotivation(bean)
                // This is the only motivation listener that also requests a reward report after
                // applying the motivation.
                RewardTaskDAO.requestRewardReport()
            }
        }
    }

    private val mMotivationH2: MotivationListener by lazy {
        object : MotivationListener {
            override fun onMotivationData(bean: MotivationBean) {
                setMotivation(bean)
            }
        }
    }

    private val mMotivationP2: MotivationListener by lazy {
        object : MotivationListener {
            override fun onMotivationData(bean: MotivationBean) {
                setMotivation(bean)
            }
        }
    }

    private val mMotivationQ: MotivationListener by lazy {
        object : MotivationListener {
            override fun onMotivationData(bean: MotivationBean) {
                setMotivation(bean)
            }
        }
    }

    private val mVideoSignMotivationCallback: MotivationListener by lazy {
        object : MotivationListener {
            override fun onMotivationData(bean: MotivationBean) {
                Logger.d(TAG, "看视频签到成功 onMotivationSuccess() called with:  = \$")
                // Signing is requested only when the video grants its motivation. Closing without
                // it only logs, so no sign-in is made.
                requestSign(mTaskHomeData?.sign)
            }

            override fun onMotivationClose() {
                Logger.d(TAG, "看视频签到失败 onMotivationFail() called")
            }
        }
    }

    private val mTopBannerAdapter: RewardTopBannerBindingAdapter by lazy {
        RewardTopBannerBindingAdapter(ArrayList(), RewardItemTaskTopBannerBinding::inflate)
    }

    private val mGroMoreHelper: GroMoreRewardAdManager by lazy {
        GroMoreRewardAdManager()
    }

    //大金币专区曝光统计
    private val mBigCoinZoneShowListener = object : OnItemShowListener<TaskItemData> {
        override fun onItemShow(bean: TaskItemData, position: Int) {
            val actionBean = ActionBean()
            actionBean.setType(StatConstants.ActionType.bigcoin_zone.toString())
            actionBean.setId(bean.adplacementId)
            RewardStatReporter.reportAction(actionBean)
        }
    }

    private fun startRewardAd(
        loadRewardAdParams: LoadRewardAdParams?,
        isClearReportData: Boolean,
        ad_load_timeout: Float,
        from: String?,
        reportData: Map<String, Any>?,
        callback: MotivationListener
    ) {
        // The ad provider is set before the ad starts, so the manager uses this provider for this
        // show.
        mGroMoreHelper.setCurrentAdProvider(from)
        Logger.d(
            "RewardTaskFragment",
            "startRewardAd() called with: params = $loadRewardAdParams ad_load_timeout = $ad_load_timeout"
        )
        mGroMoreHelper.startRewardAd(
            this.activity,
            loadRewardAdParams,
            isClearReportData,
            ad_load_timeout,
            reportData,
            callback
        )
    }

    /**
     * Loads a reward ad for the trials-fee dialog and shows it once loaded. On close, it decides
     * whether to accelerate or refresh the trials-fee task.
     */
    fun onTrialsFeeDialogOkClick(taskItemData: TaskItemData) {
        mGroMoreHelper.loadRewardAd(this.activity, object : RewardAdCallback() {

            override fun onStartRewardAd(
                params: LoadRewardAdParams?,
                isClearReportData: Boolean,
                amount: Float,
                from: String?,
                reportData: Map<String, Any>?
            ) {
                startRewardAd(params, isClearReportData, amount, from, reportData, object : MotivationListener {
                    override fun onMotivationData(bean: MotivationBean) {
                        Logger.e(TAG, "onMotivationSuccess")
                        setMotivation(bean)
                        trialsFeeMotivationSuccess = true
                        // The eCPM report runs 5000 ms after the reward is granted. If no handler
                        // is available, the safe calls skip it entirely.
                        HandlerProvider.getInstance()?.getHandler()?.postDelayed({
                            reportRewardEcpm(amount, params?.ecpm)
                        }, 5000L)
                    }

                    override fun onMotivationClose() {
                        trialsFeeMotivationSuccess = false
                    }
                })
                // Set as soon as startRewardAd has been called, before the ad reports a reward or
                // a close.
                isTrialsFeeRewardAdStarted = true
            }

            override fun rewardClose() {
                Logger.d(TAG, "onTrialsFeeDialogOkClick  rewardClose(): ")
                Logger.d(
                    TAG,
                    "onTrialsFeeDialogOkClick  rewardClose() firstRewardVideoBizFinish: $firstRewardVideoBizFinish"
                )
                Logger.d(
                    TAG,
                    "onTrialsFeeDialogOkClick  rewardClose() mNewTrialsFeeAccelerateTaskItemData==nul: ${mNewTrialsFeeAccelerateTaskItemData == null}"
                )
                Logger.d(
                    TAG,
                    "onTrialsFeeDialogOkClick  rewardClose() trialsFeeMotivationSuccess: $trialsFeeMotivationSuccess"
                )
                // The lambda below reads this flag when it runs, not when it is built. The success
                // callback must set it before calling afterFunction, or acceleration falls to the
                // firstRewardVideoBizFinish rules.
                var newCallSuccess = false
                // 新通话上报结束后（成功或失败）决定是否加速试炼任务
                val afterFunction = {
                    Logger.d(
                        TAG,
                        "afterFunction() called: newCallSuccess-->$newCallSuccess  mNewTrialsFeeAccelerateTaskItemData==nul: ${mNewTrialsFeeAccelerateTaskItemData == null}"
                    )
                    if (newCallSuccess) {
                        // A successful new-call report alone is enough to accelerate, whether or
                        // not the reward ad granted its motivation. With no accelerate item, the
                        // trials-fee task is refreshed instead.
                        mNewTrialsFeeAccelerateTaskItemData?.let {
                            accelerateTrialsFeeTask(it)
                        } ?: run {
                            setAdLoading(false)
                            refreshTrialsFeeTask()
                        }
                    } else if (firstRewardVideoBizFinish) {
                        // Without a new-call report, acceleration also needs the first
                        // reward-video flow finished and the motivation granted. Every other case
                        // only clears loading and refreshes the task.
                        mNewTrialsFeeAccelerateTaskItemData?.let {
                            if (trialsFeeMotivationSuccess) {
                                accelerateTrialsFeeTask(it)
                            } else {
                                setAdLoading(false)
                                refreshTrialsFeeTask()
                            }
                        } ?: run {
                            setAdLoading(false)
                            refreshTrialsFeeTask()
                        }
                    } else {
                        // Neither condition holds, so only the loading state is cleared and the
                        // trials-fee task is not refreshed.
                        setAdLoading(false)
                    }
                }
                // When new-call reporting is off, afterFunction runs at once and newCallSuccess
                // stays false.
                if (NewCallReportHelper.isEnabled()) {
                    RewardTaskDAO.requestRewardNewCallReport(
                        NewCallReportHelper.getReportKey(),
                        object : OkHttpDataCallback<SimpleEarnPageBean>(
                            object : TypeReference<BaseKtBean<SimpleEarnPageBean>>() {},
                            lifecycle
                        ) {
                            override fun onRequestDataFail(errorMsg: String?) {
                                Logger.d(
                                    TAG,
                                    "requestRewardNewCallReport#onRequestDataFail() called with: error = $errorMsg"
                                )
                                afterFunction()
                            }

                            override fun onRequestDataSuccess(result: SimpleEarnPageBean?) {
                                Logger.d(
                                    TAG,
                                    "requestRewardNewCallReport#onRequestDataSuccess() called with: bean = $result"
                                )
                                // The new-call eCPM is reported with a fixed amount of 0.1 before
                                // the acceleration decision runs.
                                reportRewardEcpm(0.1f, NewCallReportHelper.getEcpm())
                                newCallSuccess = true
                                afterFunction()
                            }
                        })
                } else {
                    afterFunction()
                }
            }

            // The action type joins the newuser prefix and the video-success suffix into one
            // string, keyed by the task's taskKey.
            override fun onRewardVideoComplete() {
                RewardStatReporter.reportActionWithId(
                    "${StatConstants.ActionType.newuser}${StatConstants.ActionType._jobsucc_videosucc}",
                    taskItemData.taskKey
                )
            }
        })
    }
}
