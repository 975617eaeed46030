package com.talnoria.shucheng.modularize.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import loadstate.MessageStatePresenter;

/**
 * A paged list whose rows its {@link PageListener} makes and binds: more rows load when the list
 * is scrolled to its end, and a footer tells that more are loading, that there are no more, that
 * the list is empty, or that loading failed (tapping it loads again from the start).
 */
public class PagedListPage {
    private static final int TYPE_FOOTER = -1;

    public interface PageListener {
        RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

        void bindItem(RecyclerView.ViewHolder holder, int position);

        int getItemCount();

        void onRefresh(PagedListPage page);

        void onLoadMore(PagedListPage page);
    }

    private final Context context;
    private final String pageId;
    private final MessageStatePresenter loadingState;
    private final boolean refreshEnabled;
    private final boolean loadMoreEnabled;
    private PageListener listener;
    private RecyclerView recyclerView;
    private final Adapter adapter = new Adapter();
    private String footerText = "";
    private boolean hasMore = true;
    private boolean loadingMore;

    public PagedListPage(Context context, String pageId, MessageStatePresenter loadingState, boolean refreshEnabled,
                 boolean loadMoreEnabled) {
        this.context = context;
        this.pageId = pageId;
        this.loadingState = loadingState;
        this.refreshEnabled = refreshEnabled;
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public String getPageId() {
        return pageId;
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    public View createView(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        FrameLayout root = new FrameLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (loadingState != null) {
            loadingState.attach(root);
        }
        if (attachToRoot && parent != null) {
            parent.addView(root);
        }
        return root;
    }

    /** Binds the list to its rows; call once the view is made. */
    public void init() {
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (loadMoreEnabled && hasMore && !loadingMore && listener != null && listener.getItemCount() > 0
                        && !view.canScrollVertically(1)) {
                    loadingMore = true;
                    setFooter("加载中…");
                    listener.onLoadMore(PagedListPage.this);
                }
            }
        });
    }

    private void setFooter(String text) {
        footerText = text;
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
    }

    /** The rows were replaced (a first page or a refresh). */
    public void notifyDataChanged() {
        loadingMore = false;
        hasMore = true;
        footerText = "";
        adapter.notifyDataSetChanged();
    }

    /** Rows were added at the end. */
    public void notifyMoreLoaded() {
        loadingMore = false;
        footerText = "";
        adapter.notifyDataSetChanged();
    }

    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    public void showNoMore() {
        loadingMore = false;
        hasMore = false;
        setFooter("没有更多了");
    }

    public void showEmpty() {
        loadingMore = false;
        hasMore = false;
        setFooter("暂无消息");
    }

    public void showError() {
        loadingMore = false;
        setFooter("加载失败，点击重试");
    }

    private void onFooterClick(View v) {
        if (refreshEnabled && listener != null && !loadingMore && (listener.getItemCount() == 0 || !hasMore
                || "加载失败，点击重试".equals(footerText))) {
            footerText = "";
            listener.onRefresh(this);
        }
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return (listener != null ? listener.getItemCount() : 0) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == getItemCount() - 1 ? TYPE_FOOTER : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType != TYPE_FOOTER) {
                return listener.createViewHolder(parent);
            }
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 30, 0, 30);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(PagedListPage.this::onFooterClick);
            return new RecyclerView.ViewHolder(footer) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_FOOTER) {
                ((TextView) holder.itemView).setText(footerText);
            } else {
                listener.bindItem(holder, position);
            }
        }
    }
}
