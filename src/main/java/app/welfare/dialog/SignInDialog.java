/*
 * Shows a daily sign-in reward dialog. A caller sets the sign-in data and then calls showDialog;
 * the first show runs onCreate, which finds the views, lays out up to seven reward days and
 * reports the display. The leading highlighted bonus entries mark the signed days, and the last of
 * them becomes the current day, whose progress bar animates across its track. An ad module from
 * showAdData is attached once both it and the container exist. Dismissal posts a sign-in event and
 * releases the countdown and the ad module.
 */
package app.welfare.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import admodel.AdItem;
import ad.module.SignAdModule;

import app.glide.ImageLoader;

import dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.baselib.util.ColorUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.util.AnimationStartListener;
import com.talnoria.baselib.view.widget.FilterTextScaleButton;
import com.talnoria.netprotocol.DaySignInBean;
import com.talnoria.netprotocol.WelfareCenterBean;
import com.talnoria.shucheng.modularize.common.ModuleData;
import com.qq.e.union.bd.R;

import config.AdSwitch;

import countdown.CountDownHelper;
import countdown.DialogCountDown;

import g8.SignInToastEvent;

import java.util.HashMap;
import java.util.Map;

import stats.AdStatsReporter;

public class SignInDialog extends BaseDialog {
    /**
     * Upper bound on the reward days shown; initSignBonuses lowers it to the bonus list size, so a
     * six-entry list shows six days.
     */
    private int visibleDays = 7;
    private LinearLayout signLayout;
    private TextView dayText;
    private TextView flagText;
    private DaySignInBean signData;
    private View contentView;
    private Activity activity;

    private WelfareCenterBean.BonusBean currentBonus;
    private String fromPage;

    private SignAdModule adView;
    private RelativeLayout adContainer;
    /**
     * Set by showDialog; when true, a missing ad module no longer hides the ad container and
     * divider, which keep their layout visibility.
     */
    private boolean adShown = false;
    private FilterTextScaleButton videoButton;
    private View rootView;

    private DialogCountDown countDown;

    public SignInDialog(final Activity activity, final String fromPage) {
        super(activity, R.style.base_common_dialog_display_style);
        this.activity = activity;
        this.fromPage = fromPage;
        setCanceledOnTouchOutside(true);
    }

    /**
     * Attaches the ad module's view at most once, guarded by isAdded; it runs from initSignBonuses
     * and from showAdData, and whichever call finds both the module and the container does the
     * attaching.
     */
    private void updateAdVisibility() {
        try {
            //先处理广告相关逻辑
            if (adView != null) {
                adContainer.setVisibility(View.VISIBLE);
                // This divider is the same view initViews toggles for the video button, so this
                // branch and the hiding branch below override that earlier choice.
                findViewById(com.meishu.sdk.R.id.line).setVisibility(View.VISIBLE);
                if (!adView.isAdded()) {
                    adContainer.removeAllViews();
                    adContainer.addView(adView.getView());
                    adView.bindAd();
                }
            } else {
                if (!adShown) {
                    adContainer.setVisibility(View.GONE);
                    findViewById(com.meishu.sdk.R.id.line).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the countdown in a field so the dismiss listener can cancel it.
     */
    private DialogCountDown createCountDown()
    {
        countDown = new DialogCountDown(this, (TextView) rootView.findViewById(com.talnoria.interestingnovel.lite.R.id.count_time));
        return countDown;
    }//createCountDown

    /**
     * Must run after initViews, because it reads the layout, text and ad container views that
     * initViews looks up.
     */
    private void initSignBonuses() {
        // Dialog keeps one dismiss listener, so this replaces any listener set before the first
        // show.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SignInToastEvent event = new SignInToastEvent(fromPage);
                event.setDismissed(true);
                EventBus.getDefault().post(event);
                if(countDown != null)
                    countDown.cancel();
                if(adView != null)
                    adView.onDestroy();
            }
        });
        // Fewer than six entries closes the dialog; the dismiss is posted so it runs after the
        // current creation pass.
        if (signData == null || signData.getBonusList().size() < 6) {
            signLayout.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
            return;
        }
        visibleDays = Math.min(signData.getBonusList().size(), visibleDays);

        int signedDay = 0;
        int signedCount = 0;
        //初始化领取的天数
        for (int i = 0; i < visibleDays; i++) {
            int index = Math.min(i, signData.getBonusList().size() - 1);
            if (signData.getBonusList().get(index).getHighLight() != 1) {
                break;
            }
            signedCount = i + 1;
            signedDay = i;
        }
        try {
            currentBonus = signData.getBonusList().get(signedDay);
            setDayText(signedDay + 1);
            setFlagText(signData.getFlag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Fills the first visibleDays children of the layout, one per bonus entry, and only
            // when the layout already holds item views.
            if (signLayout.getChildCount() > 0) {
                for (int i = 0; i < visibleDays; i++) {
                    int index = Math.min(i, signData.getBonusList().size() - 1);
                    WelfareCenterBean.BonusBean itemInfo = signData.getBonusList().get(index);
                    View item = signLayout.getChildAt(i);
                    item.setVisibility(View.VISIBLE);
                    bindBonusItem(item, itemInfo, signedDay == i, i == 0, i == visibleDays - 1, i, signedCount);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //再处理广告相关逻辑
        updateAdVisibility();

        // The delay lets the items lay out, so startProgressAnimation can read a non-zero track
        // width.
        signLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                startProgressAnimation();
            }
        }, 300);
    }

    private void initViews() {
        // A switch value of 1 shows the double-reward button and its divider; the button's scale
        // animation starts half a second later.
        if (AdSwitch.getVideoSwitch() == 1){
            findViewById(com.talnoria.interestingnovel.lite.R.id.btn_to_video).setVisibility(View.VISIBLE);
            findViewById(com.meishu.sdk.R.id.line).setVisibility(View.VISIBLE);
            videoButton = findViewById(com.talnoria.interestingnovel.lite.R.id.btn_to_video);
            videoButton.setOnClickListener(this);
            videoButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoButton.startScaleAnimation();
                }
            },500);
        }
        else {
            findViewById(com.talnoria.interestingnovel.lite.R.id.btn_to_video).setVisibility(View.GONE);
            findViewById(com.meishu.sdk.R.id.line).setVisibility(View.GONE);
        }
        findViewById(com.meishu.sdk.R.id.btn_close).setOnClickListener(this);
        signLayout = findViewById(com.talnoria.interestingnovel.lite.R.id.layout_sign);
        dayText = findViewById(com.talnoria.interestingnovel.lite.R.id.tv_text1);
        flagText = findViewById(com.talnoria.interestingnovel.lite.R.id.tv_flag);
        adContainer = findViewById(com.talnoria.interestingnovel.lite.R.id.layout_ad);
        rootView = findViewById(R.id.root_view);

        // The content root is centered and takes 79% of the screen width; a 1080-pixel screen
        // gives 853 pixels.
        RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams((int)(Utils.getScreenWidth(getContext())*0.79),RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootView.setLayoutParams(rootLayoutParams);


        ImageView lightGold = findViewById(com.talnoria.interestingnovel.lite.R.id.light_gold);
        ImageLoader.getInstance().loadImage(activity, lightGold, com.talnoria.interestingnovel.lite.R.drawable.icon_welfare_gold);


        if (AdSwitch.getCountDownTime() > 0){
            CountDownHelper.start(createCountDown());
        }
    }

    /**
     * Sets the current day's bar width to the animated pixel value and relayouts it.
     */
    private void onProgressAnimated(ValueAnimator valueAnimator) {
        int value = (Integer) valueAnimator.getAnimatedValue();
        progressView.getLayoutParams().width = value;
        progressView.requestLayout();
    }

    /**
     * Reports the bonus of the entry at dayCount minus one: dayCount 3 with seven entries reports
     * the third bonus, while dayCount 9 with seven entries reports 0.
     */
    private void reportSignShow() {
        if (signData == null || signData.getBonusList() == null) {
            return;
        }
        try {
            int dayCount = signData.getDayCount();
            int bonus = 0;
            if (signData.getBonusList().size() > (dayCount - 1)) {
                bonus = signData.getBonusList().get(dayCount - 1).getBonus();
            }
            Map<String, String> map = new HashMap<>();
            map.put("gold_amount", bonus + "");
            map.put("sign_days", dayCount + "");
            map.put("sign_from",fromPage);
            AdStatsReporter.onEvent(activity, "welfareCenterSign", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Colors and enlarges the formatted text from offset 10 up to, but not including, its last
     * character; the offsets assume the resource places the day value there.
     */
    private void setDayText(int day) {
        SpannableString sp = new SpannableString(String.format(getContext().getResources().getString(R.string.sign_day_text), "" + day));
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#F96E60")), 10, sp.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(Utils.dipToPixelInt(24.f)), 10, sp.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dayText.setText(sp);
    }

    /**
     * 设置提示文字
     */
    private void setFlagText(DaySignInBean.SignTextFlag flag) {
        // A missing flag, template or replacement falls back to fixed text; only this path checks
        // flagText for null.
        if (flag == null || TextUtils.isEmpty(flag.text) || TextUtils.isEmpty(flag.replace)) {
            if(flagText!=null){
                flagText.setText("（连签最高可得12元）");
            }
            return;
        }
        try {
            // The span starts at the template's first '%' and runs for the replacement's length:
            // template "Get %s more" with "12" gives 4 to 6, covering "12" in the formatted text.
            int start = flag.text.indexOf("%");
            int end = start + flag.replace.length();
            SpannableString sp = new SpannableString(String.format(flag.text, flag.replace));
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#F96E60")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sp.setSpan(new AbsoluteSizeSpan(Utils.dipToPixelInt(15.f)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            flagText.setText(sp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Highlighted entries get the signed icon, a full-yellow amount and a signed label. The others
     * get the unsigned icon, a faded amount and a day label from pos + 1.
     */
    private void bindBonusItem(View view, WelfareCenterBean.BonusBean info, boolean isCurrentDay, boolean isFirst, boolean isLast, int pos, int signedDay) {
        ImageView bg = view.findViewById(com.talnoria.interestingnovel.lite.R.id.img_up_gold);
        bg.setImageResource(info.getHighLight() == 1 ? com.talnoria.interestingnovel.lite.R.drawable.icon_gold_signed : com.talnoria.interestingnovel.lite.R.drawable.icon_gold_sign);
        TextView goldCount = view.findViewById(com.talnoria.interestingnovel.lite.R.id.tv_up_gold_counts);
        goldCount.setText(String.valueOf(info.getBonus()));
        goldCount.setTextColor(ColorUtil.getColor(info.getHighLight() == 1 ? R.color.yellow_6 : R.color.yellow_6_70));

        TextView day = view.findViewById(com.talnoria.interestingnovel.lite.R.id.tv_up_day);
        day.setText(info.getHighLight() == 1 ? "已签" : (pos + 1) + "天");
        day.setTextColor(ColorUtil.getColor(info.getHighLight() == 1 ? R.color.red_16 : R.color.white_2));

        View progress = view.findViewById(com.talnoria.interestingnovel.lite.R.id.bg_up_progress);

        // Signed bar shape: first and current is rounded at both ends, first only at the left,
        // current only at the right, and other signed days use the middle shape.
        if (info.getHighLight() == 1) {
            progress.setBackgroundResource(isFirst ?
                    (isCurrentDay ? com.talnoria.interestingnovel.lite.R.drawable.bg_welfare_signed_day_all_radius : com.talnoria.interestingnovel.lite.R.drawable.bg_welfare_signed_day_left_radius) :
                    (isCurrentDay ? com.talnoria.interestingnovel.lite.R.drawable.bg_welfare_signed_day_right_radius : com.talnoria.interestingnovel.lite.R.drawable.bg_welfare_signed_day_radius));
        } else {
            progress.setVisibility(View.GONE);
        }

        View secondBg = view.findViewById(com.talnoria.interestingnovel.lite.R.id.bg_up_second_progress);

        // The unfilled track is rounded left on the first item, right on the last, and uses the
        // middle shape in between.
        if (isFirst) {
            secondBg.setBackgroundResource(com.talnoria.interestingnovel.lite.R.drawable.bg_welfare_sign_day_left_radius);
        } else if (isLast) {
            secondBg.setBackgroundResource(com.talnoria.interestingnovel.lite.R.drawable.bg_welfare_sign_day_right_radius);
        } else {
            secondBg.setBackgroundResource(com.talnoria.interestingnovel.lite.R.drawable.bg_welfare_sign_day_radius);
        }

        // The current day's bar stays hidden but keeps its layout space until the animation
        // starts; this also overrides GONE above when that entry is unsigned.
        if (isCurrentDay) {
            progressView = progress;
            progress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Set by bindBonusItem; while null, startProgressAnimation does nothing.
     */
    private View progressView;

    private void startProgressAnimation() {
        View bg = progressView;
        if (bg != null) {
            // The track is found through the bar's grandparent, so the item layout must keep that
            // nesting; a zero width means no layout has happened yet, and the animation is
            // skipped.
            int maxWidth = ((View)progressView.getParent().getParent()).findViewById(com.talnoria.interestingnovel.lite.R.id.bg_up_second_progress).getWidth();
            if (maxWidth <= 0) {
                return;
            }
            // Grows the bar linearly from 0 to the track width over three seconds, making it
            // visible when the animation starts.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, maxWidth);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    onProgressAnimated(animation);
                }
            });
            valueAnimator.addListener(new AnimationStartListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    progressView.setVisibility(View.VISIBLE);
                }
            });
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setDuration(3 * 1000);
            valueAnimator.start();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Every click, including the close button, dismisses the dialog first.
        dismiss();
        if (v.getId() == com.talnoria.interestingnovel.lite.R.id.btn_to_video) {
            // 看视频领取双倍金币
            Activity activity = this.activity;
            // Falls back to the currently tracked activity when the dialog's own activity is no
            // longer valid.
            if (!Utils.isActivityValid(activity)) {
                activity = ActivityTracker.getCurrentActivity();
            }
            if (activity != null) {
                // Passes twice the current day's bonus as text, so a bonus of 50 becomes "100".
                Router.navigate(activity, "fread://interestingnovel/reward_video", new Pair<>("bonusLocal",(2 * currentBonus.getBonus()) + ""), new Pair<>("adSite", "13") );
                try{
                    Map<String, Object> dataMap = new HashMap();
                    dataMap.put("pageModule", "signPage"); // 页面模块
                    dataMap.put("clickName", "signDialogVideo"); // 点击位置名称
                    dataMap.put("clickType", "button"); // 控件类型
                    Router.invokeService(v.getContext(), "fread://interestingnovel/sensors_data_agent_click", dataMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = inflateContent(com.talnoria.interestingnovel.lite.R.layout.dialog_welfarecenter_sign, 3);

        // initSignBonuses reads the views found here, and the show report then uses the same
        // signData.
        initViews();

        initSignBonuses();

        reportSignShow();
     }

    /**
     * 展示广告
     */
    public void showAdData(AdItem adItem) {
        // Only the first non-null item builds a module, and later items are ignored while it
        // exists. Before onCreate the container is still null, so attaching waits for
        // initSignBonuses.
        if (adItem != null && adView == null) {
            adView = new SignAdModule(activity);
            View adRootView = adView.onCreateView(null, null, false);
            adView.bindViews(adRootView, null);
            ModuleData<AdItem> moduleData = new ModuleData<>();
            moduleData.setData(adItem);
            adView.setData(moduleData);
        }

        if (adContainer != null) {
            updateAdVisibility();
        }

    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    @Override
    public void show() {
        try {
            // Sizes the window to the full screen, centered, with the scale-alpha animation; any
            // failure, including one from super.show, is printed and swallowed.
            super.show();

            Window window = getWindow();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.style_scale_alpha_dialog_anim);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = Utils.getScreenWidth(getContext());
            params.height = Utils.getScreenHeight(getContext());
            window.setAttributes(params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSignData(DaySignInBean signData) {
        this.signData = signData;
    }

    public void showDialog(boolean withAd) {
        // Skips showing for a missing or finishing activity; otherwise it records whether an ad is
        // expected before the show, so updateAdVisibility sees that flag during onCreate.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        adShown = withAd;
        show();
    }
}
