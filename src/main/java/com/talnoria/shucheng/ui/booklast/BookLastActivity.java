/*
 * Shows the end-of-book page as a list of cards. onCreate inflates the layout and embeds a
 * CardPage, then initData reads the intent extras and starts BookLastPresenter, which calls back
 * through the BookLastView methods to show or hide loading, fill the page, set the title and
 * redraw single cards. initData must run before initView, because the title comes from the
 * bookName it reads. EventBus refresh and score/review events are forwarded to the presenter
 * between registration at the end of onCreate and unregistration in onDestroy.
 */
package com.talnoria.shucheng.ui.booklast;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import api.ApiClient;

import t6.BookInfoRequest;

import com.talnoria.baselib.net.netprotocol.BookInfoBean;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.NetworkUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.SlidingBackActivity;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.ApplicationInit;
import com.talnoria.shucheng.modularize.bean.CardBean;
import com.talnoria.shucheng.modularize.common.CardPage;
import com.talnoria.shucheng.ui.booklast.mvp.BookLastPresenter;

import config.AppConfig;

import bookevent.BookLastRefreshEvent;
import bookevent.BookScoreRateEvent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import loadstate.MessageStatePresenter;

import stats.AdStatsReporter;

public class BookLastActivity extends SlidingBackActivity implements BookLastPresenter.BookLastView {
	private CardPage page;
	private LinearLayout cardContainer;
	private String bookId;
	private String bookName;
	private BookLastPresenter presenter;
	/**
	 * One listener serves the back icon, the share button and the back-to-store layout, choosing
	 * the action by view id.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() ==  R.id.iv_common_back) {
				finish();
			} else if (v.getId() == R.id.fbt_share_book) {
				if(null != presenter){
					presenter.shareBook();
				}
			} else if (v.getId() == R.id.layout_back_bookhome) {
				Router.openWithPair(BookLastActivity.this, "fread://interestingnovel/book_store", new Pair<>("id","1"));
			}
		}
	};

    /**
     * 初始化数据
     */
    private void initData() {
		// Without a "bookid" extra the activity finishes before a presenter exists, so presenter
		// stays null; the null checks elsewhere rely on this.
		if(!getIntent().hasExtra("bookid")){
			finish();
			return;
		}
		bookId = getIntent().getStringExtra("bookid");
		bookName = getIntent().getStringExtra("bookName");
		boolean isOffline = getIntent().getBooleanExtra("isOffline", false);
		String bookStatus = getIntent().getStringExtra("bookStatus");
		// Pull-to-refresh reruns the full load, including the loading indicator, not the lighter
		// refreshCards.
		if(null != page){
			page.setOnRefreshListener(new CardPage.OnPageRefreshListener() {
				@Override
				public void onRefresh(CardPage page) {
					if(null != presenter){
						presenter.loadData();
					}
				}
			});
		}

		// Offline mode and book id must be set before loadData, because the background fetch reads
		// bookId and the status text reads the offline flag.
		presenter = new BookLastPresenter(this);
		presenter.setOffline(isOffline);
		presenter.setBookId(bookId);
		presenter.loadData();
		try {
			// When the intent carries no name, a separate async book-info request supplies the
			// name and status for the stats event; otherwise the status passed in the intent is
			// reported directly.
			if (TextUtils.isEmpty(bookName)) {
				new BookInfoRequest(bookId).enqueue(new ApiClient.RequestCallback<BookInfoBean>() {
					@Override
					public void onSuccess(CommonResponse<BookInfoBean> result) {
						// Drops the callback if the activity is already finishing, so no event is
						// reported for a closed page.
						if (isFinishing()) {
							return;
						}
						if (result.getCode() == 100 && result.getData() != null) {
							BookInfoBean bean = result.getData();
							bookName = bean.getBookName();
							// The reported status string is chosen by bean.isStatus(), one of two
							// fixed texts.
							trackBookLast( bean.isStatus() ? "\u8fde\u8f7d\u4e2d":"\u5df2\u5b8c\u7ed3");
						}
					}

					@Override
					public void onFailure(Throwable t) {

					}
				}).doRequest();
			} else {
				trackBookLast(bookStatus);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * 初始化view
     */
    private void initView() {
        TextView titleView = findViewById(R.id.name_label);
        // At this point bookName comes only from the intent; a null or empty name shows a blank
        // title until showBookInfo fills it.
        titleView.setText(TextUtils.isEmpty(bookName) ? "" : bookName);
        findViewById(R.id.iv_common_back).setOnClickListener(clickListener);
		findViewById(R.id.root2_view).setBackgroundColor(Color.WHITE);
		findViewById(R.id.fbt_share_book).setOnClickListener(clickListener);
		findViewById(R.id.layout_back_bookhome).setOnClickListener(clickListener);
		page.initLayout();
		if (AppConfig.hideShare) {
			findViewById(R.id.fbt_share_book).setVisibility(View.GONE);
		}
    }

    /**
     * Sends a "bookLast" stats event with the current id, name and the given status.
     */
    private void trackBookLast(String bookStatus){
		HashMap<String, Object> maps = new HashMap<>();
		maps.put("book_id", bookId);
		maps.put("book_name", bookName);
		maps.put("book_status",bookStatus);
		AdStatsReporter.reportEvent(ApplicationInit.context, "bookLast", maps);
	}

	@Override
	public void showBookInfo(BookInfoBean bookInfo) {
		// Only fills the title when the intent gave no name, so an intent-supplied name is never
		// replaced by the fetched one.
		if(null != bookInfo && TextUtils.isEmpty(bookName) && bookInfo.getBookName() != null){
			bookName = bookInfo.getBookName();
			TextView titleView = findViewById(R.id.name_label);
			titleView.setText(TextUtils.isEmpty(bookName) ? "" : bookName);
		}
	}

	@Override
	public void showLoading() {
		showLoadingView(0);
	}

	@Override
	public void hideLoading() {
		dismissLoading();
	}

	@Override
	public void refreshCard(int pos) {
		if(null != page){
			page.refreshCard(pos);
		}
	}

	@Override
	public void showCards(List<CardBean> cards, int type) {
		if(null == page){
			return;
		}
		// A null or empty list shows the error view when there is no network and the empty view
		// otherwise, then stops.
		if(null == cards || cards.size() == 0){
			if (!NetworkUtil.isNetworkAvailable()) {
				page.showErrorView();
			} else {
				page.showEmptyView();
			}
			return;
		}
		page.addCards(cards);
		// Type 2 comes from refreshCards(true); the scroll to top is posted 100 ms later on the
		// main thread instead of running at once.
		if(type == 2){
			Utils.postToMainThreadDelayed(new Runnable() {
				@Override
				public void run() {
					page.scrollToTop();
				}
			}, 100);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBookLastRefreshEventBus(BookLastRefreshEvent refreshEvent){
		if(null != presenter){
			// A null event counts as refresh=false, so the presenter reports type 1 instead of 2.
			presenter.refreshCards(null != refreshEvent && refreshEvent.refresh);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBookScoreRateEventBus(BookScoreRateEvent event){
		if(null != presenter) {
			//评分/点评
			if(!TextUtils.isEmpty(event.scoreKey)){
				presenter.loadScoreRate(event.scoreKey, true);
			}else if(!TextUtils.isEmpty(event.reviewKey)){
				presenter.loadReview(event.reviewKey, true);
			}
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed and swallowed, so the activity stays open with
        // whatever part of the setup had already run.
        try {
            setContentView(R.layout.activity_booklast);
    	    setTopBar(findViewById(R.id.top_view));
            cardContainer = findViewById(R.id.last_root_view);
            page = new CardPage(this, "book_last",new MessageStatePresenter(null), true, false);
            View pageView = page.createView(getLayoutInflater(),null,false);
            cardContainer.addView(pageView);
            page.bindView(cardContainer, savedInstanceState);
            initData();
            initView();
            // Registering last means events can only arrive after initData has created the
            // presenter.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
