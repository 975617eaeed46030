/*
 * Opens LogDetailActivity for a tapped network log file, passing its path in the "filePath" extra.
 */
package com.tortemex.news2.reward_task.debu;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;

import com.chad.library.adapter.base.listener.OnItemClickListener;

class LogItemClickListener implements OnItemClickListener {

    final NetLogActivity activity;

    LogItemClickListener(NetLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        Intent intent = new Intent(activity, LogDetailActivity.class);
        // Indexes the activity's logFiles rather than the adapter argument; the two agree because
        // setupAdapter builds the adapter from that same list.
        String logPath = activity.logFiles.get(position).getPath();
        intent.putExtra("filePath", logPath);
        activity.startActivity(intent);
    }

}
