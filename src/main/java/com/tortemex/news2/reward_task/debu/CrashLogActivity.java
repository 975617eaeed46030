/*
 * Debug screen that lists the files in the crash log directory, newest first, and opens a tapped
 * one in LogDetailActivity. onCreate must run initView before initLogList, because the list setup
 * attaches its adapter to the RecyclerView that initView finds. Each row shows the file name plus
 * a rough age parsed from the start of that name, or the file path when no age can be parsed. A
 * long press asks whether to clear all crash logs, and confirming deletes the directory on a
 * background thread while the list is emptied on the UI thread.
 */
package com.tortemex.news2.reward_task.debu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortemex.news2.R;

import app.net.log.LogAlertDialogBuilder;
import app.net.log.LogFileUtil;
import app.net.log.LogPaths;
import app.net.log.LogTimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;

public class CrashLogActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ArrayList<File> logFiles;
    /**
     * Backed by logFiles itself, so changes to that list followed by a notify call show up in the
     * view.
     */
    CommonAdapter<File> adapter;

    private static void onRightClick(View view) {

    }

    /**
     * Parses the first 20 characters of the name with LogTimeUtil.dateFormat and sorts the age
     * into coarse Chinese labels. It returns null if the name is shorter than 20 characters or
     * does not parse, and the caller then shows the path instead. Example: a file stamped 90
     * minutes ago gives a delta of 5,400,000 ms, which fails the one-hour check of 3,600,000 and
     * passes the six-hour check of 21,600,000. A timestamp in the future gives a negative delta
     * and falls into the first bucket.
     */
    private String getTimeDescription(String logFileName) {
        long timeMillis;
        try {
            Date date = LogTimeUtil.dateFormat.parse(logFileName.substring(0, 20));
            Objects.requireNonNull(date);
            timeMillis = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        long delta = System.currentTimeMillis() - timeMillis;
        if(delta < 60 * 1000) return "一分钟内";
        if(delta < 10 * 60 * 1000) return "10分钟内";
        if(delta < 30 * 60 * 1000) return "30分钟内";
        if(delta < 60 * 60 * 1000) return "一小时内";
        if(delta < 6 * 60 * 60 * 1000) return "6小时内";
        if(delta < 12 * 60 * 60 * 1000) return "12小时内";
        if(delta < 24 * 60 * 60 * 1000) return "一天内";
        if(delta < 5 * 24 * 60 * 60 * 1000) return "5天内";
        if(delta < 10 * 24 * 60 * 60 * 1000) return "10天内";
        return "10天以前";
    }

    /**
     * A missing directory, or a listFiles call that returns null, leaves an empty list rather than
     * a null one, so the adapter always has a list to bind.
     */
    private void initLogList(Bundle savedInstanceState) {
        File logFilesDir = new File(LogPaths.crashLogPath);
        if(logFilesDir.isDirectory()) {
            File[] files = logFilesDir.listFiles();
            if(files == null) {
                logFiles = new ArrayList<>();
            } else {
                logFiles = new ArrayList<>(Arrays.asList(files));
            }
        }
        if(logFiles == null) logFiles = new ArrayList<>(); // logFiles may be null some times.
        // Comparing file2 to file gives descending lastModified order, so the most recent crash is
        // at position 0.
        Collections.sort(logFiles, (file, file2) -> Long.compare(file2.lastModified(), file.lastModified()));

        // recycleView
        adapter = new CommonAdapter<File>(R.layout.debug_item_log_list, logFiles) {
            @Override
            protected void bindItem(BaseViewHolder holder, File logFile, int position) {
                holder.setText(R.id.tv_log_time, logFile.getName());
                String timeDes = getTimeDescription(logFile.getName());
                // When the age can't be worked out, the full path is shown instead, so the second
                // line of a row is never blank.
                String extras = TextUtils.isEmpty(timeDes) ? logFile.getPath() : timeDes;
                holder.setText(R.id.tv_log_extras, extras);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemLongClickListener(this::onItemLongClick);

    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, LogDetailActivity.class);
        // position indexes logFiles directly, which matches the row because the adapter was built
        // over this same list.
        intent.putExtra("filePath", logFiles.get(position).getPath());
        startActivity(intent);
    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        AlertDialog alertDialog = new LogAlertDialogBuilder(this)
                .setTitle("提示")
                .setMessage("确定要清除所有崩溃日志?")
                .setNegativeButton("取消", (dialog, which) -> {
                    dismissDialog(dialog, which);
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    onConfirmClear(dialog, which);
                })
                .create();
        alertDialog.show();
        // The buttons are only reachable after show(), so their colours are set here rather than
        // on the builder.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        // Returning true consumes the long press, so the normal click handler does not also open
        // the file.
        return true;
    }

    private void onConfirmClear(DialogInterface dialog, int which) {
        dialog.cancel();
        // The deletion is not awaited, so the list empties at once even if deletion is still
        // running or fails. runOnUiThread runs clearLogList immediately because the dialog
        // callback is already on the UI thread.
        new Thread(CrashLogActivity::deleteLogFiles).start();
        runOnUiThread(this::clearLogList);
    }

    private static void deleteLogFiles() {
        LogFileUtil.delete(new File(LogPaths.crashLogPath));
    }

    private void clearLogList() {
        logFiles.clear();
        adapter.notifyDataSetChanged();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void initTitleBar() {
        View title_left = findViewById(R.id.ll_title_back);
        TextView title = findViewById(R.id.tv_head_title);
        title.setText("调试助手-崩溃日志列表");
        title_left.setOnClickListener(this::onBackClick);
        TextView title_right_text = findViewById(R.id.tv_title_right);
        View rightView = findViewById(R.id.ll_title_right);
        title_right_text.setText("");
        // The right title slot gets an empty label and a handler that does nothing.
        rightView.setOnClickListener(CrashLogActivity::onRightClick);
    }

    private void initView() {
        recyclerView = findViewById(R.id.id_layout_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setBackgroundColor(Color.parseColor("#fcfbfb"));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.debug_recycler_view);
        initView();
        initTitleBar();
        // Runs last because it needs both the RecyclerView from initView and a laid-out screen.
        initLogList(savedInstanceState);
    }
}
