/*
 * Chapter-end card inviting the user to open VIP. onViewCreated finds the button and title and
 * makes the whole root open the VIP purchase route with a fixed source and report a click.
 * bindData stores the data, takes the VIP ad-free bean from the payload, renders and reports an
 * exposure. renderButtons loads a background image onto the root, tints the button gray_11 and
 * overrides the title and button texts with non-empty values from the bean.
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
import com.talnoria.baselib.routerService.Router;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.ChapterEndInfoBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;
import stats.AdStatsReporter;
import app.glide.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class ChapterEndVipTask extends BaseModule implements View.OnClickListener {
    /**
     * Looked up in onViewCreated. renderButtons reads both, so bindData must come after it.
     */
    private TextView openButton,titleView;
    /**
     * Null until a payload supplies it; the layout's texts stay until then.
     */
    private ChapterEndInfoBean.VipAdFree vipBean;

    private ModuleData moduleData;



    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeManager.unregisterListener(callback);
    }

    private ThemeManager.ThemeListener callback = new ThemeManager.ThemeListener() {
        @Override
        public void onThemeChanged(String themeName) {
        }
    };

    public ChapterEndVipTask(Context context) {
        super(context);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void renderButtons() {
        // The root background is loaded from the vip_task_bg resource through the image loader on
        // every render.
        ImageLoader.getInstance().loadBackground(contextRef
                .get(), rootView, R.drawable.vip_task_bg);
        Drawable background = openButton.getBackground();
        // Only a GradientDrawable background is tinted.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(contextRef
                    .get().getResources().getColor(com.qq.e.union.bd.R.color.gray_11));
        }
        if (vipBean != null) {
            //按钮的文字
            if (!TextUtils.isEmpty(vipBean.getButtonLabel())) {
                titleView.setText(vipBean.getButtonLabel());
            }
            if (!TextUtils.isEmpty(vipBean.getButtonText())) {
                openButton.setText(vipBean.getButtonText());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean isParent) {
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_chapter_end_open_vip,
                    container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        openButton = rootView.findViewById(R.id.open_tv);
        // The listener sits on the whole root, so a tap anywhere on the card opens the purchase
        // route.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.open(contextRef.get(), "fread://interestingnovel/vip_buy",
                        new Pair<>("from", "chapterEnd_openVip"));
                Map<String, Object> params = new HashMap<>();
                // Without moduleData the click is reported with no book_id.
                if (moduleData != null) {
                    params.put("book_id", moduleData.getExtendObj());
                }
                AdStatsReporter.reportClick(contextRef.get(), "click_chapter_end_open_vip_task", "", "button", params);
            }
        });
        titleView=rootView.findViewById(R.id.title1);
    }

    @Override
    public void bindData(ModuleData data) {
        moduleData = data;
        ChapterEndInfoBean chapterEndInfoBean = (ChapterEndInfoBean) data.getData();
        // A null payload keeps any earlier vipBean, and renderButtons still runs with it.
        if (chapterEndInfoBean != null) {
            vipBean = chapterEndInfoBean.getVipAdFree();
        }
        renderButtons();
        Map<String, Object> params = new HashMap<>();
        // The exposure reads book_id from the argument, not from the stored field.
        params.put("book_id", data.getExtendObj());
        AdStatsReporter.reportExposure(contextRef.get(), "chapter_end_open_vip_task", params);

    }
}
