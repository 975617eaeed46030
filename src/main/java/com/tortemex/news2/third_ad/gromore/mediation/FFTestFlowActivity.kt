/*
 * Shows a screen with three ad container frames under a top bar that has a back button and a
 * title. onCreate inflates the layout and binds the views. Every onResume then asks FfDao for the
 * ad list of a fixed code, and can show a loading dialog while the request runs. onDestroy
 * dismisses that dialog, cancels the timer job if one is set, and releases the insert full ad
 * renderer before the base class tears down. The companion start method opens the screen from any
 * non-null Context.
 */
package com.tortemex.news2.third_ad.gromore.mediation

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tortemex.news2.R
import com.tortemex.news2.reward_task.ListRequestCallback
import com.tortemex.news2.reward_task.util.RewardDialogs
import com.tortemex.news2.third_ad.gromore.GroMoreInsertFullAdRender
import com.tortemex.news2.third_ad.gromore.bean.FfAdBean
import com.tortemex.news2.util.ClickUtils
import com.tortemex.news2.util.DeviceUtil
import com.tortemex.news2.util.ActivityStateUtil
import com.jaltavia.app.BaseFragmentActivity
import dialog.DialogHelper
import kotlinx.coroutines.Job

class FFTestFlowActivity : BaseFragmentActivity() {

    /**
     * Bound in initViews, so reading any of these lateinit views before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adv_container0: FrameLayout
    lateinit var adv_container1: FrameLayout
    lateinit var adv_container2: FrameLayout

    lateinit var top_status_bar_placeholder: View
    lateinit var top_back_iv: View
    lateinit var top_title_tv: TextView

    /**
     * Created lazily by showLoadingDialog, then reused, and dismissed in onDestroy.
     */
    var mLoadingDialog: Dialog? = null
    var mAdLoadingDialog: Dialog? = null

    /**
     * Owned by this activity, which calls its onDestroy before super.onDestroy.
     */
    private val mAdRender = GroMoreInsertFullAdRender()

    var timerJob: Job? = null
    var adShowTime = 0L


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reward_ff_flow_test_actvity)
        initViews()
    }

    private fun initViews() {
        adv_container0 = findViewById<FrameLayout>(R.id.adv_container0)!!
        adv_container1 = findViewById<FrameLayout>(R.id.adv_container1)!!
        adv_container2 = findViewById<FrameLayout>(R.id.adv_container2)!!

        top_status_bar_placeholder = findViewById<View>(R.id.top_status_bar_placeholder)!!
        // Must come after the placeholder is bound, because initStatusPlaceholder reads and
        // rewrites its layout params.
        initStatusPlaceholder()
        top_back_iv = findViewById<View>(R.id.top_back_iv)!!
        top_title_tv = findViewById<TextView>(R.id.top_title_tv)!!
        top_back_iv.setOnClickListener { clickBack() }
    }



    override fun onBackPressed() {
        super.onBackPressed()
        clickBack()
    }

    private fun clickBack() {
        // When isFastClick(800) reports a repeated click, the tap returns early and finish is not
        // called again.
        if (ClickUtils.isFastClick(800)) {
            return
        }
        finish()
    }

    private fun initRv() {

    }

    override fun onResume() {
        super.onResume()
        // Runs on the first show and on every return to the screen, so the list is requested again
        // each time. The default showDialog of false means no loading dialog appears here.
        requestHome()
    }

    private fun requestHome(showDialog: Boolean = false) {
        if(showDialog) showLoadingDialog()
        FfDao.requestFyIisAd("45658", object : ListRequestCallback<FfAdBean> {
            override fun onRequestDataSuccess(dataList: List<FfAdBean>?) {
            }

            override fun onRequestDataFail(msg: String?) {
            }

        })
    }



    private fun renderViews() {
    }

    override fun onDestroy() {
        dismissLoadingDialog()
        timerJob?.let {
            it.cancel()
        }
        mAdRender.onDestroy()
        super.onDestroy()
    }





    private fun clickOk() {
    }

    private fun initStatusPlaceholder() {
        // The placeholder takes the status bar height only when the status bar is immersive, which
        // pushes the top bar below it. Otherwise the placeholder keeps its height from the layout.
        if (ActivityStateUtil.isImmersiveStatusBar(this)) {
            val params = top_status_bar_placeholder.layoutParams
            params.height = DeviceUtil.getStatusBarHeightForActivity(this)
            top_status_bar_placeholder.layoutParams = params
        }
    }


    private fun dismissLoadingDialog() {
        DialogHelper.dismiss(mLoadingDialog)
    }

    private fun showLoadingDialog() {
        // If the dialog is already showing, the method returns, so repeated calls never show it
        // twice.
        mLoadingDialog?.let {
            if (it.isShowing) return
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = RewardDialogs.createDefaultLoadingDialog(me)
        }
        DialogHelper.show(mLoadingDialog)
    }

    companion object {

        private val TAG = "SimpleEarnActivity"

        /**
         * A null context is ignored and nothing is started.
         */
        fun start(context: Context?) {
            if (context != null) {
                val intent = Intent(context, FFTestFlowActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

}
