/*
 * Shows a chapter-end card that offers ad-free reading after a video. bindData reads the bean and
 * sets the button title and tip, and a tap anywhere on the card opens the remove-advert route with
 * a minute count. Stats use the key book_id, and a view report is sent on each bindData call.
 * createView, onViewCreated and bindData must run in that order, since the text views are found
 * only in onViewCreated. A theme listener lives from onViewCreated to onDestroy.
 */
package app.chapterend;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.ChapterEndInfoBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

import java.util.HashMap;
import java.util.Map;

import stats.AdStatsReporter;
import reader.theme.ThemeManager;

public class VideoAdFreeHolder extends BaseModule implements View.OnClickListener {
    private ModuleData moduleData;
    private ChapterEndInfoBean.VideoAdFreeBean videoAdFree;
    /**
     * Found in onViewCreated; bindButtonText uses them without a null check, so bindData must come
     * after onViewCreated.
     */
    private TextView titleView;
    private TextView tipsView;

    public VideoAdFreeHolder(Context context) {
        super(context);
    }

    private void bindButtonText() {
        if (videoAdFree != null) {
            // Empty or null texts keep the layout's default wording instead of blanking it.
            if (!TextUtils.isEmpty(videoAdFree.getButtonText())) {
                titleView.setText(videoAdFree.getButtonText());
            }
            if (!TextUtils.isEmpty(videoAdFree.getButtonTip())) {
                tipsView.setText(videoAdFree.getButtonTip());
            }
        }
    }

    // No-op listener, registered for the lifetime of the view
    private ThemeManager.ThemeListener listener = new ThemeManager.ThemeListener() {
        @Override
        public void onThemeChanged(String str) {

        }
    };

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeManager.unregisterListener(listener);
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean b) {
        if (contentView == null) {
            contentView = LayoutInflater.from(contextRef.get())
                    .inflate(R.layout.module_chapter_end_video_free, viewGroup, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The listener sits on the whole card rather than a child view, so a tap anywhere inside
        // it counts.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Defaults to 20 unless the bean gives a positive value: a bean value of 0 or -5
                // sends "20" as bonusLocal, while 30 sends "30".
                int freeMinutes = 20;
                if (videoAdFree != null && videoAdFree.getFreeMinutes() > 0)
                    freeMinutes = videoAdFree.getFreeMinutes();
                Router.navigateWithParams(contextRef.get(), "fread://interestingnovel/remove_advert",
                        new Pair<>("adSite", "28"),
                        new Pair<>("bonusLocal", freeMinutes + ""));
                Map<String, Object> params = new HashMap<>();
                if (moduleData != null) {
                    params.put("book_id", moduleData.getExtendObj());
                }
                AdStatsReporter.reportClickWithCategory(contextRef.get(),
                        "click_chapter_end_video_free_task", "", "button", params);
            }
        });
        titleView = contentView.findViewById(R.id.title1);
        tipsView = contentView.findViewById(R.id.tips);
    }

    @Override
    public void bindData(ModuleData moduleData) {
        this.moduleData = moduleData;
        // Null data keeps the previous bean, so a rebind with no data shows the old texts again.
        ChapterEndInfoBean data = (ChapterEndInfoBean) moduleData.getData();
        if (data != null) {
            videoAdFree = data.getVideoAdFree();
        }
        bindButtonText();
        Map<String, Object> params = new HashMap<>();
        params.put("book_id", moduleData.getExtendObj());
        AdStatsReporter.reportView(contextRef.get(), "chapter_end_video_free_task", params);
    }
}
