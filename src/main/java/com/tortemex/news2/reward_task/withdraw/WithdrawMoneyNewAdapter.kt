/*
 * Binds withdrawal amount options through the CommonAdapter base class, adding a task hint line to
 * the amount and remaining-count labels. Selection is single choice over the base adapter's data
 * list, and each pick is reported to mCallback.
 */
package com.tortemex.news2.reward_task.withdraw

import android.content.Context
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortemex.news2.R
import com.tortemex.news2.reward_task.bean.WithdrawItem
import com.tortemex.news2.reward_task.debu.CommonAdapter
import com.tortemex.news2.util.ListUtils
import listener.ItemSelectListener

class WithdrawMoneyNewAdapter(private var mContext: Context?, private var mCallback: ItemSelectListener?) : CommonAdapter<WithdrawItem>(
    R.layout.reward_withdraw_money_new_item, arrayListOf()) {

    /**
     * setNewData replaces the whole backing list with the given one.
     */
    fun setItems(items: ArrayList<WithdrawItem>) {
        setNewData(items)
    }

    override fun bindItem(holder: BaseViewHolder, bean: WithdrawItem, position: Int) {
        bindAmount(holder, bean, position)
    }

    private fun bindAmount(holder: BaseViewHolder, item: WithdrawItem?, position: Int) {
        val hasRemaining = ListUtils.isNotEmpty(item?.remaining)
        holder.getView<TextView>(R.id.withdraw_money_item_times_tv).apply {
            visibility = if (hasRemaining) View.VISIBLE else View.GONE
            text = item?.remaining
        }
        holder.getView<TextView>(R.id.withdraw_money_item_des_tv).apply {
            // A null task_hint becomes empty text, so a recycled row does not keep the previous
            // row's hint.
            text = item?.task_hint ?: ""
        }
        holder.getView<TextView>(R.id.withdraw_money_item_rmb_num_tv).apply {
            text = item?.amount_text
        }
        val isSelected = item?.isSelected ?: false
        holder.getView<View>(R.id.withdraw_money_item_rmb_layout).isSelected = isSelected


        // A tap on the selected item is ignored; otherwise every flag in data is cleared before
        // the tapped item is marked, leaving exactly one selected. mCallback receives the item and
        // the position captured at bind time.
        holder.itemView.setOnClickListener { v ->
            if (item?.isSelected == true) return@setOnClickListener
            data.forEach {
                it.isSelected = false
            }
            item?.isSelected = true
            mCallback?.onItemSelect(item, position)
        }
    }

}
