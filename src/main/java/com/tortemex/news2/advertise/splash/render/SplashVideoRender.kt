/*
 * Plays a cached splash video ad, muted, in the root view's video container, sized to fit the
 * screen, and reports failure, exposure and success through the render listener. render finds the
 * views and hands the VideoView to loadVideo. loadVideo checks the file, measures the video from a
 * decoded frame, lays the view out with adjustViewSize and starts playback. The prepared listener
 * then either shows the ad content and reports success, or resumes at the point the fragment's
 * countdown has reached. Clicks on the cover become ad jumps once the launch helper says the cover
 * is hidden, and destroy tears the player down.
 */
package com.tortemex.news2.advertise.splash.render

import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.VideoView
import com.tortemex.news2.R
import com.tortemex.news2.advertise.AdvertConstants
import com.tortemex.news2.advertise.splash.SplashAdCallback
import com.tortemex.news2.advertise.splash.SplashAdLaunchHelper
import com.tortemex.news2.advertise.splash.bean.SplashCoverUnit
import com.tortemex.news2.fragment.SplashWebAdFragment
import com.tortemex.news2.util.DisplayUtil
import com.tortemex.news2.util.ViewUtil
import lf.AdConstants
import common.Logger
import java.io.File

class SplashVideoRender(webAdFragment: SplashWebAdFragment?,
                        private val rootView: View?, private val coverUnit: SplashCoverUnit?,
                        private val launchHelper: SplashAdLaunchHelper?,
                        private val renderListener: SplashAdCallback?,
                        private val fullScreen: Boolean):View.OnClickListener,
    BaseSplashAdRender(webAdFragment,rootView,coverUnit,renderListener) {

    private var videoView: VideoView? = null
    /**
     * A var so setFragment can swap the fragment that supplies the countdown values, context and
     * activity read during playback.
     */
    private var webAdFragment: SplashWebAdFragment? = webAdFragment
    /**
     * Made invisible while the video is sized and prepared, and visible again in the prepared
     * listener's first branch.
     */
    private var adContentLayout: RelativeLayout? = null

    override fun getFragment(): SplashWebAdFragment? = webAdFragment

    override fun getRootView(): View? = rootView
    override fun getRenderListener(): SplashAdCallback? = renderListener

    override fun getCoverUnit(): SplashCoverUnit? = coverUnit

    override fun setFragment(fragment: SplashWebAdFragment?) {
        webAdFragment = fragment
    }

    /**
     * A missing root view, container or VideoView ends in one onLoadAdFail; once loadVideo runs,
     * it reports its own failures.
     */
    override fun render(coverUnit: SplashCoverUnit) {
        val rootView = getRootView()
        var loadFail = false
        if (rootView != null) {
            adContentLayout = rootView.findViewById(R.id.rl_ad_content)
            val videoViewContainer = ViewUtil.findOrInflateView(rootView, R.id.splash_ad_img_video_vs, R.id.splash_video_container)
            if (videoViewContainer != null) {
                videoView = videoViewContainer.findViewById(R.id.splash_ad_vv)
                if (videoView != null) {
                    val cover = rootView.findViewById<View>(R.id.video_click_cover)
                    loadVideo(videoView!!, coverUnit)
                    cover?.setOnClickListener(this)
                } else {
                    loadFail = true
                }
            } else {
                loadFail = true
            }
        } else {
            loadFail = true
        }
        if (loadFail) {
            if (getRenderListener() != null) getRenderListener()!!.onLoadAdFail()
        }
    }

    /**
     * Stops playback and clears the completion, prepared and error listeners before removing the
     * view, so this player no longer calls back into the render.
     */
    override fun destroy() {
        super.destroy()
        if (videoView != null) {
            videoView!!.stopPlayback()
            videoView!!.setOnCompletionListener(null)
            videoView!!.setOnPreparedListener(null)
            videoView!!.setOnErrorListener(null)
            ViewUtil.removeFromParentIfAttached(videoView)
        }
    }


    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        val id = view.id
        // A cover click counts only after launchHelper reports the cover hidden; with a null
        // helper, clicks are ignored.
        if (id == R.id.video_click_cover) {
            if (launchHelper != null && launchHelper.isCoverHidden()) {
                Logger.debug(AdConstants.TAG, "go page from native.")
                if (getRenderListener() != null) getRenderListener()!!.handleAdJump(AdvertConstants.AdvertJumpType.ADVERT_JUMP_TYPE_CLICK)
            }
        }
    }

    private fun loadVideo(videoView: VideoView, coverUnit: SplashCoverUnit) {
        val dir = File(AdConstants.getSplashAdDir())
        val adId = coverUnit.adAction?.adId
        if (TextUtils.isEmpty(adId)) {
            if (getRenderListener() != null) getRenderListener()!!.onLoadAdFail()
            return
        }
        val adDir = File(dir, adId!!)
        val video = AdConstants.getVideoFile(adDir)
        if (video == null || !video.exists()) {
            if (getRenderListener() != null) getRenderListener()!!.onLoadAdFail()
            return
        }
        // Exposure is reported as soon as the file exists, before the size checks below, which can
        // still end in onLoadAdFail.
        if (getRenderListener() != null) getRenderListener()!!.coverAdExposure()
        var videoWidth = 0
        var videoHeight = 0
        var mmr: MediaMetadataRetriever? = null
        // Width and height come from a decoded frame; if none can be decoded, both stay 0 and the
        // size check fails the load. The retriever is released in finally either way.
        try {
            mmr = MediaMetadataRetriever()
            mmr.setDataSource(video!!.absolutePath)
            val bmp = mmr.frameAtTime
            if (bmp != null) {
                videoWidth = bmp.width
                try {
                    videoHeight = bmp.height
                    Logger.debug(AdConstants.TAG, "videoWidth=$videoWidth,videoHeight=$videoHeight")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                mmr?.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val windowWidth = DisplayUtil.getScreenWidth(getFragment()?.context)
        val windowHeight = AdConstants.getWindowHeight(getFragment()?.activity)
        Logger.debug(AdConstants.TAG, "windowWidth:" + windowWidth + ",windowHeight:" + windowHeight)
        if (videoWidth <= 0 || videoHeight <= 0 || windowHeight <= 0) {
            Logger.debug(AdConstants.TAG, "get video/window  size fail")
            if (getRenderListener() != null) getRenderListener()!!.onLoadAdFail()
            return
        }

        if (adContentLayout != null) adContentLayout!!.visibility = View.INVISIBLE
        // The constructor flag forces the full-window layout. Otherwise the cover unit decides,
        // and a non-full-screen ad sits above the logo layout, fitted into the window height less
        // 156 dp, with the logo shown.
        if (fullScreen) {
            adjustViewSize(videoView, videoWidth, videoHeight, windowWidth, windowHeight)
        } else {
            if (!coverUnit.isFullScreen) {
                val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.splash_logo_layout)
                adContentLayout?.layoutParams = layoutParams
                adjustViewSize(videoView, videoWidth, videoHeight, windowWidth, windowHeight - DisplayUtil.dpToPx(156F))
                showLogoLayout()
            } else {
                adjustViewSize(videoView, videoWidth, videoHeight, windowWidth, windowHeight)
            }
        }
        videoView.setOnPreparedListener { mp ->
            mp.setVolume(0.0f, 0.0f)

            // Without a fragment, remaining is 0 and countdown is 5, which takes the first branch.
            val remainingSeconds = getFragment()?.remainingSeconds ?: 0
            val countDownSeconds = getFragment()?.countDownSeconds ?: 5
            // Worked case: countdown 5 and remaining 3 skip the first branch. If the video is not
            // playing, it starts and seeks to (5 - 3) * 1000 = 2000 ms, provided that lies
            // strictly inside the duration. With remaining 5 the position is 0, so no seek
            // happens.
            if (remainingSeconds <= 0 || countDownSeconds <= 0 || countDownSeconds < remainingSeconds) {
                adContentLayout?.visibility = View.VISIBLE
                getRenderListener()?.onLoadSuccess(coverUnit)
            } else if (!videoView.isPlaying) {
                try {
                    videoView.start()
                    val duration = mp.duration
                    // resume at the position matching the countdown time already elapsed
                    val position = (countDownSeconds - remainingSeconds) * 1000
                    if (position in 1..(duration - 1)) {
                        videoView.seekTo(position)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        videoView.setOnErrorListener { _, _, _ ->
            if (getRenderListener() != null)  getRenderListener()!!.onLoadAdFail()
            // Returning false leaves VideoView's own error handling in effect after the failure is
            // reported.
            false
        }
        videoView.setVideoPath(video.absolutePath)
        videoView.start()
        // Link play starts only for the "linkplayvideo" type, and only when the constructor flag
        // asked for full screen.
        if (fullScreen && TextUtils.equals(AdConstants.getAdType(coverUnit), "linkplayvideo")) {
            startLinkPlay(coverUnit)
        }
    }

    // fits the video into the window keeping its aspect ratio and centres it with negative margins
    private fun adjustViewSize(view: View?, videoWidth: Int, videoHeight: Int, windowWidth: Int, windowHeight: Int) {
        // Worked case: a window of 1080x1920 and a video of 1080x1080 give ratios 1.0 and about
        // 1.78, so the scale is 1.0. With d as 1 dp in pixels, the view is (1080+d)x(1080+d), with
        // left and right margins -(d/2) and top and bottom margins (840-d)/2, which centres it
        // vertically. The cast needs RelativeLayout params on the view.
        if (view != null && videoHeight > 0 && videoWidth > 0) {
            val widthRatio = windowWidth.toFloat() / videoWidth
            val heightRatio = windowHeight.toFloat() / videoHeight
            val minRatio = widthRatio.coerceAtMost(heightRatio)
            val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = (videoWidth * minRatio).toInt() + DisplayUtil.dpToPx(1F)
            layoutParams.height = (videoHeight * minRatio).toInt() + DisplayUtil.dpToPx(1F)
            layoutParams.leftMargin = -((layoutParams.width - windowWidth) / 2)
            layoutParams.rightMargin = layoutParams.leftMargin
            layoutParams.topMargin = -((layoutParams.height - windowHeight) / 2)
            layoutParams.bottomMargin = layoutParams.topMargin
            view.layoutParams = layoutParams
        }
    }

}
