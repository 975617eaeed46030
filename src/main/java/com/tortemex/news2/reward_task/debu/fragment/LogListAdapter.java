/*
 * Binds each log File to a row with a title (tv_log_time) and a detail line (tv_log_extras), and
 * the file name's extension decides what goes in each. Relative time labels come from the owning
 * NetLogFragment's getRelativeTime, and when that returns null the row falls back to the file name
 * or path.
 */
package com.tortemex.news2.reward_task.debu.fragment;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortemex.news2.R;
import com.tortemex.news2.reward_task.debu.CommonAdapter;

import common.Logger;
import app.net.log.LogTimeUtil;

import java.io.File;
import java.util.List;

class LogListAdapter extends CommonAdapter<File> {
    final NetLogFragment fragment;

    LogListAdapter(NetLogFragment fragment, int layoutId, List<File> data) {
        super(layoutId, data);
        this.fragment = fragment;
    }

    @Override
    protected void bindItem(BaseViewHolder helper, File item, int adapterPosition) {
        // For .txt files the whole name is the title, and a relative label appears only if the
        // name begins with a 20-character date that parses; otherwise the path is shown.
        if (item.getName().endsWith(".txt")) {
            helper.setText(R.id.tv_log_time, item.getName());
            String timestamp = fragment.getRelativeTime(item.getName());
            if (timestamp == null) {
                helper.setText(R.id.tv_log_extras, item.getPath());
            } else {
                helper.setText(R.id.tv_log_extras, timestamp);
            }
        } else if (item.getName().endsWith(".json")) {
            String fileName = item.getName();
            try {
                // The limit of 2 keeps any later underscores in the second part, e.g.
                // "123_a_b.json" gives "123" and "a_b.json".
                String[] split = fileName.split("_", 2);
                String timestamp = fragment.getRelativeTime(split[0]);
                String time = "";
                try {
                    // If the prefix is not a number, time stays empty and only the relative label
                    // follows the newline.
                    time = LogTimeUtil.formatTimestamp(Long.parseLong(split[0]));
                } catch (Exception ignored) {
                }
                if (timestamp == null) {
                    helper.setText(R.id.tv_log_extras, item.getName());
                } else {
                    helper.setText(R.id.tv_log_extras, time + "\n" + timestamp);
                }

                Logger.log("split[0]" + split[0]);
                // A name with no underscore splits into a single part, so the path becomes the
                // title.
                if (split.length < 2 || split[1] == null) {
                    helper.setText(R.id.tv_log_time, item.getPath());
                } else {
                    if (split[1].endsWith(".json")) {
                        split[1] = split[1].replace(".json", "");
                    }
                    helper.setText(R.id.tv_log_time, split[1].replaceAll("@", "/"));
                    Logger.log("split[1]" + split[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
                helper.setText(R.id.tv_log_time, item.getName());
                helper.setText(R.id.tv_log_extras, item.getPath());
            }
        } else {
            helper.setText(R.id.tv_log_time, item.getName());
            helper.setText(R.id.tv_log_extras, item.getPath());
        }
    }
}
