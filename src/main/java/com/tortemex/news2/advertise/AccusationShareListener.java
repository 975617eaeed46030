/*
 * Forwards a share dialog's report tap to JsBridge.onAccusationClick, passing the title and URL of
 * the OpenShareTask that built that dialog.
 */
package com.tortemex.news2.advertise;

import app.share.ShareDialog;

class AccusationShareListener implements ShareDialog.ReportListener {
    final OpenShareTask openShareTask;

    AccusationShareListener(OpenShareTask openShareTask) {
        this.openShareTask = openShareTask;
    }

    @Override
    public void onReport() {
        openShareTask.bridge.onAccusationClick(openShareTask.title, openShareTask.url);
    }
}
