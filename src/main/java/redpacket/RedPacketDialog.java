/*
 * Drives a full-screen red packet dialog through two panels. The first panel shows the closed
 * packet, a hand hint and, depending on source and AdSwitch, a countdown. Tapping open launches a
 * reward video and then waits on the event bus for a successful VideoGetCoinEvent for ad site 44
 * before drawRedPacket runs. A successful draw copies the server counters into the shared config
 * and fills in the gold. After a short open animation, the second panel shows a spinning light and
 * a bobbing coin. Confirming flies the coin out and dismisses, and onDismiss unregisters from the
 * bus, calls the outside listener and cancels every animator.
 */
package redpacket;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.baselib.util.Utils;
import com.talnoria.netprotocol.WelfareRedPacketConfigBean;
import com.talnoria.netprotocol.WelfareRedPacketResultBean;
import com.talnoria.subject.view.welfare.mvp.WelfareCenterPresenter;
import com.qq.e.union.bd.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import config.AdSwitch;
import countdown.CountDownHelper;
import countdown.DialogCountDown;
import dialog.BaseDialog;
import g8.VideoGetCoinEvent;
import app.glide.ImageLoader;
import loading.LoadingDialogHelper;
import network.ApiClient.RequestCallback;
import stats.AdStatsReporter;
import toast.ToastUtil;
import user.UserManager;
import welfare.WelfareRequest;

/**
 * Full-screen red packet dialog. Tapping open starts a reward video (ad site 44); once it is
 * watched, drawRedPacket shows the won gold, and a coin fly-out closes the dialog and reports to the presenter. It registers itself as
 * its own dismiss listener, so outside code must use setDismissListener.
 */
public class RedPacketDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    /**
     * Looked up in initViews; startCountDown and the open click search it for the countdown text
     * view.
     */
    private View rootView;
    /**
     * May be null; the fly-out checks it before reporting the received packet.
     */
    private WelfareCenterPresenter presenter;
    private Activity activity;
    /**
     * Panel for the closed packet; showResult hides it once a draw succeeds.
     */
    private View layout1;
    /**
     * Result panel with the light and coin; it is shown when the light animations start and hidden
     * again at the start of the fly-out.
     */
    private View layout2;

    private ImageView handImage;
    private ImageView openImage;
    private View openButton;
    View lightImage;
    View coinImage;
    TextView goldText;
    TextView countText;
    private View closeButton;

    private ValueAnimator rotateAnimator; //旋转的光圈
    private ValueAnimator swingAnimator; //金币上下浮动的动画
    private ValueAnimator flipAnimator; //点击后金币缩小移出的动画
    /**
     * Kept so that the open click can stop the countdown and drop it; null when no countdown was
     * started.
     */
    private DialogCountDown countDownTimer;
    /**
     * Resting top margin of the coin in pixels, set in the posted layout runnable. The swing and
     * flip animations both measure from it, so it stays 0 until that runnable has run.
     */
    int coinTopMargin;
    int coinEndMargin;
    private String message;//抽取红包失败时的提示
    /**
     * The same object is handed to the presenter after the fly-out, so the counters that
     * drawRedPacket writes into it reach the presenter.
     */
    private WelfareRedPacketConfigBean config;
    /**
     * Set by showWithSource before show, so it is already known when onCreate runs initViews
     * during the first show.
     */
    private String source;
    /**
     * Outside listener; the dialog keeps the platform dismiss slot for itself.
     */
    private DialogInterface.OnDismissListener dismissListener;

    public RedPacketDialog(Activity activity, WelfareRedPacketConfigBean config, WelfareCenterPresenter presenter) {
        super(activity, R.style.base_common_dialog_display_style);
        this.activity = activity;
        this.config = config;
        setCanceledOnTouchOutside(true);
        // The dialog handles its own dismiss so that it can unregister from EventBus and free
        // resources each time it closes.
        setOnDismissListener(this);
        this.presenter = presenter;
    }

    private void startFlipAnimation() {
        try {
            // Repeated taps on the confirm button do not restart a fly-out that is already
            // running.
            if (flipAnimator != null && flipAnimator.isStarted()) return;
            layout2.setVisibility(View.GONE);
            //取消背景变暗
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // A dim of 0 lets the coin fly over an undimmed screen once the result panel is gone.
            params.dimAmount = 0.0f;
            getWindow().setAttributes(params);

            // 水平偏移量
            final int offset = (Utils.getScreenWidth(activity) - Utils.dpToPxWithContext(activity, 132)) / 2 ;
            // 从 0 到 1 变换
            flipAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
            flipAnimator.setInterpolator(new LinearInterpolator());

            // One repeat lets the animation run a second pass if the first pass ends before the
            // dismiss has closed things down.
            flipAnimator.setRepeatCount(1);
            flipAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (float) animation.getAnimatedValue();

                    if (coinImage != null) {


                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) coinImage.getLayoutParams();
                        // The margin moves linearly from coinTopMargin to 100px. With
                        // coinTopMargin 742, progress 0.5 gives 742 - 642 * 0.5 = 421.
                        layoutParams.topMargin = (int) (coinTopMargin - (coinTopMargin-100)*progress);
                        // A negative end margin shifts the coin toward the end side; at progress
                        // 0.5 with offset 342 it is -171px. Meanwhile the scale shrinks from 1 to
                        // 0.
                        layoutParams.setMarginEnd((int) (-offset * progress));
                        coinImage.setLayoutParams(layoutParams);
                        coinImage.setScaleX(1f - progress);
                        coinImage.setScaleY(1f - progress);

                        //结束动画,关闭弹窗并通知presenter
                        if (progress > 0.95) {
                            coinImage.setVisibility(View.GONE);
                            dismiss();
                            if (presenter != null) {
                                presenter.onRedPacketReceived(config);
                            }
                        }
                    }
                }
            });
            flipAnimator.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启光圈和金币的动画
     */
    private void startLightAnimations() {

        //光圈360度旋转动画
        try {
            // The panel is made visible first, so both animations play on screen.
            layout2.setVisibility(View.VISIBLE);
            // Turns the light through one full circle every 2.5 seconds, restarting forever until
            // releaseResources cancels it.
            rotateAnimator = ValueAnimator.ofInt(0, 360).setDuration(2500);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    if (lightImage != null) {
                        lightImage.setRotation(value);
                    }
                }
            });
            rotateAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //金币上下浮动动画
        try {
            coinImage.setVisibility(View.VISIBLE);
            // Raises the coin by up to 30px above coinTopMargin and back, reversing every 600ms,
            // so it bobs until the confirm click or releaseResources cancels it.
            swingAnimator = ValueAnimator.ofInt(0, 30).setDuration(600);
            swingAnimator.setInterpolator(new LinearInterpolator());
            swingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            swingAnimator.setRepeatMode(ValueAnimator.REVERSE);
            swingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    if (coinImage != null) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) coinImage.getLayoutParams();
                        layoutParams.topMargin = coinTopMargin - value;
                        coinImage.setLayoutParams(layoutParams);
                    }
                }
            });
            swingAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 播放点击动画
     */
    private void playOpenAnimation() {

        // The open animation is loaded into openImage; when it ends, the image is hidden and the
        // light and coin take over.
        ImageLoader.getInstance().loadGif(activity, openImage, com.talnoria.interestingnovel.lite.R.drawable.gif_open_redpacket, 1, true, new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                openImage.setVisibility(View.GONE);
                startLightAnimations();
                try {
                    // Detaching the callback stops the finished drawable from holding a reference
                    // back to the view.
                    drawable.setCallback(null);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private DialogCountDown startCountDown() {
        // The countdown is bound to this text view; the open click hides the same view when it
        // stops the timer.
        TextView textView = rootView.findViewById(com.talnoria.interestingnovel.lite.R.id.count_time);
        countDownTimer = new DialogCountDown(this, textView);
        return countDownTimer;
    }


    /**
     * 初始化位置
     */
    private void layoutViews() {

        // Posted so that it runs after the first layout pass, when the views and their layout
        // params exist. The margins are fractions of screen height: on a 2000px screen the panel
        // sits 440px down and the coin 742px down.
        layout2.post(new Runnable() {
            @Override
            public void run() {
                double percent = 0.22;
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layout2.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftToLeft = 0;
                    layoutParams.rightToRight = 0;
                    layoutParams.topToTop = 0;
                    layout2.setLayoutParams(layoutParams);
                }
                layoutParams.topMargin = (int) (Utils.getScreenHeight(activity) * percent);
                layout2.setLayoutParams(layoutParams);

                // 设置金币的位置
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) coinImage.getLayoutParams();
                if (layoutParams1 == null) {
                    layoutParams1 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams1.leftToLeft = 0;
                    layoutParams1.rightToRight = 0;
                    layoutParams1.topToTop = 0;
                    coinImage.setLayoutParams(layoutParams1);
                }
                coinEndMargin = layoutParams1.rightMargin;
                coinTopMargin = (int) (Utils.getScreenHeight(activity) * 0.371);
                layoutParams1.topMargin = coinTopMargin;
                coinImage.setLayoutParams(layoutParams1);

                // 调整光圈的尺寸
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                        Utils.getScreenWidth(activity),
                        Utils.getScreenWidth(activity)
                );
                // The light is made a square the width of the screen, so its rotation stays within
                // the screen's width.
                lightImage.setLayoutParams(layoutParams2);

            }
        });
        findViewById(com.talnoria.interestingnovel.lite.R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //停止金币浮动的动画
                if (swingAnimator != null) {
                    // The swing also writes topMargin, so it must stop before the fly-out takes
                    // over that margin.
                    swingAnimator.cancel();
                    swingAnimator = null;
                }
                //开启金币收起的动画
                startFlipAnimation();
            }
        });
    }

    private void initViews() {
        rootView = findViewById(R.id.root_view);

        handImage = findViewById(com.talnoria.interestingnovel.lite.R.id.img_hand);
        countText = findViewById(com.talnoria.interestingnovel.lite.R.id.tv_counts);
        //加载提示手的动画
        ImageLoader.getInstance().loadWebp(activity, handImage, com.talnoria.interestingnovel.lite.R.drawable.webp_openredpacket_hand, Integer.MAX_VALUE, 10, null);

        layout1 = findViewById(com.talnoria.interestingnovel.lite.R.id.layout1);
        openImage = findViewById(com.talnoria.interestingnovel.lite.R.id.img_open);
        openButton = findViewById(com.talnoria.interestingnovel.lite.R.id.btn_open);
        // The dialog itself handles the open and close clicks in onClick.
        openButton.setOnClickListener(this);

        closeButton = findViewById(com.meishu.sdk.R.id.btn_close);
        closeButton.setOnClickListener(this);

        layout2 = findViewById(com.talnoria.interestingnovel.lite.R.id.layout2);
        lightImage = findViewById(com.talnoria.interestingnovel.lite.R.id.img_light);
        coinImage = findViewById(com.talnoria.interestingnovel.lite.R.id.img_coin);
        goldText = findViewById(com.talnoria.interestingnovel.lite.R.id.tv_layout2_text1);
        // Shows the packets left from the config's getToTimes value; nothing is written here when
        // config is null.
        if (config != null) countText.setText("剩余红包:" + config.getToTimes() + "个");

        layoutViews();

        // The countdown is skipped for the floating entry source and when AdSwitch gives no
        // positive value. When the countdown runs, the space view is also shown.
        if (!TextUtils.equals("welfare_float_redpacket", source)
                && AdSwitch.getCountDownValue() > 0) {
            CountDownHelper.start(startCountDown());
            rootView.findViewById(com.talnoria.interestingnovel.lite.R.id.space).setVisibility(View.VISIBLE);
        }
    }

    private void showResult() {
        // The close button and hand are hidden too, so the dialog cannot be closed by its button
        // during the open and reveal.
        layout1.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        handImage.setVisibility(View.GONE);
        openImage.setVisibility(View.VISIBLE);
        // The open animation starts 200ms after openImage is made visible.
        layout1.postDelayed(new Runnable() {
            @Override
            public void run() {
                playOpenAnimation();
            }
        }, 200);

    }

    public void showWithSource(String source) {
        // A finishing activity cannot host a dialog, so nothing is shown or reported then.
        if (activity != null && !activity.isFinishing()) {
            this.source = source;
            this.show();
            AdStatsReporter.onEvent(activity, "view_welfare_redpacket");
        }
    }

    /**
     * 抽取红包
     */
    public void drawRedPacket() {
        // Disabled while the request is in flight to stop duplicate draws; only the failure path
        // enables it again.
        openButton.setEnabled(false);
        LoadingDialogHelper.show(activity);
        new WelfareRequest().setCallback(new RequestCallback<WelfareRedPacketResultBean>() {
            @Override
            public void onFailure(Throwable t) {
                // Uses the server message if one was stored earlier, otherwise a generic retry
                // text.
                message = TextUtils.isEmpty(message) ? "抽奖出错了，请稍后重试" : message;
                LoadingDialogHelper.dismiss(activity);
                openButton.setEnabled(true);
                ToastUtil.show(message);
            }

            @Override
            public void onSuccess(CommonResponse<WelfareRedPacketResultBean> response) {
                LoadingDialogHelper.dismiss(activity);
                // A reply that arrives after the dialog closed is dropped, apart from closing the
                // loading view.
                if (!isShowing()) return;
                try {
                    // Any code other than 100, or a missing body, counts as a failure. The
                    // server's message, if any, is kept and the failure handler is reused with a
                    // null cause.
                    if (response == null || response.getCode() != 100 || response.getData() == null) {
                        if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                            message = response.getMsg();
                        }
                        onFailure(null);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    WelfareRedPacketResultBean data = response.getData();
                    // Copies the updated counts into the shared config so that the presenter sees
                    // them after the fly-out.
                    if (config != null) {
                        config.setTimes(data.getTimes());
                        config.setFlag(data.getFlag());
                        config.setTotalTimes(data.getTotalTimes());
                        config.setFreeTimes(data.getFreeTimes());
                    }
                    goldText.setText("" + data.getGold());
                    showResult();
                    // Marks the user data as needing a refresh, since the draw changed the user's
                    // gold.
                    UserManager.getInstance().setRefreshNeeded(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.meishu.sdk.R.id.btn_close) {
            dismiss();

        } else if (v.getId() == com.talnoria.interestingnovel.lite.R.id.btn_open) {
            try {
                if (countDownTimer != null) {
                    // Opening ends the countdown for good; INVISIBLE keeps its space in the layout
                    // so the other views do not shift.
                    countDownTimer.stop();
                    countDownTimer = null;
                    final View countView = rootView.findViewById(com.talnoria.interestingnovel.lite.R.id.count_time);
                    if (countView != null) {
                        countView.setVisibility(View.INVISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Taps closer together than 500ms are ignored, so one tap does not open two videos.
            if (!Utils.isIntervalElapsed(500)) {
                return;
            }
            // Falls back to the top tracked activity when the dialog's own activity can no longer
            // host the video screen.
            Activity forgeActivity = Utils.isActivityValid(activity) ? activity : ActivityTracker.getTopActivity();

            if (forgeActivity != null) {
                // Only opens the video; the draw happens later, in onVideoGetCoinEventBus, when
                // the matching success event arrives.
                Router.open(forgeActivity, "fread://interestingnovel/reward_video", new Pair<>("adSite", "44"));
            }
            // The click is reported even when no activity was found to open the video.
            AdStatsReporter.onEventWithParam(forgeActivity, "click_welfare_redpacket_video", "benefitsPage", "button");
        }
    }

    /**
     * Back is ignored, so the dialog closes only by its close button, a touch outside or the
     * fly-out.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // If inflating or setup throws, the error is only printed, so the view fields may stay
            // null.
            initContentView(com.talnoria.interestingnovel.lite.R.layout.dialog_redpacket01, 3);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The reward video that open started has ended: a watched one draws the packet. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGetCoinEventBus(VideoGetCoinEvent event) {
        // The isShowing check ignores events that arrive after the dialog was closed; the ad site
        // check ignores videos opened elsewhere.
        if (event.success && event.adSite == 44 && isShowing()) {
            drawRedPacket();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Unregisters first, so no video event can start a draw on a closed dialog.
        EventBus.getDefault().unregister(this);
        try {
            if (dismissListener != null) dismissListener.onDismiss(this);
            // Any RuntimeException from releaseResources is caught and printed here, so a dismiss
            // never fails.
            releaseResources();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            // The first show runs onCreate, and with it initViews, before the code below resizes
            // the window.
            super.show();
            // The guard stops a second registration when show is called while already registered;
            // onDismiss unregisters each time.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            Window window = getWindow();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.style_scale_alpha_dialog_anim);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window is sized to the full screen so that the percentage-based margins line up
            // with screen coordinates.
            layoutParams.width = Utils.getScreenWidth(getContext());
            layoutParams.height = Utils.getScreenHeight(getContext());
            window.setAttributes(layoutParams);
            afterShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the three animators so that their update listeners stop touching views.
     */
    void releaseResources() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }

        if (swingAnimator != null) {
            swingAnimator.cancel();
            swingAnimator = null;
        }

        if (flipAnimator != null) {
            flipAnimator.cancel();
            flipAnimator = null;
        }
        try {
            // Dropping the images and background lets their bitmaps be freed once the dialog is
            // gone.
            findViewById(com.meishu.sdk.R.id.layout).setBackground(null);
            ((ImageView) findViewById(com.talnoria.interestingnovel.lite.R.id.img1)).setImageBitmap(null);
            openImage.setImageBitmap(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Receives the dismiss before releaseResources runs, with this dialog as its argument; pass
     * null to remove it.
     */
    public void setDismissListener(@Nullable DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
