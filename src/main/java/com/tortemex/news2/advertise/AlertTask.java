/*
 * Runnable that JsBridge.defaultAlert hands to runOnUiThread; it shows a two-button confirm dialog
 * whose listeners report the tapped side to the page through bridge.performJSCallBack.
 */
package com.tortemex.news2.advertise;

import com.tortemex.news2.util.DialogFactory;

class AlertTask implements Runnable {
    final JsBridge bridge;
    final String title;
    final String message;
    final String rightText;
    final String leftText;
    final String callbackId;

    /**
     * The constructor takes the right button text before the left, the reverse of defaultAlert's
     * parameter order, so keep callers matched to it.
     */
    AlertTask(JsBridge bridge, String title, String message, String rightText, String leftText, String callbackId) {
        this.bridge = bridge;
        this.title = title;
        this.message = message;
        this.rightText = rightText;
        this.leftText = leftText;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        DialogFactory.showConfirmDialog(bridge.mContext, title, message, rightText, leftText,
                new AlertRightClickListener(this),
                new AlertLeftClickListener(this));
    }
}
