/*
 * Builds and maintains the card list for the end-of-book page. loadData runs fetchData on a
 * background executor, which makes blocking requests for the end-info page, score rate, review and
 * book info, stores them in fields and builds the list; onDataFetched then hands the list and the
 * book info to the view on the main thread. buildCards always puts four fixed cards first (status
 * text, rating, divider, recommendation title), then the server cards, plus a divider and bottom
 * button when the server sent none. refreshCards rebuilds the list from a new end-info request,
 * while loadScoreRate and loadReview patch the rating card at index 1 in place and redraw only
 * that card.
 */
package com.talnoria.shucheng.ui.booklast.mvp;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.core.util.Pair;

import api.ApiClient;

import t6.BookInfoRequest;

import com.talnoria.baselib.mvp.AbstractPresenter;
import com.talnoria.baselib.net.netprotocol.BookInfoBean;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.eventbus.EventBusFactory;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.BookReviewBean;
import com.talnoria.netprotocol.BookScoreRateBean;
import com.talnoria.netprotocol.PageNewBean;
import com.talnoria.shucheng.modularize.bean.BookDetailBean;
import com.talnoria.shucheng.modularize.bean.BookScoreModuleBean;
import com.talnoria.shucheng.modularize.bean.BottomLayoutModuleBean;
import com.talnoria.shucheng.modularize.bean.CardBean;
import com.talnoria.shucheng.modularize.bean.DivModuleBean;
import com.talnoria.shucheng.modularize.bean.TextModuleBean;
import com.talnoria.shucheng.modularize.bean.Title1ModuleBean;

import book.EndInfoRequest;

import executor.BackgroundExecutor;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mvp.MvpView;

import book.request.BookReviewRequest;
import book.request.BookScoreRequest;

import g9.ScreenUtils;

import stats.AdStatsReporter;

import toast.ToastUtil;

public class BookLastPresenter extends AbstractPresenter<BookLastPresenter.BookLastView> {
	private String bookId;
	private BookInfoBean bookInfo;
	private BookScoreRateBean scoreRate;
	private BookReviewBean review;
	/**
	 * Null until the first successful build; once built, index 1 is always the rating card, which
	 * updateScore and updateReviewLevel depend on.
	 */
	private List<CardBean> cards = null;
	private boolean offline = false;
	public BookLastPresenter(BookLastView view) {
		super(view);
	}

	@Override
	protected Class<? extends MvpView> getViewClass() {
		return BookLastView.class;
	}

	public interface BookLastView extends MvpView{
		void showLoading();

		void hideLoading();

		void showBookInfo(BookInfoBean bookInfo);

		/**
		 * 刷新view
		 */
		void refreshCard(int pos);
		/**
		 * 数据加载完成，回调
		 *
		 * @param type 加载类型，0-首次加载数据，1-刷新推荐数据，2-刷新推荐数据并滚动到顶部
		 */
		void showCards(List<CardBean> cards, int type);
	}

	/**
	 * Each card id is the list size when it is added; with 4 fixed and 6 server cards the divider
	 * gets "10" and the button "11".
	 */
	private void addFooterCards(List<CardBean> cards) {
		CardBean divBean = new CardBean();
		divBean.setCardid("" + cards.size());
		divBean.setCardkey("card_div");
		divBean.setCardname("");

		DivModuleBean divData = new DivModuleBean();
		divData.setColor("#EEEEEE");
		divData.setWidth(ScreenUtils.getScreenWidth(ActivityTracker.getTopActivity()));
		divData.setHeight(1);

		divBean.setData(divData);
		cards.add(divBean);


		CardBean confirmBean = new CardBean();
		confirmBean.setCardid("" + cards.size());
		confirmBean.setCardkey("card_bottom_layout");
		confirmBean.setCardname("");

		BottomLayoutModuleBean confirmData = new BottomLayoutModuleBean();
		confirmData.setButtonText("\u52a0\u5165\u4e66\u67b6\u5e76\u7ee7\u7eed\u9605\u8bfb");
		confirmData.setButtonTextColor("#FFFFFF");
		// The button scheme opens the reader for this book with chapterIndex=-1.
		confirmData.setButtonScheme("fread://interestingnovel/reader?bookId=" + bookId + "&chapterIndex=-1");
		confirmBean.setData(confirmData);
		cards.add(confirmBean);
	}

	private String getStatusText(){
		// Empty when book info is missing; otherwise the first text only when isStatus() is true
		// and the page is not offline, e.g. isStatus true but offline gives the second text.
		return null != bookInfo ? bookInfo.isStatus() && !offline ? "\u672a\u5b8c\u5f85\u7eed" : "\u5168\u4e66\u5b8c": "";
	}

	/**
	 * The four requests run one after another on the calling thread. Failed score or review
	 * responses keep the earlier values, and a code-100 book-info response with null data sets
	 * bookInfo to null. Any exception is sent to onError, so loadData only hides loading and the
	 * cards are not shown.
	 */
	private void fetchData(SingleEmitter emitter) throws Exception{
		try {
			CommonResponse<PageNewBean> result = new EndInfoRequest(bookId).getResult();
			CommonResponse<BookScoreRateBean> scoreRateResponse = new BookScoreRequest(bookId, "0").getResult();
			if (scoreRateResponse!=null && scoreRateResponse.getCode() == 100 && scoreRateResponse.getData() != null) {
				scoreRate = scoreRateResponse.getData();
			}
			CommonResponse<BookReviewBean> reviewBeanRespon = new BookReviewRequest(bookId, "0").getResult();
			if (reviewBeanRespon!=null && reviewBeanRespon.getCode() == 100 && reviewBeanRespon.getData() != null) {
				review = reviewBeanRespon.getData();
			}
			CommonResponse<BookInfoBean> bookInfoBeanRespon = new BookInfoRequest(bookId).getResult();
			if (bookInfoBeanRespon!=null && bookInfoBeanRespon.getCode() == 100) {
				bookInfo = bookInfoBeanRespon.getData();
			}
			if(null != result && null != result.getData() && null != result.getData().getCards() && result.getData().getCards().size() > 0){
				// The first server card's body is parsed as the recommended book for the stats
				// report.
				String bookJson = result.getData().getCards().get(0).getBody();
				cards = buildCards(result.getData().getCards());
				reportRecommendBook(bookJson);
			}else{
				// With no server cards the list holds just the four fixed cards; the footer is
				// added only when server cards exist.
				cards = buildCards(null);
			}
			// The emitted "0" is not used by onDataFetched.
			emitter.onSuccess("0");
		} catch (Exception e) {
			e.printStackTrace();
			emitter.onError(e);
		}

	}

	private void onDataFetched(String result) throws Exception{
		// Cards are shown before showBookInfo, so the title may update after the list appears.
		getView().hideLoading();
		getView().showCards(cards, 0);
		getView().showBookInfo(bookInfo);
	}

	private List<CardBean> buildCards(List<CardBean> serverCards) {
		List<CardBean> cards = new ArrayList<>();
		// The loop index picks the card: 0 status, 1 rating, 2 grey 10-high divider, 3
		// recommendation title.
		for (int i = 0; i < 4; i++) {
			CardBean bean = new CardBean();
			if (i == 0) {
				bean = createStatusCard();
			} else if (i == 1) {
				bean = createRatingCard(bookInfo);
			} else if (i == 2) {
				bean.setCardid("" + i);
				bean.setCardkey("card_div");
				bean.setCardname("");
				DivModuleBean divModuleBean = new DivModuleBean();
				divModuleBean.setWidth(ScreenUtils.getScreenWidth(ActivityTracker.getTopActivity()));
				divModuleBean.setColor("#F7F7F7");
				divModuleBean.setHeight(10);
				bean.setData(divModuleBean);
			} else {
				bean.setCardid("" + i);
				bean.setCardkey("card_title1");
				bean.setCardname("");
				Title1ModuleBean title = new Title1ModuleBean();
				title.setTitle("\u770b\u8fc7\u672c\u4e66\u7684\u4eba\u8fd8\u559c\u6b22\u770b");
				title.setTitleBold(0);
				title.setTitleColor("#FF212223");
				title.setTitleSize(18);
				title.setImgRightRes(R.drawable.icon_refresh);
				title.setRightTxt("\u6362\u4e00\u6362");
				title.setRightTextColor("#FF212223");
				// The title's right-side action posts the book-last refresh event, which the
				// activity forwards to refreshCards.
				title.setScheme("fread://interestingnovel/eventbus?methName=" + EventBusFactory.EVENTBUS_BOOK_LAST_REFRESH);
				title.setSensorsScheme("fread://interestingnovel/sensors_data_agent_click?pageModule=bookLast&clickName=bookLastRefresh&clickType=button");
				title.setRightTextSize(14);
				bean.setData(title);
			}
			cards.add(bean);
		}
		if (null != serverCards) {
			cards.addAll(serverCards);
			boolean hasFooter = false;
			// A server card keyed "card_bottom_layout" stops the default footer from being added,
			// so the list never gets two of them.
			for (int i = 0; i < serverCards.size(); i++) {
				if (TextUtils.equals("card_bottom_layout", serverCards.get(i).getCardkey())) {
					hasFooter = true;
					break;
				}
			}
			if (!hasFooter) {
				addFooterCards(cards);
			}
		}
		return cards;
	}

	private void reportRecommendBook(String bookJson) {
		try {
			BookDetailBean detailBean = null;
			// A null or empty body still reports, using a blank BookDetailBean for id and name;
			// any parse or report exception is printed and ignored.
			if (null != bookJson && !bookJson.isEmpty()) {
				detailBean = BookDetailBean.getIns(bookJson);
			} else {
				detailBean = new BookDetailBean();
			}
			AdStatsReporter.reportEventPairs(ActivityTracker.getAppContext(), "bookLast",
					new Pair<>("view_name", "book_last_recommend_book"),
					new Pair<>("book_id", detailBean.getBookid()),
					new Pair<>("book_name", detailBean.getBookname()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void loadReview(String reviewKey, final boolean showProgress) {
		// When showProgress is true, loading is shown here and hidden in both success and failure
		// callbacks.
		if (showProgress) {
			getView().showLoading();
		}
		new BookReviewRequest(bookId, reviewKey).enqueue(new ApiClient.RequestCallback<BookReviewBean>() {
			@Override
			public void onSuccess(CommonResponse<BookReviewBean> result) {
				if (showProgress) {
					getView().hideLoading();
				}
				try {
					if (result != null && result.getCode() == 100 && null != result.getData()) {
						review = result.getData();
						// Patches the rating card only when a list has been built; otherwise the
						// stored review is used by the next buildCards.
						if (null != cards && cards.size() > 0) {
							updateReviewLevel(review.getUserLevel());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The server message is shown for any non-null response, whatever its code.
				String tip = result != null ? result.getMsg() : "";
				if (!TextUtils.isEmpty(tip)) {
					ToastUtil.showToast(result.getMsg());
				}
			}

			@Override
			public void onFailure(Throwable t) {
				if (showProgress) {
					getView().hideLoading();
				}
			}
		}).doRequest();
	}

	public void loadScoreRate(String userScore, final boolean showProgress) {
		if (showProgress) {
			getView().showLoading();
		}
		// Same flow as loadReview, but for the score request, patching score and total rating and
		// showing the message with showToastSafely.
		new BookScoreRequest(bookId, userScore).enqueue(new ApiClient.RequestCallback<BookScoreRateBean>() {
			@Override
			public void onSuccess(CommonResponse<BookScoreRateBean> result) {
				if (showProgress) {
					getView().hideLoading();
				}
				try {
					if (result != null && result.getCode() == 100 && result.getData() != null) {
						scoreRate = result.getData();
						if (null != cards && cards.size() > 0) {
							updateScore(scoreRate.getUserScore(), scoreRate.getTotalScore());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				String tip = result != null ? result.getMsg() : "";
				if (!TextUtils.isEmpty(tip)) {
					ToastUtil.showToastSafely(result.getMsg());
				}
			}

			@Override
			public void onFailure(Throwable t) {
				if (showProgress) {
					getView().hideLoading();
				}
			}
		}).doRequest();
	}

	/**
	 * 构建完结状态文本卡片
	 */
	public CardBean createStatusCard() {
		CardBean card = new CardBean();
		card.setCardid("0");
		card.setCardkey("card_text");
		card.setCardname(null);
		TextModuleBean statusData = new TextModuleBean();
		statusData.setBold(1);
		statusData.setGravity(Gravity.CENTER_HORIZONTAL);
		// The text depends on bookInfo and offline, so these must be set before the list is built.
		statusData.setText(getStatusText());
		statusData.setTextColor("#FF212223");
		statusData.setTextSize(24);
		statusData.setMarginTop(20);
		card.setData(statusData);
		return card;
	}

	/**
	 * 构建评分与点评卡片
	 */
	public CardBean createRatingCard(BookInfoBean book) {
		// Review level, user score and rating default to 0 while review or scoreRate has not
		// loaded; the book may be null.
		CardBean ratingCard = new CardBean();
		ratingCard.setCardid("1");
		ratingCard.setCardkey("card_book_rating");
		ratingCard.setCardname("");
		BookScoreModuleBean moduleBean = new BookScoreModuleBean();
		moduleBean.setGold(80);
		moduleBean.setText("\u70b9\u8bc4\u5f97100\u91d1\u5e01");
		moduleBean.setBookInfoBean(book);
		moduleBean.setBookReview(null != review? review.getUserLevel() : 0);
		moduleBean.setUserScore(null != scoreRate? scoreRate.getUserScore() : 0);
		moduleBean.setRating(null != scoreRate? scoreRate.getTotalScore() : 0);

		ratingCard.setData(moduleBean);
		return ratingCard;
	}

	public void loadData() {
		getView().showLoading();
		// fetchData runs on the background executor and the results arrive on the main thread; an
		// error only hides loading.
		Single.<String>create(emitter -> fetchData(emitter)).subscribeOn(Schedulers.from(BackgroundExecutor.getExecutor()))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(s -> onDataFetched(s), t -> getView().hideLoading());

	}

	/**
	 * 刷新推荐卡片数据
	 * @param forceRefresh 为true时回调类型为2，列表滚动到顶部
	 */
	public void refreshCards(final boolean forceRefresh) {
		// The list is replaced only for a code-100 response with a non-empty card list; otherwise
		// only the loading indicator is hidden.
		getView().showLoading();
		new EndInfoRequest(bookId).enqueue(new ApiClient.RequestCallback<PageNewBean>() {
			@Override
			public void onSuccess(CommonResponse<PageNewBean> result) {
				getView().hideLoading();
				if(null != result && result.getCode() == 100 && null != result.getData()){
					if(null != result.getData().getCards() && result.getData().getCards().size() > 0){
						// The rebuild reuses the current bookInfo, scoreRate and review, so the
						// fixed cards keep their latest values.
						cards = buildCards(result.getData().getCards());
						getView().showCards(cards,forceRefresh ? 2 : 1);
					}
				}
			}

			@Override
			public void onFailure(Throwable t) {
				getView().hideLoading();
			}
		}).doRequest();
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public void setOffline(boolean offline) {
		this.offline = offline;
	}

	/**
	 * 分享图书
	 */
	public void shareBook(){
		Activity activity = ActivityTracker.getTopActivity();
		// Does nothing until book info has loaded and the top activity is valid. The share route
		// and the click-stats route are in separate try blocks, so a failure opening one does not
		// skip the other.
		if(Utils.isContextValid(activity) && null != bookInfo){
			try{
				Map<String, Object> params = new HashMap<>();
				params.put("bookid", bookInfo.getBookId());
				params.put("bookname", bookInfo.getBookName());
				params.put("bookdesc", bookInfo.getDesc());
				params.put("bookauthor", bookInfo.getAuthor());
				params.put("bookimgUrl", bookInfo.getImageUrl());
				Router.openWithMap(activity,"fread://interestingnovel/share", params);
			}catch(Exception e){
				e.printStackTrace();
			}
			try{
				Map<String, Object> map = new HashMap<>();
				map.put("pageModule", "bookLast");
				map.put("clickName", "bookLastShare");
				map.put("clickType", "button");
				map.put("bookId", "" + bookInfo.getBookId());
				map.put("bookname", "" + bookInfo.getBookName());
				Router.openWithMap(activity,"fread://interestingnovel/sensors_data_agent_click", map);
			}catch(Exception e){
				e.printStackTrace();
			}
		}

	}

	/**
	 * 更新评分
	 */
	public void updateScore(float userScore, float score) {
		try {
			// The size check makes sure index 1 exists; a card of another type there would throw
			// ClassCastException, which is caught and printed.
			if (null != cards && cards.size() > 1) {
				BookScoreModuleBean bean = (BookScoreModuleBean) cards.get(1).getData();
				bean.setUserScore(userScore);
				bean.setRating(score);
				getView().refreshCard(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新点评状态，已点评
	 */
	public void updateReviewLevel(int userLevel) {
		try {
			// Same index-1 rule as updateScore, setting only the review level before redrawing
			// that card.
			if (null != cards && cards.size() > 1) {
				BookScoreModuleBean bean = (BookScoreModuleBean) cards.get(1).getData();
				bean.setBookReview(userLevel);
				getView().refreshCard(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
