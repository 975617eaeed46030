/*
 * Shows one page of withdrawal history records in a vertical list and opens a detail screen when a
 * record is tapped. The title and records arrive through the arguments bundle built by newInstance
 * and are read back in onViewCreated, which builds the adapter and then refreshes the views.
 * Later, setData can swap in a new list, and showing the page again (onHiddenChanged or
 * setUserVisibleHint) refreshes it. The binding exists only after onCreateView, so every path that
 * touches views first checks that it is initialized.
 */
package com.tortemex.news2.reward_task.withdraw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortemex.news2.databinding.RewardWithdrawHistoryFragmentBinding
import com.tortemex.news2.reward_task.bean.WithdrawHistoryItem
import com.tortemex.news2.util.ListUtils
import com.jaltavia.app.BaseFragment
import listener.ItemClickListener
import common.Logger

class WithdrawHistoryFragment : BaseFragment() {

    /**
     * The bundle keys written in newInstance are the same strings onViewCreated reads, so renaming
     * one requires renaming the other.
     */
    companion object{
        private const val TAG = "WithdrawHistoryFragment"

        fun newInstance(pageTitle: String,data: ArrayList<WithdrawHistoryItem>): WithdrawHistoryFragment{
            return WithdrawHistoryFragment().apply {
                arguments = Bundle().apply {
                    putString("key_withdraw_history_title",pageTitle)
                    putSerializable("key_withdraw_history_data",data)
                }
            }
        }
    }

    /**
     * Assigned only in onCreateView, but setData and the visibility callbacks can run before that,
     * which is why the methods below check isInitialized instead of reading it directly.
     */
    lateinit var binding:RewardWithdrawHistoryFragmentBinding

    private var pageTitle = ""

    private var adapter: WithdrawHistoryAdapter? = null
    private var data: ArrayList<WithdrawHistoryItem> = ArrayList()

    private fun initRecyclerView(){
        // A tap passes the tapped record to WithdrawDetailActivity.start, using the fragment's
        // current context.
        adapter = WithdrawHistoryAdapter(context,object :ItemClickListener{
            override fun onItemClick(item: WithdrawHistoryItem, position: Int) {
                WithdrawDetailActivity.start(context,item)
            }

        })
        // The adapter receives the data before the binding check, so it is ready even if that
        // check returns early.
        adapter?.setItems(data)
        if (!this::binding.isInitialized){
            Logger.info(TAG, "initViews() : lateinit property binding has not been initialized")
            return
        }
        binding.recyclerView?.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context)
            // No item animator, so list refreshes redraw rows without animation.
            it.itemAnimator = null
        }
    }

    /**
     * Safe to call at any time: without a binding it only logs and returns.
     */
    private fun updateViews(){
        if (!::binding.isInitialized){
            Logger.info(TAG,"binding : lateinit property binding has not been initialized")
            return
        }
        Logger.debug(TAG, pageTitle+", updateViews"+" data=${data.size}")
        // The empty wrapper is shown only when ListUtils.isBlank reports the list blank, for
        // example a list of size 0; otherwise it is GONE and the rows show.
        binding.emptyWrapper.wrapper.visibility = if (ListUtils.isBlank(data)) View.VISIBLE else View.GONE
        // A full-list notify is used because setData may replace the whole list, not single rows.
        adapter?.notifyDataSetChanged()
        binding.recyclerView.postInvalidate()
    }

    /**
     * Before onViewCreated the adapter is still null and the binding is uninitialized, so a call
     * at that point only stores the title and list.
     */
    fun setData(data: ArrayList<WithdrawHistoryItem>,pageTitle: String){
        this.pageTitle= pageTitle
        Logger.info(TAG, pageTitle+", setDataThenUpdate"+" data=${data.size}")
        this.data= data
        adapter?.setItems(this.data)
        updateViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RewardWithdrawHistoryFragmentBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageTitle = arguments?.getString("key_withdraw_history_title") ?: ""
        data = arguments?.getSerializable("key_withdraw_history_data") as ArrayList<WithdrawHistoryItem>
        initRecyclerView()
        updateViews()
    }

    /**
     * Runs when a fragment transaction shows or hides this page; the list is refreshed only when
     * it becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.info(TAG, "$pageTitle, onHiddenChanged "+ (if (hidden) "不可见" else "可见")+", data=${data.size}")
        if (! hidden){
            updateViews()
        }
    }

    /**
     * Pager-style hosts report page visibility through this callback, which can fire before the
     * view exists; updateViews guards against that.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger.info(TAG, "${pageTitle}, setUserVisibleHint "+ (if (isVisibleToUser) "可见" else "不可见") +" data=${data.size}")
        if (isVisibleToUser){
            updateViews()
        }
    }
}
