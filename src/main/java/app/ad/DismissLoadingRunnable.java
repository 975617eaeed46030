/*
 * Posted once unserved errors pass 20; on the main thread it dismisses the loading dialog for the
 * owner's context.
 */
package app.ad;

import loading.LoadingDialogHelper;

class DismissLoadingRunnable implements Runnable {
    final VideoAdListener videoListener;

    DismissLoadingRunnable(VideoAdListener videoAdListener) {
        this.videoListener = videoAdListener;
    }

    public void run() {
        LoadingDialogHelper.dismiss(videoListener.owner.contextRef.get());
    }
}
