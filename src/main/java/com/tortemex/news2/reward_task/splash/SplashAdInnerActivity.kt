/*
 * Shows a preloaded splash ad inside this activity and closes the activity when there is nothing
 * to show or when the ad ends. onCreate sets up a fullscreen white window, inflates the layout and
 * looks up the ad container, then handleIntentData reads the launch type and the SplashCoverUnit
 * extra. Only type 6 with a unit goes on to showAdThenFinish, which hands the container to the
 * preloader's cached ad.
 */
package com.tortemex.news2.reward_task.splash

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.tortemex.news2.R
import com.tortemex.news2.advertise.splash.bean.SplashCoverUnit
import com.tortemex.news2.third_ad.gromore.GroMoreSplashAdEasyEarnPreloader
import com.tortemex.news2.third_ad.gromore.GroMoreSplashAdRender
import com.tortemex.news2.util.DeviceUtil
import com.tortemex.news2.util.ViewUtil
import com.jaltavia.app.BaseFragmentActivity
import common.Logger

class SplashAdInnerActivity : BaseFragmentActivity() {
    /**
     * Extra key under which the launch intent is expected to carry the SplashCoverUnit.
     */
    val SPLASH_WEB_AD_DATA: String = "splash_web_ad_data"

    private lateinit var adContainer: FrameLayout
    private val logTag = "SplashAdInnerActivity"

    private fun showAdThenFinish(splashCoverUnit: SplashCoverUnit, fromType: Int) {
        Logger.d(logTag, "showAdThenFinish() called with: splashCoverUnit = $splashCoverUnit, fromType = $fromType")

        val gro = GroMoreSplashAdEasyEarnPreloader
        // Needs both a cached ad and the preloader's ready flag; otherwise nothing would be
        // drawn, so the screen closes instead.
        if (gro.splashAd == null || !gro.isSplashReady) {
            // 没有可展示的开屏广告，直接结束
            finish()
            return
        }

        val container = adContainer
        // The null check just above is what makes this `!!` hold.
        val splashAd: CSJSplashAd = gro.splashAd!!

        // The activity lives exactly as long as the ad: render failure and close both finish it,
        // while onAdShown keeps it open.
        gro.showSplashAd(container, splashAd, splashCoverUnit, object : GroMoreSplashAdRender.SplashAdCallback() {
            override fun onRenderFailed() {
                finish()
            }

            override fun onAdClosed() {
                finish()
            }

            override fun onAdShown() {
            }
        })
    }

    private fun handleIntentData() {
        // Stops here once the activity is already destroyed, so no ad is shown into a dead window.
        if (ViewUtil.isActivityDestroyed(this)) {
            return
        }

        val intent = intent
        var fromType = 0
        if (intent != null) {
            // A missing extra yields 0, which later takes the finish branch.
            fromType = intent.getIntExtra("COVER_STORY_TAG", 0)
        }
        var splashCoverUnit: SplashCoverUnit? = null
        // Any exception here, such as a ClassCastException from an extra of another type, is
        // caught and leaves splashCoverUnit null, so the activity then finishes.
        try {
            splashCoverUnit = intent.getSerializableExtra(SPLASH_WEB_AD_DATA) as SplashCoverUnit?
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Logger.d(logTag, "----fromType:$fromType, splashCoverUnit:$splashCoverUnit")
        // Example: fromType 6 with a unit shows the ad, while fromType 0 or a null unit closes the
        // screen at once.
        if (fromType == 6 && splashCoverUnit != null) {
            showAdThenFinish(splashCoverUnit, fromType)
        } else {
            finish()
        }
    }

    @Suppress("DEPRECATION")
    fun hideSystemUI(v: View?) {
        v?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setBackgroundDrawableResource(R.color.white)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (DeviceUtil.hasHuaweiNotch(this)) {
            // 华为坑爹，刘海屏还需要额外设置
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        setContentView(R.layout.reward_view_stub_splash_fragment_fengfei)
        // This must be assigned before handleIntentData runs, because showAdThenFinish reads the
        // lateinit adContainer, which throws if unset.
        adContainer = findViewById<FrameLayout>(R.id.splash_fengfei_container)!!

        handleIntentData()
    }
}
