/*
 * Builds GET requests for the reward-task server endpoints and hands each one, with a response
 * callback, to the shared HttpRequestManager. Most methods follow one path: put a bizType value
 * and either a bizData JSON string or a few flat keys into a map, pass it with an AppConfig
 * endpoint to UrlSigner.buildUrl, log, and call getWithCallback. Results come back only through
 * the callback or listener, never as a return value. A few endpoints skip UrlSigner and build
 * their URL with AppInfoUtils instead. Shared state is small: the RewardLoadingManager flag raised
 * before a motivation report, the redpack ad config posted into AppConfig, and
 * LifecycleMonitor.lastRequestTime, which spaces out countdown box requests.
 */
package com.tortemex.news2.reward_task

import android.app.Activity
import androidx.lifecycle.Lifecycle
import app.AppConfig
import app.NewsApp
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonObject
import com.tortemex.news2.reward_task.bean.CommonInfoBean
import com.tortemex.news2.reward_task.bean.EasyEarnReportBean
import com.tortemex.news2.reward_task.bean.ExitInterceptionBean
import com.tortemex.news2.reward_task.bean.FixedLuckyDrawBean
import com.tortemex.news2.reward_task.bean.FixedTransferBean
import com.tortemex.news2.reward_task.bean.FixedWithdrawTaskBean
import com.tortemex.news2.reward_task.bean.FlipCardClickBean
import com.tortemex.news2.reward_task.bean.FlipCardNextClickBean
import com.tortemex.news2.reward_task.bean.HappyLotteryDoBean
import com.tortemex.news2.reward_task.bean.HappyLotteryShowBean
import com.tortemex.news2.reward_task.bean.MiniProgramLayerBean
import com.tortemex.news2.reward_task.bean.RedpackAdConfig
import com.tortemex.news2.reward_task.bean.SimpleEarnPageBean
import com.tortemex.news2.reward_task.bean.TaskButtonAction
import com.tortemex.news2.reward_task.bean.UCaptchaBean
import com.tortemex.news2.reward_task.bean.WithdrawalScrollbarBean
import com.tortemex.news2.third_ad.gromore.bean.LoadRewardAdParams
import com.tortemex.news2.third_ad.gromore.GroMoreRewardVideoPreloader
import com.tortemex.news2.util.AppInfoUtils
import com.tortemex.news2.util.PreferenceUtils
import com.tortemex.news2.util.UserAccountManager
import com.tortemex.news2.util.HttpRequestManager
import biz.BizType
import monitor.LifecycleMonitor
import net.UrlSigner
import account.LoginHelper
import common.Logger
import java.util.HashMap

/**
 * 任务服务DAO层
 * data access object
 */
object RewardTaskDAO {

    private const val TAG = "RewardTaskDAO"

    var lastTimestamp = 0L
    /**
     * Sends an empty bizData under the REWARD_1 bizType with no checks first, so a null activity
     * or listener is simply handed to ShareIncomePromptCallback together with the text
     * "requestShareIncomePrompt".
     */
    fun requestShareIncomePrompt(activity: Activity?, shareIncomePromptListener: ShareIncomePromptListener?) {
        val bizType = BizType.REWARD_1.value
        val bizData = ""
        val addParams = hashMapOf<String, String>().apply {
            put("bizType", bizType)
            put("bizData", bizData)
        }
        // The endpoint and the map go to UrlSigner.buildUrl, and only the resulting string reaches
        // getWithCallback, so any parameter a request needs must be put into this map first.
        val url = UrlSigner.buildUrl(AppConfig.REWARD_SHARE_INCOME_PROMPT, addParams)
        Logger.d(TAG,"${"requestShareIncomePrompt"} ......")
        HttpRequestManager.getInstance().getWithCallback(
            url,
            ShareIncomePromptCallback(
                "requestShareIncomePrompt",
                activity,
                shareIncomePromptListener
            )
        )
    }

    /**
     * 请求任务首页
     */
    fun requestHome(taskHomeListener: TaskHomeListener?) {
        // Uses GET_TASK_3 with an empty bizData; the response is handled by RewardHomeCallback,
        // which receives the listener even when it is null.
        val bizType = BizType.GET_TASK_3.value
        val bizData = ""
        val addParams = hashMapOf<String, String>().apply {
            put("bizType", bizType)
            put("bizData", bizData)
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_TASK_HOME, addParams)
        Logger.d(TAG,"requestHome ......")
        HttpRequestManager.getInstance().getWithCallback(url, RewardHomeCallback(taskHomeListener))
    }

    /**
     * 请求任务规则列表
     */
    fun requestRule(taskRuleListener: TaskRuleListener?) {
        // Same parameters as requestHome; only the endpoint and the callback type differ.
        val bizType = BizType.GET_TASK_3.value
        val bizData = ""
        val addParams = hashMapOf<String, String>().apply {
            put("bizType", bizType)
            put("bizData", bizData)
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_TASK_RULE, addParams)
        Logger.d(TAG,"requestRule ......")
        HttpRequestManager.getInstance().getWithCallback(url, TaskRuleCallback(taskRuleListener))
    }

    /**
     * 请求任务详情
     */
    fun requestTaskInfo(
        activity: Activity?,
        taskKey: String,
        taskItemListener: TaskItemListener?
    ) {
        // bizData carries only the task key, for example taskKey "abc" gives {"taskKey":"abc"};
        // this lookup uses GET_TASK_3, while collecting the same task uses REWARD_1.
        val taskKeyJson = JSONObject().apply {
            this["taskKey"] = taskKey
        }
        val bizType = BizType.GET_TASK_3.value
        val bizData = taskKeyJson.toString()
        val addParams = hashMapOf<String, String>().apply {
            put("bizType", bizType)
            put("bizData", bizData)
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_GET_USER_TASK_INFO, addParams)
        Logger.d(TAG,"requestTaskInfo ...... taskKey = $taskKey")
        HttpRequestManager.getInstance()
            .getWithCallback(url, TaskInfoCallback(activity, taskItemListener))
    }

    /**
     * 领取任务
     */
    fun collectTask(
        activity: Activity?,
        taskKey: String?,
        adCompletionListener: AdCompletionListener?
    ) {
        // A null taskKey ends the call silently: no request is made and the listener is never
        // called, so a caller waiting on it gets no signal.
        if (null == taskKey) return

        val taskKeyJson = JSONObject().apply {
            this["taskKey"] = taskKey
        }
        val bizType = BizType.REWARD_1.value
        val bizData = taskKeyJson.toString()
        val addParams = hashMapOf<String, String>().apply {
            put("bizType", bizType)
            put("bizData", bizData)
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_COLLECT, addParams)
        Logger.d(TAG,"collectTask ......")
        HttpRequestManager.getInstance()
            .getWithCallback(url, CollectTaskCallback(activity, adCompletionListener))
    }

    /**
     * 做完任务后的奖励激励
     */
    fun doRewardMotivation(
        activity: Activity?,
        params: LoadRewardAdParams?,
        rewardValid: Boolean,
        rewardAmount: Float,
        rewardName: String?,
        transInfo: Map<String, Any>?,
        motivationListener: MotivationListener?
    ) {
        // Gson's JsonObject is used here, while the other methods build bizData with fastjson's
        // JSONObject.
        val bizObj = JsonObject()
        // The flag goes out as the text "1" or "0", not as a JSON boolean.
        bizObj.addProperty("isRewardValid", if (rewardValid) "1" else "0")
        // String templates turn a null params, or a null field in it, into the text "null", so
        // with params null, rewardType, codeId, taskKey, time and num all read "null"; requestID
        // alone falls back to an empty string, and a null ecpm is added as a JSON null.
        bizObj.addProperty("rewardType", "${params?.rewardType}")
        bizObj.addProperty("rewardName", rewardName)
        bizObj.addProperty("rewardAmount", rewardAmount)
        bizObj.addProperty("userID", LoginHelper.getUserId())
        bizObj.addProperty("requestID", params?.requestID ?: "")
        bizObj.addProperty("ecpm", params?.ecpm)
        bizObj.addProperty("codeId", "${params?.codeId}")
        bizObj.addProperty("taskKey", "${params?.taskKey}")
        bizObj.addProperty("time", "${params?.time}")
        bizObj.addProperty("num", "${params?.num}")
        // Read from the caller's map as text, so a missing transId key is sent as "null".
        bizObj.addProperty("transId", "${transInfo?.get("transId")}")
        Logger.d(TAG,"doRewardMotivation Map customData toJson......>${JSON.toJSONString(transInfo)}")
        // Only runs when transInfo holds a non-null "isBedding" entry. addProperty replaces a
        // member that already exists, so ecpm changes from the params value to the text of
        // transInfo["ecpm"] (a stored 12.5 becomes "12.5", a missing key becomes "null"), transId
        // is written again with the same text, and isBedding and beddingTaskKey are added.
        transInfo?.get("isBedding")?.also {
            bizObj.addProperty("isBedding", "$it")
            bizObj.addProperty("ecpm", "${transInfo["ecpm"]}")
            bizObj.addProperty("transId", "${transInfo["transId"]}")
            bizObj.addProperty("beddingTaskKey", "${transInfo["beddingTaskKey"]}")
        }
        val bizData = bizObj.toString()
        Logger.d(TAG,"doRewardMotivation bizData......>$bizData")
        val addParams = hashMapOf<String, String>().apply {
            put("bizType", BizType.REWARD_1.value)
            put("bizData", bizData)
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_MOTIVATION, addParams)
        // The shared loading flag is raised before the request is handed off and is not lowered
        // anywhere in this method, so readers of RewardLoadingManager see loading from here until
        // other code clears it.
        RewardLoadingManager.setLoading(true)
        Logger.d(TAG,"RewardMotivationManager.isMotivating=====> ${RewardLoadingManager.isLoading()}")
        Logger.d(TAG,"doRewardMotivation ......bizData-->$bizData")
        HttpRequestManager.getInstance()
            .getWithCallback(url, RewardMotivationCallback(activity, motivationListener))
    }

    /**
     * 当天签到任务
     */
    fun doSignTask(
        activity: Activity?,
        taskKey: String?,
        motivationReward: String?,
        signResultListener: SignResultListener?
    ) {
        if (null == taskKey) return

        // motivationReward may be null; fastjson leaves null-valued entries out of its output by
        // default, so taskKey "t1" with no reward gives {"taskKey":"t1"}.
        val bizData = JSONObject().apply {
            this["taskKey"] = taskKey
            this["motivationReward"] = motivationReward
        }
        val bizType = BizType.REWARD_1.value
        val bizDataJson = bizData.toString()
        val addParams = hashMapOf<String, String>().apply {
            put("bizType", bizType)
            put("bizData", bizDataJson)
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_MEMBER_SIGNED, addParams)
        Logger.d(TAG,"doSignTask ......url---》 $url")
        HttpRequestManager.getInstance()
            .getWithCallback(url, SignTaskCallback(activity, signResultListener))
    }

    /**
     * 补签
     */
    fun doSignAgainTask(
        activity: Activity?,
        taskKey: String?,
        signResultListener: SignResultListener?
    ) {
        // Same null guard as doSignTask; a make-up sign sends only the task key, with no reward
        // field.
        if (null == taskKey) return

        val taskKeyJson = JSONObject().apply {
            this["taskKey"] = taskKey
        }
        val bizType = BizType.REWARD_1.value
        val bizData = taskKeyJson.toString()
        val addParams = hashMapOf<String, String>().apply {
            put("bizType", bizType)
            put("bizData", bizData)
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_MEMBER_AGAIN_SIGNED, addParams)
        Logger.d(TAG,"doSignAgainTask ......")
        HttpRequestManager.getInstance()
            .getWithCallback(url, SignAgainCallback(activity, signResultListener))
    }

    /**
     * 更新广告配置
     */
    fun requestAdConfig() {
        Logger.d(TAG,"requestAdConfig ......")
        // Unlike most requests here, no bizType or bizData is built; the endpoint only passes
        // through AppInfoUtils.addParams.
        val url = AppInfoUtils.addParams(AppConfig.REWARD_AD_CONFIG)
        HttpRequestManager.getInstance().getWithCallback(
            url, RedpackAdConfigCallback()
        )
    }

    /**
     * The lock covers only posting the runnable. The assignment to AppConfig.redpackAdConfig runs
     * later on the thread behind the application's handler, so a read right after this call can
     * still see the previous value, and a null bean overwrites any config that was stored.
     */
    @Synchronized
    fun updateRedpackAdConfig(adConfigBean: RedpackAdConfig?) {
        NewsApp
            .getInstance()
            .handler
            .post {
                AppConfig.redpackAdConfig = adConfigBean
            }
    }

    fun notifyActivityEvent(activity: Activity?, taskMarker: TaskMarker?) {}
    /**
     * The queryId is read from PreferenceUtils each time the method is called, and the caller's
     * callback is passed straight through, so it must expect an EasyEarnReportBean.
     */
    fun requestEasyEarnReportByQueryId(okHttpDataCallback: OkHttpDataCallback<EasyEarnReportBean>?) {
        val bizJsonObject = JSONObject()
        bizJsonObject["queryId"] = PreferenceUtils.getRewardAdUnitId()
        val bizJson = bizJsonObject.toString()
        val addParams = hashMapOf<String, String>().apply {
            put("bizType", BizType.GET_TASK_3.value)
            put("bizData", bizJson)
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_EASY_EARN_REPORT, addParams)
        Logger.d(TAG," requestEasyEarnReport===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, okHttpDataCallback)
    }

    fun requestEasyEarnReportByDuration(
        duration: Int,
        okHttpDataCallback: OkHttpDataCallback<MiniProgramLayerBean>?
    ) {
        // Not being logged in ends the call silently, so the callback is never invoked; duration
        // is sent as a flat parameter rather than inside bizData, for example 30 goes out as "30".
        if (!UserAccountManager.getInstance().isLoggedIn) {
            return
        }
        val paramsMap = hashMapOf<String, String>().apply {
            put("bizType", BizType.GET_TASK_3.value)
            put("duration", duration.toString())
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_EASY_EARN_DURATION_REPORT, paramsMap)
        Logger.d(TAG," requestEasyEarnReport===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, okHttpDataCallback)
    }

    /**
     * The sign argument goes out as a flat parameter under the key "secmd"; no bizData is sent.
     */
    fun requestEasyEarnReportWithSecmd(sign: String, okHttpDataCallback: OkHttpDataCallback<EasyEarnReportBean>?) {
        val paramsMap = hashMapOf<String, String>().apply {
            put("bizType", BizType.GET_TASK_3.value)
            put("secmd", sign)
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_EASY_EARN_SECMD_REPORT, paramsMap)
        Logger.d(TAG," requestEasyEarnReport===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, okHttpDataCallback)
    }

    /**
     * Sends the same parameters as requestEasyEarnReportWithSecmd, including the key "secmd"; only
     * the endpoint constant differs.
     */
    fun requestEasyEarnReportWithSign(sign: String, okHttpDataCallback: OkHttpDataCallback<EasyEarnReportBean>?) {
        val paramsMap = hashMapOf<String, String>().apply {
            put("bizType", BizType.GET_TASK_3.value)
            put("secmd", sign)
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_EASY_EARN_SIGN_REPORT, paramsMap)
        Logger.d(TAG," requestEasyEarnReport===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, okHttpDataCallback)
    }

    fun requestTuiaAd(okHttpDataCallback: OkHttpDataCallback<TaskButtonAction>?) {
        //请求tuiaAd广告
        val url = String.format(AppConfig.REWARD_TUIA_AD, LoginHelper.getUserId())
        // The user id is substituted into the AppConfig template by String.format before
        // AppInfoUtils.addParamsWithToken extends the URL; the log line below prints the URL from
        // before that step.
        val finalUrl = AppInfoUtils.addParamsWithToken(url)
        Logger.d(TAG," requestTuiaAd===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(finalUrl, okHttpDataCallback)
    }

    fun requestPudiAd(okHttpDataCallback: OkHttpDataCallback<TaskButtonAction>?) {
        //请求PUDI广告
        val url = String.format(AppConfig.REWARD_PUDI_AD, LoginHelper.getUserId())
        // Same path as requestTuiaAd, only with a different endpoint template.
        val finalUrl = AppInfoUtils.addParamsWithToken(url)
        Logger.d(TAG," requestPudiAd===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(finalUrl, okHttpDataCallback)
    }

    /**
     * 请求用户验证码
     */
    fun requestUserCaptcha(
        mb: String,
        reqId: String?,
        type: String?,
        payAmount: String?,
        okHttpDataCallback: OkHttpDataCallback<UCaptchaBean>?
    ) {
        // Only mb is required; each optional field is added only when it is non-null. For example,
        // mb "m", reqId null, type "t" and payAmount "5" give
        // {"mb":"m","type":"t","pay_amount":"5"}, with the amount under the snake_case key
        // "pay_amount".
        val bizJsonObject = JSONObject()
        bizJsonObject["mb"] = mb
        if (reqId != null) {
            bizJsonObject["reqId"] = reqId
        }
        if (type != null) {
            bizJsonObject["type"] = type
        }
        if (payAmount != null) {
            bizJsonObject["pay_amount"] = payAmount
        }
        val bizJson = bizJsonObject.toString()
        val addParams = hashMapOf<String, String>().apply {
            put("bizType", BizType.GET_TASK_3.value)
            put("bizData", bizJson)
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_USER_CAPTCHA, addParams)
        Logger.d(TAG," requestUserCaptcha===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, okHttpDataCallback)
    }

    /**
     * 校验用户验证码
     */
    fun requestUserVerify(
        mb: String,
        reqId: String?,
        secId: String?,
        captcha: String?,
        type: String?,
        payAmount: String?,
        okHttpDataCallback: OkHttpDataCallback<UCaptchaBean>?
    ) {
        // Same rule as requestUserCaptcha, extended with secId and captcha: null arguments are
        // left out, while empty strings are still sent as keys with empty values.
        val bizJsonObject = JSONObject()
        bizJsonObject["mb"] = mb
        if (reqId != null) {
            bizJsonObject["reqId"] = reqId
        }
        if (secId != null) {
            bizJsonObject["secId"] = secId
        }
        if (captcha != null) {
            bizJsonObject["captcha"] = captcha
        }
        if (type != null) {
            bizJsonObject["type"] = type
        }
        if (payAmount != null) {
            bizJsonObject["pay_amount"] = payAmount
        }
        val bizJson = bizJsonObject.toString()
        val addParams = hashMapOf<String, String>().apply {
            put("bizType", BizType.GET_TASK_3.value)
            put("bizData", bizJson)
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_USER_VERIFY, addParams)
        Logger.d(TAG," requestUserVerify===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, okHttpDataCallback)
    }

    fun requestWithdrawalScrollbar(okHttpDataCallback: OkHttpDataCallback<WithdrawalScrollbarBean>?) {
        //请求提现跑马灯接口
        val tsm = System.currentTimeMillis() / 1000
        val addParams = hashMapOf<String, String>().apply {
            put("bizType", BizType.GET_TASK_3.value)
            put("tsm", tsm.toString())
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_WITHDRAWAL_SCROLLBAR, addParams)
        Logger.d(TAG," requestWithdrawalScrollbar===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, okHttpDataCallback)
    }

    /**
     * The show and do lottery requests send identical parameters and differ only in endpoint and
     * response type.
     */
    fun requestHappyLotteryShow(okHttpDataCallback: OkHttpDataCallback<HappyLotteryShowBean>?) {
        val paramsMap = hashMapOf<String, String>().apply {
            put("bizType", BizType.GET_TASK_3.value)
            put("bizData", "")
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_HAPPY_LOTTERY_SHOW, paramsMap)
        Logger.d(TAG," requestHappyLotteryPageInfo===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, okHttpDataCallback)
    }

    fun requestHappyLotteryDo(okHttpDataCallback: OkHttpDataCallback<HappyLotteryDoBean>?) {
        val paramsMap = hashMapOf<String, String>().apply {
            put("bizType", BizType.GET_TASK_3.value)
            put("bizData", "")
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_HAPPY_LOTTERY_DO, paramsMap)
        Logger.d(TAG," requestHappyLotteryPageInfo===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, okHttpDataCallback)
    }

    /**
     * tsm and sign are passed through exactly as the caller gives them, with the sign under the
     * key "secmd".
     */
    fun requestGDTDo(tsm: String, sign: String, okHttpDataCallback: OkHttpDataCallback<EasyEarnReportBean>?) {
        val paramsMap = hashMapOf<String, String>().apply {
            put("bizType", BizType.GET_TASK_3.value)
            put("tsm", tsm)
            put("secmd", sign)
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_GDT_DO, paramsMap)
        Logger.d(TAG," requestGDTDo===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, okHttpDataCallback)
    }

    /**
     * Same parameters as requestGDTDo; only the endpoint differs.
     */
    fun requestDiamondGDTDo(tsm: String, sign: String, okHttpDataCallback: OkHttpDataCallback<EasyEarnReportBean>?) {
        val paramsMap = hashMapOf<String, String>().apply {
            put("bizType", BizType.GET_TASK_3.value)
            put("tsm", tsm)
            put("secmd", sign)
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_DIAMOND_GDT_DO, paramsMap)
        Logger.d(TAG," requestDiamondGDTDo===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, okHttpDataCallback)
    }

    fun requestYyzFinishReport(map:HashMap<String,String>, okHttpDataCallback: OkHttpDataCallback<EasyEarnReportBean>?) {
        val paramsMap = hashMapOf<String, String>().apply {
            put("bizType", BizType.GET_TASK_3.value)
            put("userId", LoginHelper.getUserId())
            // putAll runs after the defaults, so a caller entry with the same key replaces them; a
            // map holding userId "x" sends "x" instead of the logged-in id.
            putAll(map)
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_YYZ_FINISH_REPORT, paramsMap)
        Logger.d(TAG," requestYyzFinishReport===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, okHttpDataCallback)
    }

    fun requestSimpleEarnPageInfo(okHttpDataCallback: OkHttpDataCallback<SimpleEarnPageBean>?) {
        val paramsMap = hashMapOf<String, String>().apply {
            put("bizType", BizType.GET_TASK_3.value)
            put("bizData", "")
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_SIMPLE_EARN_PAGE_INFO, paramsMap)
        Logger.d(TAG," requestSimpleEarnPageInfo===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, okHttpDataCallback)
    }

    /**
     * Sends the same queryId bizData as requestEasyEarnReportByQueryId, but to a different
     * endpoint and with a SimpleEarnPageBean response.
     */
    fun requestSimpleEarnReport(okHttpDataCallback: OkHttpDataCallback<SimpleEarnPageBean>?) {
        val bizJsonObject = JSONObject()
        bizJsonObject["queryId"] = PreferenceUtils.getRewardAdUnitId()
        val bizJson = bizJsonObject.toString()
        val addParams = hashMapOf<String, String>().apply {
            put("bizType", BizType.GET_TASK_3.value)
            put("bizData", bizJson)
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_SIMPLE_EARN_REPORT, addParams)
        Logger.d(TAG," requestSimpleEarnReport===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, okHttpDataCallback)
    }

    /**
     * No parameters at all are added, not even bizType; both arguments default to null and are
     * handed to CommonInfoCallback as given.
     */
    fun requestRewardCommonInfo(rewardCommonInfoCallback :BeanRequestCallback<CommonInfoBean>? = null, lifecycle : Lifecycle? = null) {
        val addParams = hashMapOf<String, String>().apply {
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_COMMON_INFO, addParams)
        Logger.d(TAG," requestPudiAd===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, CommonInfoCallback(lifecycle,rewardCommonInfoCallback))
    }

    /**
     * 请求定时提现任务
     */
    fun requestRewardFixedTask(fixedWithdrawTaskCallback :BeanRequestCallback<FixedWithdrawTaskBean>?,lifecycle : Lifecycle?) {
        // Sends an empty parameter map; the lifecycle and callback both go to FixedTaskCallback.
        val addParams = hashMapOf<String, String>().apply {
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_FIXED_TASK, addParams)
        Logger.d(TAG," requestPudiAd===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, FixedTaskCallback(lifecycle,fixedWithdrawTaskCallback))
    }

    /**
     * 定时提现红包激励
     */
    fun requestRewardFixedTaskReport(type : String? = null,fixedTaskReportCallback : BeanRequestCallback<Any>? = null,lifecycle: Lifecycle? = null) {
        val addParams = hashMapOf<String, String>().apply {
            // A null or empty type leaves the key out; type "a" sends type=a.
            if (!type.isNullOrEmpty()) {
                put("type", "$type")
            }
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_FIXED_TASK_REPORT, addParams)
        Logger.d(TAG," requestRewardFixedTaskReport===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, FixedTaskReportCallback(lifecycle,fixedTaskReportCallback))
    }

    /**
     * 定时提现任务展示，type 非空时一并上传
     */
    fun requestRewardFixedTaskShow(type : String? = null,fixedWithdrawTaskCallback :BeanRequestCallback<FixedWithdrawTaskBean>? = null,lifecycle: Lifecycle? = null) {
        val addParams = hashMapOf<String, String>().apply {
            // Unlike the report request, this one also carries the GET_TASK_3 bizType, while type
            // follows the same null-or-empty rule.
            put("bizType", BizType.GET_TASK_3.value)
            if (!type.isNullOrEmpty()) {
                put("type", "$type")
            }
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_FIXED_TASK_SHOW, addParams)
        Logger.d(TAG," requestPudiAd===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, FixedTaskShowCallback(lifecycle,fixedWithdrawTaskCallback))
    }

    /**
     * 定时红包转发
     */
    fun requestRewardFixedTransfer(taskKey: String? = "", fixedTransferCallback : BeanRequestCallback<FixedTransferBean>? = null,lifecycle: Lifecycle? = null) {
        val bizJsonObject = JSONObject()
        // taskKey defaults to an empty string, which gives {"taskKey":""}; an explicit null is
        // left out by fastjson's default output, so the bizData becomes {}.
        bizJsonObject["taskKey"] = taskKey
        val bizJson = bizJsonObject.toString()
        val addParams = hashMapOf<String, String>().apply {
            put("bizType", BizType.GET_TASK_3.value)
            put("bizData", bizJson)
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_FIXED_TRANSFER, addParams)
        Logger.d(TAG," requestPudiAd===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, FixedTransferCallback(lifecycle,fixedTransferCallback))
    }

    /**
     * 定时提现翻倍配置抽奖
     */
    fun requestRewardFixedLuckyDraw(fixedLuckyDrawCallback : BeanRequestCallback<FixedLuckyDrawBean>? = null,lifecycle: Lifecycle? = null) {
        // No parameters are sent; the lifecycle and callback both go to FixedLuckyDrawCallback.
        val addParams = hashMapOf<String, String>().apply {
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_FIXED_LUCKY_DRAW, addParams)
        Logger.d(TAG," requestPudiAd===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, FixedLuckyDrawCallback(lifecycle,fixedLuckyDrawCallback))
    }

    /**
     * 小程序弹层
     */
    fun requestRewardMiniProgramLayer(type : String?,rewardMiniProgramLayerCallback :BeanRequestCallback<MiniProgramLayerBean>?,lifecycle : Lifecycle?) {
        val addParams = hashMapOf<String, String>().apply {
            // Same rule as the fixed task report: type is sent only when it is non-empty.
            if (!type.isNullOrEmpty()) {
                put("type", "$type")
            }
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_MINI_PROGRAM_LAYER, addParams)
        Logger.d(TAG," requestRewardMiniTaskReport===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, MiniProgramLayerCallback(lifecycle,rewardMiniProgramLayerCallback))
    }

    /**
     * 小程序任务激励
     */
    fun requestRewardMiniTaskReport(miniType : String? = null,rewardMiniTaskReportCallback : BeanRequestCallback<Any>? = null,lifecycle: Lifecycle? = null) {
        val addParams = hashMapOf<String, String>().apply {
            // The caller's miniType is sent under the key "type", and only when it is non-empty.
            if (!miniType.isNullOrEmpty()) {
                put("type", "$miniType")
            }
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_MINI_TASK_REPORT, addParams)
        Logger.d(TAG," requestRewardMiniTaskReport===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, MiniTaskReportCallback(lifecycle,rewardMiniTaskReportCallback))
    }

    fun requestRewardNewCallReport(queryId: String?, okHttpDataCallback: OkHttpDataCallback<SimpleEarnPageBean>?) {
        val bizJsonObject = JSONObject()
        // The queryId comes from the caller instead of PreferenceUtils, so a null argument is
        // dropped from the bizData, giving {}.
        bizJsonObject["queryId"] = queryId
        val bizJson = bizJsonObject.toString()
        val addParams = hashMapOf<String, String>().apply {
            put("bizType", BizType.GET_TASK_3.value)
            put("bizData", bizJson)
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_NEW_CALL_REPORT, addParams)
        Logger.d(TAG," requestRewardNewCallReport===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, okHttpDataCallback)
    }

    /**
     * 翻卡点击
     */
    fun requestFlipCardClick(clickId: Int, okHttpDataCallback: OkHttpDataCallback<FlipCardClickBean>?) {
        val addParams = hashMapOf<String, String>().apply {
        }
        // The card position is appended to the endpoint string itself before buildUrl runs, while
        // the map stays empty; clickId 2 gives the endpoint followed by "?cardPosition=2".
        val url = UrlSigner.buildUrl(AppConfig.REWARD_FLIP_CARD_CLICK + "?cardPosition="+clickId, addParams)
        Logger.d(TAG," requestFlipCardClick===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, okHttpDataCallback)
    }

    /**
     * 翻卡下一步
     */
    fun requestFlipCardNextStep(okHttpDataCallback: OkHttpDataCallback<FlipCardNextClickBean>?) {
        val addParams = hashMapOf<String, String>().apply {
        }
        // No parameters are sent; the response is delivered straight to the caller's callback as a
        // FlipCardNextClickBean.
        val url = UrlSigner.buildUrl(AppConfig.REWARD_FLIP_CARD_NEXT_STEP, addParams)
        Logger.d(TAG," requestFlipCardNextStep===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, okHttpDataCallback)
    }

    /**
     * 退出拦截
     */
    fun requestExitInterception(type :Int = 1,exitInterceptionCallback :BeanRequestCallback<ExitInterceptionBean>? = null,lifecycle : Lifecycle? = null) {
        // The type argument is sent under the key "type".
        val addParams = hashMapOf<String, String>().apply {
            // With the default of 1, requestExitInterception() sends "1", and
            // requestExitInterception(2) sends "2".
            put("type", "$type")
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_EXIT_INTERCEPTION, addParams)
        Logger.d(TAG," requestExitInterception===url======>$url")
        HttpRequestManager.getInstance().getWithCallback(url, ExitInterceptionCallback(lifecycle,exitInterceptionCallback))
    }
    /**
     * 使用默认参数请求退出拦截
     */
    fun requestExitInterceptionWithDefaults() {
        // Uses type 1 with no callback and no lifecycle, so nothing in the caller receives the
        // response.
        requestExitInterception()
    }

    fun requestOnlyShowLayer(activity: Activity?, bizDataJson: String, onlyShowLayerListener: OnlyShowLayerListener?) {
        val bizType = BizType.GET_TASK_3.value
        // bizDataJson is placed in the map as given, neither parsed nor checked, so the caller
        // must pass text that is already serialized.
        val addParams = hashMapOf<String, String>().apply {
            put("bizType", bizType)
            put("bizData", bizDataJson)
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_ONLY_SHOW_LAYER, addParams)
        Logger.d(TAG,"${"requestOnlyShowLayer"} ......")
        HttpRequestManager.getInstance().getWithCallback(
            url,
            RewardOnlyShowLayerCallback(
                "requestOnlyShowLayer",
                activity,
                onlyShowLayerListener
            )
        )
    }

    fun requestReadingTimerLayer(activity: Activity?, taskKey: String?, readingTimerListener: ReadingTimerListener?) {
        // Same silent return as collectTask when there is no task key.
        if (null == taskKey) return

        val taskKeyJson = JSONObject().apply {
            this["taskKey"] = taskKey
        }
        val bizType = BizType.GET_TASK_3.value
        val bizData = taskKeyJson.toString()
        val addParams = hashMapOf<String, String>().apply {
            put("bizType", bizType)
            put("bizData", bizData)
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_READING_TIMER_LAYER, addParams)
        Logger.d(TAG,"${"requestReadingTimerLayer"} ......")
        HttpRequestManager.getInstance()
            .getWithCallback(url, ReadingTimerCallback(activity, readingTimerListener))
    }

    fun requestReadDouble(readDoubleGoldListener: ReadDoubleGoldListener?) {
        val bizType = BizType.GET_TASK_3.value
        // bizData carries the ecpm value cached by GroMoreRewardVideoPreloader at the moment of
        // the call, so it reflects whatever ad was preloaded most recently.
        val bizData = JSONObject().apply {
            put("ecpm", GroMoreRewardVideoPreloader.getCacheEcpm())
        }.toString()
        val addParams = hashMapOf<String, String>().apply {
            put("bizType", bizType)
            put("bizData", bizData)
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_READ_DOUBLE, addParams)
        Logger.d(TAG,"${"requestReadDouble"} ......")
        HttpRequestManager.getInstance()
            .getWithCallback(
                url,
                RewardReadDoubleGoldCallback("requestReadDouble", readDoubleGoldListener)
            )
    }

    fun requestCountdownBox(countdownBoxListener: CountdownBoxListener? = null) {
        // Logged-out users get no request and no listener call, only a warning log.
        if (LoginHelper.isNotLogin()) {
            Logger.w(TAG,"${"requestCountdownBox"} return, because not login")
            return
        }
        // A stored time of 0 means no earlier request, so the time check is skipped; otherwise
        // calls less than 1000 ms apart are dropped. For example, a previous request at 5000 ms
        // blocks a call at 5600 ms, since 600 is below 1000, but allows one at 6200 ms.
        if (LifecycleMonitor.lastRequestTime > 0 && System.currentTimeMillis() - LifecycleMonitor.lastRequestTime < 1000) {
            Logger.w(TAG,"${"requestCountdownBox"} return, because request time too close")
            return
        }
        // The time is recorded before the request is sent, so a request that later fails still
        // blocks the next 1000 ms. The field lives on LifecycleMonitor, so any other code that
        // writes it also moves this window.
        LifecycleMonitor.lastRequestTime = System.currentTimeMillis()
        val addParams = hashMapOf<String, String>().apply {
            put("bizType", BizType.GET_TASK_3.value)
            put("bizData", "")
        }
        val url = UrlSigner.buildUrl(AppConfig.REWARD_COUNTDOWN_BOX, addParams)
        Logger.d(TAG,"${"requestCountdownBox"} ......")
        HttpRequestManager.getInstance()
            .getWithCallback(
                url,
                RewardCountdownBoxCallback("requestCountdownBox", countdownBoxListener)
            )
    }
}
