/*
 * Confirm-button handler for the clear-all-network-logs dialog. It closes the dialog, deletes the
 * whole log directory on a new thread, and empties the activity's file list and refreshes its
 * adapter on the UI thread. It reaches the activity through the long-click listener that built the
 * dialog.
 */
package com.tortemex.news2.reward_task.debu;

import android.content.DialogInterface;

import app.net.log.LogFileUtil;
import app.net.log.LogPaths;

import java.io.File;

class ClearConfirmListener implements DialogInterface.OnClickListener {

    final LogItemLongClickListener longClickListener;

    ClearConfirmListener(LogItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    private static void deleteAllFiles() {
        LogFileUtil.delete(new File(LogPaths.logDir));
    }

    private void clearListAndNotify() {
        longClickListener.activity.logFiles.clear();
        longClickListener.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Deletion runs off the main thread, and the list below is cleared without waiting for it
        // to finish, so the screen empties at once.
        new Thread(ClearConfirmListener::deleteAllFiles).start();
        longClickListener.activity.runOnUiThread(()->{
            clearListAndNotify();
        });
    }

}
