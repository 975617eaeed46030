/*
 * Binds each big-zone task row to a cached native ad, or hides the row and re-checks on a later
 * pass while the ad is not loaded yet. For a loaded ad, convertItem builds a GdtTaskManager and
 * stores it on the cache entry. It then fills the button, icon, title and a styled reward line,
 * binds the ad to the row and listens for exposure, click and status events. Completion callbacks
 * report to GDTFlowAdManager and, on success, re-bind the row and run onRefreshData. addItem,
 * setItems and refreshItem each also hand the current list to onDataChangeCall.
 */
package com.tortemex.news2.reward_task.adapter

import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import common.Logger
import ui.ViewUtils
import com.tortemex.news2.R
import com.tortemex.news2.databinding.RewardBigTaskItemBinding
import com.tortemex.news2.reward_task.WebTaskConfig
import com.tortemex.news2.reward_task.bean.TaskItemData
import com.tortemex.news2.reward_task.debu.BaseBindingQuickAdapter
import com.tortemex.news2.reward_task.util.SpanUtils
import com.tortemex.news2.third_ad.gdt.GDTFlowAdManager
import com.tortemex.news2.third_ad.gdt.GdtTaskManager
import com.tortemex.news2.util.DisplayUtil
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.comm.util.AdError
import rewardcallback.BeanCallback
import adcache.AdCacheInfo
import reward.AdCompletionCallback
import kotlin.math.max

/**
 * 刷新大任务区中每一个任务项的显示
 */
class BigTaskAdapter(
    private var itemClickListener: BeanCallback<TaskItemData>?,
    private val onDataChangeCall: (data: List<TaskItemData>) -> Unit,//数据有更改时回调
    private val onRefreshData: () -> Unit
) : BaseBindingQuickAdapter<TaskItemData, RewardBigTaskItemBinding>(
    RewardBigTaskItemBinding::inflate, R.layout.reward_home_big_task_layout
) {

    private val tag: String = "BigTaskAdapter"

    /**
     * Called per row by the base adapter. The whole row is shown or hidden depending only on
     * whether the cached ad for this item has loaded.
     */
    override fun convertItem(
        holder: BaseBindingHolder, binding: RewardBigTaskItemBinding, item: TaskItemData
    ) {

        val adCacheInfo = GDTFlowAdManager.getFlowCacheAdInfo(item)
        Logger.e(tag, "adCacheInfo.flow_ok->${adCacheInfo.loaded}   adCacheInfo->$adCacheInfo")
        if (adCacheInfo.loaded) { //大区的信息流广告已经加载好了
            ViewUtils.show(binding.rootContainer)
            //广告类型判断和显示
            adCacheInfo.adData?.let { ad ->
                val taskManager = GdtTaskManager(ad, item.sec, item.gdtMode)
                Logger.d(tag, "item.site->${item.site} item.adplacementId->${item.adplacementId} :mAdData.isAppAd()-->${ad.isAppAd} mAdData.getAppStatus()-->${ad.getAppStatus()} mAdData.getProgress()-->${ad.getProgress()} ")
                // The three completion callbacks differ only in the code passed to dealTaskFinish:
                // "3" for view, "2" for install and "1" for download. They act only when
                // dealTaskFinish reports true.
                taskManager.setListener(object : AdCompletionCallback {
                    override fun onViewCompleted() {
                        Logger.d("GDTPelviLorManager", "GDT浏览任务完成onViewCompleted")
                        GDTFlowAdManager.dealTaskFinish(item, "3") {
                            if (it) {
                                // Posting defers the refresh to the row view's message queue, so
                                // the re-bind happens after this callback has returned rather than
                                // inside it.
                                binding.rootContainer.post {
                                    refreshItem(item)
                                    getRefreshCallback().invoke()
                                }
                            }
                        }
                    }

                    override fun onInstallCompleted() {
                        Logger.d("GDTPelviLorManager", "GDT安装任务完成 onInstallCompleted")
                        GDTFlowAdManager.dealTaskFinish(item, "2") {
                            if (it) {
                                binding.rootContainer.post {
                                    refreshItem(item)
                                    getRefreshCallback().invoke()
                                }
                            }
                        }
                    }

                    override fun onDownloadCompleted() {
                        Logger.d("GDTPelviLorManager", "GDT下载任务完成 onDownloadCompleted")
                        GDTFlowAdManager.dealTaskFinish(item, "1") {
                            if (it) {
                                binding.rootContainer.post {
                                    refreshItem(item)
                                    getRefreshCallback().invoke()
                                }
                            }
                        }
                    }
                })
                // This must be assigned before bindDescription, which picks the label from
                // taskManager.taskAction. Without it the description would fall back to its
                // default text.
                adCacheInfo.taskManager = taskManager
                // An active task shows the task's own name on the button; otherwise the ad's
                // button text is used.
                if (taskManager.isActive) {
                    binding.adButton.text = taskManager.getTaskName()
                } else {
                    binding.adButton.text = ad.getButtonText()
                }
                binding.iconView.setDefaultResId(R.drawable.reward_task_big_item_default_img)
                binding.iconView.setImageUrl(ad.getIconUrl())
                // The title falls back to the text shown here when the ad has no title. For
                // example, a null title with button text "X" gives "X 应用".
                binding.titleView.text = "${ad.getButtonText()} ${ad.getTitle() ?: "应用"}"
                val des = item.desc
                bindDescription(des, binding.bigTaskItemDesc, adCacheInfo, item.sec)


                // Only the root container is registered as a click target for the ad.
                val clickableViews = ArrayList<View>()
                clickableViews.add(binding.rootContainer)

                // The ad logo is placed 25×10 dp at the bottom-left, inset 15 dp from the left and
                // 1 dp from the bottom.
                val logoParams = FrameLayout.LayoutParams(
                    DisplayUtil.dpToPx(25f),
                    DisplayUtil.dpToPx(10f),
                    Gravity.LEFT or Gravity.BOTTOM
                )
                logoParams.leftMargin = DisplayUtil.dpToPx(15f)
                logoParams.bottomMargin = DisplayUtil.dpToPx(1f)
                ad.bindAdToView(
                    binding.titleView.context,
                    binding.rootContainer,
                    logoParams,
                    clickableViews,
                    null
                )

                ad.setNativeAdEventListener(object : NativeADEventListener {
                    override fun onADExposed() {
                        Logger.log(
                            "GDTPelviLorManager",
                            "ad.setNativeAdEventListener(onADExposed pid=${item.adplacementId} ad#getEcpm()--->${adCacheInfo.adData?.ecpm} " +
                                    " +ad.toString()-->$ad"
                        )
                        GDTFlowAdManager.dealFlowTaskShow(item)
                    }

                    override fun onADClicked() {
                        Logger.log(
                            "GDTPelviLorManager",
                            "ad.setNativeAdEventListener(onADClicked pid=${item.adplacementId} ad#getEcpm()--->${adCacheInfo.adData?.ecpm} " +
                                    " +ad.toString()-->$ad"
                        )
                        // The position is read at click time, so it reflects any moves since the
                        // row was bound.
                        itemClickListener?.onBeanClick(
                            item,
                            holder.bindingAdapterPosition
                        )
                        GDTFlowAdManager.dealFlowTaskClick(item)
                    }

                    override fun onADError(error: AdError) {
                        Logger.log(
                            "GDTPelviLorManager", "ad.setNativeAdEventListener( " +
                                    "pid=${item.adplacementId} " +
                                    "onADError error code :${error.errorCode}  error msg: ${error.errorMsg}"
                        )
                    }

                    override fun onADStatusChanged() {
                        Log.d(
                            "GDTPelviLorManager",
                            "onADStatusChanged pid=${item.adplacementId} ad#getEcpm()--->${adCacheInfo.adData?.ecpm} " +
                                    " +ad.toString()-->$ad"
                        )
                        // Status changes are forwarded only while the task manager is active.
                        if (taskManager.isActive) {
                            taskManager.onAdStatusChanged()
                        }
                    }
                })

            }

        } else {
            ViewUtils.hide(binding.rootContainer)

            //广告未加载好，延后处理该项
            binding.rootContainer.post {
                refreshItem(item)
            }
        }

        //仅最后一项显示分割线
        ViewUtils.setVisible(
            binding.bigTaskItemDivider,
            holder.bindingAdapterPosition == data.lastIndex
        )
    }

    /**
     * Builds a coloured span: prefix text, the coin amount in red, a coin image, then suffix text.
     * The label comes from WebTaskConfig.tabHistory rather than from desc whenever that list has
     * at least six entries.
     */
    private fun bindDescription(
        desc: String?,
        view: TextView,
        adCacheInfo: AdCacheInfo,
        sec: Int
    ) {
        val function: (String) -> Unit = { des ->
            val list = des.split("###")
            if (list.size > 1) {
                // With "浏览30秒领取###奖励" and sec = 15, the prefix becomes "浏览15秒领取" and the suffix
                // "奖励". Any pieces after the second "###" are dropped.
                SpanUtils.with(view).append(replaceSecondsText(list[0], sec))
                    .setForegroundColor(ContextCompat.getColor(view.context, R.color.color_9E9E9E)).append(max(
                        GDTFlowAdManager.calculateCoin(adCacheInfo),
                        WebTaskConfig.playCount
                    ).toString())
                    .setForegroundColor(ContextCompat.getColor(view.context, R.color.color_F54343))
                    .appendImage(R.drawable.reward_task_big_zone_coin, 2).append(list[1])
                    .setForegroundColor(ContextCompat.getColor(view.context, R.color.color_9E9E9E))
                    .create()
            } else {
                // This branch runs when the label has no "###", including an empty label. It uses
                // fixed prefix and suffix text instead.
                SpanUtils.with(view).append("完成任务领取")
                    .setForegroundColor(ContextCompat.getColor(view.context, R.color.color_9E9E9E)).append(max(
                        GDTFlowAdManager.calculateCoin(adCacheInfo),
                        WebTaskConfig.playCount
                    ).toString())
                    .setForegroundColor(ContextCompat.getColor(view.context, R.color.color_F54343))
                    .appendImage(R.drawable.reward_task_big_zone_coin, 2).append("奖励")
                    .setForegroundColor(ContextCompat.getColor(view.context, R.color.color_9E9E9E))
                    .create()
            }
        }

        // A null desc leaves the label empty, so the fixed text is used and tabHistory is not
        // consulted.
        var label: String? = ""
        if (desc != null) {
            label = desc
            val tabs = WebTaskConfig.tabHistory
            if (!tabs.isNullOrEmpty() && tabs.size >= 6) {
                // Action codes map to tab indices: "1"→0, "2"→1, "0"/"3"/"8"/"9"/"10"→2, "6"→3,
                // "7"→4 and "5"→5. A null or unknown action yields an empty label.
                when (adCacheInfo.taskManager?.taskAction) {
                    "0", "3", "8", "9", "10" -> label = tabs[2]
                    "1" -> label = tabs[0]
                    "2" -> label = tabs[1]
                    "5" -> label = tabs[5]
                    "6" -> label = tabs[3]
                    "7" -> label = tabs[4]
                    else -> label = ""
                }
            }
        }
        function.invoke(label ?: "")
    }

    /**
     * notifyDataSetChanged re-binds every row, so an item added at the end can move the divider
     * off the previous last row.
     */
    fun addItem(item: TaskItemData) {
        data.add(item)
        notifyDataSetChanged()
        onDataChangeCall.invoke(data)
    }

    /**
     * Returns the same list the adapter binds from.
     */
    fun getItems(): List<TaskItemData> {
        return data
    }

    fun getRefreshCallback(): () -> Unit {
        return onRefreshData
    }

    /**
     * Passes this adapter along with the bean, so the manager can reach it once loading is done.
     */
    public fun showAdItem(bean: TaskItemData) {
        GDTFlowAdManager.loadFlowAd(this, bean)
    }

    fun replaceSecondsText(input: String, sec: Int): String {
        // Only 1 to 3 digits followed by 秒 match. For example, "浏览1234秒" is left as is, while
        // every "浏览30秒" in the input is replaced.
        val pattern = Regex("浏览(\\d{1,3})秒")
        val replacement = "浏览${sec}秒"
        return pattern.replace(input, replacement)
    }

    fun refreshItem(it: TaskItemData) {
        // indexOf finds the first item equal to the given one, and that position is the row that
        // gets re-bound.
        notifyItemChanged(data.indexOf(it))
        onDataChangeCall.invoke(data)
    }

    public fun setItems(items: Collection<TaskItemData>) {
        // setList replaces the whole content before the new list is reported to onDataChangeCall.
        setList(items)
        onDataChangeCall.invoke(data)
    }
}
