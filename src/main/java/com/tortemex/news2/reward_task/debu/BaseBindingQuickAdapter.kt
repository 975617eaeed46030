/*
 * Base adapter that builds each row's view holder from a ViewBinding inflate function, not a plain
 * layout. onCreateDefViewHolder inflates the binding and wraps it in a BaseBindingHolder. convert
 * then takes the binding back out of that holder and passes it to the subclass's convertItem. The
 * layoutResId is still passed to the parent adapter.
 */
package com.tortemex.news2.reward_task.debu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseBindingQuickAdapter<T, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    layoutResId: Int,
) : BaseQuickAdapter<T, BaseBindingQuickAdapter.BaseBindingHolder>(
    layoutResId,
    null,
) {
    abstract fun convertItem(holder: BaseBindingHolder, binding: VB, item: T)

    override fun convert(holder: BaseBindingHolder, item: T) {
        val binding: VB = holder.getViewBinding()
        convertItem(holder, binding, item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the row view itself; passing true
        // would attach it twice.
        val binding: VB = inflate(layoutInflater, parent, false)
        return BaseBindingHolder(binding)
    }

    class BaseBindingHolder : BaseViewHolder {
        private val binding: ViewBinding

        /**
         * A temporary constructor method is provided to compatible with the mode not connected to the ViewBinding
         *
         * @param itemView view
         */
        constructor(itemView: View) : this(ViewBinding { itemView })
        /**
         * The holder's itemView is the binding's root view, so both always refer to the same view
         * tree.
         */
        constructor(binding: ViewBinding) : super(binding.root) {
            this.binding = binding
        }

        /**
         * The cast is not checked: calling this with a VB other than the one the holder was built
         * with fails with a ClassCastException at the call site.
         */
        @Suppress("UNCHECKED_CAST")
        fun <VB : ViewBinding> getViewBinding(): VB {
            return binding as VB
        }
    }
}
