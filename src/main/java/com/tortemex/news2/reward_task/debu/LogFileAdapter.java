/*
 * Binds each log file to a list row, choosing what goes in the title and extras fields by file
 * extension. For .txt files the name is the title and the name, read as a millisecond timestamp,
 * gives a relative-age label. For .json files the name is split at the first underscore into a
 * timestamp and an encoded request path, which becomes the title. Anything that cannot be parsed
 * falls back to the file name and full path.
 */
package com.tortemex.news2.reward_task.debu;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortemex.news2.R;

import app.net.log.LogTimeUtil;
import common.Logger;

import java.io.File;
import java.util.List;

class LogFileAdapter extends CommonAdapter<File> {

    final NetLogActivity activity;

    LogFileAdapter(NetLogActivity NetLogActivity, int layoutResId, List<File> files) {
        super(layoutResId, files);
        this.activity = NetLogActivity;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, File item, int position) {
        if (item.getName().endsWith(".txt")) {
            holder.setText(R.id.tv_log_time, item.getName());
            String time = activity.formatRelativeTime(item.getName());
            // formatRelativeTime returns null when the name is not a plain number, and the full
            // path is shown instead.
            if (time == null) {
                holder.setText(R.id.tv_log_extras, item.getPath());
            } else {
                holder.setText(R.id.tv_log_extras, time);
            }
        } else if (item.getName().endsWith(".json")) {
            String fileName = item.getName();
            try {
                // file name is <timestamp>_<path with '@' for '/'>.json
                String[] split = fileName.split("_", 2);
                String time = activity.formatRelativeTime(split[0]);
                String sTime = "";
                try {
                    // sTime stays empty if the prefix is not numeric; time is then null as well,
                    // so the branch below shows the name instead.
                    sTime = LogTimeUtil.formatTimestamp(Long.parseLong(split[0]));
                } catch (Exception ignored) {
                }
                if (time == null) {
                    holder.setText(R.id.tv_log_extras, item.getName());
                } else {
                    holder.setText(R.id.tv_log_extras, sTime + "\n" + time);
                }
                Logger.log("split[0]" + split[0]);
                // With no underscore in the name, split has length 1 and the title falls back to
                // the path.
                if (split.length >= 2 && split[1] != null) {
                    if (split[1].endsWith(".json")) {
                        split[1] = split[1].replace(".json", "");
                    }
                    holder.setText(R.id.tv_log_time, split[1].replaceAll("@", "/"));
                    Logger.log("split[1]" + split[1]);
                } else {
                    holder.setText(R.id.tv_log_time, item.getPath());
                }

            } catch (Exception e) {
                // Any exception in the parsing above leaves the row with the plain name and path.
                e.printStackTrace();
                holder.setText(R.id.tv_log_time, item.getName());
                holder.setText(R.id.tv_log_extras, item.getPath());
            }
        } else {
            holder.setText(R.id.tv_log_time, item.getName());
            holder.setText(R.id.tv_log_extras, item.getPath());
        }
    }

}
