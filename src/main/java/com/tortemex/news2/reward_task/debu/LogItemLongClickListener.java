/*
 * Long-pressing any row, whatever its position, asks whether to clear every network log. The
 * negative and positive buttons get ClearCancelListener and ClearConfirmListener, each handed this
 * listener so they can reach the activity's file list and adapter.
 */
package com.tortemex.news2.reward_task.debu;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.net.log.LogAlertDialogBuilder;

import com.chad.library.adapter.base.listener.OnItemLongClickListener;

class LogItemLongClickListener implements OnItemLongClickListener {

    final NetLogActivity activity;

    LogItemLongClickListener(NetLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        AlertDialog.Builder builder = new LogAlertDialogBuilder(activity)
                .setTitle("提示")
                .setMessage("确定要清除所有网络日志?")
                .setNegativeButton("取消", new ClearCancelListener(this))
                .setPositiveButton("确定", new ClearConfirmListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
        // AlertDialog creates its buttons only once the dialog is shown, so the colours are set
        // after show().
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        // Returning true consumes the long press.
        return true;
    }

}
