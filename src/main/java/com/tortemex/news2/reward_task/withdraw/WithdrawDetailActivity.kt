/*
 * Shows the detail screen for one withdrawal record passed in through the intent extra
 * "WITHDRAW_KEY_DETAIL_DATA". start packs the record into the intent, and obtainExtras reads it
 * back into historyItem. onCreate inflates the binding before calling initViews and renderViews,
 * because both use it. renderViews picks the icon, cash color, label and visible time rows from
 * the record's status.
 */
package com.tortemex.news2.reward_task.withdraw

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.tortemex.news2.R
import com.tortemex.news2.databinding.RewardWithdrawDetailActivityBinding
import com.tortemex.news2.reward_task.bean.WithdrawHistoryItem
import com.tortemex.news2.util.ActivityStateUtil
import com.tortemex.news2.util.ClickUtils
import com.tortemex.news2.util.DeviceUtil
import com.tortemex.news2.util.StringUtil
import com.jaltavia.app.BaseFragmentActivity

class WithdrawDetailActivity : BaseFragmentActivity() {

    companion object {
        /**
         * A null context makes this a no-op, so no screen opens.
         */
        fun start(context: Context?, bean: WithdrawHistoryItem) {
            context?.let {
                val tent = Intent(it, WithdrawDetailActivity::class.java).apply {
                    putExtra("WITHDRAW_KEY_DETAIL_DATA", bean)
                }
                it.startActivity(tent)
            }
        }
    }

    private var historyItem: WithdrawHistoryItem? = null

    override fun obtainExtras() {
        super.obtainExtras()
        // If the extra is absent, historyItem stays null and renderViews shows the failure layout,
        // because a null status falls into the else branch.
        historyItem = getExtra("WITHDRAW_KEY_DETAIL_DATA") as WithdrawHistoryItem?
    }

    lateinit var binding: RewardWithdrawDetailActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned here before initViews and renderViews run, since both read this
        // lateinit property.
        binding = RewardWithdrawDetailActivityBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        initViews()
        renderViews()
    }

    private fun initViews() {
        initStatusPlaceholder()
        binding.topBackIv?.setOnClickListener { clickBack() }
    }

    private fun renderViews() {
        val statusIconRes: Int
        val statusColorRes: Int
        val cashText: String
        // These flags start false and only the matching status branch sets them, so each optional
        // time row stays hidden unless its status asks for it.
        var showTradeTime = false
        var showGrantTime = false
        var showFailTips = false
        // Status 3: succeeded, 2: in progress, anything else is shown as failed
        when (historyItem?.status) {
            WithdrawHistoryItem.STATUS_SUCCESS -> {
                statusIconRes = R.drawable.reward_withdraw_success
                statusColorRes = R.color.color_0CC160
                cashText = "提现成功"
                showTradeTime = true
                showGrantTime = true
            }
            WithdrawHistoryItem.STATUS_GOING -> {
                statusIconRes = R.drawable.reward_withdraw_going
                statusColorRes = R.color.color_FFA83D
                cashText = "进行中"
            }
            else -> {
                statusIconRes = R.drawable.reward_withdraw_fail
                statusColorRes = R.color.color_F54343
                cashText = "提现失败"
                showFailTips = true
            }
        }
        binding.iv?.setImageResource(statusIconRes)
        binding.resultTv?.text = cashText
        binding.cashDescTv?.text = "微信提现${historyItem?.amount}元"
        binding.goldNumTv?.text = "-${historyItem?.reward}金币"
        binding.cashTv?.text = "￥${historyItem?.amount}"
        binding.cashTv?.setTextColor(ContextCompat.getColor(this, statusColorRes))
        binding.createTimeTv?.text = historyItem?.created_at

        // The trade-time row appears only for a successful withdrawal that also has a non-empty
        // trade_time. Its text is set even when the row is hidden.
        val tradeTimeVisible = showTradeTime && StringUtil.isNotEmpty(historyItem?.trade_time)
        binding.tradeTip?.visibility = if (tradeTimeVisible) View.VISIBLE else View.GONE
        binding.tradeTimeTv?.visibility = if (tradeTimeVisible) View.VISIBLE else View.GONE
        binding.tradeTimeTv?.text = historyItem?.trade_time

        // The grant-time rows depend on status alone: they show for every success and are hidden
        // otherwise.
        binding.inTip?.visibility = if (showGrantTime) View.VISIBLE else View.GONE
        binding.inTimeTv?.visibility = if (showGrantTime) View.VISIBLE else View.GONE

        // The return-time rows need both the failure branch and a non-empty change_time. For
        // example, a failed record with an empty change_time shows no return row.
        val changeTimeVisible = showFailTips && StringUtil.isNotEmpty(historyItem?.change_time)
        binding.returnTip?.visibility = if (changeTimeVisible) View.VISIBLE else View.GONE
        binding.returnTimeTv?.visibility = if (changeTimeVisible) View.VISIBLE else View.GONE
        binding.returnTimeTv?.text = historyItem?.change_time
    }

    private fun initStatusPlaceholder() {
        // When ActivityStateUtil reports an immersive status bar, the placeholder view is given
        // the status bar height. Assigning layoutParams back applies the new height.
        if (ActivityStateUtil.isImmersiveStatusBar(this)) {
            binding.topStatusBarPlaceholder?.apply {
                val params = layoutParams
                params.height = DeviceUtil.getStatusBarHeightForActivity(this@WithdrawDetailActivity)
                layoutParams = params
            }
        }
    }

    private fun clickBack() {
        // Taps that ClickUtils.isFastClick(800) flags are dropped, so repeated taps do not call
        // finish again.
        if (ClickUtils.isFastClick(800)) return
        finish()
    }

}
