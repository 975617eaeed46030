/*
 * Welfare-money card built on WelfareMoneyModuleView. onCreateView wraps the parent's content in a
 * FrameLayout with a coin button pinned top-right. onViewCreated gives the content a rounded,
 * inset layered background and registers on EventBus. Taps open the URL held in the view's tag and
 * report the click with the tapped position. On a WelfareMoneyTaskEvent with a non-negative
 * position, the handler waits 400 ms and requests the chapter-end info again for the bound book
 * id. It then shows a coin popup for the task at that position and rebinds the module with the
 * rebuilt task data.
 */
package app.chapterend;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.ChapterEndInfoBean;
import com.talnoria.shucheng.modularize.bean.WelfareMoneyTaskModuleBean;
import com.talnoria.shucheng.modularize.common.ModuleData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.bookmodule.WelfareMoneyModuleView;
import g8.WelfareMoneyTaskEvent;
import stats.AdStatsReporter;
import reader.ui.CoinRewardPopup;
import api.ChapterEndInfoRequest;
import r6.ApiClient;
import drawable.LayerDrawableWrapper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class ChapterEndRedPacketTask extends WelfareMoneyModuleView {
    /**
     * The view built by the parent's onCreateView. setupBackground reads it, so onCreateView must
     * run first.
     */
    private View contentView;
    /**
     * Set in bindData. The event handler skips the refresh while it is null.
     */
    private ModuleData moduleData;

    @Override
    public void onClick(View v) {
        // With no tag nothing is opened, but the click is still reported.
        if (v != null && v.getTag() != null) {
            Router.openUrl(v.getContext(), v.getTag().toString());
        }
        // A failure while reporting is only logged and never escapes onClick.
        try {
            Map<String, Object> params = new HashMap<>();
            if (moduleData != null) {
                params.put("bookId", moduleData.getExtendObj());
            }
            if (v != null && v.getTag(R.id.tag_index) != null) {
                // The position comes from the tag_index tag and is left out when that tag is
                // absent.
                params.put("redpacket_position", v.getTag(R.id.tag_index));
            }
            AdStatsReporter.reportClick(contextRef.get(), "click_chapter_end_red_packet", "chapterEndRedPackTask", "button", params);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }


    private void setupBackground() {
        // The resource is cast to LayerDrawable, then wrapped with an 18 dp corner radius and 2 dp
        // insets on every side.
        LayerDrawable shape = (LayerDrawable) contextRef.get().getResources().getDrawable(R.drawable.chapter_end_shake_coin_item_bg);
        LayerDrawableWrapper driver = new LayerDrawableWrapper(shape);
        driver.setRadius(Utils.dp2px(18.0F));
        int inset = Utils.dp2px(2.0F);
        driver.setInsets(new Rect(inset, inset, inset, inset));
        contentView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        contentView.setBackground(driver);
    }

    public ChapterEndRedPacketTask(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWelfareMoneyTaskEventBus(WelfareMoneyTaskEvent event) {
        if (event == null) {
            return;
        }
        // Negative positions and an unbound module skip the refresh entirely.
        if (event.position >= 0 && moduleData != null && !TextUtils.isEmpty(moduleData.getExtendObj() + "")) {
            // reload the chapter-end data shortly after the task changed
            Utils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The book id is sent in its string form. On failure nothing happens and the
                    // card keeps its old data.
                    new ChapterEndInfoRequest(moduleData.getExtendObj() + "").setCallback(new ApiClient.RequestCallback<ChapterEndInfoBean>() {
                        @Override
                        public void onFailure(Throwable e) {

                        }

                        @Override
                        public void onSuccess(CommonResponse<ChapterEndInfoBean> result) {
                            // Only a non-null response whose code equals 100, with a bean that has
                            // a welfare task, leads to the popup and rebind.
                            if (result != null && result.getCode() == 100) {
                                ChapterEndInfoBean bean = result.getData();
                                if (bean != null && bean.getWelfareMoneyTask() != null) {
                                    WelfareMoneyTaskModuleBean task = ChapterEndInfoBean.buildWelfareMoneyTaskModuleBean(bean.getWelfareMoneyTask());
                                    try {
                                        // event.position indexes the rebuilt task list. For
                                        // example, position 3 in a 2-item list throws; this is
                                        // logged and skips the popup but not the rebind below.
                                        WelfareMoneyTaskModuleBean.Bean taskBean = task.getList().get(event.position);
                                        taskBean.isLoadGif = true;
                                        // The cast needs the module's context to be an Activity.
                                        // The popup is anchored to its decor view and shows the
                                        // task's cion value as text.
                                        new CoinRewardPopup().show(contextRef.get(),((Activity) contextRef
                                                        .get()).getWindow()
                                                .getDecorView(), "" + taskBean.cion);
                                    } catch (Exception e) {
                                        LogUtil.logException(e);
                                    }
                                    // The payload is replaced by the rebuilt module bean before
                                    // rebinding, so the parent's binding and any later refresh use
                                    // the fresh task.
                                    moduleData.setData(task);
                                    // Rebinding also sends a new exposure report.
                                    bindData(moduleData);
                                }
                            }
                        }
                    }).dispatch();
                }
            }, 400L);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean isParent) {
        // The parent's view becomes the content. rootView is then reassigned to the wrapper, so
        // the wrapper is returned as the module's root.
        contentView = super.onCreateView(inflater, container, isParent);
        FrameLayout parent = new FrameLayout(contextRef
                .get());
        parent.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View sendRedView = LayoutInflater.from(contextRef.get()).inflate(R.layout.layout_get_coin_btn,
                parent, false);
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Top-right with 14 dp top and 16 dp right margins. Added after the content, it is drawn
        // above it.
        buttonParams.gravity = Gravity.RIGHT | Gravity.TOP;
        buttonParams.topMargin = Utils.dp2px(14.0F);
        buttonParams.rightMargin = Utils.dp2px(16.0F);
        sendRedView.setLayoutParams(buttonParams);
        rootView = parent;
        parent.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.addView(sendRedView);
        return rootView;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        setupBackground();
        EventBus.getDefault().register(this);
    }

    @Override
    public void bindData(ModuleData data) {
        // super binds the content first; moduleData keeps the data for the refresh and the stats.
        super.bindData(data);
        moduleData = data;
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", data.getExtendObj());
        AdStatsReporter.reportExposure(contextRef.get(), "chapterEndRedPackTask", params);
    }
}
