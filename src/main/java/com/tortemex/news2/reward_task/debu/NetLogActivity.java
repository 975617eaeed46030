/*
 * Screen that lists network log files, newest first. onCreate sets the layout and title bar, then
 * initData lists the log directory on a background thread, sorts it by modification time and
 * builds the adapter on the UI thread. logFiles and adapter are read and cleared by the adapter
 * and the click listeners in this package. The destroyed flag skips adapter setup once the
 * activity is gone, and the title bar offers back and a crash-log screen.
 */
package com.tortemex.news2.reward_task.debu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.news2.R;

import app.net.log.LogPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * 网络日志文件列表
 */
public class NetLogActivity extends AppCompatActivity {

    private RecyclerView recyclerView;

    /**
     * Assigned on the loader thread in initData; the click listeners are attached in setupAdapter,
     * only after it is filled.
     */
    ArrayList<File> logFiles;

    CommonAdapter adapter;

    protected int getLayoutResId() {
        return R.layout.debug_recycler_view;
    }

    public void initData(@Nullable Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.id_layout_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        File logFolder = new File(LogPaths.logDir);
        new Thread(() -> {
            // A missing folder leaves logFiles null, and listFiles returns null on an I/O error;
            // both cases end with an empty list below.
            if (logFolder.isDirectory()) {
                File[] fileArr = logFolder.listFiles();
                if (fileArr == null) {
                    logFiles = new ArrayList<>();
                } else {
                    logFiles = new ArrayList<>(Arrays.asList(fileArr));
                }
            }
            if (logFiles == null) {
                logFiles = new ArrayList<>();
            }
            // newest first
            Collections.sort(logFiles, (lf, rf) -> {
                // Returns 1 when rf is newer, putting it first: lastModified 200 versus 100 sorts
                // the 200 file ahead; equal times return 0.
                return rf.lastModified() > lf.lastModified() ? 1 : (rf.lastModified() == lf.lastModified() ? 0 : -1);
            });
            // Checked only here, so a destroy between this check and the UI-thread task still lets
            // setupAdapter run.
            if (destroyed) return;
            runOnUiThread(()->{
                setupAdapter();
            });
        }).start();
    }

    private void setupAdapter() {
        adapter = new LogFileAdapter(this, R.layout.debug_item_log_list, logFiles);
        adapter.setOnItemClickListener(new LogItemClickListener(this));
        adapter.setOnItemLongClickListener(new LogItemLongClickListener(this));
        recyclerView.setAdapter(adapter);
    }

    protected void initTitleBar() {
        findViewById(R.id.ll_title_back).setOnClickListener(this::onBackClick);
        TextView title = findViewById(R.id.tv_head_title);
        title.setText("调试助手-网络日志列表");
        TextView clickTextView = findViewById(R.id.tv_title_right);
        View clickLayout = findViewById(R.id.ll_title_right);
        clickTextView.setText("崩溃日志");
        clickLayout.setOnClickListener(this::onCrashLogClick);
    }

    protected void initView() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        initView();
        initTitleBar();
        initData(savedInstanceState);
    }

    /**
     * Set in onDestroy and read from the loader thread in initData.
     */
    boolean destroyed;

    @Override
    public void onDestroy() {
        this.destroyed = true;
        super.onDestroy();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onCrashLogClick(View v) {
        Intent intent = new Intent(this, CrashLogActivity.class);
        startActivity(intent);
    }

    /**
     * Turns a millisecond timestamp string into a coarse age label, or null if it does not parse
     * as a long. Thresholds are tested in ascending order and the first one above the age wins: 45
     * minutes fails the 30-minute test, passes the 60-minute one, and gives 一小时内. A future
     * timestamp gives a negative diff and lands in the first bucket.
     */
    final String formatRelativeTime(String stimestamp) {
        long timestamp;
        try {
            timestamp = Long.parseLong(stimestamp);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        long current = System.currentTimeMillis();
        long diff = current - timestamp;
        if (diff < 60 * 1000) { // 1min
            return "一分钟内";
        }
        if (diff < 10 * 60 * 1000) {  // 10分钟内
            return "10分钟内";
        }
        if (diff < 30 * 60 * 1000) {  // 30分钟内
            return "30分钟内";
        }
        if (diff < 3600 * 1000) { // 60min
            return "一小时内";
        }
        if (diff < 3600 * 1000 * 6) {
            return "6小时内";
        }
        if (diff < 3600 * 1000 * 12) {
            return "12小时内";
        }
        if (diff < 3600 * 1000 * 24) {
            return "一天内";
        }
        if (diff < 3600 * 1000 * 24 * 5) {
            return "5天内";
        }
        // The largest threshold, 864,000,000 ms, still fits in an int, so these products do not
        // overflow.
        if (diff < 3600 * 1000 * 24 * 10) {
            return "10天内";
        }
        return "10天以前";
    }

}
