/*
 * Drives a dialog shown after chapters are unlocked: it offers another video for more chapters,
 * two ways to close, and a "don't show again" toggle, and reports each action with the book id and
 * chapter index. The host must call setDialog so the close paths can dismiss it, and onViewCreated
 * before onBindData, since binding wires listeners onto the looked-up views. The video button
 * opens the unlock route with this class's name as its id; when an UnblockEvent with code 0 comes
 * back naming this class as target, the dialog is closed and a success toast shows. EventBus
 * registration in onViewCreated is undone in onDestroy.
 */
package app.chapterend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.AdConfigBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adconfig.AdConfigCache;
import core.UnblockSettings;
import dialog.ModuleDialog;
import event.UnblockEvent;
import typeset.LayoutItem;
import listener.ReaderListener;
import reader.ui.ReaderGlobals;
import stats.AdStatsReporter;
import toast.ToastUtil;

/**
 * 章节解锁模块
 * 主要用于在阅读器中提供章节解锁功能
 */
public class ChapterUnblockModule extends BaseModule implements View.OnClickListener {

    private View closeView;
    private TextView getNowText;

    private TextView titleText;

    private TextView contentText;
    /**
     * Supplied by the host through setDialog; set back to null after the tip view or a successful
     * unlock dismisses it.
     */
    private ModuleDialog dialog;

    // 不再提示
    private View notTipContainer;
    private ImageView notTipIcon;

    private View showTipView;
    /**
     * Kept whole so the video button can read its LayoutItem at click time; chapterData holds the
     * same item cast once at bind time.
     */
    private ModuleData moduleData;
    private LayoutItem chapterData;

    private ViewGroup getNowContainer;

    public ChapterUnblockModule(Context context) {
        super(context);
    }


    /**
     * 设置对话框
     */
    public void setDialog(ModuleDialog alertDialog) {
        this.dialog = alertDialog;
    }

    /**
     * 绑定点击监听器
     */
    private void bindClickListeners() {
        // Without chapter data no listener is attached and no text is set.
        if (chapterData == null) {
            return;
        }
        // 再看一个视频解锁按钮
        getNowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no video-unlock ad config the click does nothing and nothing is reported.
                AdConfigBean.AudioAdBean mChapterAd = AdConfigCache.instance.videoUnblockChapterBean;
                if (mChapterAd == null) {
                    return;
                } else {
                    LayoutItem layoutItem = (LayoutItem) moduleData.getData();
                    String bookId = "";
                    // Defaults used when the item is missing: an empty book id and chapter "0".
                    String chapterIndex = "0";
                    if (layoutItem != null) {
                        bookId = layoutItem.getBookId();
                        chapterIndex = layoutItem.getChapterIndex() + "";
                    }
                    // The id pair is this class's name, which onUnblockChapter compares with the
                    // event target to recognise the reply to this request.
                    Router.open(contextRef.get(), "fread://interestingnovel/video_unblock_chapter",
                            new Pair<>("bonusLocal", mChapterAd.getFreeNum() + ""),
                            new Pair<>("bookId", bookId),
                            new Pair<>("chapterIndex", chapterIndex),
                            new Pair<>("id", ChapterUnblockModule.class.getName()));

                    // 上报点击再看一个视频按钮事件
                    AdStatsReporter.reportWithPairs(contextRef.get(),
                            "click_chapter_unblock_again", "chapter_unblock_again_module", "button",
                            new Pair<>("book_id", String.valueOf(bookId)),
                            new Pair<>("chapter_index", String.valueOf(chapterIndex)));
                }

            }
        });

        // 关闭弹窗
        showTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null dialog makes this click do nothing, including the report; clearing the
                // field after dismissal makes a second tap a no-op.
                if (dialog != null) {
                    try {
                        dialog.dismiss();
                        dialog = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 上报关闭事件
                    Map<String, Object> params = new HashMap<>();
                    params.put("book_id", chapterData.getBookId());
                    params.put("chapter_index", chapterData.getChapterIndex());
                    // click_type "1" marks this view; the close button sends the same event with
                    // "2".
                    params.put("click_type", "1");
                    AdStatsReporter.report(contextRef.get(),
                            "click_chapter_unblock_again_module_close", "chapter_unblock_again_module", "button",
                            params);
                }
            }
        });

        // 设置文本
        getNowText.setText(String.format("再看1个小视频，多解锁%s章", UnblockSettings.getFreeNum()));
        

        // 关闭按钮
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Depends on setDialog having supplied the dialog; it dismisses without clearing
                // the field.
                dialog.dismiss();

                // 上报关闭事件
                Map<String, Object> params = new HashMap<>();
                params.put("book_id", chapterData.getBookId());
                params.put("chapter_index", chapterData.getChapterIndex());
                params.put("click_type", "2");
                AdStatsReporter.report(contextRef.get(),
                        "click_chapter_unblock_again_module_close", "chapter_unblock_again_module", "button",
                        params);
            }
        });

        // 不再提示
        notTipContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the selected state; the reader listener gets 1 for selected and 0
                // otherwise.
                notTipIcon.setSelected(!notTipIcon.isSelected());
                ReaderListener listener = ReaderGlobals.chapterListener;
                if (listener != null) {
                    // With no reader listener the toggle is only visual and is still reported.
                    listener.setTipState(notTipIcon.isSelected() ? 1 : 0);
                }

                // 上报不再提示点击事件
                Map<String, Object> params = new HashMap<>();
                params.put("book_id", chapterData.getBookId());
                params.put("chapter_index", chapterData.getChapterIndex());
                params.put("click_type", "2");
                AdStatsReporter.report(contextRef.get(),
                        "click_chapter_unblock_again_module_no_tip", "chapter_unblock_again_module", "button",
                        params);
            }
        });

        // 设置文本
        titleText.setText(String.format("已成功解锁%s章", UnblockSettings.getFreeNum()));

        Utils.setStrokeText(titleText, 600);
        Utils.setStrokeText(getNowText, 500);
        Utils.setStrokeText(titleText, 600);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Undoes the registration from onViewCreated; a failure here is only printed.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解锁章节事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnblockChapter(UnblockEvent event) {
        if (event == null) {
            return;
        }

        // Only success code 0 aimed at this class counts; other codes or targets are ignored.
        // ThreadMode.MAIN delivers it on the main thread, so the dialog can be touched directly.
        if (event.getCode() == 0 &&
                ChapterUnblockModule.class.getName().equals(event.getTarget())) {
            // 关闭对话框
            if (dialog != null) {
                try {
                    dialog.dismiss();
                    dialog = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 显示解锁成功提示
            ToastUtil.show(String.format("本次成功解锁%s章", UnblockSettings.getFreeNum()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The inflated root is cached and reused on later calls.
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_chapter_unblock_2,
                    container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are looked up before this module registers with EventBus at the end of this
        // method.
        closeView = rootView.findViewById(R.id.close);
        getNowText = rootView.findViewById(R.id.get_now);

        titleText = rootView.findViewById(R.id.title);
        contentText = rootView.findViewById(R.id.content);
        showTipView = rootView.findViewById(R.id.show_tip);
        getNowContainer = rootView.findViewById(R.id.get_now_container);


        titleText = rootView.findViewById(R.id.title);
        notTipContainer = rootView.findViewById(R.id.not_tip_container);
        notTipIcon = rootView.findViewById(R.id.not_tip_iv);

        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBindData(ModuleData data) {
        this.moduleData = data;
        if (data != null) {
            // A null ModuleData leaves chapterData unchanged, so binding falls back to whatever
            // item was stored before.
            this.chapterData = (LayoutItem) data.getData();
        }

        // Listeners are rebound on every bind, replacing earlier ones, so each click uses the
        // latest data.
        bindClickListeners();

        // 上报模块展示事件
        Map<String, Object> params = new HashMap<>();
        // The display is reported on every bind, using the bound chapter's book id and index.
        params.put("book_id", chapterData.getBookId());
        params.put("chapter_index", chapterData.getChapterIndex());
        AdStatsReporter.reportView(contextRef.get(), "chapter_unblock_again_module", params);
    }


}
