package com.talnoria.shucheng.ui.reward

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.util.Pair
import com.talnoria.baselib.net.netprotocol.CommonResponse
import com.talnoria.baselib.routerService.Router
import com.talnoria.baselib.util.LogUtil
import com.talnoria.baselib.view.activity.BaseComposeActivity
import com.talnoria.netprotocol.RewardGiftInfoBean
import com.talnoria.netprotocol.RewardGiftRecordBean
import g8.GetCoinEvent
import g8.VideoGetCoinEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import request.GiftInfoRequest
import request.GiftSendRequest
import theme.AppSurface
import theme.AppTheme
import toast.ToastUtil
import user.UserManager

/**
 * The gift page of a book (reader menu "give gift"): pick a gift and send it, paid from the coin
 * balance or from the gifts owned, above a looping list of the gifts the book received.
 */
class RewardActivity : BaseComposeActivity() {
    var presenter: RewardPresenter? = null
        private set
    var bookId: String = ""
        private set
    val userId: String
        get() = UserManager.getInstance().userInfo?.sid ?: ""

    var giftList by mutableStateOf<List<RewardGiftInfoBean.Gift>>(emptyList())
    var records by mutableStateOf<List<RewardGiftRecordBean>>(emptyList())
    var selectedGift by mutableStateOf<RewardGiftInfoBean.Gift?>(null)
    var coinBalance by mutableStateOf(0)
    private var owned: Map<String, Int> = emptyMap()

    /** The record list scrolls on its own while this is set. */
    var isLoopFlag = false
    /** Records scrolled past in the current round. */
    var loopPosition = 0
    var loopScale = "1.0f,1.0f,1.0f"
    val isLoopAtEnd: Boolean
        get() = loopPosition >= records.size

    /** Gifts can be sent once loaded, with coins for the cheapest or a gift owned. */
    val canSendGift: Boolean
        get() = giftList.isNotEmpty() &&
                (owned.values.any { it > 0 } || giftList.any { it.originalPrice <= coinBalance })

    private val contentVisible = MutableTransitionState(false).apply { targetState = true }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bookId = intent.getStringExtra("bookId") ?: ""
        presenter = RewardPresenter(this)
        setContent { AppSurface(false) { ActivityContentLambda(this)() } }
        presenter?.load(bookId)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun getGiftCountById(id: Int?): Int = if (id == null) 0 else owned[id.toString()] ?: 0

    fun onGiftPage(info: RewardGiftInfoBean) {
        giftList = info.gifts
        records = info.records
        coinBalance = info.coinBalance
        owned = info.owned ?: emptyMap()
        if (selectedGift == null || giftList.none { it.id == selectedGift?.id }) {
            selectedGift = giftList.firstOrNull()
        }
        ownedBeforeDraw?.let { before ->
            giftList.firstOrNull { getGiftCountById(it.id) > (before[it.id.toString()] ?: 0) }?.let { selectedGift = it }
        }
        ownedBeforeDraw = null
    }

    /** The gifts owned before the page's gift draw, while it reloads: the gift drawn is selected. */
    private var ownedBeforeDraw: Map<String, Int>? = null

    /** Set while the page's own get_coin video plays: only that one reloads the page. */
    private var coinVideo = false

    fun onCoinsNotEnough() {
        coinVideo = true
        Router.open(this, "fread://interestingnovel/get_coin", Pair("adSite", "45"))
    }

    /** The get_coin video ended: a watched one has claimed the coins of the page's ad site (45), and the balance reloads. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetCoinEvent(event: GetCoinEvent) {
        if (!coinVideo) return
        coinVideo = false
        if (event.success) presenter?.load(bookId)
    }

    /** The gift draw's video (ad site 45) ended: a watched one has drawn a gift into the gifts owned, which reload with it selected. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoGetCoinEvent(event: VideoGetCoinEvent) {
        if (!event.success || event.adSite != 45) return
        ownedBeforeDraw = owned
        presenter?.load(bookId)
    }

    fun showRewardVideo() {
        Router.navigate(this, "fread://interestingnovel/reward_video", Pair("adSite", "45"), Pair("bookId", bookId))
    }

    @Composable
    fun rewardView() {
        Box(modifier = Modifier.fillMaxSize()) {
            AnimatedVisibility(visibleState = contentVisible, enter = fadeIn(), exit = fadeOut()) {
                Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)))
            }
            Column(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(AppTheme.pageBackground)) {
                RewardHeader(true)
                val state = rememberLazyListState()
                LazyColumn(
                    modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 20.dp).fillMaxWidth().height(192.dp),
                    state = state,
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = LazyColumnBuilder(this@RewardActivity, state, rememberCoroutineScope())
                )
            }
        }
    }

    /** Close, the coin balance, the gifts in a row and the send button. */
    @Composable
    fun RewardHeader(expanded: Boolean) {
        Column(modifier = Modifier.fillMaxWidth().padding(15.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                Text(text = "送礼物", color = AppTheme.titleText, fontSize = 18.sp, modifier = Modifier.weight(1f))
                Text(text = "关闭", color = AppTheme.hintText, fontSize = 14.sp, modifier = Modifier.clickable(onClick = CloseClick(this@RewardActivity)))
            }
            Text(text = "金币余额：$coinBalance", color = AppTheme.titleText, fontSize = 14.sp, modifier = Modifier.padding(vertical = 8.dp))
            if (expanded) {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), content = GiftRowContent(this@RewardActivity))
            }
            Button(onClick = GiftSendClick(this@RewardActivity), modifier = Modifier.fillMaxWidth().padding(top = 12.dp)) {
                GiftButtonLabel(this@RewardActivity)(this)
            }
        }
    }

    /** One gift of the row; tapping selects it. */
    @Composable
    fun GiftItem(index: Int, gift: RewardGiftInfoBean.Gift) {
        val selected = selectedGift?.id == gift.id
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.width(72.dp)
                .border(1.dp, if (selected) AppTheme.yellowButton else Color.Transparent)
                .clickable { selectedGift = gift }
                .padding(6.dp)
        ) {
            Text(text = gift.name, color = AppTheme.titleText, fontSize = 14.sp)
            Text(text = "${gift.originalPrice}金币", color = AppTheme.hintText, fontSize = 12.sp)
            val count = getGiftCountById(gift.id)
            if (count > 0) {
                Text(text = "x$count", color = AppTheme.yellowButton, fontSize = 12.sp)
            }
        }
    }

    /** One row of the looping record list. */
    @Composable
    fun RewardItem(index: Int, rewards: List<RewardGiftRecordBean>, state: LazyListState) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth().height(56.dp)) {
            GiftRecordContent(this, {}, rewards[index])()
        }
    }

    companion object {
        fun start(context: Context, bookId: String) {
            context.startActivity(Intent(context, RewardActivity::class.java).putExtra("bookId", bookId))
        }

        fun isContentVisible(activity: RewardActivity): MutableTransitionState<Boolean> = activity.contentVisible

        fun rewards(activity: RewardActivity): List<RewardGiftRecordBean> = activity.records

        fun logScroll(activity: RewardActivity, scale: String) {
            activity.loopScale = scale
            LogUtil.debug("reward scroll $scale")
        }

        /** Starts the record list's own scrolling once there are more records than fit. */
        fun handleRewardClicks(activity: RewardActivity, coroutineScope: CoroutineScope, state: LazyListState) {
            if (activity.isLoopFlag || activity.records.size <= 3) {
                return
            }
            activity.isLoopFlag = true
            coroutineScope.launch {
                val scroll = LoopRecordScroll(activity, state)
                while (activity.isLoopFlag) {
                    scroll()
                    if (activity.isLoopFlag) {
                        activity.loopPosition++
                    }
                }
            }
        }
    }
}

/**
 * Loads the gift page of a book and sends gifts.
 */
class RewardPresenter(private val activity: RewardActivity) {

    fun load(bookId: String) {
        GiftInfoRequest(bookId).setCallback(object : ApiClient.RequestCallback<RewardGiftInfoBean> {
            override fun onSuccess(response: CommonResponse<RewardGiftInfoBean>?) {
                response?.data?.let { activity.onGiftPage(it) }
            }
        }).execute()
    }

    fun sendGift(gift: RewardGiftInfoBean.Gift?, userId: String, useOwnedGift: Boolean) {
        if (gift == null) {
            ToastUtil.show("请选择礼物")
            return
        }
        GiftSendRequest(activity.bookId, userId, gift.id, useOwnedGift).setCallback(object : ApiClient.RequestCallback<RewardGiftInfoBean> {
            override fun onSuccess(response: CommonResponse<RewardGiftInfoBean>?) {
                if (response?.code == 100 && response.data != null) {
                    activity.onGiftPage(response.data)
                    ToastUtil.show("赠送成功")
                } else {
                    ToastUtil.show(response?.msg ?: "赠送失败，请稍后再试")
                }
            }

            override fun onFailure(throwable: Throwable?) {
                ToastUtil.show("赠送失败，请稍后再试")
            }
        }).execute()
    }
}
