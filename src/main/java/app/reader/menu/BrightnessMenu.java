/*
 * Builds a reader popup for screen brightness, eye protection and the keep-screen-on time, reading
 * and writing those settings through LaunchFlags, SavePower, ScreenBrightness and KeepScreenTime.
 * setupViews wires every control once in the constructor, and show() pulls the stored state back
 * into the views each time the menu opens. Brightness uses a 0 to 255 scale. Dragging or the step
 * buttons apply it to the window at once, setBrightness persists it to the slot chosen by the
 * power mode, and getCurrentBrightness reads the same slot back. Any manual change first leaves
 * follow-system mode, and a main-thread handler hides the percentage label again shortly after
 * each change.
 */
package app.reader.menu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.ActionMode;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.common.view.HorizontalListView;
import com.talnoria.olduiface.common.widget.dialog.CommonDialog;
import com.talnoria.olduiface.menu.PopupDismissListener;
import com.talnoria.olduiface.setting.power.SavePower;

import g9.ScreenBrightness;
import utils.DensityUtil;
import com.talnoria.olduiface.menu.AbsPopupMenu;
import settings.LaunchFlags;
import keepscreen.KeepScreenTime;
import reader.theme.Theme;
import reader.theme.ThemeManager;

public class BrightnessMenu extends AbsPopupMenu {

    /**
     * Message code for hiding the percentage label; scheduleHideToast and hideHandler must use the
     * same value.
     */
    private static final int MSG_HIDE_TOAST = 1635;

    // Set once the system "write settings" screen has been opened
    public static volatile boolean writeSettingsGranted;

    private View bottomBar;
    private HorizontalListView keepScreenList;
    private TextView keepScreenText;
    private KeepScreenAdapter keepScreenAdapter;

    private View toastView;
    private TextView percentText;
    private TextView minBrightnessBtn, maxBrightnessBtn;
    private TextView systemBrightView;
    private View eyeProtectView;
    private SeekBar brightnessBar;

    private ViewerPopupMenu subMenu;
    private Activity activity;
    /**
     * Bound to the main looper, so the delayed hide touches toastView on the UI thread; any other
     * message code falls through to the default Handler handling.
     */
    private Handler hideHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE_TOAST: {
                    toastView.setVisibility(View.INVISIBLE);
                    break;
                }
                default:
                    super.handleMessage(msg);
            }
        }
    };

    /**
     * The content layout has to be set before setupViews, because every findView lookup there
     * reads from it.
     */
    public BrightnessMenu(Activity activity, EyeProtectListener eyeProtectListener) {
        super(activity, !LaunchFlags.isFullScreenMode());
        this.activity = activity;
        setContentLayout(R.layout.viewer_menu_brightness);
        setupViews(activity, eyeProtectListener);
    }

    /**
     * Each call drops any pending hide and queues a new one 1000 ms out, so a run of quick changes
     * keeps the label up until one second after the last one.
     */
    private void scheduleHideToast() {
        if (hideHandler.hasMessages(MSG_HIDE_TOAST)) {
            hideHandler.removeMessages(MSG_HIDE_TOAST);
        }
        hideHandler.sendEmptyMessageDelayed(MSG_HIDE_TOAST, 1000);
    }

    private void setupViews(final Activity activity, final EyeProtectListener eyeProtectListener) {
        bottomBar = findView(R.id.eye_protect_brightness_bottom_bar);
        // Hidden until onShow makes it visible and animates it in.
        bottomBar.setVisibility(View.GONE);

        View middleView = findView(R.id.eye_protect_brightness_middle_view);
        middleView.setOnClickListener(view -> onMiddleClick(view));
        minBrightnessBtn = (TextView) findView(R.id.btn_min_brightness);
        brightnessBar = (SeekBar) findView(R.id.bar_brightness);
        // Dragging applies brightness to the window on every step but persists it only when the
        // finger lifts, so SavePower or LaunchFlags is written once per gesture.
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                setBrightness(progress);
                // Hides the label at once on release, ahead of the one-second hide that
                // updateBrightness queued during the drag.
                toastView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the bar leaves follow-system mode before any value is applied.
                disableSystemBright(activity);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls from show() and the step buttons skip this block,
                // so they neither show the label nor reapply brightness here.
                if (fromUser) {
                    Log.e("percent", Integer.toString(progress));
                    ScreenBrightness.setScreenBrightness(activity, progress);
                    toastView.setVisibility(View.VISIBLE);
                    // The percentage is truncated: progress 128 gives 128 / 255 * 100 = 50.19,
                    // shown as 50%.
                    percentText.setText((int) (progress / 255.0 * 100) + "%");
                    updateBrightness(activity, progress);
                }
                // Runs for every change, user or not, so the secondary track follows the primary
                // one; it is zeroed elsewhere while following the system.
                brightnessBar.setSecondaryProgress(progress);
            }
        });

        minBrightnessBtn.setOnClickListener(view -> onMinClick(activity, view));
        maxBrightnessBtn = (TextView) findView(R.id.btn_max_brightness);
        maxBrightnessBtn.setOnClickListener(view -> onMaxClick(activity, view));

        // toastView and percentText are looked up after the bar listener is registered, which
        // works because its callbacks only fire on later interaction.
        percentText = (TextView) findView(com.meishu.sdk.R.id.percent);

        systemBrightView = (TextView) findView(R.id.system_bright);
        systemBrightView.setOnClickListener(view -> onSystemBrightClick(activity, view));
        // Initial state only; show() resyncs it every time the menu opens.
        systemBrightView.setSelected(LaunchFlags.isFollowSystem());

        toastView = findView(R.id.toast);

        eyeProtectView = findView(R.id.eye_protect);
        eyeProtectView.setOnClickListener(view -> onEyeProtectClick(eyeProtectListener, view));

        keepScreenText = (TextView) findView(R.id.screen_keep_on);

        keepScreenList = (HorizontalListView) findView(R.id.screen_keep_on_listview);
        keepScreenAdapter = new KeepScreenAdapter();
        keepScreenList.setAdapter(keepScreenAdapter);
        // The divider width is 10 dp converted to pixels.
        keepScreenList.setDividerWidth(DensityUtil.dpToPx(getContext(), 10f));

        keepScreenList.setOnItemClickListener((parent, view, position, id) -> onKeepScreenItemClick(parent, view, position, id));
        // Touches on the list go through onTouchDispatch so the list keeps its own horizontal
        // drags.
        keepScreenList.setOnDispatchTouchEventListener(event -> onTouchDispatch(event));
    }

    private void onMiddleClick(View view) {
        dismiss();
    }

    /**
     * Steps down by 10 from the stored value rather than from the bar and clamps at 0: a stored 5
     * gives -5, which becomes 0.
     */
    private void onMinClick(Activity activity, View view) {
        disableSystemBright(activity);

        int progress = getCurrentBrightness();
        int percent = progress - 10;
        percent = percent > 0 ? percent : 0;
        setBrightness(percent);
        if (brightnessBar != null) {
            brightnessBar.setProgress(percent);
        }
        updateBrightness(activity, percent);
    }

    /**
     * Mirror of onMinClick: a stored 250 plus 10 is 260, clamped to 255.
     */
    private void onMaxClick(Activity activity, View view) {
        disableSystemBright(activity);

        int progress = getCurrentBrightness();
        int percent = progress + 10;
        percent = percent < 255 ? percent : 255;
        setBrightness(percent);
        if (brightnessBar != null) {
            brightnessBar.setProgress(percent);
        }
        updateBrightness(activity, percent);
        scheduleHideToast();
    }

    /**
     * Toggles follow-system mode, saves it and passes it to ScreenBrightness; the secondary track
     * is emptied while following the system and set back to the bar's position when leaving it.
     */
    private void onSystemBrightClick(Activity activity, View view) {
        boolean selected = !view.isSelected();
        view.setSelected(selected);
        LaunchFlags.setFollowSystem(selected);

        ScreenBrightness.setSystemBrightness(activity, selected);
        if (selected) {
            brightnessBar.setSecondaryProgress(0);
        } else {
            brightnessBar.setSecondaryProgress(brightnessBar.getProgress());
        }
    }

    /**
     * The new state is read from eyeProtectView, whose selection show() seeds from LaunchFlags,
     * then saved, reported to the listener and shown.
     */
    private void onEyeProtectClick(EyeProtectListener eyeProtectListener, View view) {
        boolean selected = !eyeProtectView.isSelected();
        LaunchFlags.setEyeProtect(selected);
        eyeProtectListener.onEyeProtectChanged(selected);
        view.setSelected(selected);
    }

    /**
     * The position indexes getKeepScreenValues(), the same array the adapter renders, so both must
     * keep the same length and order.
     */
    private void onKeepScreenItemClick(AdapterView parent, View view, int position, long id) {
        int[] values = getKeepScreenValues();
        int keepScreenModeValue = values[position];

        Context context = getContext();
        // The popup's context may be a theme wrapper around the Activity; unwrapping one level
        // lets the instanceof check below find it.
        if (context instanceof ContextThemeWrapper) {
            context = ((ContextThemeWrapper) context).getBaseContext();
        }

        // The first and last entries, a device where Utils.canWriteSystemSettings() is false, or a
        // non-Activity context just store the choice. Any other entry stores it too and then opens
        // showWriteSettingsDialog. The highlight is updated in both branches before any dialog
        // appears.
        if (keepScreenModeValue == values[0] || keepScreenModeValue == values[values.length - 1] || !Utils.canWriteSystemSettings() || !(context instanceof Activity)) {
            KeepScreenTime.set(values[position]);
            keepScreenAdapter.selectValue(KeepScreenTime.get());
        } else {
            KeepScreenTime.set(values[position]);
            keepScreenAdapter.selectValue(KeepScreenTime.get());
            showWriteSettingsDialog(position, values, (Activity) context);
        }
    }

    /**
     * While a finger is down, ancestors are asked not to intercept, so horizontal drags scroll
     * this list instead of being taken by an enclosing container; the request is lifted on up or
     * cancel.
     */
    private void onTouchDispatch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                keepScreenList.requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                keepScreenList.requestDisallowInterceptTouchEvent(false);
                break;
            }
        }
    }

    /**
     * When the power mode is SavePower.defaultMode the level goes to the slot for SavePower's
     * current mode: 0 day, 1 night, 3 custom, and any other value, 2 included, falls back to day;
     * saveParams then persists it. Otherwise a single level is stored in LaunchFlags.
     * getCurrentBrightness uses the same mapping, so the two switches must change together.
     */
    private void setBrightness(int brightness) {
        //根据当前亮度模式保存亮度值
        if (LaunchFlags.getPowerMode() == SavePower.defaultMode) {
            switch (SavePower.getInstance().getCurrentMode()) {
                case 0: {
                    SavePower.getInstance().setDayScreenLight(brightness);
                    break;
                }
                case 1: {
                    SavePower.getInstance().setNightScreenLight(brightness);
                    break;
                }
                case 3: {
                    SavePower.getInstance().setCustomLight(brightness);
                    break;
                }
                default:
                    SavePower.getInstance().setDayScreenLight(brightness);
                    break;
            }
            SavePower.getInstance().saveParams();
        } else {
            LaunchFlags.setBrightness(brightness);
        }
    }

    /**
     * Does nothing until both step buttons exist. At 0 only the minus button is disabled and at
     * 255 only the plus button; any value strictly between enables both. It then shows the label,
     * applies the level to the window and queues the hide.
     */
    private void updateBrightness(Activity activity, int brightness) {
        if (maxBrightnessBtn == null || minBrightnessBtn == null) return;

        if (brightness <= 0) {
            minBrightnessBtn.setEnabled(false);
        } else if (brightness >= 255) {
            maxBrightnessBtn.setEnabled(false);
        } else {
            maxBrightnessBtn.setEnabled(true);
            minBrightnessBtn.setEnabled(true);
        }
        toastView.setVisibility(View.VISIBLE);
        percentText.setText((int) (brightness / 255.0 * 100) + "%");
        ScreenBrightness.setScreenBrightness(activity, brightness);
        // 隐藏“百分比”提示
        scheduleHideToast();
    }

    /**
     * Reads the slot setBrightness writes to, with the same mode mapping.
     */
    private int getCurrentBrightness() {
        int brightness;
        if (LaunchFlags.getPowerMode() == SavePower.defaultMode) {
            switch (SavePower.getInstance().getCurrentMode()) {
                case 0: {
                    brightness = SavePower.getInstance().getDayScreenLight();
                    break;
                }
                case 1: {
                    brightness = SavePower.getInstance().getNightScreenLight();
                    break;
                }
                case 3: {
                    brightness = SavePower.getInstance().getCustomLight();
                    break;
                }
                default:
                    brightness = SavePower.getInstance().getDayScreenLight();
                    break;
            }

        } else {
            brightness = LaunchFlags.getBrightness();
        }
        return brightness;
    }

    /**
     * Acts only while follow-system is on, then clears the toggle, the saved flag and the
     * ScreenBrightness mode together so the three agree.
     */
    private void disableSystemBright(Activity act) {
        if (LaunchFlags.isFollowSystem()) {
            systemBrightView.setSelected(false);
            LaunchFlags.setFollowSystem(false);
            ScreenBrightness.setSystemBrightness(act, false);
        }
    }

    /**
     * The positive button opens the system write-settings page for this package as a new task; if
     * starting it throws, the error is logged, the chosen value is stored again, the list is
     * redrawn and the menu closes. The negative button stores 0 and closes; notifyDataSetChanged
     * alone does not move the highlight, which selectValue recomputes on the next show().
     */
    private void showWriteSettingsDialog(final int selectedPosition, final int[] keepScreenTimeValues, final Activity activity) {
        CommonDialog dialog = new CommonDialog.Builder(activity).setTitle(R.string.title_listen_dialog).setMessage(R.string.viewer_menu_allow_write_system).setPositiveButton(R.string.viewer_menu_go_setting,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + activity.getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivityForResult(intent, 1240);
                            writeSettingsGranted = true;
                        } catch (Exception e) {
                            LogUtil.printException(e);
                            KeepScreenTime.set(keepScreenTimeValues[selectedPosition]);
                            keepScreenAdapter.notifyDataSetChanged();
                            dismiss();
                        }
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                KeepScreenTime.set(0);
                keepScreenAdapter.notifyDataSetChanged();
                dismiss();
            }
        }).create();

        dialog.show();
    }

    public void dismissSubMenu() {
        if (subMenu != null && subMenu.isShowing()) {
            subMenu.dismiss();
        }
    }

    public boolean isSubMenuShowing() {
        return (subMenu != null && subMenu.isShowing());
    }

    public interface EyeProtectListener {
        void onEyeProtectChanged(boolean eyeProtect);
    }

    /**
     * Static, so the adapter's field initializer and the click handler read the same source; its
     * entries line up by position with the keep_screen_time_items strings.
     */
    public static int[] getKeepScreenValues() {
        return ViewerPopupMenu.getMenuOffsets();
    }


    /**
     * Called from show() and onThemeChanged, so the colors follow whatever theme is current at
     * that moment.
     */
    private void applyTheme() {
        Theme theme = ThemeManager.getCurrentTheme();
        bottomBar.setBackgroundResource(theme.menuTheme.backgroundColor);
        minBrightnessBtn.setTextColor(getContext().getResources().getColor(theme.toolbarTheme.textColor));
        maxBrightnessBtn.setTextColor(getContext().getResources().getColor(theme.toolbarTheme.textColor));
        keepScreenText.setTextColor(getContext().getResources().getColor(theme.toolbarTheme.textColor));
        systemBrightView.setBackgroundResource(theme.toolbarTheme.buttonBoxBackground);
        systemBrightView.setTextColor(getContext().getResources().getColorStateList(theme.toolbarTheme.optionTextSelector));
    }

    private class KeepScreenAdapter extends BaseAdapter {

        /**
         * getCount uses this array's length while getItem indexes keepScreenItems, so both arrays
         * need the same length.
         */
        private int[] keepScreenValues = getKeepScreenValues();
        private String[] keepScreenItems;
        /**
         * -1 means no entry is highlighted.
         */
        private int selectedIndex = -1;

        KeepScreenAdapter() {
            keepScreenItems = getContext().getResources().getStringArray(R.array.keep_screen_time_items);
        }

        int getSelectedIndex() {
            return selectedIndex;
        }

        void setSelectedIndex(int index) {
            selectedIndex = index;
            notifyDataSetChanged();
        }

        /**
         * A linear search selects the first equal value; when nothing matches, the previous
         * selection stays.
         */
        void selectValue(int time) {
            for (int i = 0; i < keepScreenValues.length; i++) {
                if (time == keepScreenValues[i]) {
                    setSelectedIndex(i);
                    break;
                }
            }
        }

        @Override
        public int getCount() {
            return keepScreenValues.length;
        }

        @Override
        public String getItem(int i) {
            return keepScreenItems[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Rows are recycled through the holder stored in the view tag; theme colors and the
         * selected state are rebound on every call, so any redraw picks up a theme change or a new
         * selection.
         */
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            Theme theme = ThemeManager.getCurrentTheme();

            ItemViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.viewer_menu_screen_setting_item, viewGroup, false);
                holder = new ItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            holder.textView.setText(getItem(i));
            holder.textView.setTextColor(getContext().getResources().getColorStateList(theme.toolbarTheme.optionTextSelector));
            holder.textView.setBackgroundResource(theme.toolbarTheme.buttonBoxBackground);

            boolean selected = selectedIndex == i;
            convertView.setSelected(selected);
            holder.textView.setSelected(selected);
            return convertView;
        }

    }

    private class ItemViewHolder {
        private TextView textView;

        public ItemViewHolder(View view) {
            textView = view.findViewById(com.kwad.sdk.R.id.text);
        }
    }

    private void onShowBegin() {
    }

    @Override
    public void onDismiss(PopupDismissListener listener) {
    }

    /**
     * Showing and hiding only affect the bottom bar, using the animations the base class provides.
     */
    @Override
    protected void onHide() {
        bottomBar.setVisibility(View.GONE);
        Animation anim = getHideAnimation();
        bottomBar.startAnimation(anim);
    }

    @Override
    protected void onShow() {
        bottomBar.setVisibility(View.VISIBLE);
        Animation anim = getShowAnimation();
        bottomBar.startAnimation(anim);
    }

    /**
     * After the base show, the views are resynced from stored state: follow-system toggle, bar
     * position with an empty secondary track when following the system, eye protection and the
     * keep-screen choice.
     */
    @Override
    public void show() {
        super.show();
        //亮度数值
        boolean systemBright = LaunchFlags.isFollowSystem();
        systemBrightView.setSelected(systemBright);
        int brightness = getCurrentBrightness();
        brightnessBar.setProgress(brightness);
        if (systemBright) {
            brightnessBar.setSecondaryProgress(0);
        } else {
            brightnessBar.setSecondaryProgress(brightness);
        }
        eyeProtectView.setSelected(LaunchFlags.isEyeProtect());

        onShowBegin();

        keepScreenAdapter.selectValue(KeepScreenTime.get());

        // Scrolls so the selected entry sits three item widths of 87 dp from the left edge,
        // clamped at 0: index 5 gives 5 * 87 - 3 * 87 = 174 dp, while index 2 or no selection (-1)
        // gives a negative value and so 0.
        int rightPosItemWidth = 87;
        int rightPosItemNum = 3;
        int paddingOffSet = keepScreenAdapter.getSelectedIndex() * rightPosItemWidth;
        int scrollPos = Math.max(0, paddingOffSet - rightPosItemWidth * rightPosItemNum);
        keepScreenList.scrollToOffset(DensityUtil.dpToPx(getContext(), scrollPos));
        applyTheme();
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {

    }

    @Override
    public void onActionModeFinished(ActionMode mode) {

    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return null;
    }

    /**
     * Reapplies this menu's own colors after the base class handles the change.
     */
    @Override
    public void onThemeChanged(String s) {
        super.onThemeChanged(s);
        applyTheme();
    }
}
