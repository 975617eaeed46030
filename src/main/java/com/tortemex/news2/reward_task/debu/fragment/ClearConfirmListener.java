/*
 * Positive-button handler for the clear-all-logs dialog. It closes the dialog, deletes the log
 * directory on a new worker thread, and empties the fragment's file list on the UI thread,
 * reaching the list and the adapter through the long-click listener's fragment.
 */
package com.tortemex.news2.reward_task.debu.fragment;

import android.content.DialogInterface;

import app.net.log.LogFileUtil;
import app.net.log.LogPaths;

import java.io.File;

class ClearConfirmListener implements DialogInterface.OnClickListener {
    final LogItemLongClickListener longClickListener;

    ClearConfirmListener(LogItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    private static void deleteAllLogs() {
        File logDir = new File(LogPaths.logDir);
        LogFileUtil.delete(logDir);
    }

    private void clearList() {
        longClickListener.fragment.logFiles.clear();
        longClickListener.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The files are removed off the main thread, and the list is emptied right away without
        // waiting for that thread to finish.
        new Thread(ClearConfirmListener::deleteAllLogs).start();
        longClickListener.fragment.getActivity().runOnUiThread(this::clearList);
    }
}
