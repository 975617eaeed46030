/*
 * Shows a paged list of message notices and opens a notice's detail page when tapped. initViews
 * places a PagedListPage in the content frame and asks the presenter for the first page. Each
 * result arrives in onNoticesLoaded, which updates noticeList and tells the page whether to
 * redraw, append, or show the error, empty or no-more state. onRefresh sets refreshing so the next
 * result replaces the list instead of extending it.
 */
package com.talnoria.subject.view.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.baselib.util.AppConstants;
import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.baselib.view.fragment.BaseFragment;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.MessageNoticeBean;
import com.talnoria.shucheng.modularize.common.PagedListPage;
import com.talnoria.subject.view.message.mvp.MessagePresenter;

import stats.AdStatsReporter;

import toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import loadstate.MessageStatePresenter;

/**
 * Paged list of message notices. PagedListPage owns the RecyclerView and calls back here to create
 * holders, bind items, refresh and load more.
 */
public class MessageFragment extends BaseFragment implements MessagePresenter.MessageView, View.OnClickListener, PagedListPage.PageListener {

    private View rootView;
    private PagedListPage listPage;
    /**
     * Cached on the first createViewHolder and reused for every row.
     */
    private LayoutInflater inflater;
    /**
     * Holds every page loaded so far. This class appends to it and clears it when a refresh
     * result arrives, and the PagedListPage item count reads from it.
     */
    private List<MessageNoticeBean.Bean> noticeList = new ArrayList<>();
    /**
     * Set by onRefresh and cleared by the next onNoticesLoaded, whatever its result.
     */
    private boolean refreshing;

    /**
     * The presenter is created on first use and reused after that.
     */
    private MessagePresenter getPresenter(){
        if(presenter==null){
            presenter = new MessagePresenter(this);
        }
        return presenter;
    }
    private MessagePresenter presenter;

    /**
     * The page is created, given this listener, added to the frame and initialised before the
     * first load is requested. Any exception is printed only, so the screen may be left partly set
     * up.
     */
    private void initViews() {
        try{
            ((BaseActivity) getHostActivity()).setupStatusBar(rootView);

            View backBtn = rootView.findViewById(R.id.iv_common_back);
            backBtn.setOnClickListener(this);
            TextView titleView = rootView.findViewById(R.id.name_label);
            titleView.setText("消息通知");

            listPage = new PagedListPage(getHostActivity(), "message_list", null, true, true);
            listPage.setListener(this);
            FrameLayout frameLayout = rootView.findViewById(R.id.content);
            View info_view = listPage.createView(LayoutInflater.from(getHostActivity()),frameLayout,false);
            frameLayout.addView(info_view);
            listPage.init();
            setLoadingState(new MessageStatePresenter(null));
            setLoadingContainer(frameLayout);
            // onLoadMore makes the same call for later pages.
            getPresenter().loadNotices(true);

            AdStatsReporter.reportPageView(getHostActivity(),"page_message_notice");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        if(inflater==null){
            inflater =LayoutInflater.from(parent.getContext());
        }
        return new MessageViewHolder(inflater.inflate(R.layout.layout_message_list_item,parent,false));
    }

    @Override
    public void onNoticesLoaded(List<MessageNoticeBean.Bean> data) {
        if(refreshing){
            refreshing = false;
            if(data!=null){
                // The list is cleared only when data arrived, so a failed refresh keeps the
                // current items. Because the list is then non-empty, the null result shows
                // no-more.
                noticeList.clear();
            }
        }
        if(data!=null&&!data.isEmpty()){
            if(listPage!=null){
                // After a refresh clears the list this is true, so refreshed data gets a full
                // redraw rather than an append.
                boolean wasEmpty = noticeList.size()==0;
                noticeList.addAll(data);
                if(wasEmpty){
                    listPage.notifyDataChanged();
                }else {
                    listPage.notifyMoreLoaded();
                }
            }
        }else{
            if(noticeList.size()==0){
                if(data==null){
                    if(listPage!=null){
                        listPage.showError();
                    }
                }else{
                    if(listPage!=null){
                        listPage.showEmpty();
                    }
                }
            }else{
                if(listPage!=null){
                    listPage.showNoMore();
                }
            }
        }
    }

    @Override
    public void onRetry() {
        hideLoadingView();
    }

    @Override
    public void onRefresh(PagedListPage page) {
        refreshing = true;
        getPresenter().refreshNotices();
    }

    @Override
    public void onClick(View v) {
        try{
            if(v.getId()==R.id.iv_common_back){
                Activity activity = getHostActivity();
                if(activity!=null){
                    activity.finish();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate( R.layout.fragment_message_list, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public int getItemCount() {
        return noticeList.size();
    }

    @Override
    public void onLoadMore(PagedListPage page) {
        getPresenter().loadNotices(true);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        try{
            if(position>=noticeList.size()){
                return;
            }
            MessageViewHolder viewHolder = (MessageViewHolder) holder;
            final MessageNoticeBean.Bean bean =   noticeList.get(position);
            viewHolder.titleText.setText(bean.title);
            viewHolder.contentText.setText(bean.subTitle);
            viewHolder.timeText.setText(bean.timeFormat);

            viewHolder.redDot.setVisibility(bean.readFlg==0?View.VISIBLE:View.GONE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!AppConstants.isNetworkAvailable()){
                        ToastUtil.show("请检查网络设置");
                        return;
                    }
                    bean.readFlg = 1;
                    listPage.notifyItemChanged(position);

                    Router.open(ActivityTracker.getContext(),
                            "fread://interestingnovel/message_detail",
                            new Pair<>("replayId", ""+bean.replayId)
                    );
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Looks up the four row views once, so bindItem does not search the row again.
     */
    private class MessageViewHolder extends RecyclerView.ViewHolder{
        TextView titleText;
        TextView contentText;
        TextView timeText;
        View redDot;
        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
            contentText = itemView.findViewById(R.id.content);
            timeText = itemView.findViewById(R.id.time);
            redDot = itemView.findViewById(R.id.red_hot);
        }
    }
}
