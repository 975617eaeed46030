/*
 * Chapter-end card for a time-limited red packet. It shows an icon from the bean and opens a
 * rewarded-video route on tap while the bean's packet count is zero or below. A
 * TimeLimitRedPacketEvent that reports the packet as received dims the icon. onViewCreated wires
 * the tap, finds the views and registers with the theme manager and EventBus. bindData stores the
 * bean, loads the icon and reports an exposure, and onDestroy unregisters both. The packet count
 * is the state the tap and the event share.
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

import reader.theme.ThemeManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.talnoria.baselib.routerService.Router;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.ChapterEndInfoBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;
import g8.TimeLimitRedPacketEvent;
import stats.AdStatsReporter;
import app.glide.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class ChapterEndHolidayTask extends BaseModule {
    private ImageView iconView;
    /**
     * Null until bindData finds a holiday activity. The tap and the event handler both do nothing
     * while it is null.
     */
    private ChapterEndInfoBean.TimeLimitHongBaoBean holidayBean;
    private ModuleData moduleData;
    private View maskView;//遮挡



    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeManager.unregisterListener(callback);
        EventBus.getDefault().unregister(this);
    }

    private ThemeManager.ThemeListener callback = new ThemeManager.ThemeListener() {
        @Override
        public void onThemeChanged(String themeName) {
        }
    };

    public ChapterEndHolidayTask(Context context) {
        super(context);
    }



    private void loadIcon() {
        // Skips loading when there is no bean or its URL is empty, so the icon keeps what it
        // showed before.
        if (holidayBean == null || TextUtils.isEmpty(holidayBean.getIconUrl())) {
            return;
        }
        ImageLoader.getInstance().loadImage(contextRef
                .get(), iconView, holidayBean.getIconUrl(), 0);
    }

    private void initViews() {
        Map<String,Object> params=new HashMap<>();
        if(moduleData!=null) {//bookid
            params.put("bookId", moduleData.getExtendObj());
        }
        rootView.findViewById(R.id.task_cl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holidayBean!=null){//限时红包
                    // Only a count of zero or below opens the reward route. Once the event has set
                    // it to 1, taps are ignored.
                    if(holidayBean.getPacketCount()<=0) {
                        // holidayBean is non-null only after bindData, which sets moduleData
                        // first, so the book id for sourceId is available here.
                        Router.open(contextRef.get(), "fread://interestingnovel/reward_video",
                                new Pair<>("adSite", "40"),
                                new Pair<>("sourceId", moduleData.getExtendObj()),
                                new Pair<>("isAuthCode", "true"));

                        Map<String, Object> params = new HashMap<>();
                        if (moduleData != null) {//bookid
                            params.put("bookId", moduleData.getExtendObj());
                        }
                        AdStatsReporter.reportClick(contextRef.get(), "click_chapter_end_holiday_task",
                                "chapter_end_holiday_task", "button", params);
                    }
                }
            }
        });
        iconView=rootView.findViewById(R.id.red_packet_icon);
        maskView=rootView.findViewById(R.id.mask);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean isParent) {
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.chapter_end_holiday_item, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // The views and tap listener are set up before EventBus registration, so an arriving event
        // can already find iconView.
        initViews();
        ThemeManager.registerListener(callback);
        EventBus.getDefault().register(this);
    }

    @Override
    public void bindData(ModuleData data) {
        moduleData = data;
        ChapterEndInfoBean chapterEndInfoBean = (ChapterEndInfoBean) data.getData();
        if (chapterEndInfoBean != null) {
            // A null payload keeps the previous bean, and loadIcon then reloads that bean's icon.
            holidayBean = chapterEndInfoBean.getHolidayActivity();
        }
        loadIcon();
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", data.getExtendObj());
        AdStatsReporter.reportExposure(contextRef.get(), "chapter_end_holiday_task", params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeLimitRedPacketEventBus(TimeLimitRedPacketEvent event) {
        if (event == null) {
            return;
        }
        // Only a received event changes anything. The count becomes 1 and the icon drops to 0.53
        // alpha. With no bean, even the dimming is skipped.
        if(event.received){
            if(holidayBean!=null){
                holidayBean.setPacketCount(1);
                if(iconView!=null){
                    iconView.setAlpha(0.53F);
                }
            }
        }
    }
}
