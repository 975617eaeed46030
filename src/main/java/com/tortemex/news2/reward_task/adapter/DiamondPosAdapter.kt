/*
 * Shows up to eight reward tasks in a grid of slots, each drawn as a plain icon and title, a
 * QuMeng info-flow slot or a GDT native ad slot, chosen by the task's button action type. setData,
 * setList and both addData overloads keep the list at eight items by trimming anything past index
 * 7. bindItem picks the slot style and hands GDT slots to bindGdtItem, which builds a
 * GdtTaskManager for the cached ad, fills the coin and title text through renderGdtDesTv, and
 * binds the ad to its container. When a GDT view, install or download task is reported finished,
 * the item is removed and onRefreshData is called.
 */
package com.tortemex.news2.reward_task.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import ui.ViewUtils

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortemex.news2.R
import com.tortemex.news2.reward_task.CommonInfoManager
import com.tortemex.news2.reward_task.bean.TaskButtonAction
import com.tortemex.news2.reward_task.bean.TaskItemData
import com.tortemex.news2.reward_task.debu.CommonAdapter
import com.tortemex.news2.third_ad.gdt.GDTFlowAdManager
import com.tortemex.news2.third_ad.gdt.GdtTaskManager
import com.tortemex.news2.third_ad.qumeng.QuMengFlowAdRender
import com.tortemex.news2.util.DisplayUtil
import com.tortemex.news2.widget.GalleryListRecyclingImageView
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError

import rewardcallback.BeanCallback

import common.Logger

import adcache.AdCacheInfo
import reward.AdCompletionCallback

/**
 * onItemClickListener gets every item click, including GDT ad clicks forwarded from the ad event
 * listener; onRefreshData runs only after dealDiamondTaskFinish reports success.
 */
class DiamondPosAdapter(private var onItemClickListener: BeanCallback<TaskItemData>?, val onRefreshData: () -> Unit) : CommonAdapter<TaskItemData>(R.layout.reward_home_diamond_item_layout, arrayListOf()) {
    val logTag = "DiamondPosAdapter"
    private val test = "111"

    /**
     * Only the first eight items are kept, so a list of 11 shows indexes 0 to 7 and drops the last
     * three.
     */
    fun setData(items: ArrayList<TaskItemData>) {
        Logger.info(logTag, "setData() called with: items = \$")
        if (items.size > 8) {
            this.setList(items.subList(0, 8))
        } else {
            this.setList(items)
        }
    }

    override fun setList(collection: Collection<TaskItemData>?) {
        super.setList(collection)
        Logger.info(logTag, "setList() called with: list = \$")
    }

    /**
     * Holders are reused, so every branch sets the icon, backgrounds, visibility and coin text
     * again; otherwise a slot could keep what an earlier item of another type left on it.
     */
    override fun bindItem(holder: BaseViewHolder, bean: TaskItemData, position: Int) {
        val root = holder.getView<FrameLayout>(R.id.root_view)
        val diamondItemLayout = holder.getView<ViewGroup>(R.id.diamond_item_layout)
        val layoutParams = diamondItemLayout.layoutParams
        // Each slot's width is scaled from a design width of 82 on every bind.
        layoutParams.width = DisplayUtil.scaleToDesignWidth(82f)
        diamondItemLayout.layoutParams = layoutParams
        val diamondIconIv = holder.getView<GalleryListRecyclingImageView>(R.id.diamond_item_iv)
        val diamondTv = holder.getView<TextView>(R.id.diamond_item_tv)
        val gdtRootView = holder.getView<NativeAdContainer>(R.id.gdtRootView)
        val diamondTvCoin = holder.getView<TextView>(R.id.diamond_item_coin_tv)
        val diamondIconFl = holder.getView<FrameLayout>(R.id.diamond_icon_fl)
        val diamondIconIv2 = holder.getView<GalleryListRecyclingImageView>(R.id.diamond_icon_iv)
        // Stays false only for GDT slots, whose clicks arrive through the ad SDK's clickable views
        // instead of the root.
        var isListenerOn = false
        val action = bean.taskButtonAction
        if (action != null) {
            when (action.type) {
                "quMengInfoFlow" -> {
                    diamondIconIv.setDefaultResId(R.color.transparent)
                    diamondIconIv.setImageUrl("")
                    diamondIconIv.setBackgroundResource(R.drawable.reward_diamond_ic_qumeng_bg)
                    diamondIconFl.setBackgroundResource(R.drawable.shape_bg_000000_white_radius_11dp)
                    ViewUtils.show(diamondIconFl)
                    ViewUtils.hide(gdtRootView)
                    // A reward of 0 shows no coin number at all rather than the text "0".
                    if (action.reward == 0) {
                        diamondTvCoin.text = ""
                    } else {
                        diamondTvCoin.text = action.reward.toString()
                    }
                    bindQuMengIcon(action, root, diamondIconIv2)
                    diamondTv.text = bean.title ?: ""
                    isListenerOn = true
                }

                "gdtInfoFlow" -> {
                    diamondIconIv.setDefaultResId(R.color.transparent)
                    diamondIconIv.setImageUrl("")
                    diamondIconIv.setBackgroundResource(R.drawable.reward_diamond_ic_qumeng_bg)
                    diamondIconFl.setBackgroundResource(R.drawable.shape_bg_000000_white_radius_11dp)
                    ViewUtils.show(diamondIconFl)
                    ViewUtils.show(gdtRootView)
                    // The listener is cleared because a reused holder may still carry one from an
                    // earlier non-GDT item, and here clicks must come only from the bound ad.
                    root.setOnClickListener(null)
                    bindGdtItem(bean, gdtRootView, diamondIconIv2, diamondTvCoin, diamondTv, position)
                }

                else -> {
                    // An action of an unknown type is drawn the same way as an item with no
                    // action: the item's own icon, or a transparent image when the icon is null or
                    // empty.
                    if (bean.icon.isNullOrEmpty()) {
                        diamondIconIv.setImageResource(R.color.transparent)
                    } else {
                        diamondIconIv.setImageUrl(bean.icon)
                    }
                    diamondIconIv.setBackgroundResource(R.color.transparent)
                    diamondIconFl.setBackgroundResource(R.color.transparent)
                    ViewUtils.hide(diamondIconFl)
                    ViewUtils.hide(gdtRootView)
                    diamondTvCoin.text = ""
                    diamondTv.text = bean.title ?: ""
                    isListenerOn = true
                }
            }
        } else {
            if (bean.icon.isNullOrEmpty()) {
                diamondIconIv.setImageResource(R.color.transparent)
            } else {
                diamondIconIv.setImageUrl(bean.icon)
            }
            diamondIconIv.setBackgroundResource(R.color.transparent)
            diamondIconFl.setBackgroundResource(R.color.transparent)
            ViewUtils.hide(diamondIconFl)
            ViewUtils.hide(gdtRootView)
            diamondTvCoin.text = ""
            diamondTv.text = bean.title ?: ""
            isListenerOn = true
        }
        // QuMeng slots also forward the click to the inner icon view, so anything bound to that
        // view runs after the item listener.
        if (isListenerOn) {
            root.setOnClickListener {
                onItemClickListener?.onBeanClick(bean, position)
                if ("quMengInfoFlow" == action?.type) {
                    diamondIconIv2.performClick()
                }
            }
        }
    }

    /**
     * Locked on the adapter, unlike the single-argument overload. If inserting pushes the list
     * past eight, the whole list is rebuilt from its first eight entries; for example, with eight
     * items and an insert at index 2, the item that was last is dropped and setList redraws
     * everything instead of sending an insert notification.
     */
    override fun addData(index: Int, data: TaskItemData) {
        synchronized(this) {
            Logger.info(logTag, "addData($index,data) 0000000 called---->${this.data.size}   this.data[size-1].title---->${this.data.lastOrNull()?.title} type--->${this.data.lastOrNull()?.taskButtonAction?.type} site--->${this.data.lastOrNull()?.taskButtonAction?.site}")
            this.data.add(index, data)
            Logger.info(logTag, "addData($index,data) 1111111 called---->${this.data.size}   this.data[size-1].title---->${this.data[this.data.size - 1].title} type--->${this.data[this.data.size - 1].taskButtonAction?.type} site--->${this.data[this.data.size - 1].taskButtonAction?.site}")
            if (this.data.size > 8) {
                val itemList = ArrayList<TaskItemData>()
                for (index in this.data.indices) {
                    if (index < 8) {
                        itemList.add(this.data[index])
                    }
                }
                setList(itemList)
            } else {
                // The header count is added because adapter positions include any header rows
                // ahead of the data.
                notifyItemInserted(index + headerLayoutCount)
                compatibilityDataSizeChanged(1)
            }
            Logger.info(logTag, "addData($index) 2222222 called---->${this.data.size}   this.data[size-1].title---->${this.data[this.data.size - 1].title} type--->${this.data[this.data.size - 1].taskButtonAction?.type} site--->${this.data[this.data.size - 1].taskButtonAction?.site}")
        }
    }

    /**
     * Appends, then keeps the same eight-item cap as the indexed overload, but without the lock.
     */
    override fun addData(data: TaskItemData) {
        this.data.add(data)
        Logger.debug(logTag, "addData(data) 333333 called---->${this.data.size}   this.data[size-1].title---->${this.data[this.data.size - 1].title} type--->${this.data[this.data.size - 1].taskButtonAction?.type} site--->${this.data[this.data.size - 1].taskButtonAction?.site}")
        if (this.data.size > 8) {
            val itemList = ArrayList<TaskItemData>()
            for (index in this.data.indices) {
                if (index < 8) {
                    itemList.add(this.data[index])
                }
            }
            setList(itemList)
        } else {
            notifyItemInserted(this.data.size + headerLayoutCount)
            compatibilityDataSizeChanged(1)
        }
    }

    fun getItems(): List<TaskItemData> {
        return data
    }

    /**
     * Binds a cached GDT native ad into the slot. Without an available cached ad, the ad container
     * is hidden, the generic icon set by bindItem remains, the plain title is shown and the coin
     * text is cleared.
     */
    private fun bindGdtItem(bean: TaskItemData, gdtRootView: NativeAdContainer, diamondIconIv: GalleryListRecyclingImageView, diamondTvCoin: TextView, diamondTv: TextView, position: Int) {
        bean.taskButtonAction?.let { action ->
            val adInfo = GDTFlowAdManager.getDiamondCacheAdInfo(action)
            // Only an ad already marked loaded in the cache is bound; nothing is loaded here.
            if (adInfo.loaded) {
                ViewUtils.show(gdtRootView)
                adInfo.adData?.let { ad ->
                    val gdtTaskManager = GdtTaskManager(ad, action.sec, action.gdtMode)
                    gdtTaskManager.setListener(object : AdCompletionCallback {
                        override fun onViewCompleted() {
                            Logger.debug(logTag, "GDT浏览任务完成onViewCompleted")
                            // The second argument tells the finish handler which task completed:
                            // "3" for viewing, "2" for install and "1" for download. The item is
                            // removed and the page refreshed only when that call succeeds.
                            GDTFlowAdManager.dealDiamondTaskFinish(action, "3") { success ->
                                if (success) {
                                    remove(bean)
                                    onRefreshData()
                                    Logger.debug(logTag, "GDT浏览任务完成onViewCompleted onRefreshData() called")
                                }
                            }
                        }

                        override fun onInstallCompleted() {
                            Logger.debug(logTag, "GDT安装任务完成 onInstallCompleted")
                            GDTFlowAdManager.dealDiamondTaskFinish(action, "2") { success ->
                                if (success) {
                                    remove(bean)
                                    onRefreshData()
                                    Logger.debug(logTag, "GDT安装任务完成 onRefreshData() called")
                                }
                            }
                        }

                        override fun onDownloadCompleted() {
                            Logger.debug(logTag, "GDT下载任务完成 onDownloadCompleted")
                            GDTFlowAdManager.dealDiamondTaskFinish(action, "1") { success ->
                                if (success) {
                                    remove(bean)
                                    onRefreshData()
                                    Logger.debug(logTag, "GDT下载任务完成 onRefreshData() called")
                                }
                            }
                        }
                    })
                    // Stored on the cache entry before renderGdtDesTv runs, because that method
                    // reads taskManager.taskAction to choose the tip text.
                    adInfo.taskManager = gdtTaskManager
                    diamondIconIv.setImageUrl(ad.iconUrl)
                    diamondTvCoin.text = GDTFlowAdManager.calculateCoin(adInfo).toString()
                    renderGdtDesTv(diamondTv, bean.title, adInfo, action.sec)
                    // Only the container is registered as clickable, so a tap anywhere on it
                    // reaches the SDK, which then calls onADClicked.
                    val clickableViews = ArrayList<View>()
                    clickableViews.add(gdtRootView)
                    // The params passed to bindAdToView have zero width and height, anchor to the
                    // top-left, and use a 14 dp left margin and a 4 dp bottom margin.
                    val layoutParams = FrameLayout.LayoutParams(DisplayUtil.dpToPx(0f), DisplayUtil.dpToPx(0f), Gravity.TOP or Gravity.LEFT)
                    layoutParams.leftMargin = DisplayUtil.dpToPx(14f)
                    layoutParams.bottomMargin = DisplayUtil.dpToPx(4f)
                    ad.bindAdToView(gdtRootView.context, gdtRootView, layoutParams, clickableViews, null)
                    ad.setNativeAdEventListener(object : NativeADEventListener {
                        override fun onADError(error: AdError) {
                            Logger.info(logTag, "ad.setNativeAdEventListener( pid=${action.adplacementId} site=${action.site} onADError error code :${error.errorCode}  error msg: ${error.errorMsg}")
                        }

                        override fun onADExposed() {
                            Logger.info(logTag, "ad.setNativeAdEventListener(onADExposed pid=${action.adplacementId} site=${action.site} ad#getEcpm()--->${adInfo.adData?.ecpm}  +item.sec-->${action.sec}")
                            // Eighty milliseconds after exposure, every child view is removed from
                            // the container; the show is then reported for this item.
                            gdtRootView.postDelayed({
                                gdtRootView.removeAllViews()
                            }, 80L)
                            GDTFlowAdManager.dealDiamondFlowTaskShow(bean)
                        }

                        override fun onADClicked() {
                            Logger.info(logTag, "ad.setNativeAdEventListener(onADClicked pid=${action.adplacementId} site=${action.site} ad#getEcpm()--->${adInfo.adData?.ecpm}  +item.sec-->${action.sec}")
                            // The item listener is called here because the root click listener was
                            // cleared for GDT slots.
                            onItemClickListener?.onBeanClick(bean, position)
                            GDTFlowAdManager.dealDiamondFlowTaskClick(bean)
                        }

                        override fun onADStatusChanged() {
                            Logger.info(logTag, "onADStatusChanged pid=${action.adplacementId} site=${action.site} ad#getEcpm()--->${adInfo.adData?.ecpm}  +item.sec-->${action.sec}")
                            // Status changes are forwarded only while the task manager reports
                            // itself active.
                            if (gdtTaskManager.isActive) {
                                gdtTaskManager.onAdStatusChanged()
                            }
                        }
                    })
                }
            } else {
                // The generic icon and background set in bindItem stay, and the coin text is
                // cleared.
                ViewUtils.hide(gdtRootView)
                diamondTvCoin.text = ""
                diamondTv.text = bean.title ?: ""
            }
        }
    }

    private fun bindQuMengIcon(action: TaskButtonAction, root: FrameLayout, diamondIconIv: GalleryListRecyclingImageView) {

    }

    /**
     * Picks the text for a GDT slot: a null title becomes an empty string, and otherwise the title
     * is kept unless the task action maps to one of the zone tips. The result always passes
     * through formatTitle with sec.
     */
    private fun renderGdtDesTv(desTv: TextView, title: String?, it: AdCacheInfo, sec: Int) {
        var titleFinalString: String? = title
        Logger.info(logTag, "renderGdtDesTv() called with: desTv.setText${title}  thread-->${Thread.currentThread().name} sec---> $sec")
        if (title == null) {
            titleFinalString = ""
        } else {
            if (CommonInfoManager.gdtZoneTips.isNullOrEmpty()) {
                Logger.info(logTag, "renderGdtDesTv() called with: \"CommonInfoManager.gdtZoneTips.isNullOrEmpty()\"-> = $titleFinalString")
            } else {
                // Index 5 is the highest one read below, so fewer than six tips keeps the title
                // unchanged rather than risking an out-of-range read.
                if (CommonInfoManager.gdtZoneTips!!.size < 6) {
                    Logger.info(logTag, "renderGdtDesTv() called with: \"CommonInfoManager.gdtZoneTips!!.size<6\"-> = $titleFinalString")
                } else {
                    // Action codes map to tip indexes: "1" to 0, "2" to 1, "0", "3", "8", "9" and
                    // "10" to 2, "6" to 3, "7" to 4 and "5" to 5. A null action or any other code
                    // keeps the title.
                    when (it.taskManager?.taskAction) {
                        null -> {
                            Logger.info(logTag, "renderGdtDesTv() called with: \"null\"-> = $titleFinalString")
                        }
                        "1" -> {
                            titleFinalString = CommonInfoManager.gdtZoneTips!![0]
                            Logger.info(logTag, "renderGdtDesTv() called with: \"1\"-> = $titleFinalString")
                        }
                        "2" -> {
                            titleFinalString = CommonInfoManager.gdtZoneTips!![1]
                            Logger.info(logTag, "renderGdtDesTv() called with: \"2\"-> = $titleFinalString")
                        }
                        "0", "3", "8", "9", "10" -> {
                            titleFinalString = CommonInfoManager.gdtZoneTips!![2]
                            Logger.info(logTag, "renderGdtDesTv() called with: \"3 8 9 10\"-> = $titleFinalString")
                        }
                        "5" -> {
                            titleFinalString = CommonInfoManager.gdtZoneTips!![5]
                            Logger.info(logTag, "renderGdtDesTv() called with: \"5\"-> = $titleFinalString")
                        }
                        "6" -> {
                            titleFinalString = CommonInfoManager.gdtZoneTips!![3]
                            Logger.info(logTag, "renderGdtDesTv() called with: \"6\"-> = $titleFinalString")
                        }
                        "7" -> {
                            titleFinalString = CommonInfoManager.gdtZoneTips!![4]
                            Logger.info(logTag, "renderGdtDesTv() called with: \"7\"-> = $titleFinalString")
                        }
                        else -> {
                            Logger.info(logTag, "renderGdtDesTv() called with: \"else\"-> = $titleFinalString")
                        }
                    }

                }
            }
        }
        Logger.info(logTag, "renderGdtDesTv() 2 called with: titleFinalString = $titleFinalString  thread-->${Thread.currentThread().name}")
        // The seconds count in the text is replaced with sec, so a chosen tip always shows the
        // task's real viewing time.
        desTv.text = formatTitle(titleFinalString ?: "", sec)
    }

    /**
     * 加载 钻石位 流量广告
     * @param bean TaskItemData
     */
    fun loadDiamondFlowAd(bean: TaskItemData) {
        // The adapter is passed along so the flow ad manager can update this adapter's items.
        GDTFlowAdManager.loadFlowAdDiamond(this, bean)
    }

    /**
     * 渲染悬浮点位 趣盟信息流广告
     * @param bean TaskItemData
     */
    fun bindQuMengFlowAd(bean: TaskItemData) {
        // As with loadDiamondFlowAd, rendering is delegated along with this adapter.
        QuMengFlowAdRender.bindTaskItem(this, bean)
    }

    /**
     * Every "看" followed by one to three digits and "s" has its number replaced. With
     * replaceNumber 30, "看15s" becomes "看30s", while "看1234s" stays as it is because four digits
     * are not followed by "s" within the allowed length.
     */
    fun formatTitle(input: String, replaceNumber: Int): String {
        val pattern = "看(\\d{1,3})s" // 匹配 "看" 后面的一到三位数字
        val regex = pattern.toRegex()
        return regex.replace(input, "看${replaceNumber}s")
    }
}
