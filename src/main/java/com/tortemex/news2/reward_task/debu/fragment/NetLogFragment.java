/*
 * Lists the files in the network log directory in a RecyclerView, newest first. onCreateView binds
 * the RecyclerView and then starts a worker thread that reads and sorts the directory and posts
 * adapter setup back to the view. The package-private adapter and logFiles are shared with the
 * item listeners and with LogListAdapter, which also calls getRelativeTime for its row labels. The
 * destroyed flag stops that post once onDestroy has run.
 */
package com.tortemex.news2.reward_task.debu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.news2.R;
import com.tortemex.news2.reward_task.debu.CommonAdapter;

import app.net.log.LogPaths;
import app.net.log.LogTimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class NetLogFragment extends Fragment {
    CommonAdapter adapter;
    private RecyclerView recyclerView;
    ArrayList<File> logFiles;
    boolean destroyed;

    @SuppressLint("NonConstantResourceId")
    protected int getLayoutId() {
        return R.layout.debug_recycler_view;
    }

    /**
     * Parses the first 20 characters with LogTimeUtil.dateFormat and returns a bucket label for
     * the time elapsed since then, or null when the string is too short or does not parse. For
     * example, a stamp two hours old gives an offset of 7,200,000 ms, which fails the one-hour
     * test and lands in "6小时内". A future stamp has a negative offset and reads "一分钟内".
     */
    final String getRelativeTime(String timestamp) {
        long time;
        try {
            time = LogTimeUtil.dateFormat.parse(timestamp.substring(0, 20)).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        long offset = System.currentTimeMillis() - time;
        if (offset < 60000L) {
            return "一分钟内";
        }
        if (offset < 600000L) {
            return "10分钟内";
        }
        if (offset < 1800000L) {
            return "30分钟内";
        }
        if (offset < 3600000L) {
            return "一小时内";
        }
        if (offset < 21600000L) {
            return "6小时内";
        }
        if (offset < 43200000L) {
            return "12小时内";
        }
        if (offset < 86400000L) {
            return "一天内";
        }
        if (offset < 432000000L) {
            return "5天内";
        }
        if (offset < 864000000L) {
            return "10天内";
        }
        return "10天以前";
    }

    /**
     * Orders files by modification time, descending, so the most recently written log comes first.
     */
    private static int compareByLastModified(File file1, File file2) {
        if (file1.lastModified() > file2.lastModified()) {
            return -1;
        } else if (file1.lastModified() == file2.lastModified()) {
            return 0;
        } else {
            return 1;
        }
    }

    private void setupAdapter() {
        adapter = new LogListAdapter(this, R.layout.debug_item_log_list, logFiles);
        //设置点击事件
        adapter.setOnItemClickListener(new LogItemClickListener(this));

        adapter.setOnItemLongClickListener(new LogItemLongClickListener(this));
        recyclerView.setAdapter(adapter);
    }

    private void loadFiles(File logDir) {
        if (logDir.isDirectory()) {
            File[] files = logDir.listFiles();
            if (files == null) {
                logFiles = new ArrayList<>();
            } else {
                logFiles = new ArrayList<>(Arrays.asList(files));
            }
        }
        // On the first load, a missing or non-directory path leaves logFiles null, and this gives
        // the adapter an empty list instead.
        if (logFiles == null) {
            logFiles = new ArrayList<>();
        }
        Collections.sort(logFiles, NetLogFragment::compareByLastModified);
        if (!destroyed) {
            // The adapter must be attached on the UI thread, so setup is posted through the
            // RecyclerView.
            recyclerView.post(this::setupAdapter);
        }
    }

    protected void loadLogs() {
        File logDir = new File(LogPaths.logDir);
        new Thread(() -> NetLogFragment.this.loadFiles(logDir)).start();
    }

    protected void initRecyclerView(View root) {
        recyclerView = root.findViewById(R.id.id_layout_recycler_view);
        //设置布局管理者
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        // initRecyclerView must run first, because loadFiles posts to recyclerView and
        // setupAdapter attaches the adapter to it.
        initRecyclerView(root);
        loadLogs();
        return root;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
