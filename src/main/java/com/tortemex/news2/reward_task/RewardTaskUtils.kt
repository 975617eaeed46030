/*
 * Groups reward task helpers: visibility checks for the reward dialogs and layers, page openers
 * that route an Extension through ExtensionRouter, and a builder for colored reward text. Every
 * shouldShow check returns false whatever activity is passed, and getPlaceholderText returns an
 * empty string. The page openers take a url and a ref, and the ref is stored on the Extension's
 * pageStatisticBean. openWebPageWithParams also adds the latest reading title and the user id to
 * the url before opening it.
 */
package com.tortemex.news2.reward_task

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import check.PageOpenChecker
import com.tortemex.news2.bean.StringUtil
import com.tortemex.news2.channel.entity.Extension
import com.tortemex.news2.reward_task.bean.RewardTextData
import com.tortemex.news2.util.ActivityStack
import com.tortemex.news2.util.ExtensionRouter
import com.tortemex.news2.util.ListUtils
import com.tortemex.news2.util.UserAccountManager
import history.HistoryManager
import common.Logger
import net.UrlUtils

object RewardTaskUtils {
    fun shouldShowSignDialog(context: Activity?): Boolean {
        return false
    }

    fun shouldShowRetainDialog(context: Activity?): Boolean {
        return false
    }

    fun shouldShowSpeedUpDialog(context: Activity?): Boolean {
        return false
    }

    fun shouldShowReadDoubleGold(context: Activity?): Boolean {
        return false
    }

    fun shouldShowOnlyShowLayer(context: Activity?): Boolean {
        return false
    }

    fun shouldShowTimerLayer(context: Activity?): Boolean {
        return false
    }

    fun shouldShowCountdownBox(context: Activity?): Boolean {
        return false
    }

    fun getPlaceholderText(context: Context?): String {
        return ""
    }

    // 最近一条阅读历史的标题
    private fun getLatestReadingTitle(): String? {
        var title: String? = null
        // Only the first entry of the loaded history is used; a blank or null list, or a null
        // first entry, gives a null title.
        val list = HistoryManager.getInstance().load()
        if (!ListUtils.isBlank(list) && list != null) {
            val hist = list[0]
            if (hist != null) {
                title = hist.getmTitle()
            }
        }
        return title
    }

    fun getActivity(): Activity? {
        return ActivityStack.getInstance().top()
    }

    fun getActivityClassName(context: Context?): String {
        // Only an Activity yields its simple class name; any other context, null, or a thrown
        // exception gives an empty string.
        return try {
            if (context is Activity) {
                context.javaClass.simpleName
            } else {
                ""
            }
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    fun openBrowseHotArticle(context: Context?, url: String?, ref: String?) {
        // A null context opens nothing; otherwise the url is sent both inside the Extension and as
        // the "URL" bundle entry.
        if (context == null) {
            return
        }
        val bundle = Bundle()
        val extension = Extension("browseHotArticle", url)
        extension.pageStatisticBean.ref = ref
        bundle.putString("URL", url)
        ExtensionRouter.openExtensionWithBundleOnly(context, extension, bundle)
    }

    fun openWebPageWithParams(context: Context?, originalUrl: String?, ref: String?) {
        // PageOpenChecker decides from the context and ref whether a page may open; when it
        // refuses, nothing opens.
        if (!PageOpenChecker.canOpen(context, ref)) {
            return
        }
        var url = originalUrl
        // Parameters are added only for a non-blank url: the latest reading title as UTF-8 encoded
        // "title" and the stored "uid" preference as "userId".
        if (!ListUtils.isBlank(originalUrl)) {
            val title = getLatestReadingTitle()
            val params: MutableMap<String, String> = HashMap()
            params["title"] = StringUtil.encodeGetParamsByUTF_8(title)
            val userId = UserAccountManager.getInstance().getPref("uid")
            params["userId"] = userId
            url = UrlUtils.appendParams(url, params)
        }
        val extraBundle = Bundle()
        // This flag marks the opened web page as not an ad.
        extraBundle.putBoolean("extra.com.ifeng.extra_url_isad", false)
        val extension = Extension("web", url)
        extension.pageStatisticBean.ref = ref
        ExtensionRouter.openExtensionWithBundleOnly(context, extension, extraBundle)
    }

    fun openBrowserSingleWeb(context: Context?, url: String?, ref: String?) {
        // Same routing as openBrowseHotArticle but with the "browserSingleWeb" extension type; a
        // null context opens nothing.
        if (context == null) {
            return
        }
        val bundle = Bundle()
        val extension = Extension("browserSingleWeb", url)
        extension.pageStatisticBean.ref = ref
        bundle.putString("URL", url)
        ExtensionRouter.openExtensionWithBundleOnly(context, extension, bundle)
    }

    /**
     * Joins each entry's text in list order, each colored by its own color string; a null list
     * gives an empty builder.
     */
    fun buildRewardText(rewardTextArray: java.util.ArrayList<RewardTextData>?): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        if (rewardTextArray == null) {
            return builder
        }
        for (rewardTextData in rewardTextArray) {
            // Entries with null text are skipped entirely, even when they have a color.
            val text: String = rewardTextData.text ?: continue
            val coloredText = SpannableStringBuilder(text)
            try {
                // If the color fails to parse, the error is only logged and the text is still
                // appended uncolored; color "#FF0000" with text "10" appends a red "10".
                val color = Color.parseColor(rewardTextData.color)
                coloredText.setSpan(ForegroundColorSpan(color), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } catch (e: Exception) {
                Logger.error("AdvertDialogUtils", "parseTextArray ", e)
            }
            builder.append(coloredText)
        }
        return builder
    }
}
