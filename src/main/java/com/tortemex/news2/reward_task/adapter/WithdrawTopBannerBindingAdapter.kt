/*
 * Binds banner rows that show a default icon and a two-part styled message about a withdrawal. The
 * name in the message is chosen from two fixed strings by a random draw on every bind, so
 * rebinding the same row can change it. The amount comes from the holder's adapter position.
 */
package com.tortemex.news2.reward_task.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.tortemex.news2.R
import com.tortemex.news2.databinding.RewardItemWithdrawTopBannerBinding
import com.tortemex.news2.reward_task.debu.BaseBindingQuickAdapter.BaseBindingHolder
import com.tortemex.news2.reward_task.util.SpanUtils
import com.tortemex.news2.util.DisplayUtil
import com.jaltavia.view.banner.adapter.BannerAdapter
import random.RandomHelper

/**
 * description : 会员中心Banner
 */
class WithdrawTopBannerBindingAdapter(
    private val dataList: ArrayList<Any>,
    private val inflate: Function3<LayoutInflater, ViewGroup, Boolean, RewardItemWithdrawTopBannerBinding>
) : BannerAdapter<Any, BaseBindingHolder>(dataList) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        val inflater = LayoutInflater.from(parent.context)
        val vb = inflate.invoke(inflater, parent, false)
        return BaseBindingHolder(vb)
    }

    override fun onBindView(holder: BaseBindingHolder, data: Any?, position: Int, size: Int) {
        val vb = holder.getViewBinding<RewardItemWithdrawTopBannerBinding>()
        vb.icon.setImageResource(R.drawable.icon_wechat)

        // Uses "user3223" when nextInt(0, 2) returns 0, otherwise "BBB".
        val userType = if(RandomHelper.instance.nextInt(0,2)==0) "user3223" else "BBB"

        // The name segment uses 13dp brown text and the amount segment 15dp red text. The amount
        // is bindingAdapterPosition plus 20 rather than the position parameter, so position 3
        // shows 23元.
        SpanUtils.with(vb.desTv)
                .append("示例网友$userType 成功提现 ")
                    .setFontSize(DisplayUtil.dpToPx(13f))
                    .setForegroundColor(ContextCompat.getColor(vb.desTv.context, R.color.color_7D4A33))
                .append("${holder.bindingAdapterPosition + 20}元")
                    .setForegroundColor(ContextCompat.getColor(vb.desTv.context, R.color.color_F54343))
                    .setFontSize(DisplayUtil.dpToPx(15f))
                .create()
    }

}
