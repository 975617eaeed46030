/*
 * Negative-button handler for the clear-all-logs dialog; it only cancels the dialog, and the
 * stored long-click listener is not read here.
 */
package com.tortemex.news2.reward_task.debu.fragment;

import android.content.DialogInterface;

class ClearCancelListener implements DialogInterface.OnClickListener {
    final LogItemLongClickListener longClickListener;

    ClearCancelListener(LogItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
