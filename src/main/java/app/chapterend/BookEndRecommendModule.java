/*
 * Shows a chapter-end list of up to five recommended books, each with a cover, text, an
 * add-to-shelf button and a tappable area that opens the book in the reader. It also offers a
 * close popup with two options that either broadcast an ad-removal request or open the book store.
 * The host calls onCreateView, then onViewCreated, which finds the views and registers the theme
 * listener, then onBindData, which stores the list, renders it and records the current book id and
 * name. Theme changes re-render through refreshRecommendList, reusing the cached item views, and
 * every colour comes from getThemeType.
 */
package app.chapterend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.widget.FilterImageButton;
import com.talnoria.baselib.view.widget.FilterTextButton;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.ChapterLastBookEndInfoBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ld.BookConverter;
import core.ScreenHelper;
import settings.LaunchFlags;
import app.glide.ImageLoader;
import popup.CustomPopupWindow;
import reader.theme.ThemeManager;
import v7.BookRepository;
import setting.ThemeStore;
import stats.AdStatsReporter;
import toast.ToastUtil;

/**
 * 章节结束推书模块
 * 主要用于章节结束时推荐书籍
 */
public class BookEndRecommendModule extends BaseModule implements View.OnClickListener {

    /**
     * Holds the rendered item rows; refreshRecommendList empties it and adds the rows back on
     * every render.
     */
    private LinearLayout container;
    private TextView titleView;
    private FilterImageButton closeButton;
    /**
     * Set only by onBindData; an unchecked cast, so its elements are only known to be beans once
     * they are read.
     */
    private List<ChapterLastBookEndInfoBean.RecommendBean> recommendBeans;
    /**
     * Non-null only while the close popup built by showClosePopup is showing; the dismiss listener
     * sets it back to null.
     */
    private PopupWindow popupWindow;
    /**
     * bookId and bookName are filled only when onBindData receives a Pair extra; the close and
     * book-store reports are skipped while bookId is empty.
     */
    private String bookId;
    private String bookName;
    /**
     * Cache of inflated item rows indexed by position, so re-rendering on a theme change reuses
     * views instead of inflating again; it never holds more than five.
     */
    private List<View> itemViews = new ArrayList<>();
    private FrameLayout topLayout;

    public BookEndRecommendModule(Context context) {
        super(context);
    }

    /**
     * 创建圆角Drawable
     */
    private Drawable createRoundDrawable(float radius, String color) {
        // RoundRectShape takes eight values, an x and y radius for each of the four corners, so
        // all corners get the same radius.
        float[] outerR = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(rr);
        shapeDrawable.getPaint().setColor(Color.parseColor(color));
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }

    /**
     * 创建圆角背景
     */
    private Drawable createSolidDrawable(String color) {
        // Every button background shares a 9dp corner radius; only the fill colour varies.
        float outerR = Utils.dp2px(9f);
        return createRoundDrawable(outerR, color);
    }

    /**
     * 获取标题颜色
     */
    private int getTitleColor() {
        // Night mode (theme type -1) gets the light title colour and every day theme gets the dark
        // one.
        return getThemeType() == -1 ? Color.parseColor("#CFCFD1") : Color.parseColor("#2B2626");
    }

    /**
     * 获取按钮背景颜色
     * @param isChecked 是否选中状态
     */
    private Drawable getButtonBackground(boolean isChecked) {
        // The fallback at the end uses the same pair as type 3, so the default day theme (type 0)
        // and the yellow or parchment themes produce identical buttons.
        if (getThemeType() == -1) {
            // 夜间模式
            return createSolidDrawable(isChecked ? "#393941" : "#6C6C79");
        } else if (getThemeType() == 1) {
            // 粉色主题
            return createSolidDrawable(isChecked ? "#DCCFDC" : "#9D829D");
        } else if (getThemeType() == 2) {
            // 绿色主题
            return createSolidDrawable(isChecked ? "#CFDAC4" : "#879680");
        } else if (getThemeType() == 3) {
            // 黄色主题
            return createSolidDrawable(isChecked ? "#D6D0BC" : "#948062");
        } else if (getThemeType() == 4) {
            // 蓝色主题
            return createSolidDrawable(isChecked ? "#C4CFDA" : "#828C96");
        } else if (getThemeType() == 5) {
            // 灰色主题
            return createSolidDrawable(isChecked ? "#F2F2F2" : "#B0B0B0");
        }
        // 默认
        return createSolidDrawable(isChecked ? "#D6D0BC" : "#948062");
    }

    /**
     * 获取按钮文字颜色
     */
    private int getButtonTextColor(boolean isChecked) {
        // For each theme, the checked text colour is the unchecked background colour from
        // getButtonBackground, and unchecked text is white; in night mode, for example, "#6C6C79"
        // is both.
        if (getThemeType() == -1) {
            // 夜间模式
            return Color.parseColor(isChecked ? "#6C6C79" : "#ffffff");
        } else if (getThemeType() == 1) {
            // 粉色主题
            return Color.parseColor(isChecked ? "#9D829D" : "#ffffff");
        } else if (getThemeType() == 2) {
            // 绿色主题
            return Color.parseColor(isChecked ? "#879680" : "#ffffff");
        } else if (getThemeType() == 3) {
            // 黄色主题
            return Color.parseColor(isChecked ? "#948062" : "#ffffff");
        } else if (getThemeType() == 4) {
            // 蓝色主题
            return Color.parseColor(isChecked ? "#828C96" : "#ffffff");
        } else if (getThemeType() == 5) {
            // 灰色主题
            return Color.parseColor(isChecked ? "#B0B0B0" : "#ffffff");
        }
        // 默认
        return Color.parseColor(isChecked ? "#948062" : "#ffffff");
    }

    /**
     * 获取描述文字颜色
     */
    private int getDescColor() {
        // Mostly matches the unchecked button background per theme; the gray theme (type 5) is the
        // exception, using "#818181" rather than "#B0B0B0".
        if (getThemeType() == -1) {
            // 夜间模式
            return Color.parseColor("#6C6C79");
        } else if (getThemeType() == 1) {
            // 粉色主题
            return Color.parseColor("#9D829D");
        } else if (getThemeType() == 2) {
            // 绿色主题
            return Color.parseColor("#879680");
        } else if (getThemeType() == 3) {
            // 黄色主题
            return Color.parseColor("#948062");
        } else if (getThemeType() == 4) {
            // 蓝色主题
            return Color.parseColor("#828C96");
        } else if (getThemeType() == 5) {
            // 灰色主题
            return Color.parseColor("#818181");
        }
        // 默认
        return Color.parseColor("#948062");
    }

    /**
     * 获取当前主题类型
     * @return 主题类型: -1=夜间模式, 0=默认日间, 1=粉色, 2=绿色, 3=黄色, 4=蓝色, 5=灰色
     */
    private int getThemeType() {
        // Night mode wins before the theme name is read, so any day theme name is ignored at
        // night.
        if (!LaunchFlags.isDayMode()) {
            return -1;
        }
        
        String theme = ThemeStore.getThemeName();
        
        if ("day_light_pink".equals(theme)) {
            return 1;
        } else if ("day_light_green".equals(theme)) {
            return 2;
        } else if ("day_light_yellow".equals(theme) || "day_parchment".equals(theme)) {
            // Two theme names share type 3 and so share one colour set.
            return 3;
        } else if ("day_light_blue".equals(theme)) {
            return 4;
        } else if ("day_white_gray".equals(theme)) {
            return 5;
        }
        
        // Any unrecognised name gives 0; a null name also lands here, because each comparison
        // calls equals on the literal.
        return 0;
    }

    /**
     * 清除弹窗引用
     */
    private void clearPopup() {
        // Used as the popup's dismiss listener, so the field never points to a dismissed popup.
        this.popupWindow = null;
    }

    /**
     * 绑定加入书架按钮
     * @param addToShelf 是否已加入书架
     * @param button 按钮
     * @param bean 推荐书籍信息
     */
    private void bindAddShelfButton(boolean addToShelf, TextView button, ChapterLastBookEndInfoBean.RecommendBean bean) {
        // Called from onClick once a book is on the shelf (when passed true), restyling the button
        // as checked and refreshing that row's description and status text.
        if (button == null) {
            return;
        }

        // The description and status views are searched among the descendants of the button's
        // parent, so the item layout must keep them under that same parent.
        View parent = (ViewGroup) button.getParent();
        button.setTextColor(getButtonTextColor(addToShelf));
        button.setBackground(getButtonBackground(addToShelf));
        // A checked button drops its listener, so tapping "已在书架" does nothing.
        button.setOnClickListener(addToShelf ? null : this);
        button.setText(addToShelf ? "已在书架" : "加书架");

        TextView desc = parent.findViewById(R.id.book_desc);
        desc.setText(bean.getDesc());
        desc.setTextColor(getDescColor());

        TextView type_status = parent.findViewById(R.id.book_type_status);
        type_status.setText(bean.getHotDesc() + " · " + bean.getStatus());
        type_status.setTextColor(getDescColor());
    }

    /**
     * 刷新推荐书籍列表
     */
    private void refreshRecommendList() {
        // A null or empty list returns early and leaves the previous rows and colours unchanged.
        if (recommendBeans == null || recommendBeans.size() <= 0) {
            return;
        }

        titleView.setTextColor(getTitleColor());
        // The close icon is chosen from day or night mode alone, not from the day theme.
        closeButton.setImageResource(LaunchFlags.isDayMode() ? 
                R.drawable.icon_close4 : R.drawable.icon_close_night);
        // Cached rows still have this container as parent from the last render; removing them
        // first lets addView attach them again, since Android rejects adding a view that already
        // has a parent.
        container.removeAllViews();
        
        // 最多显示5本推荐书籍
        for (int i = 0; i < Math.min(5, recommendBeans.size()); i++) {
            // The loop runs min(5, size) times: eight beans give five rows, three beans give
            // three.
            ChapterLastBookEndInfoBean.RecommendBean bean = recommendBeans.get(i);
            // Shelf state is re-read on every render, so a theme change also picks up books added
            // elsewhere.
            boolean inShelf = BookRepository.isOnShelf(bean.getBookid());

            View itemView;
            // Position i reuses the cached row at index i when the cache has one; otherwise a new
            // row is inflated and appended, keeping cache index equal to position.
            if (itemViews.size() > i) {
                itemView = itemViews.get(i);
            } else {
                // Inflated with a null parent, so the layout's own root params are not applied;
                // full-width, wrap-content params with a 20dp bottom margin are set here instead.
                itemView = LayoutInflater.from(contextRef.get()).inflate(R.layout.chapter_last_recommend_book_item, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.bottomMargin = Utils.dp2px(20f);
                itemView.setLayoutParams(lp);
                itemViews.add(itemView);
            }

            ImageView cover = itemView.findViewById(R.id.imageview);
            ImageLoader.get().load(contextRef.get(), cover, bean.getImgUrl(), Utils.dp2px(1f));

            TextView name = itemView.findViewById(R.id.book_name);
            name.setText(bean.getBookname());
            name.setTextColor(getTitleColor());

            TextView desc = itemView.findViewById(R.id.book_desc);
            desc.setText(bean.getDesc());
            desc.setTextColor(getDescColor());

            TextView type_status = itemView.findViewById(R.id.book_type_status);
            // Shown as "<hot desc> · <status>"; bindAddShelfButton writes the same format when the
            // button changes state.
            type_status.setText(bean.getHotDesc() + " · " + bean.getStatus());
            type_status.setTextColor(getDescColor());

            FilterTextButton addShelf = itemView.findViewById(R.id.add_shelf);
            addShelf.setText(inShelf ? "已在书架" : "加书架");
            addShelf.setTextColor(getButtonTextColor(inShelf));
            addShelf.setBackground(getButtonBackground(inShelf));
            addShelf.setOnClickListener(inShelf ? null : this);
            // The tag carries the bean only while the book is off the shelf, matching the listener
            // set just above; onClick reads the bean from this tag.
            addShelf.setTag(inShelf ? null : bean);

            // The area tagged with the bean opens the reader for that book in onClick.
            View subView = itemView.findViewById(R.id.view);
            subView.setOnClickListener(BookEndRecommendModule.this);
            subView.setTag(bean);
            container.addView(itemView);
        }
    }

    /**
     * 显示关闭弹窗选项
     */
    public void showClosePopup(Context activity, View anchor) {
        // Without a context the popup cannot be inflated, so nothing is shown.
        if (activity == null) {
            return;
        }
        
        try {
            View rootView = View.inflate(activity, R.layout.popup_booklast_recommend_close, null);
            // "layout" and "layout1" are the popup's two options; both are handled in onClick.
            rootView.findViewById(R.id.layout).setOnClickListener(this);
            rootView.findViewById(R.id.layout1).setOnClickListener(this);
            
            // 根据当前主题设置不同样式
            Drawable bgDrawable = null;
            // The popup styling follows only day or night mode, not the individual day theme.
            if (LaunchFlags.isDayMode()) {
                // 日间模式
                bgDrawable = createRoundDrawable(Utils.dp2px(6f), "#ffffff");
                ((ImageView) rootView.findViewById(R.id.image)).setImageResource(R.drawable.icon_close_recommend);
                ((TextView) rootView.findViewById(R.id.text)).setTextColor(Color.parseColor("#2B2626"));
                ((ImageView) rootView.findViewById(R.id.image1)).setImageResource(R.drawable.icon_bookstore);
                ((TextView) rootView.findViewById(R.id.text1)).setTextColor(Color.parseColor("#2B2626"));
            } else {
                // 夜间模式
                bgDrawable = createRoundDrawable(Utils.dp2px(6f), "#6C6C79");
                ((ImageView) rootView.findViewById(R.id.image)).setImageResource(R.drawable.icon_close_recommend_night);
                ((TextView) rootView.findViewById(R.id.text)).setTextColor(Color.parseColor("#CFCFD1"));
                ((ImageView) rootView.findViewById(R.id.image1)).setImageResource(R.drawable.icon_bookstore_night);
                ((TextView) rootView.findViewById(R.id.text1)).setTextColor(Color.parseColor("#CFCFD1"));
            }

            // A new popup is built on every call, and the field is replaced by the newest one.
            popupWindow = new CustomPopupWindow(rootView, null, null);
            popupWindow.setBackgroundDrawable(bgDrawable);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setClippingEnabled(false);
            // Outside-touchable plus focusable lets a tap outside or the back key dismiss the
            // popup, which then runs clearPopup.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(this::clearPopup);

            // Offsets are counted from the top-right corner: 15dp from the right and 25dp plus
            // 100dp (notched screen) or 60dp, giving 125dp or 85dp, which is 25dp below the top
            // padding set in onViewCreated.
            popupWindow.showAtLocation(anchor, Gravity.RIGHT | Gravity.TOP, Utils.dp2px(15f),
                    Utils.dp2px(25 + (ScreenHelper.hasNotch(ActivityTracker.getCurrentActivity()) ? 100 : 60)));
        } catch (Exception e) {
            // Any failure while building or showing the popup is only printed, and no popup
            // appears.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves the row buttons, the close icon and both popup options, so the view
        // id decides the action.
        switch (v.getId()) {
            case R.id.add_shelf:
                try {
                    // The bean comes from the tag set in refreshRecommendList; the whole branch is
                    // inside try, so a missing tag ends in the catch.
                    ChapterLastBookEndInfoBean.RecommendBean bean = (ChapterLastBookEndInfoBean.RecommendBean) v.getTag();
                    // Shelf state is checked again because the book may have been added since the
                    // row was drawn; in that case the button is only restyled, with a toast.
                    if (BookRepository.isOnShelf(bean.getBookid())) {
                        ToastUtil.show("已加入书架！");
                        bindAddShelfButton(true, (TextView) v, bean);
                    } else {
                        // The bean is converted to a book and the button is restyled only in
                        // onCompleted; on error it stays as "加书架" and clickable.
                        BookRepository.addToShelf(BookConverter.toBook(bean), new BookRepository.AddShelfCallback() {
                            @Override
                            public void onCompleted() {
                                bindAddShelfButton(true, (TextView) v, bean);
                                ToastUtil.show("添加书架成功！");
                            }

                            @Override
                            public void onError() {
                                ToastUtil.show("添加书架失败！");
                            }
                        });
                    }

                    // 上报点击加书架事件
                    Map<String, Object> params = new HashMap<>();
                    // The add-to-shelf click is reported on both branches, whatever the result of
                    // the add.
                    params.put("book_id", bean.getBookid());
                    params.put("book_name", bean.getBookname());
                    AdStatsReporter.report(contextRef.get(),
                            "click_bookend_addtoshelf", "bookend_plus", "button",
                            params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
                
            case R.id.close:
                // The close icon opens the option popup anchored on itself.
                showClosePopup(v.getContext(), v);
                break;
                
            case R.id.layout:
                // This option lives inside the popup, so the popup is showing when the click
                // arrives.
                popupWindow.dismiss();
                // Sent through LocalBroadcastManager, so only receivers in this process registered
                // for "remove_ad" get it, with removeAdType 3.
                Intent intent = new Intent("remove_ad");
                intent.putExtra("removeAdType", 3);
                LocalBroadcastManager.getInstance(ActivityTracker.getApplicationContext())
                        .sendBroadcast(intent);

                // 上报关闭事件
                if (!TextUtils.isEmpty(bookId)) {
                    // Reached only when onBindData recorded a non-empty bookId from its Pair
                    // extra.
                    Map<String, Object> params = new HashMap<>();
                    params.put("book_id", bookId);
                    params.put("book_name", bookName);
                    AdStatsReporter.report(contextRef.get(),
                            "click_bookplus_close", "bookend_plus", "button",
                            params);
                }
                break;
                
            case R.id.layout1:
                try {
                    // Opens the book-store route with id "1"; a failed navigation is caught and
                    // the report below is skipped.
                    Router.open(contextRef.get(),
                            "fread://interestingnovel/book_store", new Pair<>("id", "1"));

                    // 上报返回书城事件
                    if (!TextUtils.isEmpty(bookId)) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("book_id", bookId);
                        params.put("book_name", bookName);
                        AdStatsReporter.report(contextRef.get(),
                                "click_bookplus_backstore", "bookend_plus", "button",
                                params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
                
            case R.id.view:
                // The instanceof check makes a view without a bean tag do nothing.
                if (v.getTag() instanceof ChapterLastBookEndInfoBean.RecommendBean) {
                    final ChapterLastBookEndInfoBean.RecommendBean bean = (ChapterLastBookEndInfoBean.RecommendBean) v.getTag();
                    try {
                        // Uses the tracked current activity instead of the module's context, and
                        // passes chapterIndex "-1".
                        Router.open(ActivityTracker.getCurrentActivity(),
                                "fread://interestingnovel/reader",
                                new Pair<>("bookId", bean.getBookid()),
                                new Pair<>("chapterIndex", "-1"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Kept in a separate try so the read click is reported even if opening the
                    // reader threw.
                    try {
                        Map<String, Object> params = new HashMap<>();
                        params.put("book_id", bean.getBookid());
                        params.put("book_name", bean.getBookname());
                        AdStatsReporter.report(contextRef.get(),
                                "click_bookend_toread", "bookend_plus", "button",
                                params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onViewCreated so the theme manager stops calling
        // refreshRecommendList after destruction.
        ThemeManager.unregisterListener(themeChangeListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The inflated root is cached, so repeated calls return the same view; it is never
        // attached here (attachToRoot false).
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.chapter_last_recommend_books_layout,
                    container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        container = rootView.findViewById(R.id.layout);
        titleView = rootView.findViewById(R.id.textView);
        closeButton = rootView.findViewById(R.id.close);
        topLayout = rootView.findViewById(R.id.layout_top);
        // Top padding is 100dp on notched screens and 60dp otherwise; showClosePopup places the
        // popup 25dp below this value.
        topLayout.setPadding(0, Utils.dp2px(ScreenHelper.hasNotch(ActivityTracker.getCurrentActivity()) ? 100 : 60), 0, 0);
        // Registered only once the views exist, because the listener's refresh reads titleView,
        // closeButton and container.
        ThemeManager.registerListener(themeChangeListener);
        closeButton.setOnClickListener(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindData(ModuleData data) {
        // Rendered right away; rows reflect shelf state at this moment until the next refresh.
        this.recommendBeans = (List<ChapterLastBookEndInfoBean.RecommendBean>) data.getData();
        refreshRecommendList();
        
        // Only a Pair extra supplies the book id and name; any other extra leaves the previous
        // values and skips the view report.
        if (data.getExtendObj() instanceof Pair) {
            Pair<String, String> pair = (Pair<String, String>) data.getExtendObj();
            this.bookId = pair.first;
            this.bookName = pair.second;

            // 上报推荐书籍模块展示
            Map<String, Object> params = new HashMap<>();
            params.put("book_id", pair.first);
            params.put("book_name", pair.second);
            // The module view is reported once per bind that has a Pair extra.
            AdStatsReporter.reportView(contextRef.get(),
                    "bookend_plus", params);
        }
    }

    /**
     * 主题变化监听器
     */
    private ThemeManager.ThemeListener themeChangeListener = new ThemeManager.ThemeListener() {
        @Override
        public void onThemeChanged(String themeName) {
            // Re-renders rows, text and button colours from getThemeType, reusing the cached item
            // views.
            refreshRecommendList();
        }
    };
}
