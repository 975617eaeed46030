/*
 * Shows a chapter-end card for the shake-coin task. It inflates one layout, fills two titles from
 * the lucky-draw bean, and turns the task area into a button that navigates and reports a click.
 * The host must call createView, then onViewCreated, then bindData, because setupTaskClick reads
 * contentView. The click listener reads moduleData and bigLuckyDraw as they are at tap time, not
 * as they were when the listener was made. A theme listener is registered in onViewCreated and
 * removed in onDestroy, and each bindData call sends one view report keyed by bookId.
 */
package app.chapterend;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.ChapterEndInfoBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

import java.util.HashMap;
import java.util.Map;

import drawable.LayerDrawableWrapper;
import stats.AdStatsReporter;
import reader.theme.ThemeManager;

public class ShakeCoinHolder extends BaseModule {
    private ModuleData moduleData;
    /**
     * Stays null until bindData finds a ChapterEndInfoBean; a later bindData with null data keeps
     * the previous bean.
     */
    private ChapterEndInfoBean.BigLuckyDrawBean bigLuckyDraw;

    public ShakeCoinHolder(Context context) {
        super(context);
    }

    private void bindTitles() {
        // With no bean, both title views keep whatever text the layout or an earlier bind gave
        // them.
        if (bigLuckyDraw != null) {
            TextView tvTitle1 = contentView.findViewById(R.id.title1);
            TextView tvTitle2 = contentView.findViewById(R.id.title2);
            tvTitle1.setText(bigLuckyDraw.getTitle());
            tvTitle2.setText(bigLuckyDraw.getDesc());
        }
    }

    private void setupTaskClick() {
        View taskView = contentView.findViewById(R.id.task_cl);
        taskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bigLuckyDraw != null) {
                    String targetUrl = bigLuckyDraw.getScheme();
                    // An empty or null scheme falls back to the fixed shake-coin route, passing
                    // the book id as text, or an empty string when no module data was bound.
                    if (TextUtils.isEmpty(targetUrl)) {
                        Router.navigateWithParams(contextRef.get(), "fread://interestingnovel/shake_coin_router",
                                new Pair<>("bookId", moduleData != null ? moduleData.getExtendObj() + "" : ""));
                    } else {
                        Router.navigate(contextRef.get(), targetUrl);
                    }
                }
                // The click is reported whether or not a bean exists, so taps made before bindData
                // are still counted.
                Map<String, Object> params = new HashMap<>();
                if (moduleData != null) {
                    params.put("bookId", moduleData.getExtendObj());
                }
                AdStatsReporter.reportClickWithCategory(contextRef.get(),
                        "click_chapter_end_shake_coin_task", "chapterEndRecommendTask",
                        "button", params);
            }
        });
        Drawable background = taskView.getBackground();
        // Only a LayerDrawable background is rewrapped, with an 18dp corner radius and a 2dp inset
        // on all four sides; any other background type is left as it is.
        if (background instanceof LayerDrawable) {
            LayerDrawable rawDrawableBg = (LayerDrawable) background;
            LayerDrawableWrapper loadingBg = new LayerDrawableWrapper(rawDrawableBg);
            loadingBg.setRadius(Utils.dp2px(18));
            int padding = Utils.dp2px(2);
            loadingBg.setInsets(new Rect(padding, padding, padding, padding));
            taskView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            taskView.setBackground(loadingBg);
        }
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
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean b) {
        if (contentView == null) {
            contentView = LayoutInflater.from(contextRef.get())
                    .inflate(R.layout.chapter_end_shake_coin_item, viewGroup, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        setupTaskClick();
        ThemeManager.registerListener(listener);
    }

    @Override
    public void bindData(ModuleData moduleData) {
        this.moduleData = moduleData;
        // The cast assumes the module data is always a ChapterEndInfoBean; null data skips the
        // bean update but still rebinds the titles and sends the report.
        ChapterEndInfoBean data = (ChapterEndInfoBean) moduleData.getData();
        if (data != null) {
            bigLuckyDraw = data.getBigLuckyDraw();
        }
        bindTitles();
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", moduleData.getExtendObj());
        AdStatsReporter.reportView(contextRef.get(), "chapterEndShakeCoinTask", params);
    }
}
