/*
 * Shows the user's withdrawal history in a three-tab ViewPager with tabs for all records, credited
 * records and in-progress records. onCreate inflates the binding, sizes the status bar placeholder
 * and builds the pager and tabs, then asks HomeRequestApi for the history. On success, the
 * callback splits the records by status into the activity's lists. On the main thread, refreshList
 * then rebuilds the pager and passes the current tab's list to its fragment. HistoryPagerAdapter
 * keeps its own split of the same records and builds each page's fragment from it.
 */
package com.tortemex.news2.reward_task.withdraw

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.NewsApp
import com.tortemex.news2.databinding.RewardWithdrawHistoryActivityBinding
import com.tortemex.news2.reward_task.bean.WithdrawHistoryBean
import com.tortemex.news2.reward_task.bean.WithdrawHistoryItem
import com.tortemex.news2.util.ActivityStateUtil
import com.tortemex.news2.util.DeviceUtil
import com.tortemex.news2.util.ViewUtil
import com.tortemex.news2.widget.tablayout.TabInfo
import com.jaltavia.app.BaseFragmentActivity
import common.Logger
import reward.HistoryCallback
import withdrawapi.HomeRequestApi

class WithdrawHistoryActivity : BaseFragmentActivity() {

    companion object {
        /**
         * These titles fix both the tab order and the page count, since getCount returns their
         * size and getPageTitle indexes into them.
         */
        private val tabTitles = arrayOf(
            "全部",
            "已入账",
            "进行中"
        )

        /**
         * A null context makes this a no-op.
         */
        fun start(context: Context?) {
            context?.let {
                Intent(it, WithdrawHistoryActivity::class.java).also { intent ->
                    it.startActivity(intent)
                }
            }
        }
    }

    lateinit var binding: RewardWithdrawHistoryActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RewardWithdrawHistoryActivityBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        initStatusPlaceholder()
        binding.topBackIv?.setOnClickListener { finish() }
        // The pager is built before the request, so the tabs start from the empty initial lists
        // until data arrives.
        setupViewPager()
        loadHistory()
    }

    private var currentTab = 0

    private fun setupViewPager() {
        // Each call creates a fresh adapter holding the activity's current allItems. setItems then
        // splits those records again inside the adapter.
        pagerAdapter = HistoryPagerAdapter(supportFragmentManager)
        pagerAdapter?.setItems(allItems)
        binding.viewPager?.apply {
            adapter = pagerAdapter
            // With three pages, a limit of 2 keeps every page alive next to whichever one is
            // shown.
            offscreenPageLimit = 2
            currentItem = currentTab
        }
        binding.tabs?.apply {
            val tabs = ArrayList<TabInfo>()

            tabTitles.forEach {
                TabInfo.Builder().setTitle(it).build().also { info ->
                    tabs.add(info)
                }
            }

            setTabs(tabs)
            setCurrentItem(currentTab)
            // The 23 dp gap between tabs is converted to pixels using the application context.
            setTabBetweenMarginWidthPx(DeviceUtil.dpToPxWithContext(NewsApp.getApplication(), 23f))
            // Linking last lets the tab strip follow a pager that already has its adapter and
            // current item set.
            setupWithViewPager(binding.viewPager)
        }
    }

    private fun refreshList() {
        setupViewPager()
        pagerAdapter?.apply {
            setItems(allItems)
            notifyDataSetChanged()

            // pos is read after setupViewPager has moved the pager to currentTab. An unexpected
            // position yields an empty list.
            val pos = binding.viewPager?.currentItem ?: 0
            // Tab order: all, succeeded, in progress
            val data = when (pos) {
                0 -> allItems
                1 -> succeededItems
                2 -> inProgressItems
                else -> ArrayList()
            }
            (getItem(pos) as WithdrawHistoryFragment?)?.setData(data, getPageTitle(pos))
        }
    }

    private var allItems = ArrayList<WithdrawHistoryItem>()
    private var failedItems = ArrayList<WithdrawHistoryItem>()
    private var inProgressItems = ArrayList<WithdrawHistoryItem>()
    private var succeededItems = ArrayList<WithdrawHistoryItem>()

    private fun loadHistory() {
        HomeRequestApi.requestWithdrawHistory(object : HistoryCallback {
            override fun onHistoryLoaded(bean: WithdrawHistoryBean) {
                // The lists are updated before the destroyed check, so the log line below reports
                // the new counts even when the screen is gone.
                updateHistoryList(bean.data!!)

                Logger.info("WithdrawHistoryActivity",
                    "onRequestHistorySuccess total=${allItems.size}, fail=${failedItems.size}, going=${inProgressItems.size}, success=${succeededItems.size}")
                // Once the activity is destroyed, all UI work for this response is skipped.
                if (ViewUtil.isActivityDestroyed(this@WithdrawHistoryActivity)) {
                    return
                }
                // runOnUiThread runs refreshList at once if already on the main thread. Otherwise
                // it posts refreshList there when the callback arrives on another thread.
                runOnUiThread {
                    refreshList()
                }
            }

            override fun onHistoryFailed() {
                Logger.error("WithdrawHistoryActivity", "onRequestHistoryFail")
                if (ViewUtil.isActivityDestroyed(this@WithdrawHistoryActivity)) {
                    return
                }
                runOnUiThread {
                }
            }
        })
    }

    fun updateHistoryList(totalList: ArrayList<WithdrawHistoryItem>) {
        // allItems takes the caller's list itself, not a copy, so later changes to totalList show
        // through it.
        allItems = totalList

        // The sub-lists are cleared before refilling so a repeated load does not add duplicates.
        // For example, statuses 3, 1, 2, 3 give two succeeded, one failed, one in progress and
        // four in allItems. A status outside the three constants stays only in allItems.
        failedItems.clear()
        inProgressItems.clear()
        succeededItems.clear()

        // Status 1: failed, 2: in progress, 3: succeeded
        totalList.forEach {
            when (it.status) {
                WithdrawHistoryItem.STATUS_FAIL -> {
                    failedItems.add(it)
                }
                WithdrawHistoryItem.STATUS_GOING -> {
                    inProgressItems.add(it)
                }
                WithdrawHistoryItem.STATUS_SUCCESS -> {
                    succeededItems.add(it)
                }
            }
        }
    }

    private var pagerAdapter: HistoryPagerAdapter? = null

    /**
     * fm!! throws at construction when no FragmentManager is passed.
     */
    private class HistoryPagerAdapter(fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!) {

        private var allItems = ArrayList<WithdrawHistoryItem>()
        private var failedItems = ArrayList<WithdrawHistoryItem>()
        private var inProgressItems = ArrayList<WithdrawHistoryItem>()
        private var succeededItems = ArrayList<WithdrawHistoryItem>()

        /**
         * Performs the same status split as updateHistoryList, but on the adapter's own lists, so
         * the pages built here never read the activity's fields.
         */
        fun setItems(totalList: ArrayList<WithdrawHistoryItem>) {
            allItems = totalList

            failedItems.clear()
            inProgressItems.clear()
            succeededItems.clear()

            totalList.forEach {
                when (it.status) {
                    WithdrawHistoryItem.STATUS_FAIL -> {
                        failedItems.add(it)
                    }
                    WithdrawHistoryItem.STATUS_GOING -> {
                        inProgressItems.add(it)
                    }
                    WithdrawHistoryItem.STATUS_SUCCESS -> {
                        succeededItems.add(it)
                    }
                }
            }

            Logger.info("WithdrawHistoryActivity",
                "adapter setData total=${totalList.size}, fail=${failedItems.size}, going=${inProgressItems.size}, success=${succeededItems.size}")
        }

        override fun getPageTitle(position: Int): String {
            // A position past the last title throws, which is why getCount is tied to the same
            // array.
            return tabTitles[position]
        }

        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun getItem(position: Int): Fragment {
            Logger.info("WithdrawHistoryActivity",
                "adapter getItem position=$position, ${getPageTitle(position)}, total=${allItems.size}, fail=${failedItems.size}, going=${inProgressItems.size}, success=${succeededItems.size}")
            // Position 1 gets succeeded records and position 2 gets in-progress ones, matching the
            // order of tabTitles. Any other position gets an empty list.
            val data = when (position) {
                0 -> allItems
                1 -> succeededItems
                2 -> inProgressItems
                else -> ArrayList()
            }
            return WithdrawHistoryFragment.newInstance(getPageTitle(position), data)
        }

    }

    /**
     * If the status bar is immersive, the top placeholder is resized to the status bar height, and
     * writing layoutParams back makes that height take effect.
     */
    private fun initStatusPlaceholder() {
        if (ActivityStateUtil.isImmersiveStatusBar(this)) {
            binding.topStatusBarPlaceholder?.apply {
                val params = layoutParams
                params.height = DeviceUtil.getStatusBarHeightForActivity(this@WithdrawHistoryActivity)
                layoutParams = params
            }
        }
    }
}
