/*
 * Tap handler for the log list: it opens LogDetailActivity for the tapped file and passes that
 * file's path as the "filePath" extra.
 */
package com.tortemex.news2.reward_task.debu.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tortemex.news2.reward_task.debu.LogDetailActivity;

import com.chad.library.adapter.base.listener.OnItemClickListener;

class LogItemClickListener implements OnItemClickListener {
    final NetLogFragment fragment;

    LogItemClickListener(NetLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        //打开LogDetailActivity展示
        Intent intent = new Intent(fragment.getActivity(), LogDetailActivity.class);
        // The position indexes fragment.logFiles, the same list the adapter displays, so the
        // tapped row and the opened file stay in step.
        intent.putExtra("filePath", fragment.logFiles.get(position).getPath());
        fragment.startActivity(intent);
    }
}
