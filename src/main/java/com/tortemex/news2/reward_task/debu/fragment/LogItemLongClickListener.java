/*
 * Long-press handler for any log row. It shows a confirmation dialog whose buttons are wired to
 * ClearCancelListener and ClearConfirmListener, and both are given this listener so they can reach
 * the fragment.
 */
package com.tortemex.news2.reward_task.debu.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.net.log.LogAlertDialogBuilder;

import com.chad.library.adapter.base.listener.OnItemLongClickListener;

class LogItemLongClickListener implements OnItemLongClickListener {
    final NetLogFragment fragment;

    LogItemLongClickListener(NetLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        //弹出提示框，确定删除
        AlertDialog dialog = new LogAlertDialogBuilder(fragment.getActivity())
                .setTitle("提示")//在头部
                .setMessage("确定要清除所有网络日志?")//提示消息
                .setNegativeButton("取消", new ClearCancelListener(this))
                .setPositiveButton("确定", new ClearConfirmListener(this))
                .create();
        dialog.show();
        // The buttons are looked up after show(), when the dialog has built its views, and both
        // get black text.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        // Returning true consumes the long press.
        return true;
    }
}
