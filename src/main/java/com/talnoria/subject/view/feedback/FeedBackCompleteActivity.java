/*
 * Shows the screen after feedback is sent: a header view above a card list that the presenter
 * fills for the bookId passed in. A bookId of "1" skips loading and hides one section of the
 * header. The page registers with EventBus in onCreate and unregisters in onDestroy. While
 * registered, a BookLastRefreshEvent reloads the data and marks the page to refresh once the new
 * data arrives.
 */
package com.talnoria.subject.view.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.SlidingBackActivity;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.CardBean;
import com.talnoria.shucheng.modularize.common.CardPage;
import com.talnoria.subject.view.feedback.mvp.FeedbackCompletePresenter;

import event.BookLastRefreshEvent;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import loadstate.MessageStatePresenter;

//反馈完成页面
public class FeedBackCompleteActivity  extends SlidingBackActivity implements FeedbackCompletePresenter.CompleteView {

    private CardPage page;
    private String bookId;
    /**
     * Set by the event handler, so onDataLoaded knows the data came from a reload and refreshes
     * the page after setting it.
     */
    private boolean refreshPending = false;
    private FeedbackCompletePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_complete);
        presenter = new FeedbackCompletePresenter(this);

        if (getIntent().hasExtra("bookId")) {
            bookId = getIntent().getStringExtra("bookId");
            // "1" is the value for which no cards are requested; setupPage also hides a header
            // section for it.
            if (!TextUtils.equals("1", bookId)) {
                presenter.loadData(bookId);
            }
        }

        initView();
        // bookId is read above, before setupPage, which checks it to decide the header's
        // visibility.
        setupPage(savedInstanceState);
        initTopBar(findViewById(R.id.top_view));

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!Utils.isIntervalElapsed(1000)) {
                return;
            }

            if (v.getId() == R.id.iv_common_back) {
                finish();
            }
        }
    };

    private void initView() {
        ((TextView) findViewById(R.id.name_label)).setText("留言反馈");
        findViewById(R.id.iv_common_back).setOnClickListener(backClickListener);
    }

    private void setupPage(Bundle savedInstanceState) {
        page = new CardPage(this, "feedback_complete", new MessageStatePresenter(null), true, false);
        ViewGroup pageContainer = (FrameLayout) findViewById(R.id.layout_content);
        View pageView = page.createView(LayoutInflater.from(this), pageContainer, false);
        pageContainer.addView(pageView);
        page.onViewCreated(pageView, savedInstanceState);

        View completePageView = LayoutInflater.from(this).
                inflate(R.layout.layout_feedback_complete, page.getListContainer(), false);
        if (TextUtils.equals("1", bookId)) {
            completePageView.findViewById(com.meishu.sdk.R.id.layout).setVisibility(View.GONE);
        }
        page.addHeaderView(completePageView);
    }

    @Override
    public void onDataLoaded(List<CardBean> cardBeanList) {
        if (page != null) {
            page.setData(cardBeanList);

            if (refreshPending) {
                refreshPending = false;
                // The refresh runs 100ms after setData has applied the new list.
                Utils.postToMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page.refresh();
                    }
                }, 100L);
            }
        }
    }

    @Override
    public void onLoadFinished() {
        // Called by the presenter when loading ends, to hide the progress indicator.
        findViewById(com.meishu.sdk.R.id.loading_progress).setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookLastRefreshEventBus(BookLastRefreshEvent event) {
        // Same "1" rule as onCreate; a null bookId means the intent carried no extra.
        if (presenter != null && bookId != null && !TextUtils.equals("1", bookId)) {
            refreshPending = true;
            presenter.loadData(bookId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
