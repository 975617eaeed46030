/*
 * Shows a chapter-end card for a time-limited red packet, with an icon loaded from the bean's URL
 * and a task button. While the packet count is zero, a tap opens a reward-video route. Success
 * events from the event bus set the count to 1 and dim the icon, so later taps only report a
 * click. onViewCreated must run before bindData, because redPacketIcon is looked up only in
 * setupTaskClick. Theme and event-bus registrations are made in onViewCreated and undone in
 * onDestroy.
 */
package app.chapterend;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.util.Pair;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.ChapterEndInfoBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import event.TimeLimitRedPacketEvent;
import app.glide.ImageLoader;
import org.greenrobot.eventbus.ThreadMode;
import stats.AdStatsReporter;
import reader.theme.ThemeManager;

public class TimeLimitRedPacketHolder extends BaseModule {
    private ModuleData moduleData;
    private ChapterEndInfoBean.TimeLimitHongBaoBean timeLimitHongBao;
    /**
     * Assigned in setupTaskClick and read by bindRedPacketIcon and the event handler; only the
     * event handler checks it for null.
     */
    private ImageView redPacketIcon;

    public TimeLimitRedPacketHolder(Context context) {
        super(context);
    }

    private void bindRedPacketIcon() {
        // No bean or an empty icon URL leaves the image view untouched.
        if (timeLimitHongBao == null || TextUtils.isEmpty(timeLimitHongBao.getIconUrl())) {
            return;
        }
        ImageLoader.getInstance().load(contextRef.get(), redPacketIcon,
                timeLimitHongBao.getIconUrl(), 0);
    }

    private void setupTaskClick() {
        Map<String, Object> params = new HashMap<>();
        if (moduleData != null) {
            params.put("bookId", moduleData.getExtendObj());
        }
        View taskView = contentView.findViewById(R.id.task_cl);
        taskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only while the count is 0; after a success event sets it to
                // 1, a tap skips navigation but is still reported.
                if (timeLimitHongBao != null && timeLimitHongBao.getPacketCount() == 0) {
                    Router.navigateWithParams(contextRef.get(), "fread://interestingnovel/reward_video",
                            new Pair<>("adSite", "25"),
                            new Pair<>("sourceId", moduleData.getExtendObj()),
                            new Pair<>("isAuthCode", "true"));
                }
                Map<String, Object> params = new HashMap<>();
                if (moduleData != null) {
                    params.put("bookId", moduleData.getExtendObj());
                }
                AdStatsReporter.reportClick(contextRef.get(), "click_chapter_end_tlrp_task", params);
            }
        });
        redPacketIcon = contentView.findViewById(R.id.red_packet_icon);
    }

    // No-op listener, registered for the lifetime of the view
    private ThemeManager.ThemeListener listener = new ThemeManager.ThemeListener() {
        @Override
        public void onThemeChanged(String str) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeManager.unregisterListener(listener);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the view's alpha can be changed directly; null or
     * unsuccessful events change nothing. Example: a success event with a bound bean sets the
     * count to 1 and the alpha to 0.53, so the icon is drawn at about half opacity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeLimitRedPacketEventBus(TimeLimitRedPacketEvent event) {
        if (event == null) {
            return;
        }
        if (event.success) {
            if (timeLimitHongBao != null) {
                timeLimitHongBao.setPacketCount(1);
                if (null != redPacketIcon) {
                    redPacketIcon.setAlpha(0.53f);
                }
            }
        }
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean b) {
        if (contentView == null) {
            contentView = LayoutInflater.from(contextRef.get())
                    .inflate(R.layout.chapter_end_time_limit_red_packet_item, viewGroup, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        setupTaskClick();
        ThemeManager.registerListener(listener);
        // EventBus accepts this registration only because the class has a @Subscribe method; it is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void bindData(ModuleData moduleData) {
        this.moduleData = moduleData;
        ChapterEndInfoBean data = (ChapterEndInfoBean) moduleData.getData();
        if (data != null) {
            timeLimitHongBao = data.getChapterEndFlashHongBao();
        }
        bindRedPacketIcon();
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", moduleData.getExtendObj());
        // Each bindData call sends one report keyed by bookId.
        AdStatsReporter.reportClick(contextRef.get(), "view_chapter_end_tlrp_task", params);
    }
}
