/*
 * Base RecyclerView holder for channel feed items that times how long a view stays attached, for
 * exposure reporting. The ExposureReportBean stored under the document-id view tag is the key for
 * that timing. Attach records the current whole-second uptime, and detach reads it back and adds
 * the elapsed seconds. recycle drops per-bind state and unregisters the holder's exposure listener
 * from the scroll helper.
 */
package com.tortemex.news2.channel.holder;

import android.os.SystemClock;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import exposure.ExposureListener;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.statistics.ExposureReportBean;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.util.RecyclerViewScrollHelper;

import app.ads.ExposureDurationTracker;

public class BaseChannelViewHolder extends RecyclerView.ViewHolder {

    private static final int TAG_DOCUMENT_ID = R.id.view_tag_document_id;
    public static final int TAG_ITEM_DATA = R.id.view_tag_item_data;
    /**
     * 当前新闻流节点信息
     */
    private ChannelItemBean channelItem;
    protected Lifecycle lifecycle;

    protected RecyclerViewScrollHelper scrollHelper;

    /**
     * The base returns null. Override it to supply the listener that recycle removes from
     * scrollHelper.
     */
    protected ExposureListener getExposureListener(){return null;}

    @CallSuper
    public void onViewAttachedToWindow() {
        ExposureReportBean bean = (ExposureReportBean) itemView.getTag(TAG_DOCUMENT_ID);
        if (bean != null) {
            // Uptime is rounded to whole seconds, so 100400 ms gives 100. A view with no bean tag
            // is not tracked.
            ExposureDurationTracker.putDuration(bean, (long) Math.rint(SystemClock.elapsedRealtime() / 1000.0));
        }
    }

    @CallSuper
    public void onViewDetachedFromWindow() {
        ExposureReportBean bean = (ExposureReportBean) itemView.getTag(TAG_DOCUMENT_ID);
        if (bean != null) {
            double startTs = ExposureDurationTracker.getDuration(bean);
            // A start of 0 or less is treated as no start recorded. For example, a start of 100
            // and a detach at 105600 ms (rounded to 106) add 6 seconds.
            if (startTs > 0) {
                ExposureDurationTracker.addDuration(bean, (long) (Math.rint(SystemClock.elapsedRealtime() / 1000.0) - startTs));
            }
        }
    }

    /**
     * 清空数据，期待可以回收对象，至少ChannelItemBean可以回收。
     * 覆盖的时候必须先调用super。
     */
    @CallSuper
    public void recycle() {
        if (itemView != null) {
            itemView.setOnClickListener(null);
        }

        channelItem = null;
        lifecycle = null;
        // The listener is removed before scrollHelper is nulled, because afterwards the holder
        // could no longer reach it to unregister.
        if (scrollHelper != null) {
            scrollHelper.removeExposureListener(getExposureListener());
            scrollHelper = null;
        }
    }

    protected BaseChannelViewHolder() {
        super(null);
    }
}
