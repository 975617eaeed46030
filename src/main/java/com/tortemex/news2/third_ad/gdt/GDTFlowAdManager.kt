/*
 * Manages native feed ads from the ad SDK for two placements: the bottom-right list (flow) shown
 * through a BigTaskAdapter, and the middle popup (diamond) shown through a DiamondPosAdapter. Each
 * placement keeps its own list of AdCacheInfo entries indexed by the task's site, built on demand
 * by getFlowCacheAdInfo or getDiamondCacheAdInfo. A load call decides whether to skip, reuse or
 * reload the entry, and then hands the SDK a listener that stores the ad, checks its coin value
 * and posts an adapter refresh. Show and click calls report once per entry. A click can start a
 * countdown that fires the task manager's reward, and the finish calls send a signed coin report
 * and reset the entry on success.
 */
package com.tortemex.news2.third_ad.gdt

import account.LoginHelper
import adcache.AdCacheInfo
import android.os.CountDownTimer
import app.NewsApp
import com.alibaba.fastjson.TypeReference
import com.tortemex.news2.reward_task.OkHttpDataCallback
import com.tortemex.news2.reward_task.RewardPromptToaster
import com.tortemex.news2.reward_task.RewardTaskDAO
import com.tortemex.news2.reward_task.WebTaskConfig
import com.tortemex.news2.reward_task.adapter.BigTaskAdapter
import com.tortemex.news2.reward_task.adapter.DiamondPosAdapter
import com.tortemex.news2.reward_task.bean.BaseKtBean
import com.tortemex.news2.reward_task.bean.EasyEarnReportBean
import com.tortemex.news2.reward_task.bean.TaskButtonAction
import com.tortemex.news2.reward_task.bean.TaskItemData
import com.tortemex.news2.reward_task.util.RewardUtils
import com.tortemex.news2.third_ad.gromore.EcpmConfigUtil
import com.tortemex.news2.third_ad.gromore.bean.LoadFlowInsertSplashAdParams
import com.tortemex.news2.util.PreferenceUtils
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import common.Logger
import random.RandomHelper
import report.TaskReporter
import common.DeviceInfo
import java.util.Random
import kotlin.math.max

object GDTFlowAdManager {
    /**
     * Flow cache entries, where index equals TaskItemData.site; entries are padded in and never
     * removed, so release and reset clear them in place.
     */
    private val flowList = ArrayList<AdCacheInfo>()
    /**
     * Task manager of the entry clicked most recently on either placement; stopTaskManager
     * forwards to it.
     */
    private var taskManager: GdtTaskManager? = null
    /**
     * Latest flow adapter; FlowAdListener refreshes this one rather than the adapter it was built
     * with, so a rebuilt page still gets the row.
     */
    private var flowTaskAdapter: BigTaskAdapter? = null

    /**
     * Count of diamond loads in a row whose coin value fell below WebTaskConfig.taskProgress; a
     * good load resets it to 0, and at 8 or more loadFlowAdDiamond starts throttling.
     */
    private var lowBigTaskCount = 0

    //连续低收益次数达到8的倍数时的时间
    private var lastDiamondLoadTime = 0L

    /**
     * Latest diamond adapter, used by DiamondAdListener and by the cached re-render path.
     */
    private var diamondAdapter: DiamondPosAdapter? = null


    /**
     * Read once, when the object is first used, so a later change to
     * WebTaskConfig.videoWatchSeconds does not alter it; 30 seconds gives 30000 ms of throttle
     * after every eighth low load.
     */
    private val diamondIntervalMillis = WebTaskConfig.videoWatchSeconds*1000L

    /**
     * Diamond cache entries indexed by TaskButtonAction.site, kept apart from flowList so the same
     * site number on both placements does not share an entry.
     */
    private val flowDiamondList = ArrayList<AdCacheInfo>()
    /**
     * Site of the last clicked diamond item; the countdown pays only if it still matches, and -1
     * means none.
     */
    private var diamondSite:Int = -1
    /**
     * At most one diamond countdown runs at a time; the field is nulled when it ends so the next
     * click can start another.
     */
    private var diamondTimer: CountDownTimer? = null

    /**
     * Site of the last clicked flow item; the flow countdown pays only if it still matches, and
     * clears it back to -1 after paying.
     */
    private var flowSite:Int = -1
    /**
     * At most one flow countdown runs at a time; it is nulled on the final tick or on onFinish.
     */
    private var flowTimer: CountDownTimer? = null

    private fun logDebug(tag: String, msg: String) {

        Logger.debug(tag,msg)
    }

    private fun logInfo(tag: String, msg: String) {

        Logger.info(tag,msg)
    }

    private fun logWarning(tag: String, msg: String) {

        Logger.warning(tag,msg)
    }

    /**
     * Posts the flow countdown 200 ms later on the app handler, so the timer is created on that
     * handler's thread rather than inside the click call.
     */
    private fun startFlowTimer(allSec:Int,taskItemData: TaskItemData,randomSign:String) {
        logWarning("GDTPelviLorManager","startDiamondTimer() called with: allSec = $allSec, taskItemData = \$, randomSign = $randomSign")
        NewsApp.getInstance().getHandler().postDelayed({ startFlowCountDown(allSec,taskItemData,randomSign) }, 200)
    }

    /**
     * Does nothing while a flow timer exists, so a second click during a countdown starts no new
     * one.
     */
    private fun startFlowCountDown(i: Int, taskItemData: TaskItemData, randomSign:String) {


        if (flowTimer == null) {
            // Runs i + 1 seconds with one tick per second; with sec = 15 the timer lasts 16000 ms,
            // so the tick with at most 1000 ms left comes about 15 seconds after start.
            flowTimer = object : CountDownTimer((i + 1) * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    logDebug("GDTDiamondPelviLorManager", "onTick() called with: millisUntilFinished = $millisUntilFinished")
                    // The reward fires from this last tick, not from onFinish; if no tick reports
                    // at most one second left, onFinish only clears the timer and nothing is paid.
                    if (millisUntilFinished <= 1000) {
                        //倒计时即将结束：randomSign 与缓存一致时，触发
                        //GdtTaskManager中的领取奖励

                        val gdtDiamondFlowCacheAdInfo = getFlowCacheAdInfo(taskItemData)
                        // The sign check drops a countdown from an earlier click once a newer
                        // click or a reset has replaced the entry's randomSign, and the site check
                        // drops it when another item was clicked since.
                        if (randomSign == gdtDiamondFlowCacheAdInfo.randomSign && flowSite == taskItemData.site) {
                            gdtDiamondFlowCacheAdInfo.taskManager?.notifyReward()
                            // Clearing the site stops a second payout for the same click.
                            flowSite = -1
                        }
                        // Nulled here as well as in onFinish so a new click can start a countdown
                        // before onFinish arrives.
                        flowTimer = null
                    }
                }

                // Reached after the final tick, or on its own when no tick fell within the last
                // second.
                override fun onFinish() {
                    Logger.debug("GDTDiamondPelviLorManager", "onFinish() called")
                    flowTimer = null
                }
            }


            flowTimer?.start()
        }
    }
    /**
     * 延迟200ms后开启倒计时
     */
    private fun startDiamondTimer(allSec:Int,taskItemData: TaskItemData,randomSign:String) {
        // Same 200 ms delayed start as the flow countdown, but keyed on the button action of the
        // diamond item.
        logWarning("GDTDiamondPelviLorManager","startDiamondTimer() called with: allSec = $allSec, taskItemData = \$, randomSign = $randomSign")

        NewsApp.getInstance().getHandler().postDelayed({ startDiamondCountDown(allSec,taskItemData,randomSign) }, 200)
    }
    /**
     * Ignored while a diamond timer exists; the item's taskButtonAction must be non-null at the
     * last tick or the tick returns without paying or clearing the timer.
     */
    private fun startDiamondCountDown(i: Int, taskItemData: TaskItemData, randomSign:String) {

        if (diamondTimer == null) {

            // Same length rule as the flow timer: (i + 1) * 1000 ms with a one-second tick.
            diamondTimer = object : CountDownTimer((i + 1) * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    logDebug("GDTDiamondPelviLorManager", "onTick() called with: millisUntilFinished = $millisUntilFinished")
                    if (millisUntilFinished <= 1000) {
                        //倒计时即将结束：randomSign 与缓存一致时，触发
                        //GdtTaskManager中的领取奖励
                        val clickButtonAction = taskItemData.taskButtonAction ?: return
                        // Looks up the entry again at the last tick, so a reset during the
                        // countdown, which blanks randomSign, makes the sign check fail.
                        val gdtDiamondFlowCacheAdInfo = getDiamondCacheAdInfo(clickButtonAction)
                        // Unlike the flow timer, diamondSite is not cleared after paying.
                        if (randomSign == gdtDiamondFlowCacheAdInfo.randomSign && diamondSite == clickButtonAction.site) {
                            gdtDiamondFlowCacheAdInfo.taskManager?.notifyReward()
                        }

                        // Cleared only when the last tick is reached; otherwise onFinish clears
                        // it.
                        diamondTimer = null
                    }
                }

                override fun onFinish() {
                    Logger.debug("GDTDiamondPelviLorManager", "onFinish() called")
                    diamondTimer = null
                }

            }


            diamondTimer!!.start()

        }
    }

    /**
     * 根据taskItemData 中的site来获取缓存的广告信息
     */
    fun getFlowCacheAdInfo(bean: TaskItemData):AdCacheInfo {
        // Returns the flow entry for bean.site and fills it from the bean. A new or fully reset
        // entry takes the bean's vsn, any pid change is copied in, and coin limits are unpacked
        // only while both are zero.
        logWarning("GDTPelviLorManager","getCacheAdInfoFromTaskItemData() called with: <<before>> flowList.size-->${flowList.size} bean = $bean  ")

        //需要先判断bean.site>flowList.size
        // 如果超过这个长度需要填充
        // 否则 数组越界
        if (bean.site >=flowList.size) {

            // Pads with blank entries up to and including site; with 2 entries and site 4 it adds
            // indices 2, 3 and 4, giving a size of 5. Site must be zero or more.
            for (i in flowList.size..bean.site) {
                flowList.add(AdCacheInfo())
            }
        }
        // The same AdCacheInfo object is returned on every call for this site, so changes made by
        // callers and listeners are shared.
        val gdtFlowCacheAdInfo = flowList[bean.site]

        //广告位ID为空时，说明从未赋值过
        if (gdtFlowCacheAdInfo.pid.isNullOrEmpty()) {
            // vsn is set only while pid is empty, so a loaded entry keeps its old vsn and
            // loadFlowAd can spot a changed vsn.
            gdtFlowCacheAdInfo.vsn = bean.vsn.toString()
        }

        //重新赋值
        if (bean.adplacementId != gdtFlowCacheAdInfo.pid) {
            // A null placement id is stored as "-1".
            gdtFlowCacheAdInfo.pid = bean.adplacementId ?: "-1"
        }

        //当两个值均为0的时候，需要重新对最大金币和比例赋值
        if (gdtFlowCacheAdInfo.maxCoinNum == 0f && gdtFlowCacheAdInfo.giftRate == 0f) {

            // The sign is decoded and split on "+++"; part 2 becomes maxCoinNum and part 1 becomes
            // giftRate, and with fewer than four parts both stay zero, so the next call tries
            // again.
            val unSing = DeviceInfo.unSign(bean.sign, "v011")
            val splits = unSing.split("+++")
            if (splits.size >= 4) {
                gdtFlowCacheAdInfo.maxCoinNum = RewardUtils.parseFloat(splits[2])
                gdtFlowCacheAdInfo.giftRate = RewardUtils.parseFloat(splits[1])
            }

        }

        logWarning("GDTPelviLorManager","getCacheAdInfoFromTaskItemData() called with: <<after>> flowList.size-->${flowList.size} bean = $bean ")
        return gdtFlowCacheAdInfo
    }

    /**
     *  预计获得金币数
     */
    fun calculateCoin(item: AdCacheInfo):Int{

        // Coin estimate from the loaded ad's ecpm, defaulting to 1 when no ad is held.
        val ecpm = item.adData?.ecpm?:1
        // The estimate is ecpm / 100 * 33000 / 1000 * giftRate, truncated and capped at
        // maxCoinNum. With ecpm 500 and giftRate 0.5 it gives 5 * 33000 = 165000, then 165 * 0.5 =
        // 82.5, so 82, and a maxCoinNum of 50 brings it down to 50.
        val perEcpm = (ecpm/100f)*33000
        val maxCoinNum = (perEcpm/1000) * item.giftRate
        // Truncation happens before the cap, so any fraction is dropped; a zero maxCoinNum caps
        // every result at 0.
        return maxCoinNum.toInt().coerceAtMost(item.maxCoinNum.toInt())
    }

    /**
     * True if any diamond entry has an ad loaded, whatever its site.
     */
    fun hasDiamondAdReady() : Boolean {

        return flowDiamondList.any { it.loaded }
    }


    /**
     * 右下角滚动的现金流广告
     */
    fun loadFlowAd(bigTaskAdapter: BigTaskAdapter?, taskItemData: TaskItemData) {
        // Loads one ad for a flow item unless the cached entry says to skip. A missing adapter or
        // an empty placement id does nothing.
        logDebug("GDTPelviLorManager","loadPelviLor() 新 loadPelviLor 开始...........pid= ${taskItemData.adplacementId}")
        if (bigTaskAdapter == null) return
        // Kept so FlowAdListener can later refresh the current list.
        flowTaskAdapter = bigTaskAdapter
        val adplacementId = taskItemData.adplacementId

        if(adplacementId.isNullOrEmpty()){
            logWarning("GDTPelviLorManager","loadPelviLor() called with: adplacementId.isNullOrEmpty()")
            return
        }
        // Padding and pid or vsn sync happen here before any skip check.
        val gdtFlowCacheAdInfo = getFlowCacheAdInfo(taskItemData)

        // A load already in flight for this site is not doubled.
        if (gdtFlowCacheAdInfo.loading) {
            logWarning("GDTPelviLorManager","loadPelviLor() called with: 正在加载，返回")
            return
        }

        // reloadAd tells the listener to update the existing row in place rather than add one.
        var reloadAd = false
        // A loaded entry whose pid is unchanged but whose vsn differs reloads at once, skipping
        // the click and age checks.
        if (gdtFlowCacheAdInfo.loaded && taskItemData.adplacementId == gdtFlowCacheAdInfo.pid && gdtFlowCacheAdInfo.vsn != taskItemData.vsn) {
            //当广告位不为空 vsn发生改变的时候需要重新加载广告,内容替换即可
            reloadAd = true
        } else {
            //重复判断  当已经加载并且vsn不发生变化的
            if (gdtFlowCacheAdInfo.loaded && gdtFlowCacheAdInfo.clicked) {
                // An ad already clicked stays until the finish report resets it.
                logWarning("GDTPelviLorManager","loadPelviLor() called with: 已经点击过，则返回")
                //已经点击过，则不允许
                return
            }
            val now = System.currentTimeMillis()
            // Age in whole seconds; for an entry never loaded, loadTime is 0, so the gap is large,
            // but the loaded checks below keep it from mattering.
            val timeGap = (now - gdtFlowCacheAdInfo.loadTime) / 1000
            logWarning("GDTPelviLorManager","loadPelviLor() called with: timeGap--->$timeGap CommonInfoManager.lazCT--->${WebTaskConfig.lockSeconds}")
            // An ad loaded less than lockSeconds ago is kept. With lockSeconds 60, an ad loaded 40
            // s ago is kept and one loaded 100 s ago is reloaded below.
            if (gdtFlowCacheAdInfo.loaded && timeGap < WebTaskConfig.lockSeconds) {
                //缓存时间小于服务端控制的时长，广告不刷新
                logWarning("GDTPelviLorManager","loadPelviLor() called with: 缓存时间距离现在小于服务端控制市场，则返回")
                return
            }
            if (gdtFlowCacheAdInfo.loaded && 0L != gdtFlowCacheAdInfo.loadTime) {

                //当 时间差超过了 服务端控制的时长 则需要重新加载
                reloadAd = true
                // Clears the old ad and its flags but keeps pid, so the entry still matches the
                // row; retried is cleared too, so the new load gets its own retry.
                resetCacheAdInfoWithoutPid(gdtFlowCacheAdInfo)

            }
        }
        // Set before the request so a second call during the load returns early; the listener
        // clears it on every end path except an empty ad list.
        gdtFlowCacheAdInfo.loading = true
        val flowAdListener = FlowAdListener(
            gdtFlowCacheAdInfo, taskItemData, bigTaskAdapter, reloadAd, taskItemData
        )
        // The listener holds the entry and decides what happens to it once the SDK answers.
        val nativeUnifiedAD = NativeUnifiedAD(
            bigTaskAdapter.context, taskItemData.adplacementId, flowAdListener
        )
        // The request object is stored on the entry so a retry can replace it and a reset can drop
        // it.
        gdtFlowCacheAdInfo.nativeAd = nativeUnifiedAD
        // Asks the SDK for one ad; only the first item of the answer is used.
        nativeUnifiedAD.loadData(1)
    }


    /**
     * 中间弹框的现金流广告
     */
    fun loadFlowAdDiamond(adapter: DiamondPosAdapter?, taskItemData: TaskItemData) {

        // Diamond version of loadFlowAd, keyed on the item's taskButtonAction, with the low-coin
        // throttle added and a re-render instead of a plain return for a fresh cached ad.
        logWarning("GDTDiamondPelviLorManager","loadPelviLorDiamond() 新 loadPelviLor 开始...........pid= ${taskItemData.taskButtonAction?.adplacementId}")
        if (adapter == null) return
        val taskButtonAction = taskItemData.taskButtonAction ?: return
        diamondAdapter = adapter
        val adplacementId = taskButtonAction.adplacementId

        if(adplacementId.isNullOrEmpty()){
            return
        }

        //当广告连续8次及以上算出的金币低于最低值，且未超过间隔时间时，不加载钻石位的广告
        if (lowBigTaskCount >= 8) {
            // After 8 or more low loads in a row, loads are blocked until diamondIntervalMillis
            // has passed since lastDiamondLoadTime, which is set at each multiple of 8.
            if (System.currentTimeMillis() < lastDiamondLoadTime + diamondIntervalMillis) {
                return
            }
        }



        // Entry from the diamond list, separate from the flow entry for the same site.
        val gdtDiamondCacheAdInfo = getDiamondCacheAdInfo(taskButtonAction)
        if (gdtDiamondCacheAdInfo.loading) {
            logWarning("GDTDiamondPelviLorManager","loadPelviLorDiamond() called with: 正在加载，返回")
            return
        }

        var reloadAd = false
        // Same vsn-change rule as the flow path: a changed vsn on a loaded ad with the same pid
        // reloads at once.
        if (gdtDiamondCacheAdInfo.loaded && taskButtonAction.adplacementId == gdtDiamondCacheAdInfo.pid
            && gdtDiamondCacheAdInfo.vsn != taskButtonAction.vsn
        ) {
            //当广告位不为空 vsn发生改变的时候需要重新加载广告,内容替换即可
            reloadAd = true
            logWarning("GDTDiamondPelviLorManager","loadPelviLorDiamond() called with: vsn改变，则重新加载广告")
        } else {
            //重复判断  当已经加载并且vsn不发生变化的
            if (gdtDiamondCacheAdInfo.loaded && (gdtDiamondCacheAdInfo.clicked)) {
                logWarning("GDTDiamondPelviLorManager","loadPelviLorDiamond() called with: 已经点击过，则返回")
                //已经点击过，则不允许
                return
            }
            val now = System.currentTimeMillis()
            val timeGap = (now - gdtDiamondCacheAdInfo.loadTime) / 1000
            logWarning("GDTDiamondPelviLorManager","loadPelviLorDiamond() called with: timeGap--->$timeGap CommonInfoManager.gdtFlowSec--->${WebTaskConfig.videoWatchSeconds}")
            // The freshness window here is videoWatchSeconds, not lockSeconds as on the flow path.
            if (gdtDiamondCacheAdInfo.loaded && timeGap < WebTaskConfig.videoWatchSeconds) {
                //缓存时间小于服务端控制的时长，广告不重新加载，只重新渲染
                logWarning("GDTDiamondPelviLorManager","loadPelviLorDiamond() called with: 缓存时间距离现在小于服务端控制市场，则返回 需要重新渲染广告 site->${taskButtonAction.site}")
                // A fresh cached ad is not reloaded; the item is added to the adapter again after
                // 50 ms so the popup shows it.
                NewsApp.getInstance().getHandler().postDelayed({
                    //刷新数据
                    addDiamondTaskItem(taskItemData)
                },50)
                return
            }
            // A stale loaded ad is cleared, keeping pid, and reloaded in place.
            if (gdtDiamondCacheAdInfo.loaded && 0L != gdtDiamondCacheAdInfo.loadTime) {


                 // 当缓存时间超过服务端控制的时长

                logWarning("GDTDiamondPelviLorManager","loadPelviLorDiamond() called with: 缓存时间距离现在大于服务端控制市场，则重新加载广告")
                reloadAd = true
                resetCacheAdInfoWithoutPid(gdtDiamondCacheAdInfo)


            }
        }
        // Marks the load in flight, as on the flow path.
        gdtDiamondCacheAdInfo.loading = true


        // The diamond listener gets the button action for matching rows and the task item for
        // inserting one.
        val flowAdListener = DiamondAdListener(
            gdtDiamondCacheAdInfo, taskButtonAction, adapter, reloadAd, taskItemData
        )
        val nativeUnifiedAD = NativeUnifiedAD(
            adapter.context, taskButtonAction.adplacementId, flowAdListener
        )
        gdtDiamondCacheAdInfo.nativeAd = nativeUnifiedAD
        nativeUnifiedAD.loadData(1)
    }


    /**
     * Adds the item as the fifth row when the adapter already holds at least four rows, otherwise
     * appends it; nothing happens without an adapter.
     */
    private fun addDiamondTaskItem(taskItemData: TaskItemData){

        if (diamondAdapter != null) {
            // With 6 rows the item goes to index 4; with 2 rows it goes to index 2.
            if (diamondAdapter!!.data.size >= 4) {
                diamondAdapter!!.addData(4, taskItemData)
            } else {
                diamondAdapter!!.addData(taskItemData)
            }
        }
    }


    /**
     * 右下角广告列表中移除不在新数据中的广告
     */
    fun retainFlowItems(
        bigTaskAdapter: BigTaskAdapter, newDataList: List<TaskItemData>
    ) {
        //只保留新数据中仍存在的项
        val intersect =
            bigTaskAdapter.getItems().filter { newDataList.any { nd -> it.adplacementId == nd.adplacementId && it.site == nd.site } }
        // Keeps only rows whose pid and site pair appears in newDataList; if the new data holds
        // pid A at site 1 only, a row for A at site 2 is dropped.
        bigTaskAdapter.setItems(intersect)
    }

    /**
     * 重置缓存的广告信息
     */

    fun resetCacheAdInfoByInfo(bean: AdCacheInfo) {
        // Full reset: clears all flags, ad data, coin limits, sign, task manager, pid and vsn, so
        // the next lookup treats the entry as new and decodes limits again.
        logDebug("GDTPelviLorManager","resetCacheAdInfoByInfo() called with: ")
        try {


            // The finished flag is not touched by this reset.
            bean.loaded = false
            bean.loading = false
            bean.shown = false
            bean.clicked = false

            bean.retried = false
            bean.loadTime = 0L

            //先销毁广告数据
            bean.adData?.destroy()

            bean.adData = null
            bean.nativeAd = null
            bean.randomSign = ""
            bean.maxCoinNum = 0f
            bean.giftRate = 0f
            // The task manager is released before it is dropped.
            bean.taskManager?.release()
            bean.taskManager = null
            // An empty pid makes the next getFlowCacheAdInfo or getDiamondCacheAdInfo take the
            // bean's vsn again.
            bean.pid = ""
            bean.vsn = ""
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 重置全部缓存的广告信息
     */
    fun resetAllCacheAdInfo(){
        // Resets every entry on both placements; the lists keep their length.
        flowList.forEach {
            resetCacheAdInfoByInfo(it)
        }
        flowDiamondList.forEach {
            resetCacheAdInfoByInfo(it)
        }
    }

    /**
     * 重置缓存的广告信息，保留pid
     */
    fun resetCacheAdInfoWithoutPid(bean: AdCacheInfo) {
        // Reset used before a reload: the same as resetCacheAdInfoByInfo, except that it also
        // clears finished and keeps pid.
        logDebug("GDTPelviLorManager","resetCacheAdInfoWithoutPid() called with: bean.pid = ${bean.pid}")
        try {


            bean.loaded = false
            bean.loading = false
            bean.shown = false
            bean.clicked = false
            // Unlike the full reset, this one also clears finished.
            bean.finished = false
            bean.retried = false
            bean.loadTime = 0L

            //先销毁广告数据
            bean.adData?.destroy()
            bean.adData = null
            bean.nativeAd = null
            bean.randomSign = ""
            bean.maxCoinNum = 0f
            bean.giftRate = 0f
            bean.taskManager?.release()
            // vsn is blanked but pid is kept; the listener writes the new vsn back when it finds
            // the row on reload.
            bean.taskManager = null
            //不重置pid
            bean.vsn = ""
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 点击 中间弹框
     */
    fun dealDiamondFlowTaskClick(taskItemData: TaskItemData) {
        // Handles a click on a diamond item: reports the click, records the task manager and site,
        // and may start the reward countdown.
        val clickButtonAction = taskItemData.taskButtonAction ?: return

        val gdtCacheAdInfo = getDiamondCacheAdInfo(clickButtonAction)

        //点击的时候上报
        val gdtecpmExtra = LoadFlowInsertSplashAdParams()
        // The click report uses the entry's pid and the loaded ad's ecpm as text, defaulting to
        // "1" with no ad.
        gdtecpmExtra.codeId = gdtCacheAdInfo.pid
        gdtecpmExtra.ecpm= gdtCacheAdInfo.adData?.ecpm?.toString()?:"1"
        // The ecpm sent is whatever EcpmConfigUtil derives from these params, not the raw value.
        val reportEcpm = EcpmConfigUtil.getQuMengEcpm(gdtecpmExtra)

        TaskReporter.reportClick(gdtecpmExtra.codeId, reportEcpm)
        // Shared with the flow path, so it always holds the manager of the latest click on either
        // placement.
        taskManager = gdtCacheAdInfo.taskManager

        // Set on every click, so the countdown of an earlier item no longer matches and does not
        // pay.
        diamondSite = clickButtonAction.site

        // Only gdtMode 0 with taskAction "1" starts a countdown; other modes report the click and
        // stop.
        if (clickButtonAction.gdtMode == 0) {

            if(taskManager?.taskAction == "1") {

                val randomSign: String =
                    RandomHelper.randomInt(10, 100000).toString()
                // A fresh sign per click; the countdown carries the same value and pays only if
                // the entry still holds it.
                gdtCacheAdInfo.randomSign = randomSign
                // The countdown length is the button's sec value.
                startDiamondTimer(clickButtonAction.sec, taskItemData, randomSign)
            }

        }

        logWarning("GDTDiamondPelviLorManager","dealDiamondFlowTaskClick() called 点击曝光 pid= ${clickButtonAction.adplacementId}" +
                "  mCurrentSite-->$diamondSite" +
                "  mTaskManager?.taskAction-->${taskManager?.taskAction}" +
                "  mTaskManager?.taskActionName-->${taskManager?.taskName}")

    }

    /**
     * 曝光-中间弹框
     */
    fun dealDiamondFlowTaskShow(taskItemData: TaskItemData) {

        // Reports a show at most once per load of this entry; the shown flag is cleared on reset
        // and on a reload in place.
        val clickButtonAction = taskItemData.taskButtonAction ?: return
        val gdtCacheAdInfo = getDiamondCacheAdInfo(clickButtonAction)
        // A repeated show of the same ad sends nothing.
        if (!gdtCacheAdInfo.shown) {
            gdtCacheAdInfo.shown = true
            logWarning("GDTDiamondPelviLorManager","dealDiamondFlowTaskShow() called 曝光 pid= ${clickButtonAction.adplacementId}")
            val gdtecpmExtra = LoadFlowInsertSplashAdParams()
            gdtecpmExtra.codeId = gdtCacheAdInfo.pid
            gdtecpmExtra.ecpm = gdtCacheAdInfo.adData?.ecpm?.toString() ?: "1"
            val reportEcpm = EcpmConfigUtil.getQuMengEcpm(gdtecpmExtra)
            TaskReporter.reportShow(gdtecpmExtra.codeId, reportEcpm)
        }
    }
    /**
     * 中间弹框的金币数上报
     */
    fun dealDiamondTaskFinish(
        bean: TaskButtonAction,
        type: String,
        finishResultCall: (success: Boolean) -> Unit
    ) {
        // Sends the diamond coin report for this entry and calls back with the result.
        val gdtFlowCacheAdInfo = getDiamondCacheAdInfo(bean)

        // Price reported is the loaded ad's ecpm, or 1 with no ad.
        val openAdEcpm = gdtFlowCacheAdInfo.adData?.ecpm ?: 1

        // Coin is worked out now from the current ecpm and limits, as in calculateCoin.
        val coin = calculateCoin(gdtFlowCacheAdInfo)
        val channel = LoginHelper.getUserId()
        val timestamp = System.currentTimeMillis() / 1000
        val adid = bean.adplacementId
        val price = openAdEcpm
        // Two random numbers wrap the payload at both ends.
        val sign1 = RandomHelper.randomInt(1000, 10000)
        val sign2 = RandomHelper.randomInt(1000, 10000)

        val info =
            "$sign1+++$channel+++$timestamp+++$adid+++$price+++$coin+++$sign2"
        // The payload is seven fields joined with "+++", in the order sign1, user id, timestamp in
        // seconds, pid, price, coin, sign2, and is signed with the "v011" key.
        val upString = DeviceInfo.sign(info, "v011")
        // The unsigned payload is saved locally before the request.
        PreferenceUtils.saveClickInfo(info)
        logInfo("GDTPelviLorManager","dealTaskFinish() called 广告已完成 item.maxCoinNum----->${gdtFlowCacheAdInfo.maxCoinNum}--->info= $info")
        logInfo("GDTPelviLorManager","dealTaskFinish() called 广告已完成--->upString= $upString")
        val mTimestamp = timestamp.toString()

        // The timestamp is sent with the signed string and matches the one inside it.
        RewardTaskDAO.requestDiamondGDTDo(mTimestamp, upString,
            object : OkHttpDataCallback<EasyEarnReportBean>(DiamondTaskFinishType()) {
                override fun onRequestDataSuccess(bean: EasyEarnReportBean?) {

                    //重置缓存广告
                    resetCacheAdInfoByInfo(gdtFlowCacheAdInfo)
                    // On success the entry was already fully reset above, so the next load starts
                    // fresh.
                    finishResultCall.invoke(true)
                    // The prompt shows the larger of the computed coin and taskProgress; with coin
                    // 12 and taskProgress 20 it shows 20.
                    RewardPromptToaster.showGoldPrompt(max(coin, WebTaskConfig.taskProgress))
                }

                // On failure the entry keeps its ad and state, and the caller gets false.
                override fun onRequestDataFail(errorMsg: String?) {

                    finishResultCall.invoke(false)
                }
            })
    }

    /**
     * 点击 右下角
     */
    fun dealFlowTaskClick(bean: TaskItemData) {
        // Handles a click on a flow item, with the same report and countdown rules as the diamond
        // click, keyed on the task item itself.
        val gdtFlowCacheAdInfo = getFlowCacheAdInfo(bean)
        logInfo("GDTPelviLorManager","dealFlowTaskClick() called 点击曝光 pid= ${bean.adplacementId}")
        //点击的时候上报
        val gdtecpmExtra = LoadFlowInsertSplashAdParams()
        gdtecpmExtra.codeId = gdtFlowCacheAdInfo.pid
        gdtecpmExtra.ecpm = gdtFlowCacheAdInfo.adData?.ecpm?.toString() ?: "1"
        val reportEcpm = EcpmConfigUtil.getQuMengEcpm(gdtecpmExtra)
        // The click is reported on every call, unlike show, which is reported once.
        TaskReporter.reportClick(gdtecpmExtra.codeId, reportEcpm)
        // Overwrites the shared task manager that stopTaskManager uses.
        taskManager = gdtFlowCacheAdInfo.taskManager
        // Replaces any earlier flow site, so an older countdown no longer pays.
        flowSite = bean.site
        // Only gdtMode 0 with taskAction "1" starts a countdown.
        if (bean.gdtMode == 0) {

            if(taskManager?.taskAction == "1"){
                // The sign is stored on the entry so a reset or a newer click stops this countdown
                // from paying.
                val randomSign = RandomHelper.randomInt(10, 100000).toString()
                gdtFlowCacheAdInfo.randomSign = randomSign
                // The countdown length is the item's sec value.
                startFlowTimer(bean.sec, bean, randomSign)
            }
        }

    }

    /**
     * 曝光-右下角
     */
    fun dealFlowTaskShow(bean: TaskItemData) {

        // The flow show is reported once per load, as on the diamond path.
        val gdtFlowCacheAdInfo = getFlowCacheAdInfo(bean)
        // The shown flag guards against repeated reports for the same ad.
        if (!gdtFlowCacheAdInfo.shown) {
            gdtFlowCacheAdInfo.shown = true
            logInfo("GDTPelviLorManager","dealFlowTaskShow() called 曝光 pid= ${bean.adplacementId}")
            val gdtecpmExtra = LoadFlowInsertSplashAdParams()
            gdtecpmExtra.codeId = gdtFlowCacheAdInfo.pid
            gdtecpmExtra.ecpm = gdtFlowCacheAdInfo.adData?.ecpm?.toString() ?: "1"
            val reportEcpm = EcpmConfigUtil.getQuMengEcpm(gdtecpmExtra)
            TaskReporter.reportShow(gdtecpmExtra.codeId, reportEcpm)
        }
    }





    /**
     * Drops both adapters so listeners that finish later refresh nothing, and resets every cached
     * entry.
     */
    fun release() {

        flowTaskAdapter = null
        diamondAdapter = null

        // Entries stay in the lists in their blank state for reuse by site.
        resetAllCacheAdInfo()
    }


    /**
     * 进入页面时调用，当前无需初始化
     */
    fun init(){
    }


    /**
     * Calls onResume on the task manager of the most recent click; with none recorded it does
     * nothing.
     */
    fun stopTaskManager(){
        // The manager is read from the shared field, not from any entry.
        taskManager?.onResume()
    }


    /**
     * 右下角广告的金币数上报
     */
    fun dealTaskFinish(
        bean: TaskItemData,
        type: String,
        finishResultCall: (success: Boolean) -> Unit
    ) {
        // Flow version of dealDiamondTaskFinish; it posts to requestGDTDo and uses playCount as
        // the floor of the prompt.
        val gdtFlowCacheAdInfo = getFlowCacheAdInfo(bean)

        // Price defaults to 1 when the entry holds no ad.
        val openAdEcpm = (gdtFlowCacheAdInfo.adData?.ecpm) ?: 1

        // Coin from the current ecpm and limits, as in calculateCoin.
        val coin = calculateCoin(gdtFlowCacheAdInfo)
        val channel = LoginHelper.getUserId()
        val timestamp = System.currentTimeMillis() / 1000
        val adid = bean.adplacementId
        val price = openAdEcpm
        // nextInt(8999) + 1000 gives values from 1000 to 9998 inclusive.
        val sign1 = (Random().nextInt(8999) + 1000).toString()
        val sign2 = Random().nextInt(8999) + 1000

        // Same seven-field "+++" layout as the diamond report.
        val info = "$sign1+++$channel+++$timestamp+++$adid+++$price+++$coin+++$sign2"
        // Signed with the same "v011" key as the diamond payload.
        val upString = DeviceInfo.sign(info, "v011")
        PreferenceUtils.saveClickInfo(info)
        logInfo("GDTPelviLorManager","dealTaskFinish() called 广告已完成 item.maxCoinNum----->${gdtFlowCacheAdInfo.maxCoinNum}--->info= $info")
        logInfo("GDTPelviLorManager","dealTaskFinish() called 广告已完成--->upString= $upString")
        val mTimestamp = timestamp.toString()

        // Sends the seconds timestamp alongside the signed string.
        RewardTaskDAO.requestGDTDo(mTimestamp, upString,
            object : OkHttpDataCallback<EasyEarnReportBean>(TaskFinishType()) {
                override fun onRequestDataSuccess(bean: EasyEarnReportBean?) {

                    //重置缓存广告
                    resetCacheAdInfoByInfo(gdtFlowCacheAdInfo)
                    // The caller hears of success only after the entry is reset.
                    finishResultCall.invoke(true)
                    // Set after the full reset, which leaves finished alone, so the entry reads as
                    // finished until resetCacheAdInfoWithoutPid clears it.
                    gdtFlowCacheAdInfo.finished= true
                    // The prompt shows the larger of coin and playCount; with coin 5 and playCount
                    // 8 it shows 8.
                    RewardPromptToaster.showGoldPrompt(max(coin, WebTaskConfig.playCount))

                }

                // On failure the entry is kept as it is.
                override fun onRequestDataFail(errorMsg: String?) {
                    finishResultCall.invoke(false)

                }
            })
    }

    /** 上报结果解析用的类型引用
     */
    class TaskFinishType:TypeReference<BaseKtBean<EasyEarnReportBean>>(){}
    /**
     * Subclasses of the fastjson TypeReference keep the full generic type at runtime, so each
     * callback parses the reply into BaseKtBean of EasyEarnReportBean.
     */
    class DiamondTaskFinishType:TypeReference<BaseKtBean<EasyEarnReportBean>>(){}

    /**
     * 根据按钮信息获取缓存信息
     */
    fun getDiamondCacheAdInfo(bean: TaskButtonAction): AdCacheInfo {
        // Same padding, vsn, pid and limit-decoding rules as getFlowCacheAdInfo, applied to
        // flowDiamondList and keyed on the button action's site.
        logWarning("GDTDiamondPelviLorManager","getCacheAdInfoFromTaskButtonAction() called with: <<before>> flowDiamondList.size-->${flowDiamondList.size} bean = $bean  ")
        // Site must be zero or more; missing indices are filled with blank entries.
        if (bean.site >= flowDiamondList.size) {

            // With 1 entry and site 3 it adds indices 1 to 3.
            for (i in flowDiamondList.size..bean.site) {
                flowDiamondList.add(AdCacheInfo())
            }
        }

        //瀑布流和钻石位分开缓存
        val gdtFlowCacheAdInfo = flowDiamondList[bean.site]
        //广告位ID为空时，说明从未赋值过
        if (gdtFlowCacheAdInfo.pid.isNullOrEmpty()) {
            // vsn is taken only for a new or fully reset entry.
            gdtFlowCacheAdInfo.vsn = bean.vsn.toString()
        }
        //重新赋值
        if (bean.adplacementId != gdtFlowCacheAdInfo.pid) {
            // A null placement id is stored as "-1".
            gdtFlowCacheAdInfo.pid = bean.adplacementId ?: "-1"
        }

        //当两个值均为0的时候，需要重新对最大金币和比例赋值
        if (gdtFlowCacheAdInfo.maxCoinNum == 0f && gdtFlowCacheAdInfo.giftRate == 0f) {

            // Part 2 of the decoded sign gives maxCoinNum and part 1 gives giftRate, only when
            // there are at least four parts.
            val unSing = DeviceInfo.unSign(bean.sign, "v011")
            val splits = unSing.split("+++")
            // With fewer parts both limits stay zero and calculateCoin returns 0.
            if (splits.size >= 4) {
                gdtFlowCacheAdInfo.maxCoinNum = RewardUtils.parseFloat(splits[2])
                gdtFlowCacheAdInfo.giftRate = RewardUtils.parseFloat(splits[1])
            }

        }

        logWarning("GDTDiamondPelviLorManager","getCacheAdInfoFromTaskButtonAction() called with: <<after>> flowDiamondList.size-->${flowDiamondList.size} bean = $bean ")

        return gdtFlowCacheAdInfo

    }

    /**
     * 右下角的加载监听类
     */
    class FlowAdListener(
        private val adCacheInfo: AdCacheInfo,
        private val bean: TaskItemData,
        private val adapter: BigTaskAdapter,
        private val reloadAd:Boolean,
        private val taskItemData: TaskItemData
    ) : NativeADUnifiedListener {

        /**
         * Runs on the handler after a good load. A reload updates the matching row in place and
         * adds none if it is missing; a first load updates a matching row or adds the item.
         */
        private fun refreshFlowItem(reloadAd: Boolean, adapter: BigTaskAdapter, bean: TaskItemData, gdtFlowCacheAdInfo: AdCacheInfo, taskItemData: TaskItemData) {
            // Rows are matched on pid plus site.
            if (reloadAd) {
                //根据pid和site
                val findIndex =
                    adapter.getItems().indexOfFirst { it.adplacementId == bean.adplacementId && it.site == bean.site }
                // The cached vsn is restored here, after resetCacheAdInfoWithoutPid blanked it, so
                // the next load sees no vsn change.
                if (findIndex != -1) {
                    //重置vsn
                    gdtFlowCacheAdInfo.vsn = bean.vsn.toString()
                    // Clearing shown and clicked lets the new ad report its own show and click.
                    gdtFlowCacheAdInfo.shown = false
                    gdtFlowCacheAdInfo.clicked = false
                    // Redraws the row in place.
                    adapter.notifyItemChanged(findIndex)
                }
                logInfo("GDTPelviLorManager","onADLoaded() called: bigTaskAdapter.notifyItemChanged(index)-->$findIndex")
            } else {
                //确保唯一性
                val findIndex =
                    adapter.getItems().indexOfFirst { it.adplacementId == bean.adplacementId && it.site == bean.site }
                // An existing row is redrawn rather than duplicated.
                if (findIndex != -1) {
                    adapter.notifyItemChanged(findIndex)
                } else {
                    //添加一个item
                    adapter.addItem(taskItemData)
                }
            }
        }

        /**
         * A null list or onNoAD each get one retry with this same listener; the retried flag stays
         * set until a reset clears it.
         */
        override fun onADLoaded(adList: List<NativeUnifiedADData>?) {
            logDebug("GDTPelviLorManager","onADLoaded() called with: adList pid= ${bean.adplacementId} currentThread--->${Thread.currentThread().name}")
            // A null list is handled like a failure.
            if (adList == null) {
                // The first failure retries once and leaves loading true.
                if (!adCacheInfo.retried) {
                    adCacheInfo.retried = true
                    logWarning("GDTPelviLorManager","//adList == null 失败后重试一次-->pid:${bean.adplacementId}")
                    // The retry reuses this listener, so its result comes back through the same
                    // checks.
                    val nativeUnifiedAD = NativeUnifiedAD(
                        adapter.context, bean.adplacementId, this
                    )
                    adCacheInfo.nativeAd = nativeUnifiedAD
                    nativeUnifiedAD.loadData(1)
                } else {
                    // After the retry also fails, loading is cleared so a later load call may try
                    // again.
                    adCacheInfo.loading = false
                    logWarning("GDTPelviLorManager","//adList == null 失败后不再重试-->pid:${bean.adplacementId}")
                }
                return
            } else {
                // Loading is cleared for any non-null answer; an empty list changes nothing else.
                adCacheInfo.loading = false
                // Only the first ad of the list is used.
                if (adList.isNotEmpty()) {
                    // An invalid ad leaves the entry unloaded with no data and adds no row.
                    if (!adList[0].isValid) {
                        adCacheInfo.loaded = false
                        adCacheInfo.adData = null

                        logWarning("GDTPelviLorManager","loadPelviLor() called 广告无效则返回: it[0].isValid-->${adList[0].isValid}")
                        return
                    }
                    // The ad is stored and its load time restarts the freshness window.
                    adCacheInfo.loaded = true
                    //每次重新加载都会获取当前的时间
                    adCacheInfo.adData = adList[0]
                    // Load time is in milliseconds, while loadFlowAd compares the age in seconds.
                    adCacheInfo.loadTime = System.currentTimeMillis()

                    // The coin check uses the limits already on the entry.
                    val calculateCoin = calculateCoin(adCacheInfo)
                    val giftRate = adCacheInfo.giftRate
                    val maxCoinNum = adCacheInfo.maxCoinNum
                    logWarning("GDTPelviLorManager","onADLoaded() called with: gdtFlowCacheAdInfo.giftRate-->$giftRate  gdtFlowCacheAdInfo.maxCoinNum-->$maxCoinNum calculateCoin-->$calculateCoin CommonInfoManager.gdtZoneMin-->${WebTaskConfig.taskProgress} site-->${bean.site}")
                    val minMode: Int = bean.minMode
                    // With minMode 1, an ad worth less than playCount is dropped with a full
                    // reset, pid included, and no row is shown.
                    if (minMode == 1 && calculateCoin < WebTaskConfig.playCount) {
                        // A full reset also clears retried and loading for this site.
                        resetCacheAdInfoByInfo(adCacheInfo)
                        logInfo("GDTPelviLorManager","onADLoaded() called with: 广告ecpm所算出的金币小于期望值则返回-->$calculateCoin CommonInfoManager.gdtMin-->${WebTaskConfig.playCount}")
                        return
                    }



                    // The manager's current adapter is read, not the one in the constructor, which
                    // here only supplies a context for retries.
                    val flowAdapter = flowTaskAdapter
                    if (flowAdapter != null) {
                        //当reloadAd 为true的时候意味已经是最新值了,不需要再次添加广告
                        NewsApp.getInstance().getHandler().post {
                            // The adapter is changed on the app handler, as posted work.
                            refreshFlowItem(reloadAd, flowAdapter, bean, adCacheInfo, taskItemData)
                        }
                    }
                }
            }
        }

        /**
         * Same one-retry rule as a null list from onADLoaded.
         */
        override fun onNoAD(error: AdError?) {

            logWarning("GDTPelviLorManager","onNoAD() called with: p0.errorCode = ${error?.errorCode} p0.errorMsg = ${error?.errorMsg}")

            // The retry keeps loading true until this listener hears again.
            if (!adCacheInfo.retried) {
                adCacheInfo.retried = true
                logWarning("GDTPelviLorManager","//onNoAD() 失败后重试一次-->pid:${bean.adplacementId}")
                val nativeUnifiedAD = NativeUnifiedAD(
                    adapter.context, bean.adplacementId, this
                )
                adCacheInfo.nativeAd = nativeUnifiedAD
                nativeUnifiedAD.loadData(1)
            } else {
                // The second failure clears loading so a later call can load.
                adCacheInfo.loading = false
                logWarning("GDTPelviLorManager","//onNoAD() 失败后不再重试-->pid:${bean.adplacementId}")
            }
        }

    }



    /**
     * 中间弹框的加载监听类
     */
    class DiamondAdListener(
        private val adCacheInfo: AdCacheInfo,
        private val action: TaskButtonAction,
        private val adapter: DiamondPosAdapter,
        private val reloadAd:Boolean,
        private val taskItemData: TaskItemData
    ) : NativeADUnifiedListener {

        /**
         * Reload updates the matching row or, unlike the flow list, adds the item when it is
         * missing; a first load always adds it at index 4 or at the end.
         */
        private fun refreshDiamondItem(reloadAd: Boolean, adapter: DiamondPosAdapter, bean: TaskButtonAction, gdtFlowCacheAdInfo: AdCacheInfo, taskItemData: TaskItemData) {
            // Rows are matched on the button's pid and site.
            if (reloadAd) {

                val adapterDataList = adapter.getItems()
                logInfo("GDTDiamondPelviLorManager","onADLoaded() called: reloadAd adapterDataList-->\$")
                //根据pid和site
                val findIndex =
                    adapterDataList.indexOfFirst { it.adplacementId == bean.adplacementId && it.site == bean.site }
                // A found row gets its vsn restored, its shown and clicked flags cleared and a
                // redraw.
                if (findIndex != -1) {
                    //重置vsn
                    gdtFlowCacheAdInfo.vsn = bean.vsn.toString()
                    gdtFlowCacheAdInfo.shown = false
                    gdtFlowCacheAdInfo.clicked = false
                    adapter.notifyItemChanged(findIndex)
                }else{

                    // A missing row is inserted as the fifth row when there are at least four
                    // rows, otherwise appended.
                    if (adapter.data.size >= 4) {
                        adapter.addData(4, taskItemData)
                    } else {
                        adapter.addData(taskItemData)
                    }
                }
                logInfo("GDTDiamondPelviLorManager","onADLoaded() called: reloadAd mDiamondPosAdapter.notifyItemChanged(index)-->$findIndex")
            } else {

                // A first load adds without checking for an existing row.
                if (adapter.data.size >= 4) {
                    adapter.addData(4, taskItemData)
                } else {
                    adapter.addData(taskItemData)
                }
            }
        }

        /**
         * Same one-retry and validity rules as FlowAdListener, with the low-coin count for the
         * throttle added.
         */
        override fun onADLoaded(adList: List<NativeUnifiedADData>?) {
            logDebug("GDTDiamondPelviLorManager","onADLoaded() called with: adList pid= ${action.adplacementId} site= ${action.site}")
            // A null list retries once with this listener.
            if (adList == null) {
                if (!adCacheInfo.retried) {
                    adCacheInfo.retried = true
                    logWarning("GDTDiamondPelviLorManager","//adList == null 失败后重试一次-->pid:${action.adplacementId}")
                    val nativeUnifiedAD = NativeUnifiedAD(
                        adapter.context, action.adplacementId, this
                    )
                    adCacheInfo.nativeAd = nativeUnifiedAD
                    nativeUnifiedAD.loadData(1)
                } else {
                    adCacheInfo.loading = false
                    logWarning("GDTDiamondPelviLorManager","//adList == null 失败后不再重试-->pid:${action.adplacementId}")
                }
                return
            } else {
                // Loading is cleared for any non-null answer.
                adCacheInfo.loading = false
                if (adList.isNotEmpty()) {
                    // An invalid first ad leaves the entry unloaded and does not count as a low
                    // load.
                    if (!adList[0].isValid) {
                        adCacheInfo.loaded = false
                        adCacheInfo.adData = null
                        return
                    }
                    // The ad and its load time are stored before the coin check.
                    adCacheInfo.loaded = true
                    //每次重新加载都会获取当前的时间
                    adCacheInfo.adData = adList[0]
                    adCacheInfo.loadTime = System.currentTimeMillis()

                    // The coin estimate is compared against taskProgress below.
                    val calculateCoin = calculateCoin(adCacheInfo)
                    val mLowBigTaskCount = lowBigTaskCount
                    val giftRate = adCacheInfo.giftRate
                    val maxCoinNum = adCacheInfo.maxCoinNum
                    logWarning("GDTDiamondPelviLorManager","onADLoaded() called with: mLowBigTaskCount->$mLowBigTaskCount gdtFlowCacheAdInfo.giftRate-->$giftRate  gdtFlowCacheAdInfo.maxCoinNum-->$maxCoinNum calculateCoin-->$calculateCoin CommonInfoManager.gdtZoneMin-->${WebTaskConfig.taskProgress} site-->${action.site}")
                    val minMode: Int = action.minMode

                    // With minMode 1, an ad worth less than taskProgress is dropped with a full
                    // reset and counted as a low load.
                    if (minMode == 1 && calculateCoin < WebTaskConfig.taskProgress) {
                        resetCacheAdInfoByInfo(adCacheInfo)
                        // Consecutive low loads build up here until a good load sets the count
                        // back to zero.
                        lowBigTaskCount++
                        logInfo("GDTDiamondPelviLorManager","onADLoaded() called with: mLowBigTaskCount->$lowBigTaskCount 广告ecpm所算出的金币小于期望值则返回-->$calculateCoin CommonInfoManager.gdtZoneMin-->${WebTaskConfig.taskProgress}")
                        // Each eighth low load, at counts 8, 16 and so on, restarts the throttle
                        // window in loadFlowAdDiamond.
                        if (lowBigTaskCount % 8 == 0) {
                            lastDiamondLoadTime = System.currentTimeMillis()
                        }

                        return
                    }




                    // A load at or above the floor ends the run of low loads.
                    lowBigTaskCount = 0
                    // The manager's current diamond adapter is used; with none, the ad stays
                    // cached and no row is added.
                    val currentDiamondAdapter = diamondAdapter
                    if (currentDiamondAdapter != null) {
                        //当reloadAd 为true的时候意味已经是最新值了,不需要再次添加广告
                        NewsApp.getInstance().getHandler().post {
                            refreshDiamondItem(reloadAd, currentDiamondAdapter, action, adCacheInfo, taskItemData)
                        }
                    }

                }
            }
        }

        /**
         * Same one-retry rule as FlowAdListener.onNoAD.
         */
        override fun onNoAD(error: AdError?) {
            logWarning("GDTDiamondPelviLorManager","onNoAD() called with: p0.errorCode = ${error?.errorCode} p0.errorMsg = ${error?.errorMsg}")

            // The retry uses this listener and keeps loading true; the second failure clears it.
            if (!adCacheInfo.retried) {
                adCacheInfo.retried = true
                logWarning("GDTDiamondPelviLorManager","//onNoAD() 失败后重试一次-->pid:${action.adplacementId}")
                val nativeUnifiedAD = NativeUnifiedAD(
                    adapter.context, action.adplacementId, this
                )
                adCacheInfo.nativeAd = nativeUnifiedAD
                nativeUnifiedAD.loadData(1)
            } else {
                adCacheInfo.loading = false
                logWarning("GDTDiamondPelviLorManager","//onNoAD() 失败后不再重试-->pid:${action.adplacementId}")
            }
        }

    }
}
