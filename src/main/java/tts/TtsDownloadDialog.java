/*
 * A dialog that, once created, downloads a TTS plugin archive and shows its progress as a
 * percentage. The download starts from onCreate, so it begins on the first show, not at
 * construction. DownloadCallback holds the dialog only weakly. When the download finishes, it
 * marks the plugin ready, initializes TTS from the plugin path and dismisses the dialog. It then
 * notifies listeners even if the dialog is gone.
 */
package tts;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talnoria.baselib.util.AppContextHolder;
import com.qq.e.union.bd.R;
import com.tts.player.AppDataCache;

import dialog.BaseDialog;

import listen.FirstRunConfig;

import toast.ToastUtil;

import java.lang.ref.WeakReference;

import tts.menu.PluginDownloader;

import config.AdSwitch;

public class TtsDownloadDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    private TextView tipsText;
    private View closeButton;
    private Activity activity;

    public TtsDownloadDialog(Activity activity) {
        super(activity, R.style.base_common_dialog_display_style);
        this.activity = activity;
    }

    private void setupWindow() {
    }

    /**
     * Must run after setContentLayout, because it finds views in that layout.
     */
    private void initViews() {
        tipsText = findViewById(com.talnoria.interestingnovel.lite.R.id.download_tips_tv);
        closeButton = findViewById(com.meishu.sdk.R.id.iv_close);
        closeButton.setOnClickListener(this);

        setupWindow();

        // Shows 0 percent before the first progress callback arrives.
        updateProgress(0);

        new PluginDownloader("baidu_tts.zip", AdSwitch.getPluginDir(), new DownloadCallback(this)).start();
    }


    /**
     * Swallows failures so that a dismiss coming from the download callback after the window is
     * gone does not crash.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Showing a dialog for a finishing activity would fail, so it is skipped.
     */
    public void showIfAlive() {
        if (activity != null && !activity.isFinishing()) {
            show();
        }
    }

    /**
     * The percent is passed as text into the localized format string.
     */
    public void updateProgress(int percent) {
        tipsText.setText(String.format(getContext().getResources().getString(com.talnoria.interestingnovel.lite.R.string.ai_listen_opening), ""+percent));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only a view whose id is iv_close, and is not download_confirm_tv, closes the dialog.
        if (v.getId() != com.talnoria.interestingnovel.lite.R.id.download_confirm_tv
                && v.getId() == com.meishu.sdk.R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentLayout(com.talnoria.interestingnovel.lite.R.layout.dialog_download_listen_plugin, 1);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            super.show();
            Window window = getWindow();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.style_scale_alpha_dialog_anim);
            //设置生效
            window.setAttributes(window.getAttributes());
            adjustWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    // Holds the dialog weakly so the running download does not keep it alive
    static class DownloadCallback implements PluginDownloader.Callback {

        /**
         * Stays null-checked on every use; the dialog may already be collected when callbacks
         * arrive.
         */
        WeakReference<TtsDownloadDialog> dialogRef;

        public DownloadCallback(TtsDownloadDialog dialog) {
            dialogRef = new WeakReference(dialog);
        }

        @Override
        public void onProgress(int percent) {
            if (dialogRef != null) {
                TtsDownloadDialog dialog = dialogRef.get();
                if (dialog != null) {
                    dialog.updateProgress(percent);
                }
            }
        }

        @Override
        public void onComplete() {
            // The ready flag and TTS setup come before the dismiss, and notifyTtsReady comes last,
            // so listeners see a ready plugin.
            FirstRunConfig.ttsPluginReady = true;
            AppDataCache.initTts(AppContextHolder.getContext(), AdSwitch.getPluginPath());
            if (dialogRef != null) {
                TtsDownloadDialog dialog = dialogRef.get();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            FirstRunConfig.notifyTtsReady();
        }

        @Override
        public void onDownloadError() {
            // Only a toast is shown; the dialog stays open at the last percentage.
            ToastUtil.show(com.talnoria.interestingnovel.lite.R.string.xunfei_net_weak);
        }
    }

}
