/*
 * Binds a list of withdrawal amount options to rows and lets the user pick one of them. Each row
 * shows the amount text, an optional remaining-count label and a selected state read from the
 * item's isSelected flag. A tap moves that flag to the tapped item and reports the choice to the
 * listener. Assigning items redraws every row.
 */
package com.tortemex.news2.reward_task.withdraw

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortemex.news2.R
import com.tortemex.news2.reward_task.bean.WithdrawItem
import com.tortemex.news2.util.ListUtils
import listener.ItemSelectListener

class WithdrawMoneyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each assignment triggers a full notifyDataSetChanged; setting null leaves zero rows, because
     * getItemCount falls back to 0.
     */
    var items: ArrayList<WithdrawItem>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var listener: ItemSelectListener? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WithdrawMoneyHolder(LayoutInflater.from(parent.context).inflate(R.layout.reward_withdraw_money_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items?.get(position)
        if (holder is WithdrawMoneyHolder){
            bindItem(holder, item, position)
        }
    }

    private fun bindItem(holder: WithdrawMoneyHolder, item: WithdrawItem?, position: Int) {
        // The remaining label is hidden (GONE) whenever ListUtils.isNotEmpty is false for the
        // item's remaining text.
        val hasRemaining = ListUtils.isNotEmpty(item?.remaining)
        holder.getTimesView()?.apply {
            visibility = if (hasRemaining) View.VISIBLE else View.GONE
            text = item?.remaining
        }
        holder.getRmbNumView()?.text = item?.amount_text
        // A null item, or one with no flag set, is drawn as unselected.
        val isSelected = item?.isSelected ?: false
        holder.getRmbLayout()?.isSelected = isSelected

        // Single choice: a tap on the already selected item does nothing; otherwise all flags are
        // cleared before the tapped one is set, so at most one stays selected. The flags change
        // here, but rows show them only when rebound. The position passed on is the one captured
        // at bind time.
        holder.itemView.setOnClickListener { v ->

                if (item?.isSelected == true) return@setOnClickListener

                items?.forEach {
                    it.isSelected = false
                }
                item?.isSelected = true
                listener?.onItemSelect(item, position)
        }
    }

    /**
     * Views are looked up once per holder, and each may be null if the layout lacks that id, hence
     * the safe calls in bindItem.
     */
    private class WithdrawMoneyHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val rmbLayout: View? = itemView.findViewById(R.id.withdraw_money_item_rmb_layout)
        private val timesView: TextView? = itemView.findViewById(R.id.withdraw_money_item_times_tv)
        private val rmbNumView: TextView? = itemView.findViewById(R.id.withdraw_money_item_rmb_num_tv)
        private val rmbLabelView: TextView? = itemView.findViewById(R.id.withdraw_money_item_rmb_label_tv)

        fun getRmbLayout(): View? {
            return rmbLayout
        }

        fun getRmbNumView(): TextView? {
            return rmbNumView
        }

        fun getTimesView(): TextView? {
            return timesView
        }
    }
}
