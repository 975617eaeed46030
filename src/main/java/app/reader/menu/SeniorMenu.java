/*
 * Builds the reader's advanced settings popup and keeps its controls in step with the stored
 * reading preferences. The constructor inflates the layout and wires the font-size, line-spacing,
 * colour-theme, page-turn and eye-protect controls to click handlers. Each show() reloads the
 * current values from LaunchFlags and ThemeManager, reselects the matching controls and reapplies
 * theme colours. Clicks write the new value back to LaunchFlags or the injected LayoutConfig and
 * then notify the SeniorMenuListener or EyeProtectListener. setReadSettings and setListener must
 * be called before the user can tap font-size, spacing or theme controls.
 */
package app.reader.menu;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.bookread.text.TextViewerActivity;
import com.talnoria.olduiface.menu.AbsPopupMenu;
import com.talnoria.olduiface.menu.PopupDismissListener;
import com.talnoria.shucheng.setting.popupmenu.ThemeColorView;
import com.talnoria.shucheng.ui.bookdetail.FullShowListView;

import java.util.HashMap;
import java.util.List;

import layout.LayoutConfig;

import stats.AdStatsReporter;

import settings.LaunchFlags;

import reader.theme.Theme;
import reader.theme.ThemeManager;

/**
 * 阅读界面的高级设置菜单
 */
public class SeniorMenu extends AbsPopupMenu implements View.OnClickListener {

    /**
     * Receives the new eye-protect state right after it has been stored in LaunchFlags.
     */
    public interface EyeProtectListener {
        void onEyeProtectChanged(boolean open);
    }

    /**
     * Parallel to formatContainerIds: entry i of each array belongs to the same spacing option,
     * and formatIndex selects entry i in show(), so it must be 0 to 2.
     */
    private int[] formatImageIds = new int[]{R.id.format_3, R.id.format_2, R.id.format_1};
    private int[] formatContainerIds = new int[]{R.id.fl_format_contain_3, R.id.fl_format_contain_2, R.id.fl_format_contain_1};

    /**
     * Current font size, loaded in show() and kept inside 12 to 60 by setFontSize.
     */
    private int fontSize;
    /**
     * Selected line-spacing option; used both as an index into the two id arrays and as the value
     * stored by LaunchFlags.setLineSpaceType.
     */
    private int formatIndex;
    private boolean nightMode;
    private TextView fontSizeText;
    private TextView fontSizeIncrease;
    private TextView fontSizeDecrease;
    private FullShowListView pageTurnList;
    private SeniorMenuListener listener;
    private TextViewerActivity activity;
    private LayoutConfig readSettings;
    private PageTurnAdapter pageTurnAdapter;
    private View formatSetting;
    private boolean dirty = false;
    private boolean titleEmpty = false;
    private String title;
    private View bottomView;
    private View seniorLine3;
    private View popupView;
    /**
     * Cleared in show() and exposed through isRefreshPending.
     */
    private boolean refreshPending = false;
    private EyeProtectListener eyeProtectListener;
    /**
     * Handles taps on a spacing container; the container's tag holds its spacing index as text.
     */
    private View.OnClickListener formatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Integer.parseInt throws if a container has no numeric tag, so every container in
            // formatContainerIds needs one.
            int tag = Integer.parseInt(view.getTag().toString());
            if (tag == formatIndex) {
                return;
            }
            // 先取消全部选中状态
            for (int i = 0; i < formatContainerIds.length; ++i) {
                formatSetting.findViewById(formatImageIds[i]).setSelected(false);
                formatSetting.findViewById(formatContainerIds[i]).setSelected(false);
            }
            if (tag != formatIndex) {
                formatIndex = tag;
                view.setSelected(true);
                // Children are selected too, so the icon inside the tapped container gets its
                // selected drawable state.
                if (view instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) view;
                    int childCount = group.getChildCount();
                    for (int pos = 0; pos < childCount; ++pos) {
                        View child = group.getChildAt(pos);
                        child.setSelected(true);
                    }
                }
                // The new index is stored first and then LayoutConfig is told to relayout for line
                // spacing, so readSettings must already be set.
                LaunchFlags.setLineSpaceType(formatIndex);
                readSettings.update(LayoutConfig.TYPE_LINE_SPACE);
                // Tag 2 reports the minimum-spacing event, 1 the middle one, and any other value
                // (0) the maximum.
                String event = tag == 2 ? "read_set_line_space_min"
                        : (tag == 1 ? "read_set_line_space_font_middle" : "read_set_line_space_max");
                AdStatsReporter.reportClick(activity, event, "readBox", "button");
            }
        }
    };

    /**
     * Holds up to six swatches taken from the colour row in layout order; syncColorSelection pairs
     * swatch i with theme i.
     */
    private ThemeColorView[] colorViews;
    private ThemeColorView selectedColorView;
    /**
     * Handles taps on a colour swatch; the swatch's tag is the Theme put there by
     * syncColorSelection.
     */
    private View.OnClickListener colorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A second tap on the selected swatch does nothing, so the theme is not reapplied and
            // no click is reported.
            if (selectedColorView == v) {
                return;
            }
            if (selectedColorView != null) {
                selectedColorView.setChecked(false);
                selectedColorView.setSelected(false);
            }
            selectedColorView = (ThemeColorView) v;
            selectedColorView.setChecked(true);
            selectedColorView.setSelected(true);
            // The tag is only set in syncColorSelection, so show() must have run before a swatch
            // can be tapped.
            Theme theme = (Theme) v.getTag();
            ThemeManager.changeTheme(theme.name);
            // If this result differs from the stored night-mode flag, the activity's night-mode
            // helper is toggled; otherwise only the theme layout is updated and
            // listener.onThemeChanged runs, without a null check.
            boolean newThemeMode = ThemeManager.isThemeAvailable(theme.name);
            if (newThemeMode != LaunchFlags.isNightMode()) {
                activity.viewerController.nightModeHelper.toggleNightMode();
            } else {
                readSettings.update(LayoutConfig.TYPE_THEME);
                listener.onThemeChanged();
            }
            AdStatsReporter.reportClick(activity, theme.name, "readBox", "button");
        }
    };

    /**
     * Clamps the size to 12 to 60; for example, tapping increase at 60 gives 61, which is clamped
     * back to 60. It then updates the label and buttons and passes the size to readSettings.
     */
    private void setFontSize(int size) {
        if (size > 60) {
            size = 60;
        } else if (size < 12) {
            size = 12;
        }
        fontSize = size;
        updateFontSizeUi(size);
        readSettings.setFontSize(fontSize);
    }

    /**
     * Disables decrease at the lower bound of 12 and increase at the upper bound of 60, matching
     * the clamp in setFontSize.
     */
    @SuppressLint("SetTextI18n")
    private void updateFontSizeUi(int size) {
        fontSizeDecrease.setEnabled(size != 12);
        fontSizeIncrease.setEnabled(size != 60);
        fontSizeText.setText(Integer.toString(size));
    }

    /**
     * The layout must be set before any findView call, so the init steps run only after
     * setContentLayout.
     */
    public SeniorMenu(TextViewerActivity activity, String title, EyeProtectListener eyeProtectListener) {
        super(activity, !LaunchFlags.isFullScreenMode());
        this.activity = activity;
        this.eyeProtectListener = eyeProtectListener;
        nightMode = LaunchFlags.isNightMode();
        if (TextUtils.isEmpty(title)) {
            titleEmpty = true;
        }
        this.title = title;

        setContentLayout(R.layout.viewer_menu_senior);
        bottomView = findView(R.id.bottom_view);
        // Tapping the blank area outside the panel dismisses the menu, through onClick.
        findView(R.id.viewer_menu_senior_blank).setOnClickListener(this);
        // 初始化文字大小按钮
        initFontSize();
        // 初始化行间距按钮
        initFormatViews();
        // 初始化颜色按钮
        initColorViews();
        // 初始化翻页方式按钮
        initPageTurn();
        // 初始化其他一些设置
        setupExtras();
        applyLineColors();
    }

    /**
     * 关闭已打开的弹窗
     *
     * @return 是否有弹窗被关闭
     */
    private boolean dismissPopup() {
        // Returns true only when a popup view was open; the reference is cleared so a second call
        // returns false.
        boolean result = popupView != null;
        if (result) {
            popupView.setVisibility(View.GONE);
            popupView = null;
        }
        return result;
    }

    /**
     * Walks the colour row's children and keeps only ThemeColorView instances, stopping at six;
     * other children are skipped and their index does not advance.
     */
    private void initColorViews() {
        findView(R.id.color_more).setOnClickListener(this);
        ViewGroup group = (LinearLayout) findView(R.id.viewer_color_setting);
        colorViews = new ThemeColorView[6];
        int count = group.getChildCount();
        int index = 0;
        for (int i = 0; i < count && index < colorViews.length; ++i) {
            View child = group.getChildAt(i);
            if (child instanceof ThemeColorView) {
                colorViews[index] = (ThemeColorView) child;
                colorViews[index].setOnClickListener(colorClickListener);
                ++index;
            }
        }
    }

    /**
     * Paints the three divider lines with the current theme's secondary colour; called once from
     * the constructor, so dividers are not recoloured by applyTheme.
     */
    private void applyLineColors() {
        Theme theme = ThemeManager.getCurrentTheme();
        findView(R.id.senior_line_1).setBackgroundResource(theme.extraTheme.secondaryColor);
        findView(R.id.senior_line_2).setBackgroundResource(theme.extraTheme.secondaryColor);
        seniorLine3 = findView(R.id.senior_line_3);
        seniorLine3.setBackgroundResource(theme.extraTheme.secondaryColor);
    }

    private void initFontSize() {
        fontSizeDecrease = (TextView) findView(R.id.font_size_decrease);
        fontSizeIncrease = (TextView) findView(R.id.font_size_increase);
        fontSizeText = (TextView) findView(R.id.font_size);
        fontSizeDecrease.setOnClickListener(this);
        fontSizeIncrease.setOnClickListener(this);
        findView(R.id.font_customize).setOnClickListener(this);
    }

    /**
     * Creates a fresh adapter each call, so show() gets a new adapter with no selected position
     * until selectByMode runs.
     */
    private void initPageTurn() {
        pageTurnList = (FullShowListView) findView(R.id.page_turn_type);
        pageTurnAdapter = new PageTurnAdapter();
        pageTurnList.setAdapter(pageTurnAdapter);
        pageTurnList.setOnItemClickListener((parent, view, position, id) -> onPageTurnItemClick(view, position, id));
    }

    private void setupExtras() {
        findView(com.meishu.sdk.R.id.more).setOnClickListener(this);
        findView(R.id.eye_protect).setOnClickListener(this);
        refresh();
    }

    /**
     * Only the containers get listeners; the icons change state through their container in
     * formatClickListener.
     */
    private void initFormatViews() {
        formatSetting = findView(R.id.format_setting);
        for (int formatContainerId : formatContainerIds) {
            formatSetting.findViewById(formatContainerId).setOnClickListener(formatClickListener);
        }
    }

    /**
     * Recolours all theme-dependent views; notifyDataSetChanged makes the page-turn rows call
     * getView again and pick up the new theme.
     */
    private void applyTheme() {
        if (pageTurnAdapter != null) {
            pageTurnAdapter.notifyDataSetChanged();
        }
        Theme theme = ThemeManager.getCurrentTheme();
        findView(R.id.setting_menu_container).setBackgroundResource(theme.menuTheme.backgroundColor);
        TextView eyeProtect = (TextView) findView(R.id.eye_protect);
        tintTextView(theme, findView(R.id.menu_label_font_size));
        tintTextView(theme, findView(R.id.menu_label_font_space));
        tintTextView(theme, findView(R.id.menu_label_theme));
        tintTextView(theme, findView(R.id.menu_label_page_turn));
        tintTextView(theme, eyeProtect);

        // The spacing icons come from toolbarTheme, so they are replaced on every theme change.
        ImageView format1 = (ImageView) findView(R.id.format_1);
        ImageView format2 = (ImageView) findView(R.id.format_2);
        ImageView format3 = (ImageView) findView(R.id.format_3);
        format1.setImageResource(theme.toolbarTheme.spacing1Icon);
        format2.setImageResource(theme.toolbarTheme.spacing2Icon);
        format3.setImageResource(theme.toolbarTheme.spacing3Icon);

        View fc1 = findView(R.id.fl_format_contain_1);
        View fc2 = findView(R.id.fl_format_contain_2);
        View fc3 = findView(R.id.fl_format_contain_3);
        fc1.setBackgroundResource(theme.toolbarTheme.buttonBoxBackground);
        fc2.setBackgroundResource(theme.toolbarTheme.buttonBoxBackground);
        fc3.setBackgroundResource(theme.toolbarTheme.buttonBoxBackground);

        fontSizeDecrease.setTextColor(getContext().getResources().getColorStateList(theme.toolbarTheme.optionTextSelector));
        fontSizeIncrease.setTextColor(getContext().getResources().getColorStateList(theme.toolbarTheme.optionTextSelector));

        fontSizeDecrease.setBackgroundResource(theme.toolbarTheme.buttonBoxBackground);
        fontSizeIncrease.setBackgroundResource(theme.toolbarTheme.buttonBoxBackground);

        getContext().getResources().getDrawable(R.drawable.bg_viewer_menu_tag_border);
        getContext().getResources().getDrawable(R.drawable.bg_viewer_menu_tag_border_highlight);
    }

    /**
     * Marks the tapped row selected and stores the page-turn mode that getView put in the row's
     * tag.
     */
    private void onPageTurnItemClick(View view, int position, long id) {
        pageTurnAdapter.selectPosition(position);
        LaunchFlags.setPageTurnMode((Integer) view.getTag());
        if (listener != null) {
            listener.onPageTurnChanged();
        }
    }

    private void refresh() {
        onUpdate();
    }

    /**
     * Sends a click event carrying the resulting font size as a string parameter, after any
     * clamping.
     */
    private void reportFontSize(String event, int fontSize) {
        HashMap<String, String> params = new HashMap<>();
        params.put("font_size", "" + fontSize);
        AdStatsReporter.reportClickWithParams(activity, event, "readBox", "button", params);
    }

    /**
     * Views that are not TextViews are left unchanged.
     */
    private void tintTextView(Theme theme, View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(getContext().getResources().getColor(theme.toolbarTheme.textColor));
        }
    }

    /**
     * Page-turn labels in display order; the position in this array matches the mode at the same
     * position in modes.
     */
    private int[] labelIds = new int[]{
            R.string.view_menu_turn_page_simulate,
            R.string.view_menu_turn_page_translation,
            R.string.view_menu_turn_page_overlap,
            R.string.view_menu_turn_page_scroll,
    };
    /**
     * Page-turn mode for each row; for example, row 1 (translation label) stores mode 4 and row 3
     * (scroll) stores mode 0.
     */
    private int[] modes = new int[]{1, 4, 2, 0};

    private class PageTurnAdapter extends BaseAdapter {

        private String[] labels;
        /**
         * -1 means no row is selected, which remains the case if selectByMode finds no matching
         * mode.
         */
        private int selectedIndex = -1;

        PageTurnAdapter() {
            labels = new String[labelIds.length];
            for (int i = 0; i < labelIds.length; ++i) {
                labels[i] = getContext().getString(labelIds[i]);
            }
        }

        /**
         * Redraws the whole list so the old row loses its selected state and the new one gains it.
         */
        void selectPosition(int position) {
            selectedIndex = position;
            notifyDataSetChanged();
        }

        /**
         * Linear search for the row whose mode matches; for example, mode 2 selects row 2, and an
         * unknown mode leaves the selection as it was.
         */
        void selectByMode(int mode) {
            for (int index = 0; index < modes.length; ++index) {
                if (mode == modes[index]) {
                    selectPosition(index);
                    break;
                }
            }
        }

        @Override
        public int getCount() {
            return labelIds.length;
        }

        @Override
        public String getItem(int position) {
            return labels[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when given and restyles it on every call, so recycled rows never keep
         * an old theme or selection.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Theme theme = ThemeManager.getCurrentTheme();
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.viewer_menu_page_turn_item, parent, false);
            }
            convertView.setBackgroundResource(theme.toolbarTheme.buttonBoxBackground);
            TextView textView = (TextView) convertView;
            textView.setTextColor(getContext().getResources().getColorStateList(theme.toolbarTheme.optionTextSelector));
            convertView.setSelected(selectedIndex == position);
            textView.setText(getItem(position));
            // The tag carries the mode so onPageTurnItemClick can store it without a lookup.
            convertView.setTag(modes[position]);
            return convertView;
        }
    }

    /**
     * True when a refresh is still owed; show() resets it to false.
     */
    public boolean isRefreshPending() {
        return refreshPending;
    }

    /**
     * Clears the old selection, then gives swatch i the button colour and tag of theme i, and
     * marks the one whose name matches the current theme.
     */
    public void syncColorSelection() {
        if (selectedColorView != null) {
            selectedColorView.setChecked(false);
            selectedColorView.setSelected(false);
            selectedColorView = null;
        }
        List<Theme> themes = ThemeManager.getAllThemes();
        Theme currentTheme = ThemeManager.getCurrentTheme();
        // Assumes six swatches were found in initColorViews and that getAllThemes returns at least
        // six themes; otherwise this fails with a null or index error.
        for (int i = 0; i < 6; ++i) {
            ThemeColorView colorView = colorViews[i];
            Theme theme = themes.get(i);
            colorView.setCircleBackgroundDrawable(theme.toolbarTheme.buttonColor);
            colorView.setTag(theme);
            // Themes are matched by name, so if none match, no swatch is selected.
            if (theme.name.equals(currentTheme.name)) {
                colorView.setChecked(true);
                colorView.setSelected(true);
                selectedColorView = colorView;
            }
        }
    }

    /**
     * Must be called before the font-size or spacing controls are used, because their handlers
     * write to this object.
     */
    public void setReadSettings(LayoutConfig layoutConfig) {
        this.readSettings = layoutConfig;
    }

    public void onUpdate() {

    }

    /**
     * Called with the new theme name, which is ignored; applyTheme reads the current theme from
     * ThemeManager.
     */
    @Override
    public void onThemeChanged(String themeName) {
        applyTheme();
    }

    /**
     * Must be set before a colour swatch is tapped, because that path calls the listener without a
     * null check.
     */
    public void setListener(SeniorMenuListener menuListener) {
        this.listener = menuListener;
    }

    @Override
    public void onDismiss(PopupDismissListener baseMenu) {

    }

    /**
     * A back key press first closes an open popup view; returning false there keeps the event from
     * reaching super, so the menu stays open.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (dismissPopup()) {
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
    }

    @Nullable
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return null;
    }

    /**
     * Hides the bottom panel and then starts the hide animation on it.
     */
    @Override
    protected void onHideAnimation() {
        bottomView.setVisibility(View.GONE);
        Animation hideAnimation = getHideAnimation();
        bottomView.startAnimation(hideAnimation);
    }

    /**
     * Font-size taps report the size after clamping; the more, colour-more and font-customize
     * buttons close the menu without animation before telling the listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.font_size_decrease:
                setFontSize(fontSize - 1);
                reportFontSize("read_set_font_size_decrease", fontSize);
                break;
            case R.id.font_size_increase:
                setFontSize(fontSize + 1);
                reportFontSize("read_set_font_size_increase", fontSize);
                break;
            case com.meishu.sdk.R.id.more:
                // 更多
                hideMenuWithoutAnimation();
                if (listener != null) {
                    listener.onMoreClicked();
                }
                break;
            case R.id.color_more:
                // 更多颜色配置
                hideMenuWithoutAnimation();
                if (listener != null) {
                    listener.onColorMoreClicked();
                }
                break;
            case R.id.font_customize:
                // 个性化字体设置
                hideMenuWithoutAnimation();
                if (listener != null) {
                    listener.onFontCustomizeClicked();
                }
                break;
            // The view's selected state holds the current setting; the new value is stored, passed
            // to the listener, and then shown on the view.
            case R.id.eye_protect:
                boolean newEyeProtectState = !v.isSelected();
                LaunchFlags.setEyeProtect(newEyeProtectState);
                if (eyeProtectListener != null) {
                    eyeProtectListener.onEyeProtectChanged(newEyeProtectState);
                }
                v.setSelected(newEyeProtectState);
                break;
            case R.id.viewer_menu_senior_blank:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Reloads every control from LaunchFlags and ThemeManager after super.show(), so changes made
     * elsewhere while the menu was closed appear here.
     */
    @Override
    public void show() {
        super.show();
        fontSize = LaunchFlags.getFontSize();
        updateFontSizeUi(fontSize);

        formatIndex = LaunchFlags.getFormatIndex();
        for (int i = 0; i < formatImageIds.length; i++) {
            formatSetting.findViewById(formatImageIds[i]).setSelected(false);
            formatSetting.findViewById(formatContainerIds[i]).setSelected(false);
        }
        // Throws if the stored format index is outside 0 to 2, the size of both id arrays.
        formatSetting.findViewById(formatImageIds[formatIndex]).setSelected(true);
        formatSetting.findViewById(formatContainerIds[formatIndex]).setSelected(true);
        nightMode = LaunchFlags.isNightMode();
        syncColorSelection();
        // A new adapter replaces the old one, so its selection is set right after from the stored
        // page-turn mode.
        initPageTurn();
        refresh();
        refreshPending = false;
        int mode = LaunchFlags.getPageTurnMode();
        pageTurnAdapter.selectByMode(mode);

        // Whenever the list's layout changes, its children are spread evenly across its width,
        // with 4 passed as the minimum.
        pageTurnList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Utils.layoutChildrenEvenlyWithMin(pageTurnList, pageTurnList.getWidth(), 4);
            }
        });

        // Runs last so the theme is applied to the new page-turn adapter and the spacing views.
        applyTheme();
    }

    /**
     * Makes the bottom panel visible before animating it in, the reverse of onHideAnimation.
     */
    @Override
    protected void onShowAnimation() {
        bottomView.setVisibility(View.VISIBLE);
        Animation showAnimation = getShowAnimation();
        bottomView.startAnimation(showAnimation);
    }

    /**
     * Callbacks to the host; the more, colour-more and font-customize callbacks run after the menu
     * has already been hidden.
     */
    public interface SeniorMenuListener {
        void onMoreClicked();
        void onThemeChanged();
        void onColorMoreClicked();
        void onPageTurnChanged();
        void onFontCustomizeClicked();
    }
}
