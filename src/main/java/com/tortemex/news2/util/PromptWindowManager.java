/*
 * Shows toast-style prompt views through one lazily created instance bound to the application
 * context. Each show method inflates a fresh layout, fills its icon and text, and passes it to
 * ErrorToast through showView, or through showTopView for the top variant. Size limits derived
 * from the screen width at construction are reused by the store-control and account-bind prompts.
 * In most methods an icon id of 0 hides the icon or leaves the text without a drawable.
 */
package com.tortemex.news2.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.NewsApp;
import com.tortemex.news2.R;
import device.ErrorToast;

/**
 * Toast管理
 *
 */
public class PromptWindowManager {

    private LayoutInflater inflater;

    private Context context;

    /**
     * Displays the inflated views; showView and showTopView skip showing when it is null.
     */
    private ErrorToast toastHelper;

    /**
     * Toast最小的宽高
     */
    private int minHeight = 0;
    private int minWidth = 0;
    /**
     * Fixed width for the account-bind prompt.
     */
    private int titleWidth = 0;
    private static PromptWindowManager instance = null;

    private PromptWindowManager(Context context) {
        this.context = context;
        this.toastHelper = new ErrorToast(context);
        inflater = LayoutInflater.from(context);
        // Sizes are fractions of the screen width, truncated to int: a 1000 px wide screen gives
        // minWidth 600, minHeight 177 and titleWidth 416.
        minWidth = (int) (DeviceUtil.getScreenWidthPixels(context) * 0.6);
        minHeight = (int) (DeviceUtil.getScreenWidthPixels(context) * 0.17777777777777778);
        titleWidth = (int) (DeviceUtil.getScreenWidthPixels(context) * 0.41666666666666663);
    }

    /**
     * Created on the first call with the application context and reused after that, so the sizes
     * keep the screen width measured at that time.
     */
    public static PromptWindowManager getInstance() {
        if (instance == null) {
            instance = new PromptWindowManager(NewsApp.getApplication());
        }
        return instance;
    }

    /**
     * @param context 未使用，这个方法废弃
     */
    @Deprecated
    public static PromptWindowManager getInstanceCompat(Context context) {
        // Ignores the given context; all callers share the one application-bound instance.
        return PromptWindowManager.getInstance();
    }

    /**
     * 显示Toast
     */
    private void showView(View view) {
        if (toastHelper != null) {
            toastHelper.show(view);
        }
    }

    private void showTopView(View view) {
        if (toastHelper != null) {
            toastHelper.showTop(view);
        }
    }

    /**
     * Both shortcuts go through showStoreToast with a fixed icon and a fixed string resource.
     */
    public void showCopySuccess() {
        showStoreToast(R.drawable.copy_success_toast, R.string.copy_comment);
    }

    public void showNetworkError() {
        showStoreToast(R.drawable.toast_network_wrong, R.string.network_err_title);
    }

    /**
     * An imgId of 0 hides the image; a maxWidth of 0 or less leaves the text width as the layout
     * sets it.
     */
    public void showRewardPrompt(int imgId, @NonNull String text, int maxWidth) {
        View view = inflater.inflate(R.layout.reward_window_prompt_reward_common, null);
        ImageView imageView = view.findViewById(R.id.reward_prompt_img);
        TextView textView = view.findViewById(R.id.reward_prompt_tv);
        if (imgId == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imgId);
        }
        textView.setText(text);
        if (maxWidth > 0) {
            textView.setMaxWidth(maxWidth);
        }
        showView(view);
    }

    /**
     * Follows the same icon rule as showRewardPrompt, with the gold amount in its own text view.
     */
    public void showRewardGold(int imgId, @NonNull String text, @NonNull String goldNum) {
        View view = inflater.inflate(R.layout.reward_window_prompt_reward_gold, null);
        ImageView imageView = view.findViewById(R.id.reward_prompt_gold_img);
        TextView textView = view.findViewById(R.id.reward_prompt_gold_tv);
        TextView goldNumTv = view.findViewById(R.id.reward_prompt_gold_num_tv);
        if (imgId == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imgId);
        }
        textView.setText(text);
        goldNumTv.setText(goldNum);
        showView(view);
    }

    /**
     * The title and gold text go through ViewUtil.setHtmlText, while goldNum is set directly so
     * its spans are kept.
     */
    public void showTitleRewardGold(int imgId, @Nullable String titleText, @Nullable String goldText, @Nullable SpannableStringBuilder goldNum) {
        View view = inflater.inflate(R.layout.reward_window_prompt_title_reward_gold, null);
        ImageView imageView = view.findViewById(R.id.reward_prompt_gold_img);
        TextView goldTv = view.findViewById(R.id.reward_prompt_gold_tv);
        TextView titleTv = view.findViewById(R.id.reward_prompt_title_tv);
        TextView goldNumTv = view.findViewById(R.id.reward_prompt_gold_num_tv);
        if (imgId == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imgId);
        }
        ViewUtil.setHtmlText(titleTv, titleText);
        ViewUtil.setHtmlText(goldTv, goldText);
        goldNumTv.setText(goldNum);
        showView(view);
    }

    /**
     * Uses the same layout as showTitleRewardGold, but passes the amount as a string through
     * ViewUtil.setHtmlText like the other two texts.
     */
    public void showTitleRewardGoldWithNum(int imgId, @Nullable String titleText, @Nullable String goldText, @Nullable String goldNumText) {
        View view = inflater.inflate(R.layout.reward_window_prompt_title_reward_gold, null);
        ImageView imageView = view.findViewById(R.id.reward_prompt_gold_img);
        TextView goldTv = view.findViewById(R.id.reward_prompt_gold_tv);
        TextView titleTv = view.findViewById(R.id.reward_prompt_title_tv);
        TextView goldNumTv = view.findViewById(R.id.reward_prompt_gold_num_tv);
        if (imgId == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imgId);
        }
        ViewUtil.setHtmlText(titleTv, titleText);
        ViewUtil.setHtmlText(goldTv, goldText);
        ViewUtil.setHtmlText(goldNumTv, goldNumText);
        showView(view);
    }


    /**
     * 激励视频广告未看完
     */
    public void showVideoAdIncomplete() {
        // Shown through showTopView, the only prompt here that uses ErrorToast.showTop.
        View view = inflater.inflate(R.layout.reward_window_prompt_reward_video_ad_not_complete, null);
        showTopView(view);
    }

    /**
     * Shares window_exit_layout with showIconToast; only the text is set.
     */
    public void showExitToast(String text) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.window_exit_layout, null);
        TextView tv = view.findViewById(R.id.toast_tv);
        tv.setText(text);
        showView(view);
    }

    public void showIconToast(int iconId, String text) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.window_exit_layout, null);
        TextView toastTv = view.findViewById(R.id.toast_tv);
        // A non-zero icon is drawn to the left of the text with 2 dp between them; with 0 the text
        // stands alone.
        if (iconId != 0) {
            Drawable icon = context.getResources().getDrawable(iconId);
            toastTv.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            toastTv.setCompoundDrawablePadding(DisplayUtil.dpToPx(2f));
        }
        toastTv.setText(text);
        showView(view);
    }

    public void showAccountBindTip(String text) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.window_account_bind_layout, null);
        // The root is given titleWidth as its width, with a wrapping height.
        view.setLayoutParams(new LinearLayout.LayoutParams(titleWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView title = view.findViewById(R.id.title);
        // The title is made visible only for non-empty text; otherwise it keeps the visibility set
        // in the layout.
        if (!TextUtils.isEmpty(text)) {
            title.setVisibility(View.VISIBLE);
            title.setText(text);
        }
        showView(view);
    }

    public void showStoreControl(final int iconId, int storeToastS, int storeToastI) {

        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.window_store_control, null);
        // minWidth and minHeight keep the prompt at least as large as the screen-based sizes from
        // the constructor.
        view.setMinimumWidth(minWidth);
        view.setMinimumHeight(minHeight);
        ImageView iconS = view.findViewById(R.id.prompt_iconS);
        TextView tvS = view.findViewById(R.id.promptS);
        TextView tvI = view.findViewById(R.id.promptI);
        ImageView spinner = view.findViewById(R.id.m_spinner);
        // Alpha 220 out of 255 makes the spinner and both prompt backgrounds slightly see-through.
        spinner.getBackground().setAlpha(220);
        LinearLayout prompt1 = view.findViewById(R.id.promp_1);
        LinearLayout prompt2 = view.findViewById(R.id.promp_2);
        prompt1.getBackground().setAlpha(220);
        prompt2.getBackground().setAlpha(220);

        if (iconId == 0) {
            iconS.setVisibility(View.GONE);
        } else {
            // A non-zero icon is set as the background, and its visibility is left as the layout
            // declares it.
            iconS.setBackgroundResource(iconId);
        }
        // storeToastS and storeToastI are string resource ids, resolved by setText(int).
        tvS.setText(storeToastS);
        tvI.setText(storeToastI);
        showView(view);

    }

    /**
     * 带图标的Toast，图标为0时隐藏图标
     */
    public void showStoreToast(int iconId, int storeToastS) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.window_store_control_new, null);
        ImageView iconS = view.findViewById(R.id.toast_img);
        TextView tvS = view.findViewById(R.id.toast_tv);

        if (iconId == 0) {
            // Without an icon, the text's top margin is set to 0 along with hiding the image, so
            // no gap is left above the text.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvS.getLayoutParams();
            lp.topMargin = 0;
            tvS.setLayoutParams(lp);
            iconS.setVisibility(View.GONE);
        } else {
            iconS.setVisibility(View.VISIBLE);
            iconS.setBackgroundResource(iconId);
        }
        tvS.setText(storeToastS);

        showView(view);
    }
}
