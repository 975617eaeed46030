/*
 * Quick-adapter base that hands each item, its holder and its adapter position to the subclass's
 * bindItem. When interceptorClick is true, it also adds a throttled click on the whole row that
 * forwards the item to onItemClick.
 */
package com.tortemex.news2.reward_task.debu

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import extensions.clickWithTrigger

abstract class CommonAdapter<T>(
    layoutResId: Int,
    private var mDatas: MutableList<T>,
    private val interceptorClick: Boolean,
) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId, mDatas) {

    constructor(layoutResId: Int, mDatas: MutableList<T>) : this(layoutResId, mDatas, false)

    private lateinit var onItemClick: (T) -> Unit

    protected abstract fun bindItem(holder: BaseViewHolder, bean: T, position: Int)

    override fun convert(holder: BaseViewHolder, item: T) {
        // The position is read at bind time, so it can be stale if items move later without a
        // rebind.
        bindItem(holder, item, holder.bindingAdapterPosition)
        if (interceptorClick) {
            holder.itemView.clickWithTrigger {
                // This guard keeps a row click from throwing while onItemClick has not been
                // assigned.
                if (::onItemClick.isInitialized) {
                    onItemClick.invoke(item)
                }
            }
        }
    }

}
