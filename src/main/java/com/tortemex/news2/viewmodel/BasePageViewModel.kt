/*
 * Loads a paged list of ModuleData2 entries from a source that subclasses define, and publishes
 * the results through LiveData. refreshListData starts again at page 1 and replaces the kept
 * items. nextPage asks for the current page, passes the kept items and the new batch to
 * mergeItems, then appends the batch. Both calls build the request URL through buildPageUrl from
 * the shared page counter and hold loading true while they run. An exception from either request
 * is treated as an empty result.
 */
package com.tortemex.news2.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortemex.news2.module_list.data.ModuleData2
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

abstract class BasePageViewModel : ViewModel() {

    companion object

    private val _listData = MutableLiveData<ArrayList<ModuleData2<*>>>()
    val listData: LiveData<ArrayList<ModuleData2<*>>> = _listData

    private val _refreshData = MutableLiveData<ArrayList<ModuleData2<*>>>()

    val refreshData: LiveData<ArrayList<ModuleData2<*>>> = _refreshData

    private val _hasMore = MutableLiveData<Boolean>()

    val hasMore: LiveData<Boolean> = _hasMore

    /**
     * Tells whether a refresh or next-page load is running: it is set true before the coroutine
     * starts and false only after its LiveData values are posted.
     */
    val isLoading get() = loading.get()
    protected val loading = AtomicBoolean(false)



    protected abstract suspend fun requestData(url: String?, isUp: Boolean = false): ArrayList<ModuleData2<*>>

    protected abstract suspend fun mergeItems(loadedList: ArrayList<ModuleData2<*>>, itemDataList: ArrayList<ModuleData2<*>>)

    /**
     * Sent as the pageSize query parameter; subclasses may override the default of 10.
     */
    open val pageSize: Int
        get() = 10

    protected abstract val maxPage: Int

    /**
     * Number of the next page to request; it starts at 1 and rises by one after each non-empty
     * load.
     */
    private var page = 1

    /**
     * Items loaded so far: a non-empty refresh replaces them, nextPage extends them, and
     * mergeItems receives them as the existing list.
     */
    private val items: ArrayList<ModuleData2<*>> = arrayListOf()

    fun refreshListData(url: String?) {
        loading.set(true)
        // A refresh always asks for page 1, and page becomes 2 once that page has loaded.
        page = 1
        val refreshUrl = buildPageUrl(url)
        viewModelScope.launch {
            // requestData exceptions are printed and become an empty list, so the LiveData values
            // are still posted and loading is cleared.
            val loadedItems = try {
                requestData(refreshUrl)
            }catch (e: Exception){
                e.printStackTrace()
                arrayListOf<ModuleData2<*>>()
            }
            loadedItems.size
            if (loadedItems.isNotEmpty()) {
                items.clear()
                items.addAll(loadedItems)
            }
            // The page advances only when it loaded, so a failed page is asked for again.
            if (loadedItems.isNotEmpty()) page ++
            _listData.value = loadedItems
            _hasMore.value = page > maxPage
            loading.set(false)
        }
    }

    /**
     * Appends the paging query with the right separator: "/news" at page 1 becomes
     * "/news?page=1&pageSize=10", and "/news?id=3" at page 2 becomes
     * "/news?id=3&page=2&pageSize=10". A null URL stays null.
     */
    private fun buildPageUrl(originUrl: String?): String? {
        if (originUrl == null) return null
        val s = StringBuilder(originUrl)
        if (originUrl.contains("?")) {
            s.append("&")
        }else{
            s.append("?")
        }
        s.append("page=").append(page).append("&pageSize=").append(pageSize)
        return s.toString()
    }

    fun nextPage(url: String?) {
        loading.set(true)
        // Unlike refresh, this keeps the current page, so after a refresh that loaded page 1 it
        // asks for page 2.
        val refreshUrl = buildPageUrl(url)
        viewModelScope.launch {
            val loadedItems = try {
                requestData(refreshUrl, true)
            }catch (e: Exception){
                e.printStackTrace()
                arrayListOf<ModuleData2<*>>()
            }
            if (loadedItems.isNotEmpty()) {
                // mergeItems runs before the append, so it sees the kept items without the new
                // batch.
                mergeItems(items, loadedItems)
                items.addAll(loadedItems)
            }
            if (loadedItems.isNotEmpty()) page ++
            _refreshData.value = loadedItems
            _hasMore.value = page > maxPage
            loading.set(false)
        }
    }
}
