/*
 * Shows a splash ad image on the given ImageView from files in the ad's local folder, starting a
 * download when they are not there yet, and reports the outcome through SplashImageLoadListener.
 * load checks the cache first. On a miss it starts the download and lets a main-looper handler
 * poll the cache every 100 ms, with an 800 ms timeout. Once the file is found, showImage swaps
 * that timeout for a 5 s one covering the decode. Whichever comes first, the loader callback or
 * the timeout, clears all pending messages.
 */
package com.tortemex.news2.advertise.splash.render

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tortemex.news2.advertise.splash.SplashAdPreloader
import com.tortemex.news2.advertise.splash.bean.SplashCoverUnit
import com.tortemex.news2.bean.download.DownloadAdInfo
import com.tortemex.news2.util.ListUtils
import imageloader.ImageLoader
import lf.AdConstants
import imageload.ImageOptions
import common.Logger
import java.io.File

class SplashImageRender(private val imageView: ImageView,
                        private val coverUnit: SplashCoverUnit,
                        private val loadListener: SplashImageLoadListener
) {
    private val adType = AdConstants.getAdType(coverUnit)
    private val adId = coverUnit.adAction?.adId

    // 1001: load timeout, 1002: poll the local cache while downloading
    private val timeoutHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1002 -> if (!loadFromCache()) {
                    Logger.debug(AdConstants.TAG, "loading online")
                    sendEmptyMessageDelayed(1002, 100)
                } else {
                    removeCallbacksAndMessages(1001)
                }
                1001 -> { //time out
                    notifyFailure()
                    Logger.debug(AdConstants.TAG, "load image fail: timeout")
                }
            }
        }
    }

    /**
     * Only drops pending handler messages; a download or image request already started goes on.
     */
    fun cancelTimeout(){
        timeoutHandler.removeCallbacksAndMessages(null)
    }

    /**
     * With an empty adType or adId this returns without calling either listener method.
     */
    fun load() {
        if (ListUtils.isEmpty(adType) || ListUtils.isEmpty(adId)) {
            return
        }
        if (!loadFromCache()) {
            if (!downloadOnline()) {
                notifyFailure()
                return
            }
            // Both messages are posted only after the download has started. If no file turns up
            // within 800 ms, message 1001 reports failure and notifyFailure also cancels the poll.
            timeoutHandler.sendEmptyMessageDelayed(1001,800)
            timeoutHandler.sendEmptyMessageDelayed(1002,100)
            Logger.debug(AdConstants.TAG, "load online, start download")
        } else {
            Logger.debug(AdConstants.TAG, "load from local")
        }
    }

    /**
     * Succeeds only when the background image exists under the splash folder/adId, plus the
     * link-play file for "linkplayimage" ads, and by then it has already called showImage; mkdir
     * creates only the last folder level.
     */
    private fun loadFromCache(): Boolean {
        if (ListUtils.isEmpty(adId)) {
            return false
        }
        val dir = File(AdConstants.getSplashAdDir())
        if (!dir.exists()) {
            dir.mkdir()
        }
        val adDir = File(dir, adId!!)
        val bg = AdConstants.getImageFile(adDir)
        if (bg == null || !bg.exists()) {
            return false
        }

        if (TextUtils.equals("linkplayimage", adType)) {
            val linkPlay = AdConstants.getLinkPlayFile(adDir)
            if (linkPlay == null || !linkPlay.exists()) {
                return false
            }
        }

        showImage(bg)
        return true
    }

    /**
     * Returns false when the preloader builds no download entries for this cover unit, which load
     * turns into an immediate onLoadFail; otherwise startDownloads gets a one-entry map keyed by
     * adId.
     */
    private fun downloadOnline(): Boolean {
        val splashAdManager = SplashAdPreloader(adId)
        val downloadInfoList = splashAdManager.buildDownloadInfos(coverUnit)
        if (!ListUtils.isNotEmpty(downloadInfoList)) {
            return false
        }
        val downloadInfoMap = LinkedHashMap<String, List<DownloadAdInfo>>()
        downloadInfoMap[adId!!] = downloadInfoList
        splashAdManager.startDownloads(downloadInfoMap)
        return true
    }

    private fun notifyFailure() {
        loadListener.onLoadFail()
        cancelTimeout()
    }

    private fun showImage(imageFile: File) {
        // Clears the 800 ms download timeout and any poll first, then allows 5 s for the decode
        // before message 1001 reports failure.
        timeoutHandler.removeCallbacksAndMessages(null)
        timeoutHandler.sendEmptyMessageDelayed(1001, 5000)
        val options = ImageOptions.ImageOptionsBuilder(imageView.context, imageFile.absolutePath)
            .setImageView(imageView)
            .setPriority(Priority.HIGH)
            .setSkipMemoryCache(true)
            .setRequestListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    timeoutHandler.removeCallbacksAndMessages(null)
                    notifyFailure()
                    if (e != null) {
                        Logger.debug(AdConstants.TAG, "load image from local, fail:" + e.message)
                        e.printStackTrace()
                    }
                    // Returning false lets Glide go on with its default failure handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?,
                                             dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    timeoutHandler.removeCallbacksAndMessages(null)
                    loadListener.onLoadSuccess()
                    Logger.debug(AdConstants.TAG, "onResourceReady ," + "loadSuccess")
                    // Returning false lets Glide put the drawable into the ImageView itself.
                    return false
                }
            })
            .build()
        ImageLoader.loadImage(options)
    }

    interface SplashImageLoadListener{
        fun onLoadFail()
        fun onLoadSuccess()
    }
}
