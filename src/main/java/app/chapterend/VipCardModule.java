/*
 * Shows a VIP coupon card in a dialog for one book. bindData takes the top task from a
 * ReaderTaskBean, fills the title texts and reports a show event. Two buttons send a
 * CouponReceiveRequest for the task's record id, with 0 to claim and 1 to use. A successful use
 * flags the VIP state as changed, reloads chapters, resets reading time progress and dismisses the
 * dialog. The host must call setDialog for the close and dismiss paths to act, since they skip a
 * null dialog.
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

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.CouponBean;
import com.talnoria.netprotocol.ReaderTaskBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

import app.glide.ImageLoader;
import chapter.ChapterReloader;
import coupon.CouponReceiveRequest;
import dialog.ModuleDialog;
import net.ApiClient;
import reader.theme.ThemeManager;
import reader.ui.ReadTimeProgress;
import stats.AdStatsReporter;
import user.UserManager;
import toast.ToastUtil;

/**
 * VIP 卡券弹窗模块
 */
public class VipCardModule extends BaseModule implements View.OnClickListener {
    /**
     * Set by setDialog and null until then.
     */
    private ModuleDialog dialog;
    private TextView titleView, titleTwoView;
    private TextView getCardView, useCardView;
    private View closeView;
    private ModuleData moduleData;
    /**
     * Top task from the last bound ReaderTaskBean; a later bind without a top task keeps the
     * previous one.
     */
    private ReaderTaskBean.TaskBean task;
    /**
     * 书籍id
     */
    private String bookId;

    private ThemeManager.ThemeListener themeListener = new ThemeManager.ThemeListener() {
        @Override
        public void onThemeChanged(String themeTheme) {

        }
    };


    /**
     * bookId is used only in stats events.
     */
    public VipCardModule(Context context, String bookId) {
        super(context);
        this.bookId = bookId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflates once; later calls return the same root view.
        if (rootView == null)
            rootView = LayoutInflater.from(contextRef.get()).inflate(
                    R.layout.module_vip_card, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        closeView = rootView.findViewById(com.meishu.sdk.R.id.close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        getCardView = rootView.findViewById(R.id.get_card);
        getCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a task, neither button sends a request or a click event.
                if (task == null) {
                    return;
                }
                new CouponReceiveRequest(task.getRecordId(), 0)
                        .setCallback(new ApiClient.RequestCallback<CouponBean>() {
                            @Override
                            public void onFailure(Throwable throwable) {
                                ToastUtil.show("请稍后再试");
                            }

                            @Override
                            public void onResponse(CommonResponse<CouponBean> response) {
                                // Code 100 means claimed; otherwise the server message is shown,
                                // or a default text when it is empty. The dialog stays open in
                                // both cases.
                                if (response.getCode() == 100) {
                                    ToastUtil.show("领取成功");
                                } else {
                                    if (TextUtils.isEmpty(response.getMsg())) {
                                        ToastUtil.show("领取失败");
                                    } else {
                                        ToastUtil.show(response.getMsg());
                                    }
                                }
                            }
                        }).dispatch();
                AdStatsReporter.trackClick(contextRef.get(), "click_vip_card_get", "card_coupon_dialog", "button", new Pair<>("book_id", bookId), new Pair<>("recordId", task.getRecordId()));
            }
        });
        useCardView = rootView.findViewById(R.id.use_card);
        useCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (task == null) {
                    return;
                }
                new CouponReceiveRequest(task.getRecordId(), 1)
                        .setCallback(new ApiClient.RequestCallback<CouponBean>() {
                            @Override
                            public void onFailure(Throwable throwable) {
                                ToastUtil.show("请稍后再试");
                            }

                            @Override
                            public void onResponse(CommonResponse<CouponBean> response) {
                                // On success the VIP state is flagged as changed and chapters are
                                // reloaded with -1 and null. Then the reading progress timers are
                                // reset and the dialog is closed if it is still showing.
                                if (response.getCode() == 100) {
                                    if (TextUtils.isEmpty(response.getMsg())) {
                                        ToastUtil.show("使用成功");
                                    } else {
                                        ToastUtil.show(response.getMsg());
                                    }
                                    UserManager.getInstance().setVipStateChanged(true);
                                    ChapterReloader.reload(-1, null);
                                    ReadTimeProgress.resetAll();
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                } else {
                                    if (TextUtils.isEmpty(response.getMsg())) {
                                        ToastUtil.show("使用失败");
                                    } else {
                                        ToastUtil.show(response.getMsg());
                                    }
                                }
                            }
                        }).dispatch();
                AdStatsReporter.trackClick(contextRef.get(), "click_vip_card_use", "card_coupon_dialog", "button", new Pair<>("book_id", bookId), new Pair<>("recordId", task.getRecordId()));
            }
        });
        titleView = rootView.findViewById(com.kwad.sdk.R.id.title);
        titleTwoView = rootView.findViewById(R.id.title2);
        ImageLoader.getInstance().loadBackground(contextRef.get(), rootView, R.drawable.vip_card_bg);
    }

    @Override
    public void bindData(ModuleData data) {
        this.moduleData = data;
        // data must be non-null; a payload that is not a ReaderTaskBean throws ClassCastException,
        // which is not caught here.
        ReaderTaskBean readerTaskBean = (ReaderTaskBean) data.getData();
        if (readerTaskBean != null && readerTaskBean.getTop() != null) {
            task = readerTaskBean.getTop();
        }
        bindTaskViews();
        // Record id 0 is reported when no task is bound.
        int recordId = 0;
        if (task != null) {
            recordId = task.getRecordId();
        }
        AdStatsReporter.trackShow(contextRef.get(), "card_coupon_dialog", new Pair<>("book_id", bookId), new Pair<>("recordId", recordId));
    }

    private void bindTaskViews() {
        if (task != null) {
            titleView.setText(task.getName());
            titleTwoView.setText(task.getDesc());
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the theme listener, whose callback does nothing.
        ThemeManager.unregisterListener(themeListener);
    }

    public void setDialog(ModuleDialog dialog) {
        this.dialog = dialog;
    }
}
