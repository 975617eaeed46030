/*
 * Abstract list fragment that shows a network-error prompt on failed loads and sends a
 * back-navigation page statistic on resume. It shares StatConstants' back page id, type and flags
 * with the activity base class, and clears id and type after every resume.
 */
package com.jaltavia.app;

import android.text.TextUtils;

import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.bean.statistics.PageStatisticBean;
import com.tortemex.news2.util.PromptWindowManager;
import com.tortemex.news2.util.StatConstants;
import com.tortemex.share.util.LoginUtils;
import com.jaltavia.loader.ListLoadableFragment;
import com.jaltavia.loader.LoadContext;

import loading.ListDataSource;

import paging.ListItemBean;

public abstract class IfengListLoadableFragment<T extends ListItemBean> extends ListLoadableFragment<T> {
    protected int pageIndex = 0;

    @Override
    public ListDataSource createDataSource() {
        return null;
    }


    @Override
    public void loadFail(LoadContext<?, ?, T> domain) {
        super.loadFail(domain);
        // The error window appears only when the failure happens with no network available; other
        // failures get only the superclass handling.
        if (!LoginUtils.isNetworkAvailable()) {
            PromptWindowManager.getInstanceCompat(getActivity()).showNetworkError();
        }
    }

    /**
     * 返回本页时发送页面统计
     *
     * @param id 页面ID
     * @param type 页面类型
     */
    private void sendBackStatistic(String id, String type) {
        if (!(TextUtils.isEmpty(id) || TextUtils.isEmpty(type))) {
            PageStatisticBean pageStatisticBean = new PageStatisticBean();
            pageStatisticBean.setId(StatConstants.backPageId);
            pageStatisticBean.setRef("back");
            pageStatisticBean.setType(StatConstants.backPageType);
            PageStatistic.newPageStatistic().addPageStatisticBean(pageStatisticBean).start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list flag takes precedence and clears both flags, so the same return is not sent
        // twice; id and type are cleared on every resume so stale values are not reused.
        if (StatConstants.needListBackStatistic) {
            sendBackStatistic(StatConstants.backPageId, StatConstants.backPageType);
            StatConstants.needListBackStatistic = false;
            StatConstants.needBackStatistic = false;
        } else if (StatConstants.needBackStatistic) {
            sendBackStatistic(StatConstants.backPageId, StatConstants.backPageType);
            StatConstants.needBackStatistic = false;
        }
        StatConstants.backPageId = null;
        StatConstants.backPageType = null;
    }
}
