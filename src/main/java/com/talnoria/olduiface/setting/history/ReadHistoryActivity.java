/*
 * Shows the reading history fetched by the presenter as a list and lets the user clear it.
 * onCreate builds the presenter, wires the views and asks the presenter to load. The presenter
 * answers through showHistory, which either fills ReadHistoryRecyclerAdapter or switches to the
 * empty-state views. The clear button in the title bar opens a confirmation dialog whose positive
 * button calls the presenter, and a successful clear comes back as showHistory(null).
 */
package com.talnoria.olduiface.setting.history;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import com.talnoria.baselib.view.activity.SlidingBackActivity;
import com.talnoria.baselib.view.widget.RefreshGroup;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.HistoryTimeLineBean;
import com.talnoria.olduiface.common.widget.dialog.CommonDialog;
import com.talnoria.olduiface.setting.history.mvp.ReadHistoryPresenter;

import java.util.List;

public class ReadHistoryActivity extends SlidingBackActivity implements ReadHistoryPresenter.ReadHistoryView, View.OnClickListener {

    private ReadHistoryRecyclerAdapter adapter;
    private RecyclerView recyclerView;
    private RefreshGroup refreshGroup;
    private ReadHistoryPresenter presenter;

    /**
     * Must run after the presenter exists, because the adapter keeps the presenter it is given
     * here and uses it to open books when a row is tapped.
     */
    private void initViews(){
        TextView tvTitle = findViewById(R.id.name_label);
        tvTitle.setText("阅读历史");
        findViewById(R.id.iv_common_back).setOnClickListener(this);
        adapter = new ReadHistoryRecyclerAdapter(presenter);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshGroup = findViewById(R.id.pull_layout);
        refreshGroup.setMode(0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_history);
        View topView = findViewById(R.id.top_view);
        initTopView(topView);
        // Created before initViews and before loading, so both the adapter and the load callback
        // find it set. showLoading comes before loadHistory so that hideLoading in showHistory has
        // something to close.
        presenter = new ReadHistoryPresenter(this);
        initViews();
        showLoading();
        presenter.loadHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showHistory(List<HistoryTimeLineBean.HistoryBookBean> bookBeans) {
        hideLoading();
        if (bookBeans == null){
            showEmptyState();
        }else {
            showClearButton(true);
            adapter.setData(bookBeans);
        }
    }

    private void onClearConfirmed(DialogInterface dialog, int w){
        dialog.dismiss();
        presenter.requestClearHistory();
    }

    private static void onClearCancelled(DialogInterface dialog, int w){
        dialog.dismiss();
    }

    /**
     * One listener serves both the back arrow and the right-hand clear button; the clear button
     * only gets this listener once showClearButton(true) has run.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_common_right){
            final CommonDialog.Builder builder = new CommonDialog.Builder(this);
            CommonDialog dialog = builder.setMessage("此操作会清除所有的阅读以及听书记录，确定要清除？").setPositiveButton(R.string.sure, this::onClearConfirmed).setNegativeButton(R.string.cancel, ReadHistoryActivity::onClearCancelled).create();
            dialog.show();
        }else if(v.getId() == R.id.iv_common_back){
            finish();
        }

    }

    /**
     * Hides the list instead of emptying the adapter, so after a clear the old rows stay in the
     * adapter but out of sight.
     */
    private void showEmptyState(){
        recyclerView.setVisibility(View.GONE);
        findViewById(R.id.layout_no_data).setVisibility(View.VISIBLE);
        findViewById(R.id.no_data_container).setVisibility(View.VISIBLE);
        showClearButton(false);
    }

    /**
     * The right-hand title view doubles as the clear button; its text and listener are set again
     * each time it is shown.
     */
    private void showClearButton(boolean show){
        TextView tvRight = findViewById(R.id.iv_common_right);
        if(show){
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("清除");
            tvRight.setOnClickListener(this);
        }else{
            tvRight.setVisibility(View.GONE);
        }
    }
}
