/*
 * Answers a tap on the confirm dialog's right button by calling the page's JS callback, held by
 * its AlertTask, with the string "right".
 */
package com.tortemex.news2.advertise;

import android.content.DialogInterface;

class AlertRightClickListener implements DialogInterface.OnClickListener {
    final AlertTask alertTask;

    AlertRightClickListener(AlertTask alertTask) {
        this.alertTask = alertTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        alertTask.bridge.performJSCallBack(alertTask.callbackId, "right");
    }
}
