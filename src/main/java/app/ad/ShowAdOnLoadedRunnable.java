/*
 * Posted from VideoAdListener.onLoaded. On the main thread it dismisses the loading dialog, then
 * shows the polled ad on the owner's context, which must be an Activity.
 */
package app.ad;

import android.app.Activity;

import loading.LoadingDialogHelper;

class ShowAdOnLoadedRunnable implements Runnable {
    final VideoAdListener videoListener;
    final AdSource adSource;

    ShowAdOnLoadedRunnable(VideoAdListener videoAdListener, AdSource adSource) {
        this.videoListener = videoAdListener;
        this.adSource = adSource;
    }

    public void run() {
        LoadingDialogHelper.dismiss(videoListener.owner.contextRef.get());
        adSource.showAd((Activity) videoListener.owner.contextRef.get());
    }
}
