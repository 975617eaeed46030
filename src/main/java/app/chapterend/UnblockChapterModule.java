/*
 * Renders the chapter-end unlock panel: bindData stores the chapter item, fills the text from the
 * cached video unlock config and reports a show event. Tapping the panel opens the video unlock
 * route, tagged with an id made from the class name and instanceTime. When an UnblockChapterEvent
 * with status 0 comes back with that same id, the unlock dialog opens if UnblockChecker and the
 * unblockState pref allow it. The theme listener and EventBus registration start in onViewCreated
 * and end in onDestroy.
 */
package app.chapterend;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.talnoria.baselib.routerService.Router;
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
import adconfig.UnblockChecker;
import dialog.ModuleDialog;
import event.UnblockChapterEvent;
import typeset.LayoutItem;
import prefs.PrefItem;
import reader.theme.Theme;
import reader.theme.ThemeManager;
import reader.ui.ReaderPrefs;
import stats.AdStatsReporter;

/**
 * 章节末解锁模块
 */
public class UnblockChapterModule extends BaseModule implements View.OnClickListener {
    private View unblockLayout;
    /**
     * Time of the last accepted panel tap, used for the 3000 ms debounce in onClick.
     */
    private long lastClickTime = 0;
    private View filterLayer;
    private ModuleData moduleData;
    private TextView jumpTextView;
    private TextView linkTextView;
    private ImageView linkRightIcon;
    private ViewGroup linkContainer;
    /**
     * 视图创建时间，用于匹配解锁事件
     */
    private long instanceTime;
    private View container;
    /**
     * Chapter item from the last bindData, passed on to the unlock dialog.
     */
    private LayoutItem chapterData;

    /**
     * Paints the fade layer with a vertical gradient, from a masked copy of the chapter-end
     * background color at the top to the plain color at the bottom. It also sets the container,
     * link text and arrow to match the theme.
     */
    private ThemeManager.ThemeListener themeListener = new ThemeManager.ThemeListener() {
        @Override
        public void onThemeChanged(String themeTheme) {
            Theme themeData = ThemeManager.getCurrentTheme();
            int bgColor = contextRef.get().getResources().getColor(themeData.chapterEnd.bgColor);
            GradientDrawable layerBack = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{bgColor & 0xfffffff, bgColor});
            layerBack.setShape(GradientDrawable.RECTANGLE);
            filterLayer.setBackground(layerBack);
            container.setBackgroundColor(bgColor);
            linkTextView.setTextColor(contextRef.get().getResources().getColor(themeData.general.linkTextColor));
            linkRightIcon.setImageResource(themeData.general.arrowIcon);
        }
    };

    public UnblockChapterModule(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_unblock_chapter, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        unblockLayout = rootView.findViewById(R.id.unblock_ll);
        unblockLayout.setOnClickListener(this);
        filterLayer = rootView.findViewById(R.id.filter_layer);
        jumpTextView = rootView.findViewById(R.id.jump_tv);
        linkTextView = rootView.findViewById(R.id.link_tv);
        linkRightIcon = rootView.findViewById(R.id.link_right_iv);
        linkContainer = rootView.findViewById(R.id.link_container);
        linkContainer.setOnClickListener(this);

        container = rootView.findViewById(com.kwad.sdk.R.id.container);
        // The key joins the listener's class name and this instance's hash code; onDestroy
        // rebuilds it to unregister.
        ThemeManager.registerNamedListener(themeListener.getClass().getName() + this.hashCode(), themeListener);
        EventBus.getDefault().register(this);
        // Set once per view creation. Both the route id and the event check build the same string
        // from it, so an event meant for another instance is ignored.
        instanceTime = System.currentTimeMillis();
    }

    @Override
    public void bindData(ModuleData data) {
        this.moduleData = data;
        // Runs before the item is stored, because it reads only moduleData and the cached config.
        refreshUnblockInfo();
        if (moduleData != null && moduleData.getData() != null) {
            // A payload that is not a LayoutItem is logged and leaves chapterData at its previous
            // value.
            try {
                LayoutItem item = (LayoutItem) moduleData.getData();
                this.chapterData = item;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Map<String, Object> params = new HashMap<>();
        if (chapterData != null) {
            params.put("bookId", chapterData.getBookId());
            params.put("chapterIndex", chapterData.getChapterIndex());
        }
        AdStatsReporter.trackShowWithMap(contextRef.get(), "unblockChapterPage", params);
    }

    /**
     * Does nothing without bound data or without the cached config. The free count is formatted
     * into the string resource's placeholder. An empty label hides the link with INVISIBLE, which
     * keeps its space in the layout.
     */
    private void refreshUnblockInfo() {

        if (this.moduleData != null) {
            AdConfigBean.AudioAdBean videoUnblockChapterBean = AdConfigCache.instance.videoUnblockChapterBean;
            if (videoUnblockChapterBean == null) {
                return;
            }
            String videoDesc = String.format(contextRef.get().getResources().getString(R.string.video_unblock),
                    "" + videoUnblockChapterBean.getFreeNum());
            jumpTextView.setText(videoDesc);

            if (TextUtils.isEmpty(videoUnblockChapterBean.getLabelText())) {
                linkContainer.setVisibility(View.INVISIBLE);
            } else {
                linkContainer.setVisibility(View.VISIBLE);
                linkTextView.setText(videoUnblockChapterBean.getLabelText());
            }

            themeListener.onThemeChanged(null);
        }
    }

    @Override
    public void onClick(View v) {
        AdConfigBean.AudioAdBean videoUnblockChapterBean = AdConfigCache.instance.videoUnblockChapterBean;
        int id = v.getId();
        // Panel tap: opens the video unlock route when the config exists, and reports a click
        // either way.
        if (id == R.id.unblock_ll) {

            if (videoUnblockChapterBean != null) {
                // 3 秒内的重复点击忽略
                if (System.currentTimeMillis() - lastClickTime < 3000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                // Without an item, the route gets an empty book id and chapter index "0".
                LayoutItem item = (LayoutItem) moduleData.getData();
                String bookId = "";
                String chapterIndex = "0";
                if (item != null) {
                    bookId = item.getBookId();
                    chapterIndex = item.getChapterIndex() + "";
                }
                // The id pair is what onUnblockChapter compares against.
                Router.openWithParams(contextRef.get(), "fread://interestingnovel/video_unblock_chapter",
                        new Pair<>("bonusLocal", videoUnblockChapterBean.getFreeNum() + ""),
                        new Pair<>("bookId", bookId),
                        new Pair<>("chapterIndex", chapterIndex),
                        new Pair<>("id", UnblockChapterModule.class.getName() + instanceTime)
                );
            }
            Map<String, Object> params = new HashMap<>();
            if (moduleData != null) {
                LayoutItem item = (LayoutItem) moduleData.getData();
                if (item != null) {
                    params.put("bookId", item.getBookId());
                    params.put("chapterIndex", item.getChapterIndex());
                }
            }
            AdStatsReporter.trackClickWithMap(contextRef.get(), "click_unblock_chapter_page_link", "", "button", params);
        } else if (id == R.id.link_container) {
            if (videoUnblockChapterBean != null) {
                if (!TextUtils.isEmpty(videoUnblockChapterBean.getLabelScheme())) {
                    Router.open(contextRef.get(), videoUnblockChapterBean.getLabelScheme());
                }
            }
            Map<String, Object> params = new HashMap<>();
            if (moduleData != null) {
                LayoutItem item = (LayoutItem) moduleData.getData();
                if (item != null) {
                    params.put("bookId", item.getBookId());
                    params.put("chapterIndex", item.getChapterIndex());
                }
            }
            AdStatsReporter.trackClickWithMap(contextRef.get(), "click_unblock_chapter_button", "", "button", params);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeManager.unregisterNamedListener(themeListener.getClass().getName() + this.hashCode());
        // Unregister is wrapped so that an exception from EventBus is only logged.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reacts only to status 0 carrying this instance's id. The dialog then opens if
     * UnblockChecker.canUnblock() is true and the unblockState pref exists and reads 0. The
     * context is cast to Activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnblockChapter(UnblockChapterEvent event) {
        if (event == null) {
            return;
        }
        if (event.getStatus() == 0) {
            String matchId = UnblockChapterModule.class.getName() + instanceTime;
            if (matchId.equals(event.getId())) {
                if (UnblockChecker.canUnblock()) {
                    PrefItem unblockState = ReaderPrefs.unblockState;
                    if (unblockState == null) {
                        return;
                    }
                    if (unblockState.getInt() == 0) {
                        showUnblockDialog((Activity) contextRef.get(), chapterData);
                    }
                }
            }
        }
    }

    /**
     * Wraps the chapter item in a new ModuleData for a ChapterUnblockModule hosted in a
     * ModuleDialog, and gives the module the dialog reference before show. Style 2 with
     * outside-touch and back cancel disabled means neither an outside tap nor back dismisses it.
     */
    private void showUnblockDialog(Activity activity, LayoutItem chapterData) {
        ModuleData data = new ModuleData();
        data.setData(chapterData);

        ChapterUnblockModule menuObserver = new ChapterUnblockModule(activity);

        ModuleDialog dialog = new ModuleDialog(activity, menuObserver, data, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        menuObserver.setDialog(dialog);
        dialog.setShowStyle(2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelOnBack(false);
        dialog.show();
    }
}
