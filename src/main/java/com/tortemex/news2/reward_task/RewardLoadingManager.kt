/*
 * Holds process-wide state for one reward loading dialog, a loading flag and a shared
 * MotivationBroadcaster. showRewardLoading dismisses any dialog still referenced before it creates
 * and shows a new one, and dismissRewardLoading hides the current one. The loading flag is only
 * stored and returned through setLoading and isLoading, and no code here ties it to the dialog.
 */
package com.tortemex.news2.reward_task

import android.app.Activity
import android.app.Dialog
import com.tortemex.news2.reward_task.util.RewardDialogs
import dialog.DialogHelper
import common.Logger

object RewardLoadingManager {
    private var loadingDialog: Dialog? = null
    private var loading = false
    /**
     * The broadcaster is created on first use under a lock, so every caller of getBroadcastHelper
     * gets the same instance.
     */
    private val motivationBroadcaster by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MotivationBroadcaster()
    }

    fun showRewardLoading(activity: Activity?) {
        Logger.info("PhTvTabFragment", "showRewardLoading() activity--->" + activity?.localClassName)
        // The old dialog is dismissed first, so this manager keeps at most one loading dialog
        // showing.
        if (loadingDialog != null) {
            DialogHelper.dismiss(loadingDialog)
            loadingDialog = null
        }
        loadingDialog = RewardDialogs.createTouchLoadingDialog(activity,"正在加载，请稍候")
        Logger.info("PhTvTabFragment", "showRewardLoading() mAdLoadingDialog==null-------->" + (loadingDialog == null))
        DialogHelper.show(loadingDialog)
    }

    fun dismissRewardLoading() {
        Logger.info("PhTvTabFragment", "dismissRewardLoading()  11")
        // The dialog reference stays set after dismissal, and the next showRewardLoading call
        // dismisses it again before replacing it.
        DialogHelper.dismiss(loadingDialog)
    }

    fun isLoading(): Boolean {
        return loading
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun getBroadcastHelper(): MotivationBroadcaster {
        return motivationBroadcaster
    }
}
