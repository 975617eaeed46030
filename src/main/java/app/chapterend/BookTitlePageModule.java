/*
 * Builds the book title page shown in the reader: it picks a layout by screen aspect ratio, finds
 * its views, then fills them from a book record. bindData resolves a book id and paints the cover
 * and name from the local BookRepository entry. It fills the rest either from the cached
 * BookInfoBean or from a BookInfoRequest that refreshes that cache. bindBookInfo then gets
 * chapter-end info the same way and passes its author red packet to bindAuthorRedPacket, which
 * uses ReaderPrefs counters to decide whether the packet row is visible. The theme listener and
 * EventBus subscription are registered in onViewCreated and removed in onDestroy, and a successful
 * claim event marks the packet as taken.
 */
package app.chapterend;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.talnoria.baselib.net.netprotocol.BookInfoBean;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.ChapterEndInfoBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;
import com.talnoria.shucheng.ui.bookdetail.MyRatingBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adconfig.AdConfigCache;
import t6.BookInfoRequest;
import api.ChapterEndInfoRequest;
import app.glide.ImageLoader;
import book.BookInfo;
import event.AuthorRedPacketEvent;
import typeset.LayoutItem;
import net.ApiClient;
import reader.theme.Theme;
import reader.theme.ThemeManager;
import reader.ui.AuthorRedPacketHelper;
import reader.ui.ReaderPrefs;
import repository.BookRepository;
import stats.AdStatsReporter;
import datacache.BookInfoStore;

/**
 * 书籍扉页模块：展示书籍信息与作者红包入口
 */
public class BookTitlePageModule extends BaseModule implements View.OnClickListener {
    private ModuleData moduleData;
    private TextView bookNameView, authorNameView, wordNumView, bookScoreView;
    private ImageView bookCover;
    private View contentContainer, contentContainerTwo;
    private TextView descView;
    private MyRatingBar ratingBar;
    private TextView serialStatusView;
    private TextView titleView;
    private View line1, line2;
    /**
     * Last parsed score, kept in a field so the theme listener can redraw the stars after it
     * restyles the rating bar.
     */
    private float bookScore;
    /**
     * Packet last accepted by bindAuthorRedPacket; the claim event sets its count to 1, so later
     * taps on the row no longer open the dialog.
     */
    ChapterEndInfoBean.AuthorHongBaoBean authorRedPacket;
    private View redPacketContainer;
    private TextView redPacketTitleView;
    private ImageView authorHeadView;
    private TextView getPacketView;
    private View maskView;

    /**
     * Re-reads the current theme and recolors the texts, card background, dividers and stars. It
     * touches views found in onViewCreated, so it must not run before that. The argument is
     * ignored, which lets applyThemeIfUnblocked call it with null.
     */
    private ThemeManager.ThemeListener themeListener = new ThemeManager.ThemeListener() {
        @Override
        public void onThemeChanged(String themeTheme) {
            Theme themeData = ThemeManager.getCurrentTheme();
            contentContainerTwo.setBackgroundColor(contextRef.get().getResources().getColor(themeData.general.cardBgColor));
            authorNameView.setTextColor(contextRef.get().getResources().getColor(themeData.titlePage.primaryTextColor));
            wordNumView.setTextColor(contextRef.get().getResources().getColor(themeData.titlePage.primaryTextColor));
            bookNameView.setTextColor(contextRef.get().getResources().getColor(themeData.titlePage.primaryTextColor));
            serialStatusView.setTextColor(contextRef.get().getResources().getColor(themeData.titlePage.primaryTextColor));
            bookScoreView.setTextColor(contextRef.get().getResources().getColor(themeData.titlePage.primaryTextColor));
            titleView.setTextColor(contextRef.get().getResources().getColor(themeData.titlePage.secondaryTextColor));
            descView.setTextColor(contextRef.get().getResources().getColor(themeData.titlePage.secondaryTextColor));
            line1.setBackgroundResource(themeData.titlePage.dividerRes);
            line2.setBackgroundResource(themeData.titlePage.dividerRes);
            // The rating is applied again from the stored score after the style change, e.g. a
            // score of 8.0 gives 4.0 stars.
            ratingBar.setRatingStyle(themeData.titlePage.ratingStarRes, Utils.dipToPx(2.0f));
            ratingBar.setRating(bookScore / 2);
        }
    };

    public BookTitlePageModule(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // This holds height divided by width. Below 2 the alternate layout is used, e.g. 1920/1080
        // ≈ 1.78, while taller screens such as 2400/1080 ≈ 2.22 get the regular layout.
        float width = ((float) Utils.getScreenHeight(contextRef.get()))
                / ((float) Utils.getScreenWidth(contextRef.get()));
        if (width < 2) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(
                    R.layout.module_title_page_l, container, false);
        } else {
            rootView = LayoutInflater.from(contextRef.get()).inflate(
                    R.layout.module_title_page, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are found through rootView, which onCreateView set; the view argument is not used.
        bookCover = rootView.findViewById(R.id.book_cover);
        bookNameView = rootView.findViewById(R.id.book_name);
        authorNameView = rootView.findViewById(R.id.author_name);
        bookScoreView = rootView.findViewById(R.id.book_score);
        wordNumView = rootView.findViewById(R.id.book_word_num);
        contentContainer = rootView.findViewById(R.id.content_container);
        contentContainerTwo = rootView.findViewById(R.id.content_container_2);
        descView = rootView.findViewById(com.meishu.sdk.R.id.desc);
        ratingBar = rootView.findViewById(R.id.ratingbar);
        serialStatusView = rootView.findViewById(R.id.book_serial_status);
        titleView = rootView.findViewById(com.kwad.sdk.R.id.title);
        line1 = rootView.findViewById(com.kwad.sdk.R.id.line1);
        line2 = rootView.findViewById(R.id.line2);
        // The key joins the listener's class name with this instance's hash code, so each module
        // registers separately; onDestroy builds the same key to unregister.
        ThemeManager.registerNamedListener(themeListener.getClass().getName() + this.hashCode(), themeListener);
        // Both info areas and the packet row start hidden; bindBookInfo reveals the info areas
        // once data arrives, and bindAuthorRedPacket decides the row.
        contentContainer.setVisibility(View.INVISIBLE);
        contentContainerTwo.setVisibility(View.INVISIBLE);
        redPacketContainer = rootView.findViewById(R.id.red_packet_container);
        redPacketContainer.setVisibility(View.GONE);
        authorHeadView = rootView.findViewById(R.id.author_head);
        getPacketView = rootView.findViewById(R.id.get_packet);
        maskView = rootView.findViewById(R.id.mask);
        redPacketTitleView = rootView.findViewById(R.id.red_packet_title);
        EventBus.getDefault().register(this);
    }

    @Override
    public void bindData(ModuleData data) {
        this.moduleData = data;
        // The theme is applied here only when the video unblock chapter config is cached;
        // otherwise colors wait for a theme change.
        applyThemeIfUnblocked();
        LayoutItem layoutItem = null;
        if (moduleData != null && moduleData.getData() != null) {
            // A payload that is not a LayoutItem throws ClassCastException here, which is logged
            // and leaves layoutItem null, so the method returns below.
            try {
                LayoutItem item = (LayoutItem) moduleData.getData();
                layoutItem = item;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Map<String, Object> params = new HashMap<>();
        if (layoutItem != null) {
            params.put("bookId", layoutItem.getBookId());
        }
        if (layoutItem == null) {
            return;
        }
        // An empty id on the item falls back to the book currently open in BookRepository; if that
        // is also missing, nothing more is bound.
        String bookId = layoutItem.getBookId();
        if (TextUtils.isEmpty(bookId)) {
            BookInfo bookInfo = BookRepository.getCurrentBook();
            if (bookInfo != null) {
                bookId = bookInfo.getBookId();
            }
        }
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        final BookInfo bookInfo = BookRepository.getBook(bookId);
        final BookInfoBean bookInfoLocal = (BookInfoBean) BookInfoStore.get(BookInfoStore.KEY_BOOK_INFO);
        // The cover and name from the local record show at once; bindBookInfo may overwrite them
        // with server data.
        if (bookInfo != null) {
            ImageLoader.getInstance().loadRoundImage(contextRef.get(), bookCover, bookInfo.getCover(), 5);
            bookNameView.setText(bookInfo.getBookName());
        }
        // The cached BookInfoBean is reused only when it belongs to this book. Otherwise a request
        // fetches it, and code 100 with data counts as success: the cache is replaced before
        // binding. A failure leaves the info areas hidden.
        if (bookInfoLocal == null || !bookId.equals(bookInfoLocal.getBookId())) {
            new BookInfoRequest(bookId).setCallback(new ApiClient.RequestCallback<BookInfoBean>() {
                @Override
                public void onResponse(CommonResponse<BookInfoBean> response) {
                    if (response == null) {
                        return;
                    }
                    if (response.getCode() == 100 && response.getData() != null) {
                        BookInfoBean bookInfoBean = response.getData();
                        BookInfoStore.put(BookInfoStore.KEY_BOOK_INFO, bookInfoBean);
                        bindBookInfo(bookInfoBean);
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            }).dispatch();
        } else {
            bindBookInfo(bookInfoLocal);
        }
        // Resets the claim button to its unclaimed text and hides the mask, undoing the claimed
        // look the event handler may have set on an earlier bind.
        getPacketView.setText("点击领取");
        maskView.setVisibility(View.GONE);
    }

    /**
     * Reveals the info areas and fills them from bookInfo, which must be non-null, then starts the
     * chapter-end lookup that drives the red packet row.
     */
    private void bindBookInfo(BookInfoBean bookInfo) {
        contentContainer.setVisibility(View.VISIBLE);
        contentContainerTwo.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadRoundImage(contextRef.get(), bookCover, bookInfo.getImageUrl(), 5);
        bookNameView.setText(bookInfo.getBookName() == null ? "" : bookInfo.getBookName());
        authorNameView.setText(bookInfo.getAuthor() != null ? bookInfo.getAuthor() : "");
        float bookScore = 0;
        // The trimmed score string needs at least two characters because its last character is
        // dropped before parsing, e.g. "8.5x" parses to 8.5. If parsing fails the score stays 0,
        // but the string is still shown.
        if (!TextUtils.isEmpty(bookInfo.getBookScoreStr()) && bookInfo.getBookScoreStr().trim().length() > 1) {
            String bookScoreStr = bookInfo.getBookScoreStr().trim();
            try {
                bookScore = Float.parseFloat(bookScoreStr.substring(0, bookScoreStr.length() - 1));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Bold and 24sp size cover every character but the last, so the trailing character
            // keeps the view's default style.
            SpannableString spannableString = new SpannableString(bookScoreStr);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(Utils.spToPx(24)), 0,
                    spannableString.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            bookScoreView.setText(spannableString);
        }
        // Copies the local score into the field used by the theme listener.
        this.bookScore = bookScore;
        wordNumView.setText(Utils.formatWordCount(bookInfo.getFontTotal()));
        descView.setText(bookInfo.getDesc());
        try {
            // Stars show half the score, e.g. 9.0 becomes 4.5.
            float rating = bookScore;
            rating /= 2;
            ratingBar.setRating(rating);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A false status shows the finished label, true shows the still-serializing label.
        if (!bookInfo.isStatus()) {
            //完本
            serialStatusView.setText("已完结");
        } else {
            serialStatusView.setText("连载中");
        }
        // The author head view loads the book's image URL.
        ImageLoader.getInstance().loadRoundImage(contextRef.get(), authorHeadView, bookInfo.getImageUrl(), 5);

        // A stored chapter-end entry is used whenever present. Otherwise it is requested for this
        // book, and on code 100 with data the packet is bound without storing the result.
        ChapterEndInfoBean infoBean = (ChapterEndInfoBean) BookInfoStore.get(BookInfoStore.KEY_CHAPTER_END_INFO);
        if (infoBean != null) {
            bindAuthorRedPacket(infoBean.getAuthorHongBaoHeadPage(), bookInfo.getBookId());
        } else {
            final String bookId = bookInfo.getBookId();
            new ChapterEndInfoRequest(bookId).setCallback(new ApiClient.RequestCallback<ChapterEndInfoBean>() {
                @Override
                public void onResponse(CommonResponse<ChapterEndInfoBean> response) {
                    if (response == null) {
                        return;
                    }
                    if (response.getCode() == 100) {
                        ChapterEndInfoBean data = response.getData();
                        if (data != null) {
                            bindAuthorRedPacket(data.getAuthorHongBaoHeadPage(), bookId);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            }).dispatch();
        }
    }

    /**
     * Hides the row and returns, in this order, for a null packet, for a show count at the daily
     * limit while the state pref is 0, after a previous claim, and during a running countdown
     * while the state is 0. A packet that passes gets a click handler and title, and its show
     * counters and time are updated.
     */
    private void bindAuthorRedPacket(final ChapterEndInfoBean.AuthorHongBaoBean authorRedPacket, final String bookId) {
        if (authorRedPacket == null) {
            redPacketContainer.setVisibility(View.GONE);
            return;
        } else {
            this.authorRedPacket = authorRedPacket;
        }
        // With dayLimit 3, a show count of 3 or more hides the row as long as the state pref reads
        // 0.
        if (ReaderPrefs.authorPacketShowCount.getInt() >= authorRedPacket.getDayLimit() && ReaderPrefs.authorPacketState.getInt() == 0) {
            redPacketContainer.setVisibility(View.GONE);
            return;
        }
        if (ReaderPrefs.authorPacketReceived.getInt() >= 1) {
            // 已领取过
            redPacketContainer.setVisibility(View.GONE);
            return;
        }
        if (ReaderPrefs.authorPacketState.getInt() == 0 && isRedPacketCountdownActive(authorRedPacket)) {
            // 倒计时未结束
            redPacketContainer.setVisibility(View.GONE);
            return;
        }
        redPacketContainer.setVisibility(View.VISIBLE);
        // A tap opens the claim dialog only while packetCount is below 1.
        redPacketContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authorRedPacket != null) {
                    if (authorRedPacket.getPacketCount() < 1) {
                        int formType = 2;
                        // The context is cast to Activity, so the module must be hosted in one.
                        AuthorRedPacketHelper.showDialog((Activity) contextRef.get(), bookId, authorRedPacket, formType, 30);
                        AdStatsReporter.trackClick(contextRef.get(), "click_title_page_author_packet", "title_page_author_packet", "button", new Pair<>("book_id", bookId));
                    }
                }
            }
        });
        if (!TextUtils.isEmpty(authorRedPacket.getTitle())) {
            redPacketTitleView.setText(authorRedPacket.getTitle());
        }
        // These updates feed the next call: the show count is compared with dayLimit, and the show
        // time goes into isRedPacketCountdownActive.
        ReaderPrefs.authorPacketState.update();
        ReaderPrefs.authorPacketShowCount.update();
        ReaderPrefs.authorPacketShowTime.update();
        AdStatsReporter.trackShow(contextRef.get(), "title_page_author_packet", new Pair<>("book_id", bookId));
    }

    /**
     * True while the seconds since the recorded show time are at most the countdown, which is
     * reloadCountdown minutes, or 3 minutes when that is 0. For example, reloadCountdown 5 gives
     * 300 s: a show 200 s ago is still active, one 301 s ago is not.
     */
    private boolean isRedPacketCountdownActive(final ChapterEndInfoBean.AuthorHongBaoBean authorRedPacket) {
        long currentTime = System.currentTimeMillis();
        long openTime = ReaderPrefs.authorPacketShowTime.getLong();
        long betweenTime = (currentTime - openTime) / 1000;
        int countdownCount = 3;
        if (authorRedPacket.getReloadCountdown() != 0) {
            countdownCount = authorRedPacket.getReloadCountdown();
        }
        int countdownSeconds = countdownCount * 60;
        if (betweenTime > countdownSeconds) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Runs the theme listener only after bindData has stored data and the unblock chapter config
     * is cached.
     */
    private void applyThemeIfUnblocked() {
        if (moduleData != null && AdConfigCache.instance.videoUnblockChapterBean != null) {
            themeListener.onThemeChanged(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same key built in onViewCreated.
        ThemeManager.unregisterNamedListener(themeListener.getClass().getName() + this.hashCode());
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so view updates here are allowed. Only a successful event with a
     * bound packet marks it claimed: count 1, claimed text, mask shown, and the received pref
     * updated so later binds hide the row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAuthorRedPacketEventBus(AuthorRedPacketEvent event) {
        if (event == null) {
            return;
        }
        if (event.success) {
            if (authorRedPacket != null) {
                authorRedPacket.setPacketCount(1);
                getPacketView.setText("已领取");
                maskView.setVisibility(View.VISIBLE);
                ReaderPrefs.authorPacketReceived.update();
            }
        }
    }
}
