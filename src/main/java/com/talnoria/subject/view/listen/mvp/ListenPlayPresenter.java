/*
 * Backs the listen-play screen: it reads and stores the voice and speed settings, loads a chapter
 * off the main thread and posts it back, and loads book info and recommendations. It also requests
 * a feed ad, builds its view and reports stats. Results go to the PresenterView. The fields
 * lastAdTime and adRequesting throttle requestAd so ad loads never overlap and start at least 20
 * seconds apart.
 */
package com.talnoria.subject.view.listen.mvp;

import android.content.Context;

import admodel.AdItem;
import addata.AdListener;

import com.talnoria.baselib.mvp.AbstractPresenter;
import com.talnoria.baselib.net.netprotocol.BookInfoBean;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.netprotocol.BookRecommendBean;
import com.talnoria.shucheng.modularize.common.ModuleData;
import com.talnoria.subject.view.catalog.helper.DownloadCatalogHelper;

import converter.BookConverter;

import ad.module.AdModuleView;
import ad.module.FeedAdViewHolder;

import executor.BackgroundExecutor;

import dc.RecommendRequest;

import listen.FirstRunConfig;

import stats.AdStatsReporter;

import mvp.MvpView;

import api.ApiClient;

import t6.BookInfoRequest;

import book.BookInfo;

import adrequest.AdLoader;

import bookdb.BookRepository;

import catalog.CatalogChapter;

import catalogstore.BookCatalogStore;

import java.lang.ref.WeakReference;
import java.util.List;

public class ListenPlayPresenter extends AbstractPresenter<ListenPlayPresenter.PresenterView> {
    /**
     * Start time in milliseconds of the last ad load that went ahead. It begins at 0, so the first
     * requestAd call always passes the 20-second check.
     */
    private long lastAdTime;
    /**
     * True from the start of an ad load until one of the three AdListener callbacks runs; while
     * set, requestAd returns at once.
     */
    private boolean adRequesting;

    public ListenPlayPresenter(PresenterView presenterView) {
        super(presenterView);
    }

    @Override
    protected Class<? extends MvpView> getViewClass() {
        return PresenterView.class;
    }

    /**
     * The stored voice type is returned as its string form; setVoiceType writes the same setting.
     */
    public String getCurrentVoice() {
        return String.valueOf(FirstRunConfig.getVoiceType());
    }

    /**
     * Tries the local catalog store first, and on a miss asks DownloadCatalogHelper (passing 5)
     * and keeps the first chapter of the returned list. Both lookups run on BackgroundExecutor,
     * and every outcome is posted to the main handler. showChapter receives null when the store
     * misses and the download returns null or an empty list.
     */
    public void loadChapter(final String bookId, final int chapterId) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The store is keyed by the chapter id as a string, so 12 becomes "12".
                CatalogChapter catalogChapter = BookCatalogStore.getChapter(bookId, "" + chapterId);
                if (catalogChapter == null) {
                    List<CatalogChapter> catalogChapterList = DownloadCatalogHelper.loadChapterList(bookId, chapterId, 5);
                    if (catalogChapterList != null && catalogChapterList.size() > 0) {
                        catalogChapter = catalogChapterList.get(0);
                        final CatalogChapter loadedChapter = catalogChapter;
                        Utils.getMainHandler().post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            getView().showChapter(loadedChapter);
                                                        }
                                                    });
                        // Returning here stops the fall-through below from posting showChapter a
                        // second time.
                        return;
                        
                    }
                }
                // Reached on a store hit, or with null when the download found nothing.
                final CatalogChapter finalChapter = catalogChapter;
                Utils.getMainHandler().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    getView().showChapter(finalChapter);
                                                }
                                            });
            }
        });
    }

    /** The speed as the page shows it, e.g. "1.0". */
    public String getSpeed() {
        return String.valueOf(FirstRunConfig.getSpeed());
    }

    public void setVoiceType(String type) {
        FirstRunConfig.setVoiceType(type);
    }

    /**
     * Float.parseFloat throws NumberFormatException for text that is not a number. The parsed
     * value is snapped by Utils.nearestPlaybackSpeed before it is stored, so getSpeed returns the
     * snapped value, not the raw input.
     */
    public void setSpeed(String speed) {
        float fl = Float.parseFloat(speed);
        fl = Utils.nearestPlaybackSpeed(fl);
        FirstRunConfig.setSpeed(fl);
    }

    /**
     * A repository hit calls the view synchronously. Otherwise the book is fetched, and only a
     * response with code 100 and non-null data reaches showListenInfo. Other codes, null data and
     * onError leave the view without any callback.
     */
    public void loadBookInfo(String bookId) {
        if (BookRepository.contains(bookId)) {
            getView().showListenInfo(BookRepository.getBook(bookId));
        } else {
            BookInfoRequest bookInfoRequest = new BookInfoRequest(bookId);
            bookInfoRequest.setCallback(new ApiClient.RequestCallback<BookInfoBean>() {
                @Override
                public void onSuccess(CommonResponse<BookInfoBean> response) {
                    // Exceptions from the converter or the view are printed and swallowed here, so
                    // they do not reach the request callback.
                    try {
                        if (response.getCode() == 100) {
                            BookInfoBean data = response.getData();
                            if (data != null) {
                                getView().showListenInfo(BookConverter.toBookInfo(data));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable th) {

                }
            }).request();
        }
    }

    /**
     * On code 100 the response data goes to showRecommend as is, even if null. Other codes and
     * errors are dropped without telling the view.
     */
    public void loadRecommend(String bookId) {
        RecommendRequest recommendRequest = new RecommendRequest(bookId);
        recommendRequest.setCallback(new ApiClient.RequestCallback<BookRecommendBean>() {
            @Override
            public void onSuccess(CommonResponse<BookRecommendBean> response) {
                if (response.getCode() == 100) {
                    getView().showRecommend(response.getData());
                }
            }

            @Override
            public void onError(Throwable th) {

            }
        }).request();
    }

    /**
     * Worked timing: if the last load started at T and this call comes at T+5s, the retry is
     * posted after 5000+2000 = 7000 ms, at T+12s. That call is still inside the window, so it
     * posts again after 12000+2000 = 14000 ms, at T+26s, and then proceeds. The in-flight check
     * comes first, so a call made during a load is dropped without a retry.
     */
    public void requestAd() {
        long now = System.currentTimeMillis();
        if (adRequesting) {
            return;
        }
        // Requests closer than 20 seconds apart are postponed
        if (now - lastAdTime < 20 * 1000) {
            Utils.postToMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    requestAd();
                }
            }, now - lastAdTime + 2 * 1000);
            return;
        }
        // The timestamp and flag are set before the load starts, so calls made meanwhile see the
        // request as in flight.
        lastAdTime = now;
        adRequesting = true;
        // Only a weak reference is captured for the callback, so onAdLoad can tell when the host
        // is gone.
        final WeakReference<Context> weakContext = new WeakReference<>(getView().getHostContext());
        AdLoader.load(getView().getHostContext(), 26,
                new AdListener() {
                    @Override
                    public void onFinalError(int retCode, String message) {
                        // Both error paths clear the flag; otherwise every later requestAd would
                        // return at once.
                        LogUtil.e("PollAdHelper-onAdFinalError:" + retCode + "-" + message);
                        adRequesting = false;
                    }

                    @Override
                    public void onError(int retCode, String message) {
                        LogUtil.e("PollAdHelper-onAdError:" + retCode + "-" + message);
                        adRequesting = false;
                    }

                    @Override
                    public void onAdLoad(AdItem adItem) {
                        LogUtil.e("PollAdHelper-onAdLoad");
                        // The flag is cleared before the context check, so a finished host does
                        // not block future requests.
                        adRequesting = false;
                        Context context = weakContext.get();
                        // The host context must be a BaseActivity here, or the cast throws.
                        if (context == null || ((BaseActivity) context).isFinishing()) {
                            return;
                        }
                        // The holder builds its own view with no parent, then binds the ad wrapped
                        // in ModuleData. The view receives the ready holder.
                        FeedAdViewHolder adViewHolder = new FeedAdViewHolder(context);
                        adViewHolder.attachView(adViewHolder.createView(null, null, false), null);
                        ModuleData<AdItem> ad = new ModuleData<>();
                        ad.setData(adItem);
                        adViewHolder.bindModule(ad);
                        getView().showAdView(adViewHolder);
                    }
                }, false);
    }


    /**
     * Any exception from the bean or the reporter is printed and swallowed, so a click is never
     * interrupted by reporting.
     */
    public void recordRecommendClick(BookRecommendBean.RecommListBean recommListBean) {
        try {
            AdStatsReporter.reportRecommendClick(ActivityTracker.getCurrentActivity(),
                    recommListBean.getBookId(), recommListBean.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception from reading the current book or from reporting is printed and swallowed.
     */
    public void reportCurrentBook() {
        try {
            BookInfo bookInfo = BookRepository.getCurrentBook();
            AdStatsReporter.reportBook(ActivityTracker.getCurrentActivity(),
                    bookInfo.getBookId(), bookInfo.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks from the presenter. All except getHostContext are invoked on the main thread, or on
     * the caller's thread for a repository hit.
     */
    public interface PresenterView extends MvpView {
        /**
         * requestAd uses this context to load the ad, and onAdLoad casts it to BaseActivity.
         */
        Context getHostContext();

        void showChapter(CatalogChapter catalogChapter);

        void showListenInfo(BookInfo bookInfo);

        void showRecommend(BookRecommendBean bookRecommendBean);

        void showAdView(AdModuleView adViewHolder);
    }
}
