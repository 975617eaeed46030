/*
 * Renders the reward list of a ten-red-packet task, one row per TenRedPacketItem, with five row
 * layouts chosen by each item's itemType. setData swaps in the list, and RecyclerView then asks
 * getItemViewType and onCreateViewHolder for the holder class and onBindViewHolder for its bind
 * call. Only the two "opening" holders receive the ItemClickListener, so they alone report taps
 * back to the screen, through onManualClickItem. Rows that are not yet openable show a prompt when
 * tapped. Opened rows show the reward amount and ignore taps.
 */
package com.tortemex.news2.reward_task.ten

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.airbnb.lottie.LottieAnimationView
import com.tortemex.news2.R
import com.tortemex.news2.reward_task.bean.TenRedPacketItem
import com.tortemex.news2.reward_task.bean.TenRedPacketsData
import com.tortemex.news2.util.PromptWindowManager
import com.tortemex.news2.util.StringUtil
import redpacket.ItemClickListener

/**
 * Both constructor values may be null; with a null callback, taps on opening rows do nothing.
 */
class TenRedPacketsAdapter(
    private val context: Context?,
    private val callback: ItemClickListener?
) : RecyclerView.Adapter<ViewHolder>() {

    companion object {
    }

    private var data: TenRedPacketsData? = null
    /**
     * The same list object as data.rewardList, not a copy, so changes made to that list appear
     * here on the next layout.
     */
    private var items: ArrayList<TenRedPacketItem>? = null

    /**
     * No notify call is made here, so the list is not redrawn until the caller notifies the
     * adapter.
     */
    fun setData(d: TenRedPacketsData?) {
        data = d
        items = data?.rewardList
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * A missing item or itemType gives 0, which onCreateViewHolder sends to the else branch, so
     * such rows get the big opening layout.
     */
    override fun getItemViewType(position: Int): Int {
        return items?.get(position)?.itemType ?: 0
    }

    /**
     * Both opening holders are bound through bindOpenNow, which sets the fixed label and a tap
     * handler; their bindCountdown is not reached from this method.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items?.get(position)
        when (holder) {
            is OpenedViewHolder -> {
                holder.bind(item, position)
            }
            is NormalToOpenViewHolder -> {
                holder.bind(item, position)
            }
            is NormalOpeningViewHolder -> {
                holder.bindOpenNow(item, position)
            }
            is BigToOpenViewHolder -> {
                holder.bind(item, position)
            }
            is BigOpeningViewHolder -> {
                holder.bindOpenNow(item, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Mapping of itemType to layout: 1 opened, 2 normal not yet openable, 3 big not yet
        // openable, 4 normal opening, and any other value big opening.
        when (viewType) {
            1 -> {
                val view = inflater.inflate(R.layout.reward_ten_red_packet_item_opened, parent, false)
                return OpenedViewHolder(view)
            }
            2 -> {
                val view = inflater.inflate(R.layout.reward_ten_red_packet_item_normal_to_open, parent, false)
                return NormalToOpenViewHolder(view)
            }
            3 -> {
                val view = inflater.inflate(R.layout.reward_ten_red_packet_item_big_to_open, parent, false)
                return BigToOpenViewHolder(view)
            }
            4 -> { // 普通开始倒计时
                val view = inflater.inflate(R.layout.reward_ten_red_packet_item_normal_opening, parent, false)
                return NormalOpeningViewHolder(view, callback)
            }
            else -> { // 大图开始倒计时
                val view = inflater.inflate(R.layout.reward_ten_red_packet_item_big_opening, parent, false)
                return BigOpeningViewHolder(view, callback)
            }
        }
    }

    class OpenedViewHolder(v: View) : ViewHolder(v) {
        private val icon = v.findViewById<ImageView>(R.id.task_ten_item_opened_iv)
        private val animView = v.findViewById<LottieAnimationView>(R.id.task_ten_item_opened_anim)
        private val cashLayout = v.findViewById<View>(R.id.task_ten_item_opened_cash_layout)
        private val cashNum = v.findViewById<TextView>(R.id.task_ten_item_opened_cash_num)
        private val cashUnit = v.findViewById<TextView>(R.id.task_ten_item_opened_cash_unit)
        fun bind(item: TenRedPacketItem?, position: Int) {
            // Only status 2 counts as opened; a null item is treated as not opened.
            val isOpened = item != null && item.status == 2
            // The amount box is shown only when the item is opened and StringUtil.isNotEmpty
            // accepts showReward.
            val showAngle = isOpened && StringUtil.isNotEmpty(item?.showReward)
            cashLayout?.visibility = if (showAngle) View.VISIBLE else View.GONE
            // The text before the first 角 is kept, e.g. "5角" becomes "5". A string without that
            // character is kept whole, and a null reward gives an empty string.
            val text = if (item == null || item.showReward == null)
                ""
            else
                item.showReward!!.split("角")[0]
            cashNum?.text = text
            itemView.setOnClickListener { v -> onItemClick(v) }
        }

        private fun onItemClick(v: View) {
            // click no response
        }
    }

    class NormalToOpenViewHolder(v: View) : ViewHolder(v) {
        private val icon = v.findViewById<ImageView>(R.id.task_ten_item_normal_to_open_iv)
        fun bind(item: TenRedPacketItem?, position: Int) {
            // The listener is set again on every bind, replacing the one from the row's earlier
            // use.
            itemView.setOnClickListener { v -> showReceiveHint(v) }
        }

        private fun showReceiveHint(v: View) {
            // Tapping a row that cannot be opened yet only shows this prompt. Nothing is reported
            // to the callback.
            PromptWindowManager.getInstance().showAccountBindTip("请依次领取红包")
        }
    }

    class BigToOpenViewHolder(v: View) : ViewHolder(v) {
        private val icon = v.findViewById<ImageView>(R.id.task_ten_item_big_to_open_iv)
        fun bind(item: TenRedPacketItem?, position: Int) {
            itemView.setOnClickListener { v -> showReceiveHint(v) }
        }

        private fun showReceiveHint(v: View) {
            PromptWindowManager.getInstance().showAccountBindTip("请依次领取红包")
        }
    }

    class NormalOpeningViewHolder(
        v: View,
        private val callback: ItemClickListener?
    ) : ViewHolder(v) {

        private val animView = v.findViewById<LottieAnimationView>(R.id.task_ten_item_normal_opening_anim)
        private val countdownText = v.findViewById<TextView>(R.id.task_ten_item_normal_opening_tv)
        /**
         * The position argument is used as the seconds left. A value of 0 or less shows the open
         * label and fires onAutoClickItem.
         */
        fun bindCountdown(item: TenRedPacketItem?, position: Int) {
            val open = "${position}秒后打开"
            val text = if (position <= 0) "立即打开" else open
            countdownText?.text = text
            if (position <= 0)
                // The holder's own this.position is reported here, not the seconds value passed
                // in.
                callback?.onAutoClickItem(item, this.position)
        }

        fun bindOpenNow(item: TenRedPacketItem?, position: Int) {
            val text = "立即打开"
            countdownText?.text = text
            // The item and position captured at bind time are what a later tap reports.
            itemView.setOnClickListener { v -> onOpeningClick(this@NormalOpeningViewHolder, item, position, v) }
        }

        private fun onOpeningClick(holder: NormalOpeningViewHolder, item: TenRedPacketItem?, position: Int, v: View) {
            holder.callback?.onManualClickItem(item, position)
        }
    }

    class BigOpeningViewHolder(
        v: View,
        private val callback: ItemClickListener?
    ) : ViewHolder(v) {

        private val animView = v.findViewById<LottieAnimationView>(R.id.task_ten_item_big_opening_anim)
        private val countdownText = v.findViewById<TextView>(R.id.task_ten_item_big_opening_tv)
        fun bindOpenNow(item: TenRedPacketItem?, position: Int) {
            val text = "立即打开"
            countdownText?.text = text
            itemView.setOnClickListener { v -> onOpeningClick(this@BigOpeningViewHolder, item, position, v) }
        }

        /**
         * Works like the normal holder: a seconds value of 0 or less fires onAutoClickItem with
         * the holder's own position.
         */
        fun bindCountdown(item: TenRedPacketItem?, position: Int) {
            val open = "${position}秒后打开"
            val text = if (position <= 0) "立即打开" else open
            countdownText?.text = text
            if (position <= 0) {
                callback?.onAutoClickItem(item, this.position)
            }
        }

        private fun onOpeningClick(holder: BigOpeningViewHolder, item: TenRedPacketItem?, position: Int, v: View) {
            // The callback is read from the holder passed in, which is this same holder in every
            // call shown here.
            holder.callback?.onManualClickItem(item, position)
        }
    }
}
