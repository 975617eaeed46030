/*
 * Cancel-button handler for the dialog that clears all network logs; pressing it only cancels the
 * dialog, so no files or list entries are touched.
 */
package com.tortemex.news2.reward_task.debu;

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
