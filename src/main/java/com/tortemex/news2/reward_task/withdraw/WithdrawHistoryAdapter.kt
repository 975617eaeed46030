/*
 * Binds withdrawal records to RecyclerView rows. Each row shows the creation time, the deducted
 * gold, the cash amount colored by status and a status label. setItems supplies the list,
 * getItemCount sizes the view from it, and onBindViewHolder hands each record to bindItem. Row
 * taps go to the ItemClickListener with the record and its position.
 */
package com.tortemex.news2.reward_task.withdraw

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tortemex.news2.R
import com.tortemex.news2.reward_task.bean.WithdrawHistoryItem
import listener.ItemClickListener

class WithdrawHistoryAdapter(mContext: Context?, mCallback: ItemClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var context: Context? = mContext
    private var listener: ItemClickListener? = mCallback
    private var items: ArrayList<WithdrawHistoryItem>? = null

    /**
     * Only swaps the list reference; nothing here calls notifyDataSetChanged, so the caller must
     * trigger the redraw.
     */
    fun setItems(items: ArrayList<WithdrawHistoryItem>) {
        this.items = items
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItemCount returns 0 while items is null, so binding only happens once a list is set.
        val item = items?.get(position)
        (holder as? HistoryViewHolder)?.apply {
            bindItem(this, item, position)
        }
    }

    private fun bindItem(holder: HistoryViewHolder, item: WithdrawHistoryItem?, position: Int) {
        holder.getTimeView()?.text = item?.created_at
        val goldSign = "-"
        holder.getGoldView()?.text = "${goldSign}${item?.reward}金币"
        holder.getCashView()?.text = "${goldSign}${item?.amount}"

        // The failure color is the default. The in-progress and success branches replace it, and
        // an unknown status keeps it with an empty label.
        var colorId = R.color.color_F54343
        // Status 1: failed, 2: in progress, 3: succeeded
        val statusText = when (item?.status) {
            WithdrawHistoryItem.STATUS_FAIL -> {
                "提现失败"
            }
            WithdrawHistoryItem.STATUS_GOING -> {
                colorId = R.color.color_FFA83D
                "进行中"
            }
            WithdrawHistoryItem.STATUS_SUCCESS -> {
                colorId = R.color.color_0CC160
                "提现成功"
            }
            else -> {
                ""
            }
        }
        // context!! throws when the adapter was built with a null context.
        holder.getCashView()?.setTextColor(ContextCompat.getColor(context!!, colorId))
        holder.getStatusView()?.text = statusText

        // The listener captures the item and position from this bind. A null item makes the tap do
        // nothing.
        holder.itemView.setOnClickListener {
            item?.let {
                listener?.onItemClick(it, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HistoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.reward_withdraw_history_item, parent, false)
        )
    }

    private class HistoryViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        fun getTimeView(): TextView? {
            return timeView
        }

        fun getGoldView(): TextView? {
            return goldView
        }

        fun getCashView(): TextView? {
            return cashView
        }

        fun getStatusView(): TextView? {
            return statusView
        }

        /**
         * These must stay declared above init, because Kotlin runs property initializers and init
         * blocks in textual order. Moving them below init would reset the views to null after the
         * lookup.
         */
        private var timeView: TextView? = null
        private var goldView: TextView? = null
        private var cashView: TextView? = null
        private var statusView: TextView? = null

        /**
         * findViewById runs once per holder, so rebinding a recycled row reuses these lookups. An
         * id missing from the layout leaves that view null, and its getter then returns null.
         */
        init {
            timeView = v.findViewById(R.id.withdraw_history_item_time_tv)
            goldView = v.findViewById(R.id.withdraw_history_item_gold_tv)
            cashView = v.findViewById(R.id.withdraw_history_item_cash_tv)
            statusView = v.findViewById(R.id.withdraw_history_item_status_tv)
        }
    }
}
