package pelvilor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.NewsApp
import com.tortemex.news2.reward_task.flowsearch.FlowSearch
import common.Logger

object FlowAdUtil {
    /**
     * Null views are dropped before posting, so no capture is queued for them.
     */
    fun captureAsync(view: View?, ecpm: String, pid: String?) {
        if (view == null) return
        // The capture runs later through MainThreadHandler, not inline, and uses the application
        // context.
        MainThreadHandler.post { captureInAppContext(view, ecpm, pid) }
    }

    private fun captureInAppContext(view: View?, ecpm: String, pid: String?) {
        if (view == null) return
        captureScreenshot(view, NewsApp.getInstance(), ecpm, pid)
    }

    fun captureScreenshot(
        view: View?,
        context: Context,
        ecpm: String,
        pid: String?
    ) {
        Logger.debug(
            "PelviLorUtil",
            "captureRootViewScreenshot() called with: Thread.currentThread().name = " + Thread.currentThread().name + ", context = " + context
        )
        // The call is logged before the null check, so null views still leave a log line.
        if (view == null) return
        val bitmap: Bitmap? = createBitmapFromView(view)
        FlowSearch.uploadSearchInfo(ecpm, bitmap, pid)
    }

    fun createBitmapFromView(view: View?): Bitmap? {
        if (view == null) {
            return null
        }
        var bitmap: Bitmap? = null
        try {
            // RGB_565 keeps no alpha and uses 2 bytes per pixel: a 100x200 view takes 40,000
            // bytes. A zero width or height makes createBitmap throw, so the upload gets a null
            // bitmap.
            val created = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
            val canvas = Canvas(created)
            view.draw(canvas)
            bitmap = created
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }
}
