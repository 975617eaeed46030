/*
 * Posted from VideoAdListener.onError when a pooled ad is available. On the main thread it
 * dismisses the loading dialog and shows that ad on the owner's Activity.
 */
package app.ad;

import android.app.Activity;

import loading.LoadingDialogHelper;

class ShowAdRunnable implements Runnable {
    final VideoAdListener videoListener;
    final AdSource adSource;

    ShowAdRunnable(VideoAdListener videoAdListener, AdSource adSource) {
        this.videoListener = videoAdListener;
        this.adSource = adSource;
    }

    public void run() {
        LoadingDialogHelper.dismiss(videoListener.owner.contextRef.get());
        adSource.showAd((Activity) videoListener.owner.contextRef.get());
    }
}
