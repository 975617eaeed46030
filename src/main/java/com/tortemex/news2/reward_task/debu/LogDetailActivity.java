/*
 * Shows the text of one log file whose path arrives in the "filePath" intent extra, and lets the
 * user send that file through the system share sheet. initContent reads the file on a new thread
 * and posts the text back to the UI thread, or shows a not-found message when there is no path.
 * Sharing wraps the file in a FileProvider URI whose authority is the app's package name.
 */
package com.tortemex.news2.reward_task.debu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.tortemex.news2.R;

import app.net.log.LogFileUtil;

import java.io.File;

public class LogDetailActivity extends AppCompatActivity {
    private TextView contentView;
    String filePath;

    protected int getLayoutId() {
        return R.layout.debug_layout_log_detail;
    }

    private void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * Runs on a worker thread so a large file does not block the UI. The text is handed to
     * runOnUiThread because views may only be changed on the main thread.
     */
    private void loadLogContent() {
        String content = LogFileUtil.readFile(filePath);
        runOnUiThread(() -> setContent(content));
    }
    protected void initView() {

    }
    public void initContent(@Nullable Bundle savedInstanceState) {
        contentView = findViewById(R.id.tv_content);
        // The assignment inside the condition also stores the path for shareLog, which depends on
        // it.
        if(!TextUtils.isEmpty((filePath = getIntent().getStringExtra("filePath")))) {
            new Thread(this::loadLogContent).start();
        } else {
            contentView.setText("未找到日志~");
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onShareClick(View view) {
        shareLog();
    }

    protected void initTitleBar() {
        View title_left = findViewById(R.id.ll_title_back);
        View title_right = findViewById(R.id.ll_title_right);
        TextView title = findViewById(R.id.tv_head_title);
        TextView title_right_text = findViewById(R.id.tv_title_right);
        title.setText("调试助手-网络日志详情");
        title_left.setOnClickListener(this::onBackClick);
        title_right_text.setText("发送");
        title_right.setOnClickListener(this::onShareClick);

    }

    public void shareLog() {
        // Without a path there is no file to send, so the share button does nothing.
        if(TextUtils.isEmpty(filePath)) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        File file = new File(filePath);
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for that provider authority.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName(), file));
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "share"));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initTitleBar();
        initContent(savedInstanceState);
    }
}
