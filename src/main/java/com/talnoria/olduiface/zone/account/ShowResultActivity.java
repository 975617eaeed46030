/*
 * Full-screen activity that shows one of three CommonDialog messages chosen by the "dialogId"
 * intent extra: 1 for success, 2 for a login failure, 3 for a network-process dialog with a close
 * icon. The optional "message" extra is split on "<br/>", and each part becomes one HTML-rendered
 * line. Dialogs go through the managed-dialog API (showDialog and onCreateDialog). Each button,
 * the close icon and the back key finish the activity together with the dialog.
 */
package com.talnoria.olduiface.zone.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoria.baselib.util.Utils;
import com.talnoria.olduiface.common.widget.dialog.CommonDialog;
import com.qq.e.union.bd.R;

public class ShowResultActivity extends Activity {

    /**
     * -1 means no usable id; readIntentExtras replaces it with the intent extra.
     */
    private int dialogId = -1;
    private String message;
    /**
     * Last dialog built in onCreateDialog. The close icon dismisses it, and onDestroy cancels it
     * and clears the field.
     */
    private CommonDialog dialog;

    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Checks only the key code, not the action, so the first back event already removes
            // the managed dialog and finishes. Returning true consumes it; other keys return false
            // and keep their default handling.
            int eventKeyCode = event.getKeyCode();
            if (eventKeyCode == KeyEvent.KEYCODE_BACK) {
                removeDialog(dialogId);
                finish();
                return true;
            }
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so these calls come before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        readIntentExtras();
        // A missing "dialogId" extra reads as -1 here and leads to finish().
        if (dialogId < 0) {
            finish();
        }
        showDialog(dialogId);
    }

    private void readIntentExtras() {
        Intent data = getIntent();
        // Defaults are -1 for an absent id and null for an absent message; a null message later
        // yields no text rows.
        dialogId = data.getIntExtra("dialogId", -1);
        message = data.getStringExtra("message");
    }

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        // Ids 1 and 2 both show message rows and differ in title and in which button slot holds
        // the "know" button. Id 3 shows a cancel button and a close icon instead of text. Any
        // other id returns the field unchanged, which is null before any dialog was built.
        switch (id) {
            case 1:
                dialog = new CommonDialog.Builder(this)
                        .setTitle(com.talnoria.interestingnovel.lite.R.string.congratulations)
                        .setPositiveButton(com.talnoria.interestingnovel.lite.R.string.know, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        }).create();
                dialog.applyCancelable(true);
                dialog.setCustomView(buildMessageView(splitMessage()), 0, 0, 0, 0);

                // The key listener ties the back key to finish(), so the activity goes away
                // together with the dialog.
                dialog.setOnKeyListener(keyListener);
                break;
            case 2:
                dialog = new CommonDialog.Builder(this)
                        .setTitle(com.talnoria.interestingnovel.lite.R.string.account_login_fail)
                        .setNegativeButton(com.talnoria.interestingnovel.lite.R.string.know, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        }).create();
                dialog.applyCancelable(true);
                dialog.setCustomView(buildMessageView(splitMessage()), 0, 0, 0, 0);

                dialog.setOnKeyListener(keyListener);
                break;
            case 3:

                dialog = new CommonDialog.Builder(this)
                        .setTitle(com.talnoria.interestingnovel.lite.R.string.net_process)
                        .setPositiveButton(com.talnoria.interestingnovel.lite.R.string.cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                                finish();
                            }
                        }).create();
                dialog.applyCancelable(true);
                dialog.setCustomView(buildCloseView(), 0, 0, 0, 0);

                dialog.setOnKeyListener(keyListener);
                break;
        }

        return dialog;
    }

    /**
     * Returns null for a null or empty message, which buildMessageView turns into an empty layout.
     * For example, "Done<br/>You earned <b>5</b> points" gives two parts.
     */
    private String[] splitMessage() {
        if (!TextUtils.isEmpty(message)) {
            return message.split("<br/>");
        }
        return null;
    }

    /**
     * Adds one centered TextView per part, rendered through Html.fromHtml, with 7dp in pixels as
     * extra line spacing and twice that as left and right margin. Only the first row gets the top
     * margin and only the last the bottom margin. A single part gets both, that is 7dp above and
     * below and 14dp on each side.
     */
    private View buildMessageView(String[] array) {
        int padding = Utils.dipToPixelInt(7);
        LinearLayout messageLayout = new LinearLayout(this);
        messageLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams messageLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        messageLayoutParams.gravity = Gravity.CENTER;
        messageLayout.setLayoutParams(messageLayoutParams);
        messageLayout.setBackgroundColor(this.getResources().getColor(
                R.color.uniform_white));
        if (array != null) {
            for (int j = 0; j < array.length; j++) {
                // This local TextView shadows the message field inside the loop.
                TextView message = new TextView(this);
                message.setText(Html.fromHtml(array[j]));
                message.setTextColor(this.getResources().getColor(
                        com.talnoria.interestingnovel.lite.R.color.com_tenpay_info_text));
                message.setBackgroundColor(this.getResources().getColor(
                        R.color.uniform_white));
                message.setTextSize(16);
                message.setLineSpacing(padding, 1.0f);

                LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                messageParams.gravity = Gravity.CENTER_HORIZONTAL;
                if (j == 0) {
                    messageParams.topMargin = padding;
                }
                messageParams.leftMargin = messageParams.rightMargin = 2 * padding;
                if (j == array.length - 1) {
                    messageParams.bottomMargin = padding;
                }

                messageLayout.addView(message, messageParams);
            }
        }
        return messageLayout;
    }

    /**
     * A centered close icon with a 15dp margin above and below. Its tap is the only place that
     * calls setResult, with RESULT_OK, before dismissing and finishing; the dialog buttons and the
     * back key finish without setting a result.
     */
    private View buildCloseView() {
        int padding = Utils.dipToPixelInt(15);
        LinearLayout closeLayout = new LinearLayout(this);
        closeLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams closeLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        closeLayoutParams.gravity = Gravity.CENTER;
        closeLayout.setLayoutParams(closeLayoutParams);
        ImageView iconView = new ImageView(this);
        iconView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        iconView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                dialog.dismiss();
                finish();
            }
        });
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        iconLayoutParams.topMargin = padding;
        iconLayoutParams.bottomMargin = padding;
        closeLayout.addView(iconView, iconLayoutParams);
        return closeLayout;
    }

    @Override
    protected void onDestroy() {
        // Cancels a dialog still showing so it is not left attached to the window of the destroyed
        // activity.
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        super.onDestroy();
    }

}
