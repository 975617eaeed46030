/*
 * Shows the user's share records in a paged list backed by ShareRecordViewModel. onCreate wires
 * the back button, tail-scroll loading and retry, registers observers on the view model's
 * LiveData, then requests the first page. The observers switch between the list, empty view and
 * retry view, and copy the server prompt into the last-page tip and the empty text. Each observer
 * returns early once the activity is destroyed.
 */
package com.tortemex.news2.reward_task.share

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppConfig
import com.tortemex.news2.databinding.RewardShareRecordActivityBinding
import com.tortemex.news2.util.ListUtils
import com.tortemex.news2.util.ViewUtil
import com.tortemex.share.util.LoginUtils
import com.jaltavia.app.BaseFragmentActivity
import com.jaltavia.view.recyclerview.AutoTailLoadScrollListener
import bi.hide
import bi.show
import viewext.setOnClick

/**
 * 分享记录页
 */
class ShareRecordActivity : BaseFragmentActivity() {

    /**
     * Created directly with the activity rather than through a ViewModelProvider, so a recreated
     * activity starts a new one.
     */
    private val viewModel = ShareRecordViewModel()
    lateinit var binding: RewardShareRecordActivityBinding

    private fun getRecordUrl(): String = AppConfig.SHARE_RECORD_URL

    private fun initData() {
        val url = getRecordUrl()
        viewModel.refreshListData(url)
    }

    private fun initView() {
        val topBackIv = binding.topBar.topBackIv
        topBackIv.setOnClick { finish() }
        val channelList = binding.channelList
        channelList.layoutManager = LinearLayoutManager(this)
        channelList.itemAnimator = null
        channelList.setLastPageTip("")
        channelList.state = 3
        channelList.addOnScrollListener(object : AutoTailLoadScrollListener() {
            override fun onLoadMore(view: View) {
                // Skips while a request is in flight or while the list state is 2, the value the
                // hasMore observer sets when hasMore is true; otherwise state 0 is set before the
                // next page is requested.
                if (viewModel.isLoading || channelList.state == 2) {
                    return
                }
                channelList.state = 0
                viewModel.nextPage(getRecordUrl())
            }
        })
        binding.loadStateView.setOnRetryListener {
            viewModel.refreshListData(getRecordUrl())
        }
    }

    private fun observeViewModel() {
        viewModel.listData.observe(this) {
            if (ViewUtil.isActivityDestroyed(this)) {
                return@observe
            }
            // A logged-out user gets the retry view whatever data arrived.
            if (!LoginUtils.isLogin()) {
                binding.loadStateView?.showRetry()
                return@observe
            }
            binding.loadStateView?.hideAll()
            if (ListUtils.isBlank(it)) {
                binding.channelList?.let { rv ->
                    rv.hide()
                }
                binding.emptyView?.show()
            } else {
                binding.channelList?.let { rv ->
                    rv.show()
                }
                binding.emptyView?.hide()
            }
        }

        viewModel.refreshData.observe(this) {
            if (ViewUtil.isActivityDestroyed(this)) {
                return@observe
            }
            if (ListUtils.isBlank(it)) {
                binding.channelList?.state = 1
            } else {
                binding.channelList?.state = 3
            }
        }

        viewModel.hasMore.observe(this) {
            if (ViewUtil.isActivityDestroyed(this)) {
                return@observe
            }
            if (it) {
                binding.channelList?.state = 2
            } else {
                binding.channelList?.state = 3
            }
        }

        viewModel.prompt.observe(this) {
            if (ViewUtil.isActivityDestroyed(this)) {
                return@observe
            }
            // A blank prompt is replaced by an empty string before it reaches both the tip and the
            // empty view.
            val tip = if (ListUtils.isBlank(it)) "" else it
            binding.channelList?.setLastPageTip(tip)
            binding.emptyView?.text = tip
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned first because initView and the observers read this lateinit
        // property; observers are registered before initData so they receive the first page's
        // results.
        binding = RewardShareRecordActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        observeViewModel()
        initData()
    }

    override fun enableRightSlide(): Boolean {
        return true
    }

    companion object
}
