/*
 * Shows a ten-step red packet task screen in which each packet is opened by watching a reward
 * video. On every onResume the list is reloaded from RedPacketRepository. updateRewardItems clamps
 * completedCount, marks the opening item and assigns each item a view type. renderViews fills the
 * header, binds the adapter, starts the per-second countdown and scrolls to the opening packet.
 * Opening a packet, either automatically or by tap, shows a reward ad whose result goes to
 * RewardTaskDAO; a successful reward is held in pendingMotivation until the next onResume.
 */
package com.tortemex.news2.reward_task.ten

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortemex.news2.R
import com.tortemex.news2.bean.statistics.PageStatisticBean
import com.tortemex.news2.databinding.RewardTenRedPacketsActivityBinding
import com.tortemex.news2.reward_task.MotivationListener
import com.tortemex.news2.reward_task.RewardPromptToaster
import com.tortemex.news2.reward_task.RewardTaskDAO
import com.tortemex.news2.reward_task.TaskStatistics
import com.tortemex.news2.reward_task.bean.MotivationBean
import com.tortemex.news2.reward_task.bean.TenRedPacketItem
import com.tortemex.news2.reward_task.bean.TenRedPacketsBean
import com.tortemex.news2.reward_task.bean.TenRedPacketsData
import com.tortemex.news2.third_ad.gromore.GroMoreRewardAdManager
import com.tortemex.news2.third_ad.gromore.RewardAdCallback
import com.tortemex.news2.third_ad.gromore.bean.LoadRewardAdParams
import com.tortemex.news2.util.ClickUtils
import com.tortemex.news2.util.DeviceUtil
import com.tortemex.news2.util.StatusBarUtils
import com.jaltavia.app.BaseFragmentActivity
import app.AppConfig
import redpacket.ItemClickListener
import og.RedPacketListCallback
import og.RedPacketRepository
import common.Logger

class TenRedPacketsActivity : BaseFragmentActivity() {
	companion object Launcher {
		const val MSG_START_COUNTDOWN = 100
		const val MSG_CANCEL_COUNTDOWN = 200

		/**
		 * A null context does nothing.
		 */
		fun start(context: Context?) {
			context?.let {
				it.startActivity(Intent(context, TenRedPacketsActivity::class.java))
			}
		}
	}

	private val TAG = "TenRedPacketsActivity"

	lateinit var binding: RewardTenRedPacketsActivityBinding
	private var adapter: TenRedPacketsAdapter? = null

	private var rewardData: TenRedPacketsData? = null

	/**
	 * Index of the opening packet, clamped to 0..size-1 in updateRewardItems;
	 * refreshOpeningItemView looks up the countdown row at this adapter position.
	 */
	private var completedCount: Int = 0
	private var openingPosition: Int = 0
	private var openingItem: TenRedPacketItem? = null
	// 在closeListener回调时，不能立即显示金币toast，需要放到onResume
	private var pendingMotivation : MotivationBean? = null

	// 确定滚动到哪里
	private fun findScrollTargetPosition(): Int {
		val rewardData = this.rewardData
		val rewardList = rewardData?.rewardList
		if (rewardList == null)
			return 0

		val listCount = rewardList.size
		// Example: with 10 items, 8 or more completed scrolls to index 9, 6 or 7 completed scrolls
		// to index 2, and fewer stays at index 0.
		if (completedCount >= 8) {
			return listCount - 1
		}
		if (completedCount >= 6) {
			return 2
		}

		return 0
	}

	private fun computeScrollOffset(scrollToPosition: Int, targetItemView: View): Int {
		// Starts from the target row's y inside the RecyclerView. For position 2 it scrolls only
		// half as far: y 600 gives 300.
		var offset = targetItemView.y.toInt()

		val rewardData = this.rewardData
		val rewardList = rewardData?.rewardList
		if (rewardList == null) {
			return offset
		}

		// 目标是最后一个时直接使用其位置
		val listCount = rewardList.size
		if (scrollToPosition == listCount - 1) {
			return offset
		}

		if (scrollToPosition == 2) {
			offset -= offset / 2
		}

		return offset
	}

	private var countdownHandler: CountdownHandler = CountdownHandler()
	private var rewardAdLoader: GroMoreRewardAdManager = GroMoreRewardAdManager()
	private var interval = 5 // 默认时间
	/**
	 * Decremented once per tick. It is reset to interval on cancel, on each list update and on
	 * each startCountdown.
	 */
	private var countdownSeconds = interval // 实时倒计时时间
    inner class CountdownHandler: Handler(Looper.getMainLooper()) {
		override fun handleMessage(msg: Message) {
			super.handleMessage(msg)

			when (msg.what) {
				MSG_START_COUNTDOWN -> {
					Logger.d(TAG, "MSG_START_COUNTDOWN... $countdownSeconds")
					// Example: with interval 5, ticks one second apart draw 5, 4, 3, 2, 1 and 0;
					// the seventh tick sees -1 and posts the cancel message.
					if (countdownSeconds >= 0) {
						refreshOpeningItemView()

						countdownSeconds--
						sendEmptyMessageDelayed(MSG_START_COUNTDOWN, 1000)
					}
					else {
						sendEmptyMessage(MSG_CANCEL_COUNTDOWN)
					}
				}

				MSG_CANCEL_COUNTDOWN -> {
					Logger.d(TAG, "MSG_CANCEL_COUNTDOWN")
					countdownSeconds = interval
					// Recording completedCount here makes updateRewardItems clear needCountdowan
					// while the count is unchanged, so a reload does not restart the countdown for
					// the same packet.
					lastCompletedIndex = completedCount
				}
			}
		}
	}

	/**
	 * -1 never equals a clamped completedCount, so the first load still counts down.
	 */
	private var lastCompletedIndex = -1

	private fun doRewardMotivation(params: LoadRewardAdParams?,
								   success: Boolean,
								   videoDuration: Float,
								   errorMessage: String?,
								   exceptionInfo: Map<String, Any>?) {
		Logger.d(TAG, "doRewardMotivation, params=${params}")

		// Captured before the call so that the success callback can report it as the statistics
		// id.
		val num = params?.num
		RewardTaskDAO.doRewardMotivation(this, params, success, videoDuration, errorMessage, exceptionInfo,
			object : MotivationListener {
				override fun onMotivationData(data: MotivationBean) {
					Logger.i(TAG, "onMotivationSuccess")
					TaskStatistics.reportActionWithId("10redpack_videosucc", num)
					// Held rather than shown now; onResume shows the gold prompt and clears it.
					pendingMotivation = data
				}

				override fun onMotivationClose() {
					Logger.w(TAG, "onMotivationFail")
				}

			}
		)

	}

	private fun updateRewardItems() {
		// With no list, the method returns early and all earlier state is kept.
		val rewardList = rewardData?.rewardList ?: return

		// A missing interval falls back to 5 seconds.
		interval = rewardData?.interval ?: 5
		countdownSeconds = interval

		completedCount = rewardData?.completedTimes ?: 0
		if (completedCount < 0) {
			completedCount = 0
		}
		else if (completedCount >= rewardList.size) {
			// Example: completedTimes 10 with 10 items clamps to 9, so the last packet stays the
			// opening one even when all are done.
			completedCount = rewardList.size - 1
		}

		rewardList.forEachIndexed { index, rewardItem ->
			rewardItem.isBig = rewardItem.showReward?.trim() == "大额"

			val isOpeningItem = (index == completedCount)
			rewardItem.isOpeningItem = isOpeningItem

			// This test is the same for every item, so all items lose their countdown together.
			if (completedCount == lastCompletedIndex) {
				// 已经操作了，不需要计时了
				rewardItem.needCountdowan = false
			}

			// Status 2 gives type 1; an unfinished item gives 5 or 4 (big or normal) when it is
			// opening, otherwise 3 or 2.
			rewardItem.itemType = when (rewardItem.status) {
				2 -> { // 已完成
					1
				}
				else -> { // 未完成
					if (isOpeningItem) {
						if (rewardItem.isBig) 5 else 4
					}
					else {
						if (rewardItem.isBig) 3 else 2
					}
				}
			}

			// Only the item at completedCount matches, and since the count is clamped into range,
			// exactly one item sets openingPosition and openingItem.
			if (isOpeningItem) {
				openingPosition = index
				openingItem = rewardItem
			}
		}
	}

	private fun loadRewardVideoAd(item: TenRedPacketItem?) {
		if (item == null) {
			return
		}

		val pid = AppConfig.redpackAdConfig?.motivationInnerPage
		// Without a configured ad unit no ad is shown and no reward request is made.
		if (pid.isNullOrEmpty()) {
			Logger.w(TAG, "loadRewardVideoAd pid=$pid")
			return
		}

		val params = LoadRewardAdParams()
		params.codeId = pid
		params.rewardType = item.rewardType
		params.taskName = item.nodeName
		params.rewardAmount = 0
		params.vertical = 1
		// Current Unix time in whole seconds, as a string.
		params.time = "" + (System.currentTimeMillis() / 1000)
		params.taskKey = rewardData?.taskKey
		// A missing nodeID becomes "0".
		params.num = (item.nodeID ?: 0).toString()

		rewardAdLoader.showAd(this, params, object : RewardAdCallback() {
			override fun onAdResult(params: LoadRewardAdParams?,
									success: Boolean,
									videoDuration: Float,
									errorMessage: String?,
									exceptionInfo: MutableMap<String, Any>?) {
				// Every result, success or failure, is passed on together with its error details.
				doRewardMotivation(params, success, videoDuration, errorMessage, exceptionInfo)
			}
		})
	}

	private fun openRewardItem(tabPosition: Int, item: TenRedPacketItem?) {
		// 更新明细
		openingPosition = tabPosition
		openingItem = item
		val rewardList = rewardData?.rewardList
		if (rewardList != null) {
			// Rebinds every row so the views show the new opening item before the ad appears.
			adapter?.notifyItemRangeChanged(0, rewardList.size)
		}

		// 弹广告，领取奖励
		loadRewardVideoAd(openingItem)
	}

	private fun refreshOpeningItemView() {
		// Only the row at completedCount is updated, and only when it is bound and holds an
		// opening view holder; otherwise the tick draws nothing.
		val viewHolder = binding.taskTenRv?.findViewHolderForAdapterPosition(completedCount)
		if (viewHolder is TenRedPacketsAdapter.BigOpeningViewHolder) {
			viewHolder.bindCountdown(openingItem, countdownSeconds)
		}
		else if (viewHolder is TenRedPacketsAdapter.NormalOpeningViewHolder) {
			viewHolder.bindCountdown(openingItem, countdownSeconds)
		}
	}

	private fun requestRedPacketList() {
		RedPacketRepository.requestRedPacketList(object : RedPacketListCallback {
			override fun onRedPacketsLoaded(bean : TenRedPacketsBean) {
				Logger.i(TAG, "onRequestRedPacketsListSuccess")
				// The data is updated on the callback's thread; only renderViews is moved to the
				// UI thread.
				rewardData = bean.data
				updateRewardItems()
				runOnUiThread {
					renderViews()
				}
			}

			override fun onRedPacketsFailed() {
				Logger.w(TAG, "onRequestRedPacketsListFail")
				// On failure the previous data and views stay as they were.
				runOnUiThread {
				}
			}
		})
	}

	private fun postScrollToOpening() {
		// Posted so the rows are laid out first, because findViewByPosition returns null for a row
		// that is not laid out, and then no scroll happens.
		binding.taskTenNestedScrollView?.post {
			val scrollToPosition = findScrollTargetPosition()

			val rv = binding.taskTenRv
			val targetView = rv?.layoutManager?.findViewByPosition(scrollToPosition)
			targetView?.also { targetView ->
				targetView.post {
					binding.taskTenNestedScrollView?.also { scrollView ->
						val offset = computeScrollOffset(scrollToPosition, targetView)
						scrollView.smoothScrollTo(0, offset)
					}
				}
			}
		}
	}

	private fun startCountdown() {
		countdownSeconds = interval
		// The countdown runs only while the opening item still needs counting. Pending messages
		// are cleared first so that renders on each resume never stack a second tick chain.
		if (openingItem?.isOpeningItem == true && openingItem?.needCountdowan == true) {
			countdownHandler.removeCallbacksAndMessages(null)
			countdownHandler.sendEmptyMessageDelayed(MSG_START_COUNTDOWN, 1000)
		}
	}

	private fun clickBack() {
		// A tap that ClickUtils reports as fast within 800 ms is ignored.
		if (ClickUtils.isFastClick(800)) {
			return
		}
		finish()
	}

	private fun initRv() {
		binding.taskTenRv?.let { rv ->
			// options
			rv.layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
			// With no item animator, the full-range change notifications redraw rows without
			// animation.
			rv.itemAnimator = null

			// data
			adapter = TenRedPacketsAdapter(this, object: ItemClickListener {
				override fun onAutoClickItem(item: TenRedPacketItem?, tabPosition: Int) {
					Logger.i(TAG, "onAutoClickItem $tabPosition")
					openRewardItem(tabPosition, item)
					TaskStatistics.reportActionWithId("10redpack_autoopen", item?.nodeID?.toString() ?: "0")
				}

				override fun onManualClickItem(item: TenRedPacketItem?, tabPosition: Int) {
					Logger.i(TAG, "onManualClickItem $tabPosition")
					// A manual tap stops the countdown first, so no later tick redraws the row
					// being opened; an automatic open skips this step.
					countdownHandler.removeCallbacksAndMessages(null)
					openRewardItem(tabPosition, item)
					TaskStatistics.reportActionWithId("10redpack_open", item?.nodeID?.toString() ?: "0")
				}
			})
			rv.adapter = adapter
		}
	}

	private fun initStatusPlaceholder() {
		if (!StatusBarUtils.needsStatusBarPlaceholder(this)) {
			return
		}

		binding.taskTenStatusBarPlaceholder?.let { placeholderView ->
			val layoutParams = placeholderView.layoutParams
			// The placeholder takes the status bar's height so the content starts below that bar.
			layoutParams.height = DeviceUtil.getStatusBarHeightForActivity(this)
			placeholderView.layoutParams = layoutParams
		}
	}

	private fun initViews() {
		initStatusPlaceholder()

		binding.taskTenTopBackIv?.setOnClickListener {
			clickBack()
		}

		initRv()
	}

	private fun renderViews() {
        // Before the first load finishes this is null, so the call from onCreate does nothing.
        if (rewardData == null) {
            return
        }

		binding.taskTenRedPacketsTimesTv?.let {
			// Shows completed over total, for example "3/10"; a missing field prints as "null".
			it.text = "${rewardData?.completedTimes}/${rewardData?.totalTimes}"
		}

		binding.taskTenRedPacketsCashTv?.let {
			it.text = rewardData?.todayShowReward
		}

		rewardData?.rewardList?.let { rewardList ->
			adapter?.setData(rewardData)
			adapter?.notifyDataSetChanged()

			binding.taskTenBottomLogoIv?.visibility = View.VISIBLE
		}

		startCountdown()

		postScrollToOpening()
    }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.reward_ten_red_packets_activity)

		binding = RewardTenRedPacketsActivityBinding.inflate(layoutInflater).also { binding ->
			setContentView(binding.root)
		}

		PageStatisticBean().also {
			it.id = "10redpack"
			it.ref = "sy"
			TaskStatistics.reportPage(it)
		}

		initViews()

		// Data first arrives through the request made in onResume.
		renderViews()
	}

	override fun onDestroy() {
		super.onDestroy()
		Logger.d(TAG, "onDestroy")
		// Releases the ad renderer and drops pending countdown ticks so no tick runs after
		// destruction.
		rewardAdLoader.destroyRenderer()
		countdownHandler?.removeCallbacksAndMessages(null)
	}

	override fun onResume() {
		super.onResume()
		Logger.d(TAG, "onResume")

		pendingMotivation?.also {
			// Clearing the field after showing the prompt makes each reward appear only once.
			RewardPromptToaster.showGoldPrompt(it.data?.reward)
			pendingMotivation = null
		}

		// Reloads on every resume, including the return from a reward ad, so the screen picks up
		// the new completedTimes.
		requestRedPacketList()
	}
}
