/*
 * Fragment listing crash log files, newest first: tapping a row opens it in LogDetailActivity, and
 * a long press offers to clear them all. onCreateView prepares the RecyclerView, then
 * loadCrashLogs lists the crash directory on the calling thread, sorts it, builds the adapter and
 * attaches both listeners. crashLogFiles is the list the adapter shows and the one the click
 * handlers index and clear. Each row shows the file name plus a relative age parsed from the date
 * at the start of the name, or the path if that fails.
 */
package com.tortemex.news2.reward_task.debu.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortemex.news2.R;
import com.tortemex.news2.reward_task.debu.CommonAdapter;
import com.tortemex.news2.reward_task.debu.LogDetailActivity;

import app.net.log.LogAlertDialogBuilder;
import app.net.log.LogFileUtil;
import app.net.log.LogPaths;
import app.net.log.LogTimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

public class CrashLogFragment extends Fragment {

    private RecyclerView recyclerView;

    private ArrayList<File> crashLogFiles;

    CommonAdapter adapter;

    protected int getLayoutResId() {
        return R.layout.debug_recycler_view;
    }

    /**
     * Parses the first 20 characters of the name with LogTimeUtil.dateFormat; a shorter name makes
     * substring throw and, like a parse failure, returns null. The thresholds match
     * NetLogActivity.formatRelativeTime: a crash 3 hours old fails the one-hour test, passes the
     * six-hour one, and gives 6小时内.
     */
    private String formatRelativeTime(String dateString) {
        long timestamp;
        try {
            // crash log names start with a 20-character date
            Date date = LogTimeUtil.dateFormat.parse(dateString.substring(0, 20));
            timestamp = date.getTime();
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
        if (diff < 3600 * 1000 * 24 * 10) {
            return "10天内";
        }
        return "10天以前";
    }

    private static int compareByModified(File lf, File rf) {
        // Arguments are reversed so the newer file comes first: lf at 100 and rf at 200 give
        // compare(200, 100) = 1, which moves lf after rf.
        return Long.compare(rf.lastModified(), lf.lastModified());
    }

    private void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        Intent intent = new Intent(getActivity(), LogDetailActivity.class);
        // Position indexes crashLogFiles, the same list the adapter was built over.
        String logPath = crashLogFiles.get(position).getPath();
        intent.putExtra("filePath", logPath);
        startActivity(intent);
    }

    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private static void deleteCrashFiles() {
        LogFileUtil.delete(new File(LogPaths.crashLogPath));
    }

    private void clearAndNotify() {
        crashLogFiles.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * The crash directory is deleted on a new thread while the list is emptied right away, without
     * waiting for the deletion.
     */
    private void onConfirmClear(DialogInterface dialog, int which) {
        dialog.cancel();
        new Thread(CrashLogFragment::deleteCrashFiles).start();
        getActivity().runOnUiThread(() -> {
            clearAndNotify();
        });
    }

    /**
     * Any long-pressed row opens the same clear-all confirmation; returning true consumes the
     * event.
     */
    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        AlertDialog.Builder builder = new LogAlertDialogBuilder(getActivity())
                .setTitle("提示")
                .setMessage("确定要清除所有崩溃日志?")
                .setNegativeButton("取消", (dialog, which)->cancelDialog(dialog, which))
                .setPositiveButton("确定", (dialog, which)-> onConfirmClear(dialog, which));
        AlertDialog dialog = builder.create();
        dialog.show();
        // The dialog buttons exist only after show(), so their colour is set afterwards.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        return true;
    }

    /**
     * Unlike the network log screen, this lists files on the calling thread. A missing folder, or
     * a null result from listFiles, ends with an empty list.
     */
    protected void loadCrashLogs() {
        File logFolder = new File(LogPaths.crashLogPath);
        if (logFolder.isDirectory()) {
            File[] fileArr = logFolder.listFiles();
            if (fileArr == null) {
                crashLogFiles = new ArrayList<>();
            } else {
                crashLogFiles = new ArrayList<>(Arrays.asList(fileArr));
            }
        }
        if (crashLogFiles == null) {
            crashLogFiles = new ArrayList<>();
        }
        Collections.sort(crashLogFiles, CrashLogFragment::compareByModified);

        adapter = new CommonAdapter<File>(R.layout.debug_item_log_list, crashLogFiles) {
            @Override
            protected void bindItem(BaseViewHolder holder, File item, int position) {
                holder.setText(R.id.tv_log_time, item.getName());
                String relativetime = formatRelativeTime(item.getName());
                // isEmpty also covers a null from formatRelativeTime, so a name that does not
                // parse shows its full path.
                if (TextUtils.isEmpty(relativetime)) {
                    relativetime = item.getPath();
                }
                holder.setText(R.id.tv_log_extras, relativetime);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemLongClickListener(this::onItemLongClick);
    }

    protected void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.id_layout_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both this fragment and NetLogActivity use debug_recycler_view; only this fragment sets
        // the background and makes layout_frame visible.
        recyclerView.setBackgroundColor(Color.parseColor("#f5f7f9"));
        recyclerView.setVisibility(View.VISIBLE);
        view.findViewById(R.id.layout_frame).setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        initRecyclerView(view);
        // loadCrashLogs needs recyclerView, so it must run after initRecyclerView.
        loadCrashLogs();
        return view;
    }
}
