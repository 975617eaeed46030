/*
 * Delays a list fragment's first data load until the fragment is actually shown, and tells the
 * lazy listeners when it is shown or hidden. The lifecycle callbacks onResume, onPause and
 * setUserVisibleHint all go through dispatchVisibility, which acts only when the visible state
 * changes. A change to visible runs ensureLazyLoad and then onChannelReset on each listener, and a
 * change to hidden calls onChannelChanged. loadComplete marks the data as loaded only when a
 * result is present, and onDestroyView clears every flag so that a recreated view loads again.
 */
package com.jaltavia.app

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import com.tortemex.news2.channel.helper.ChannelHelperCallback
import com.jaltavia.loader.LoadContext
import paging.ListItemBean

abstract class IfengLazyBaseFragment<T : ListItemBean> : IfengListLoadableFragment<T>() {
    private var dataLoaded: Boolean = false
    private var lazyRequested: Boolean = false
    private var visibleState: Boolean = false
    private var viewCreated: Boolean = false
    /**
     * Skipped once a non-null result has loaded or while the fragment is hidden; until
     * loadComplete sees a result, every show calls lazyLoad again.
     */
    private fun ensureLazyLoad() {
        if (dataLoaded || isHidden()) {
            return;
        }
        lazyRequested = true;
        lazyLoad();
    }

    /**
     * Drops repeated reports: onResume followed by setUserVisibleHint(true) dispatches show only
     * once, because the second call finds visibleState already true.
     */
    private fun dispatchVisibility(visible: Boolean) {
        if (visible == visibleState) {
            return;
        }
        visibleState = visible;
        if (visible) {
            dispatchShow();
        } else {
            dispatchHide();
        }
    }

    @CallSuper
    open fun dispatchHide() {
        lazyListeners?.forEach { it?.onChannelChanged() }
    }

    @CallSuper
    open fun dispatchShow() {
        ensureLazyLoad()
        lazyListeners?.forEach { it?.onChannelReset() }

    }

    abstract fun lazyLoad();
    fun isParentVisible(): Boolean {
        val p = parentFragment
        return p == null || !p.isHidden
    }


    /**
     * A null context or a null getResult() leaves dataLoaded false, so the next show retries
     * lazyLoad.
     */
    override fun loadComplete(loadResult: LoadContext<*, *, T>?) {
        if (loadResult != null && loadResult.getResult() != null) {
            dataLoaded = true
        }
        super.loadComplete(loadResult)
    }

    /**
     * Clears all flags so a view recreated from the back stack starts unloaded and not visible,
     * and its next show triggers lazyLoad.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dataLoaded = false
        lazyRequested = false
        visibleState = false
        viewCreated = false
    }

    override fun onPause() {
        super.onPause()
        dispatchVisibility(false)
    }

    override fun onResume() {
        super.onResume()
        // Shows only when the fragment is not hidden, its user-visible hint is set and its parent
        // fragment, if there is one, is not hidden.
        if (!isHidden && getUserVisibleHint() && isParentVisible()) {
            dispatchVisibility(true);
        }
    }

    @CallSuper
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        viewCreated = true;
    }

    @CallSuper
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hints that arrive before onViewCreated are ignored here; onResume reads
        // getUserVisibleHint itself later.
        if (viewCreated) {
            dispatchVisibility(isVisibleToUser);
        }
    }


}
