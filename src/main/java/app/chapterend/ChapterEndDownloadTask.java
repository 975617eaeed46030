/*
 * Lifecycle runs in a fixed order. onCreateView inflates the layout once and reuses rootView.
 * onViewCreated finds the title and button views and registers on EventBus. bindData stores the
 * data, renders, asks ChapterEndManager to refresh and reports an exposure, and onDestroy
 * unregisters. bindData must come after onViewCreated, because renderButtons reads downloadButton.
 * Only the EventBus subscriber greys the card, and each bind makes it tappable again.
 */
package app.chapterend;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;

import reader.theme.ThemeManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.baselib.util.BookFlagUtils;
import com.talnoria.netprotocol.ChapterEndInfoBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;
import com.qq.e.union.bd.R;
import g8.DownloadChapterEvent;
import stats.AdStatsReporter;
import reader.ui.ChapterEndManager;
import od.AdUtils;
import config.AdSwitch;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Chapter-end card offering chapter download. A tap marks the book, then either posts
 * DownloadChapterEvent at once (when ads are closed or the user is ad-free) or opens the ad
 * page first. The event then disables and greys this card.
 */
public class ChapterEndDownloadTask extends BaseModule implements View.OnClickListener {

    /**
     * Set from the module's extend object only when the payload is non-null. Otherwise it keeps
     * its earlier value, or null, and that value goes as is to the flag, the event and the route.
     */
    private String bookId;
    private TextView downloadButton,titleView;
    /**
     * Supplies the label texts. When it is null, the layout's default texts stay.
     */
    private ChapterEndInfoBean.DownloadChapterTaskBean downloadTask;
    /**
     * Kept from the last bind so the tap handler can report the book id. The exposure report reads
     * its argument instead.
     */
    private ModuleData moduleData;


    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeManager.unregisterListener(callback);
        // Pairs with the register in onViewCreated, so the destroyed module stops receiving
        // DownloadChapterEvent.
        EventBus.getDefault().unregister(this);
    }

    private ThemeManager.ThemeListener callback = new ThemeManager.ThemeListener() {
        @Override
        public void onThemeChanged(String themeName) {
        }
    };

    public ChapterEndDownloadTask(Context context) {
        super(context);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void renderButtons() {
        // Each bind starts enabled with the gray_19 root colour, so a card greyed by an earlier
        // event becomes tappable again.
        rootView.setEnabled(true);
        Drawable background = rootView.getBackground();
        // The colour is applied only when the background is a GradientDrawable. Any other drawable
        // keeps its own look.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(contextRef
                    .get().getResources().getColor(R.color.gray_19));
        }

        //设置按钮下载按钮的颜色
        Drawable background1 = downloadButton.getBackground();
        if (background1 instanceof GradientDrawable) {
            ((GradientDrawable) background1).setColor(contextRef
                    .get().getResources().getColor(R.color.common_blue_brand_main));
        }

        //设置背景事件
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before branching, so it is recorded whether the download starts
                // at once or waits for the ad page.
                BookFlagUtils.setFlag(bookId, true);

                // When the event is posted directly, this card's own subscriber greys it, since it
                // has been registered since onViewCreated.
                if (AdSwitch.isAdClosed() || AdUtils.isAdFree()) {
                    EventBus.getDefault().post(new DownloadChapterEvent(bookId, "read"));
                } else {
                    // Otherwise the ad download route opens on the top activity with the book id
                    // and source read. The card stays enabled until some DownloadChapterEvent
                    // arrives.
                    Router.open(ActivityTracker.getTopActivity(), "fread://interestingnovel/ad_download_chapters",
                            new Pair<String, String>("adSite", "29"),
                            new Pair<String, String>("bookId", bookId), new Pair<String, String>("from", "read"));
                }

                // The click report fires after either branch. book_id is added only when
                // moduleData exists; otherwise an empty map is sent.
                Map<String, Object> params = new HashMap<>();
                if (moduleData != null) {
                    params.put("book_id", moduleData.getExtendObj());
                }
                AdStatsReporter.reportClick(contextRef.get(), "click_chapter_end_download_task", "", "button", params);
            }
        });
        if (downloadTask != null) {
            //按钮的文字
            if (!TextUtils.isEmpty(downloadTask.getButtonLabel())) {
                titleView.setText(downloadTask.getButtonLabel());
            }
            if (!TextUtils.isEmpty(downloadTask.getButtonText())) {
                downloadButton.setText(downloadTask.getButtonText());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean isParent) {
        if (rootView == null) {
            // Inflated only on the first call, with attachToRoot false, so the container is not
            // changed here.
            rootView = LayoutInflater.from(contextRef.get()).inflate(
                    com.talnoria.interestingnovel.lite.R.layout.module_chapter_end_download,
                    container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        downloadButton = rootView.findViewById(com.talnoria.interestingnovel.lite.R.id.download_book);
        titleView=rootView.findViewById(com.talnoria.interestingnovel.lite.R.id.title1);
        EventBus.getDefault().register(this);
    }

    @Override
    public void bindData(ModuleData data) {
        moduleData = data;
        // A null payload leaves downloadTask and bookId from any earlier bind in place, and the
        // card is still rendered with them.
        ChapterEndInfoBean chapterEndInfoBean = (ChapterEndInfoBean) data.getData();
        if (chapterEndInfoBean != null) {
            downloadTask = chapterEndInfoBean.getDownloadToLocalActivity();
            bookId = (String) data.getExtendObj();
        }
        renderButtons();
        ChapterEndManager.instance.refresh();
        Map<String, Object> params = new HashMap<>();
        // The exposure always carries book_id, read from the argument even when the payload was
        // null.
        params.put("book_id", data.getExtendObj());
        AdStatsReporter.reportExposure(contextRef.get(), "chapter_end_download_task", params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdDownLoadChaptersEventBus(DownloadChapterEvent event) {
        // Events before onViewCreated are ignored. Any DownloadChapterEvent disables the card,
        // whatever book it carries. The disabled root takes no taps until the next renderButtons.
        if (downloadButton != null) {
            // Disabling the root blocks the tap handler from renderButtons. The white_2 colour
            // goes only on the button, not on the root.
            rootView.setEnabled(false);
            Drawable background = downloadButton.getBackground();
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(contextRef
                        .get().getResources().getColor(R.color.white_2));
            }
        }
    }


}
