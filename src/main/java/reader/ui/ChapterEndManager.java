package reader.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.ChapterEndInfoBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

import java.util.ArrayList;
import java.util.List;

import com.talnoria.netprotocol.TimeLimitRedPacketResultBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.core.util.Pair;

import com.talnoria.netprotocol.ChapterLastBookEndInfoBean;

import api.BookEndRelationInfoRequest;
import api.ChapterEndFlashHongBaoRequest;
import api.ChapterEndInfoRequest;
import app.chapterend.BookEndRecommendModule;
import app.chapterend.BookTitlePageModule;
import app.chapterend.ChapterEndDownloadTask;
import app.chapterend.ChapterEndHolidayTask;
import app.chapterend.ChapterEndRecommendTask;
import app.chapterend.ChapterEndRedPacketTask;
import app.chapterend.ChapterEndVipTask;
import app.chapterend.ReadRewardCoinModule;
import app.chapterend.ShakeCoinHolder;
import app.chapterend.TimeLimitRedPacketHolder;
import app.chapterend.UnblockChapterModule;
import app.chapterend.VideoAdFreeHolder;
import app.reader.page.ChapterEndData;
import g8.DownloadChapterEvent;
import g8.TimeLimitRedPacketEvent;
import g8.VideoGetCoinEvent;
import net.ApiClient;
import toast.ToastUtil;
import typeset.LayoutItem;

/**
 * The cards at the end of an online book's chapter: what the server offers there
 * (/read/endInfo), each shown by its card module in the reader's chapter-end panel. The
 * time-limited red packet's reward video (ad site 25, the holiday's 40) is claimed here once it has
 * been watched.
 */
public class ChapterEndManager {
    /** The manager of the reader that is open, or null. */
    public static ChapterEndManager instance;

    private final Context context;
    private final String bookId;
    private final ViewGroup container;
    private final List<BaseModule> modules = new ArrayList<>();
    /** What the chapter end offered when last asked, or null. */
    private ChapterEndInfoBean chapterEndInfo;
    /** Counts the page's clearings: an answer asked before the last one is for a page no longer shown. */
    private int cleared;
    private static final int AD_SITE_TIME_LIMIT_RED_PACKET = 25;
    /** The holiday's time-limited red packet (ChapterEndHolidayTask). */
    private static final int AD_SITE_HOLIDAY_RED_PACKET = 40;
    /** The download card's video (ChapterEndDownloadTask). */
    private static final int AD_SITE_DOWNLOAD_CHAPTERS = 29;

    public ChapterEndManager(Context context, String bookId, ViewGroup container) {
        this.context = context;
        this.bookId = bookId;
        this.container = container;
        instance = this;
        EventBus.getDefault().register(this);
    }

    /** Asks the server what the chapter end offers now and shows its cards. */
    public void load() {
        int asked = cleared;
        ChapterEndInfoRequest request = new ChapterEndInfoRequest(bookId);
        request.setCallback(new ApiClient.RequestCallback<ChapterEndInfoBean>() {
            @Override
            public void onSuccess(CommonResponse<ChapterEndInfoBean> response) {
                if (response.getData() != null && asked == cleared) {
                    show(response.getData());
                }
            }
        });
        request.dispatch();
    }

    /** Asks the server what the book's end recommends and shows it (BookEndRecommendModule). */
    public void loadBookEnd(String bookName) {
        int asked = cleared;
        BookEndRelationInfoRequest request = new BookEndRelationInfoRequest(bookId);
        request.setCallback(new ApiClient.RequestCallback<ChapterLastBookEndInfoBean>() {
            @Override
            public void onSuccess(CommonResponse<ChapterLastBookEndInfoBean> response) {
                if (response.getData() != null && response.getData().getRecommList() != null && asked == cleared) {
                    clear();
                    ModuleData<Object> data = new ModuleData<>();
                    data.setData(response.getData().getRecommList());
                    data.setExtendObj(new Pair<>(bookId, bookName));
                    add(new BookEndRecommendModule(context), data);
                }
            }
        });
        request.dispatch();
    }

    /** Shows the book's title page (BookTitlePageModule) for the page the reader shows. */
    public void showTitlePage(LayoutItem page) {
        clear();
        ModuleData<LayoutItem> data = new ModuleData<>();
        data.setData(page);
        add(new BookTitlePageModule(context), data);
    }

    /** Shows the unblock card (UnblockChapterModule) over a chapter whose text waits for a video. */
    public void showUnblock(LayoutItem page) {
        clear();
        page.setBookId(bookId);
        ModuleData<LayoutItem> data = new ModuleData<>();
        data.setData(page);
        add(new UnblockChapterModule(context), data);
    }

    /** Lays the cards out again after one of them changed its content. */
    public void refresh() {
        container.requestLayout();
    }

    public ChapterEndInfoBean getChapterEndInfo() {
        return chapterEndInfo;
    }

    private void show(ChapterEndInfoBean info) {
        chapterEndInfo = info;
        clear();
        ModuleData<ChapterEndInfoBean> data = new ModuleData<>();
        data.setData(info);
        data.setExtendObj(bookId);
        if (info.getRecommend() != null) {
            add(new ChapterEndRecommendTask(context), data);
        }
        if (info.getVipAdFree() != null) {
            add(new ChapterEndVipTask(context), data);
        }
        if (info.getChapterEndFlashHongBao() != null) {
            add(new TimeLimitRedPacketHolder(context), data);
        }
        if (info.getHolidayActivity() != null) {
            add(new ChapterEndHolidayTask(context), data);
        }
        if (info.getExtraReward() != null) {
            ModuleData<ChapterEndData> reward = new ModuleData<>();
            reward.setData(new ChapterEndData(bookId, info.getExtraReward()));
            reward.setExtendObj(bookId);
            add(new ReadRewardCoinModule(context), reward);
        }
        if (info.getWelfareMoneyTask() != null) {
            ModuleData<Object> packets = new ModuleData<>();
            packets.setData(ChapterEndInfoBean.buildWelfareMoneyTaskModuleBean(info.getWelfareMoneyTask()));
            packets.setExtendObj(bookId);
            add(new ChapterEndRedPacketTask(context), packets);
        }
        if (info.getBigLuckyDraw() != null) {
            add(new ShakeCoinHolder(context), data);
        }
        if (info.getVideoAdFree() != null) {
            add(new VideoAdFreeHolder(context), data);
        }
        if (info.getDownloadToLocalActivity() != null) {
            add(new ChapterEndDownloadTask(context), data);
        }
    }

    private void add(BaseModule module, ModuleData<?> data) {
        View view = module.createView(new Bundle());
        container.addView(view);
        module.bindData(data);
        modules.add(module);
    }

    private void clear() {
        cleared++;
        for (BaseModule module : modules) {
            module.onDestroy();
        }
        modules.clear();
        container.removeAllViews();
    }

    /**
     * A watched reward video for a red packet: its coins are claimed from the server and the card of
     * its ad site told; one for the download card asks the reader to download the book.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGetCoin(VideoGetCoinEvent event) {
        if (event.success && event.adSite == AD_SITE_DOWNLOAD_CHAPTERS) {
            EventBus.getDefault().post(new DownloadChapterEvent(bookId, "read"));
            return;
        }
        if (!event.success || (event.adSite != AD_SITE_TIME_LIMIT_RED_PACKET
                && event.adSite != AD_SITE_HOLIDAY_RED_PACKET)) {
            return;
        }
        ChapterEndFlashHongBaoRequest request = new ChapterEndFlashHongBaoRequest(bookId, "", event.adSite);
        request.setCallback(new ApiClient.RequestCallback<TimeLimitRedPacketResultBean>() {
            @Override
            public void onSuccess(CommonResponse<TimeLimitRedPacketResultBean> response) {
                if (response.getData() != null) {
                    ToastUtil.show(context.getString(R.string.ads_reward_video_coins, String.valueOf(response.getData().getCoin())));
                }
                EventBus.getDefault().post(redPacketEvent(event.adSite, response.getData() != null));
            }

            @Override
            public void onError(Throwable throwable) {
                EventBus.getDefault().post(redPacketEvent(event.adSite, false));
            }
        });
        request.dispatch();
    }

    /** The claimed packet's event for the card of this ad site: the holiday's or the time-limited one's. */
    private static Object redPacketEvent(int adSite, boolean received) {
        return adSite == AD_SITE_HOLIDAY_RED_PACKET ? new TimeLimitRedPacketEvent(received)
                : new event.TimeLimitRedPacketEvent(received);
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        clear();
        if (instance == this) {
            instance = null;
        }
    }
}
