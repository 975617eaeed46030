/*
 * Posted when no source flag is zero; on the main thread it dismisses the loading dialog for the
 * owner's context.
 */
package app.ad;

import loading.LoadingDialogHelper;

class CloseAdRunnable implements Runnable {
    final VideoAdListener videoListener;

    CloseAdRunnable(VideoAdListener videoAdListener) {
        this.videoListener = videoAdListener;
    }

    public void run() {
        LoadingDialogHelper.dismiss(videoListener.owner.contextRef.get());
    }
}
