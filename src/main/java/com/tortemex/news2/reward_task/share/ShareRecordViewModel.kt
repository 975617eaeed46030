/*
 * Fetches share records page by page and builds a list of record rows separated by date headers.
 * requestData runs the HTTP call on the IO dispatcher, parses it with Gson, posts the prompt on
 * the main thread and stores the page count that maxPage reports. mergeItems then drops records
 * already loaded and tidies the headers. lastDate persists across calls, so a page continuing the
 * previous page's date adds no new header.
 */
package com.tortemex.news2.reward_task.share

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.tortemex.news2.module_list.data.ModuleData2
import com.tortemex.news2.reward_task.bean.ShareDate
import com.tortemex.news2.reward_task.bean.ShareRecord
import com.tortemex.news2.reward_task.bean.ShareRecordItem
import com.tortemex.news2.reward_task.util.AmountParser
import com.tortemex.news2.util.AppInfoUtils
import com.tortemex.news2.util.HttpRequestManager
import com.tortemex.news2.viewmodel.BasePageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * 分享记录
 */
class ShareRecordViewModel : BasePageViewModel() {
    private var totalPage: Int = 0
    private var lastDate: String? = null
    private val mutablePrompt = MutableLiveData<String>()
    val prompt: LiveData<String> = mutablePrompt

    override val maxPage: Int
        get() = totalPage

    /**
     * Rewrites the list in place: a run of consecutive date headers keeps only its first, and a
     * trailing header is dropped, so [Date A, Date B, rec1, Date C] becomes [Date A, rec1].
     */
    private fun trimDateHeaders(itemDataList: ArrayList<ModuleData2<*>>) {
        val afterMerge = ArrayList<ModuleData2<*>>()
        var lastWasDate = false

        for (item in itemDataList) {
            when (item.data) {
                is ShareDate -> {
                    if (!lastWasDate) {
                        afterMerge.add(item)
                        lastWasDate = true
                    }
                    // 连续的日期只保留第一个
                }

                else -> {
                    afterMerge.add(item)
                    lastWasDate = false
                }
            }
        }

        // 移除最后一个日期标题
        if (afterMerge.isNotEmpty() && afterMerge.last().data is ShareDate) {
            afterMerge.removeAt(afterMerge.size - 1)
        }

        itemDataList.clear()
        itemDataList.addAll(afterMerge)
    }

    override suspend fun mergeItems(
        loadedList: ArrayList<ModuleData2<*>>,
        itemDataList: ArrayList<ModuleData2<*>>
    ) {
        // Records are keyed by id and date joined with an underscore; new keys are added as seen,
        // so duplicates within the page go too, and the removals can leave adjacent headers for
        // trimDateHeaders.
        val existingKeys = loadedList
            .mapNotNull { it.data as? ShareRecordItem }
            .mapTo(HashSet()) { "${it.id}_${it.date}" }

        val iterator = itemDataList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next().data as? ShareRecordItem
            if (item != null) {
                val key = "${item.id}_${item.date}"
                if (existingKeys.contains(key)) {
                    iterator.remove()
                } else {
                    existingKeys.add(key)
                }
            }
        }

        // 处理日期标题合并
        trimDateHeaders(itemDataList)
    }


    override suspend fun requestData(url: String?, isUp: Boolean): ArrayList<ModuleData2<*>> {
        return withContext(Dispatchers.IO) {
            val itemDataList = ArrayList<ModuleData2<*>>()
            val requestUrl = AppInfoUtils.buildRequestUrl(url)
            try {
                val response = HttpRequestManager.getInstance().client.newCall(
                    Request.Builder().url(requestUrl).get().build()
                ).execute()
                val data = Gson().fromJson<ShareRecord>(
                    response.body()!!.string(),
                    ShareRecord::class.java
                )
                // Any code other than "0", or a null parse result, yields an empty page and leaves
                // prompt and totalPage unchanged.
                if (data?.code != "0") {
                    return@withContext itemDataList
                }

                withContext(Dispatchers.Main) {
                    mutablePrompt.value = data.data?.prompt
                }
                totalPage = AmountParser.parseInt(data.data?.totalPage, 0)
                data.data?.items?.forEach { record ->
                    val curDate = record.date
                    // A header is added only when the date changes, so dates x, x, y give header
                    // x, two records, header y, one record; an empty date updates lastDate but
                    // adds no header.
                    if (!TextUtils.equals(curDate, lastDate)) {
                        lastDate = curDate
                        if (!TextUtils.isEmpty(lastDate)) {
                            itemDataList.add(
                                ModuleData2(
                                    ShareDate(
                                        lastDate
                                    )
                                )
                            )
                        }

                    }
                    itemDataList.add(ModuleData2(record))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            itemDataList
        }
    }
}
