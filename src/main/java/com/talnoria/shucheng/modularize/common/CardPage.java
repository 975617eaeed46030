package com.talnoria.shucheng.modularize.common;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.view.widget.RefreshGroup;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.CardBean;
import com.talnoria.shucheng.modularize.common.recyclerView.HeaderAndFootViewHolder;
import com.talnoria.shucheng.modularize.common.recyclerView.MyViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import loadstate.MessageStatePresenter;

/**
 * A card page whose cards its host hands in (the personal centre, the welfare centre, the member
 * page, the feedback done page, the end-of-book page): each card is shown by the module of its key
 * ({@link ModuleDataFactory}), under any header views the host adds. Pulling the list down asks
 * the host to load again; an empty or failed load shows a note that loads again when tapped.
 */
public class CardPage {
    /** Told when the user pulls the page down or taps the empty/failed note. */
    public interface OnRefreshListener {
        void onRefresh(CardPage page);
    }

    /** The same listener under the name the end-of-book page uses. */
    public interface OnPageRefreshListener extends OnRefreshListener {
    }

    /** Lets the page's cards ask their host to load again. */
    public interface RefreshCallback {
        void onRefresh();
    }

    private final Context context;
    private final String pageId;
    private final MessageStatePresenter loadingState;
    private final boolean refreshEnabled;
    private final List<ModuleData> items = new ArrayList<>();
    private final List<CardBean> cards = new ArrayList<>();
    private final List<View> headers = new ArrayList<>();
    private final List<ModuleView> modules = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private FrameLayout contentLayout;
    private RefreshGroup refreshGroup;
    private RecyclerView recyclerView;
    private TextView stateView;
    private OnRefreshListener onRefreshListener;
    private RefreshCallback refreshCallback;

    public CardPage(Context context, String pageId, MessageStatePresenter loadingState, boolean refreshEnabled) {
        this(context, pageId, loadingState, refreshEnabled, true);
    }

    public CardPage(Context context, String pageId, MessageStatePresenter loadingState, boolean refreshEnabled,
                 boolean pool) {
        this.context = context;
        this.pageId = pageId;
        this.loadingState = loadingState;
        this.refreshEnabled = refreshEnabled;
    }

    public String getPageId() {
        return pageId;
    }

    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        if (contentLayout == null) {
            contentLayout = (FrameLayout) inflater.inflate(R.layout.module_page_content, container, false);
            refreshGroup = contentLayout.findViewById(R.id.pull_layout);
            recyclerView = contentLayout.findViewById(R.id.recycler);
            if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            }
            stateView = new TextView(context);
            stateView.setGravity(Gravity.CENTER);
            stateView.setOnClickListener(v -> requestRefresh());
            ((FrameLayout) contentLayout.findViewById(R.id.layout_no_data)).addView(stateView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (loadingState != null) {
                loadingState.attach(contentLayout);
                loadingState.showLoading();
            }
        }
        if (attachToRoot && container != null) {
            container.addView(contentLayout);
        }
        return contentLayout;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView.setAdapter(adapter);
        refreshGroup.setMode(refreshEnabled ? 3 : 0);
        refreshGroup.setOnHeaderViewRefreshListener(new RefreshGroup.OnHeaderViewRefreshListener() {
            @Override
            public void onStart() {
                requestRefresh();
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onPull(int distance) {
            }
        });
    }

    /** Takes the host's container (the page's views are made in createView). */
    public void bindView(ViewGroup container, Bundle savedInstanceState) {
    }

    /** Sets the list up, as onViewCreated does. */
    public void initLayout() {
        onViewCreated(contentLayout, null);
    }

    private void requestRefresh() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
        if (refreshCallback != null) {
            refreshCallback.onRefresh();
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /** The list the cards and headers are in (a parent for inflating a header). */
    public ViewGroup getListContainer() {
        return recyclerView;
    }

    /** Adds a view above the cards. */
    public void addHeaderView(View header) {
        headers.add(header);
        adapter.notifyDataSetChanged();
    }

    /** Shows these cards in place of the ones shown. */
    public void showCards(List<CardBean> cards) {
        items.clear();
        items.addAll(ModuleDataFactory.getInstance().convertCards(cards, pageId, 0));
        if (loadingState != null) {
            loadingState.hideLoading();
        }
        if (refreshGroup != null) {
            refreshGroup.finishRefresh();
        }
        showState(items.isEmpty() && headers.isEmpty() ? R.string.page_empty : 0);
        adapter.notifyDataSetChanged();
    }

    /** Shows these cards one row each, a card of a key no module shows keeping its row empty. */
    public void addCards(List<CardBean> list) {
        cards.clear();
        cards.addAll(list);
        showCards(null);
        for (CardBean card : cards) {
            items.add(row(card));
        }
        showState(items.isEmpty() && headers.isEmpty() ? R.string.page_empty : 0);
        adapter.notifyDataSetChanged();
    }

    /** Shows the card at this index again from its (changed) data. */
    public void refreshCard(int position) {
        if (position >= 0 && position < cards.size() && position < items.size()) {
            items.set(position, row(cards.get(position)));
            refresh(position);
        }
    }

    private ModuleData row(CardBean card) {
        List<ModuleData> made = ModuleDataFactory.getInstance().convertCards(Collections.singletonList(card), pageId, 0);
        if (!made.isEmpty()) {
            return made.get(0);
        }
        ModuleData empty = new ModuleData();
        empty.setExtendObj(card);
        return empty;
    }

    public void showEmptyView() {
        showEmpty();
    }

    public void showErrorView() {
        showError();
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    public void setData(List<CardBean> cards) {
        showCards(cards);
    }

    /** Shows these cards; the callback is how they ask their host to load again. */
    public void setCards(List<CardBean> cards, RefreshCallback callback) {
        refreshCallback = callback;
        showCards(cards);
    }

    public void showEmpty() {
        showCards(null);
    }

    public void showError() {
        showCards(null);
        showState(R.string.page_error);
    }

    private void showState(int text) {
        if (stateView == null) {
            return;
        }
        ((View) stateView.getParent()).setVisibility(text == 0 ? View.GONE : View.VISIBLE);
        if (text != 0) {
            stateView.setText(text);
        }
    }

    /** Binds the cards again from this card on (after what they show has changed). */
    public void refresh(int from) {
        adapter.notifyItemRangeChanged(headers.size() + from, Math.max(0, items.size() - from));
    }

    public void refresh() {
        refresh(0);
    }

    /** The row of the card at this position, when it is laid out. */
    public RecyclerView.ViewHolder findViewHolder(int position) {
        return recyclerView == null ? null : recyclerView.findViewHolderForAdapterPosition(headers.size() + position);
    }

    public void addScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void removeScrollListener(RecyclerView.OnScrollListener listener) {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(listener);
        }
    }

    /** Scrolls the list so that its top is this many pixels above the screen. */
    public void setScrollOffset(int offset) {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, -offset);
    }

    public void resetScrollOffset() {
        setScrollOffset(0);
    }

    public void onResume() {
        for (ModuleView module : modules) {
            module.onResume();
        }
    }

    public void onPause() {
        for (ModuleView module : modules) {
            module.onPause();
        }
    }

    public void onDestroy() {
        for (ModuleView module : modules) {
            module.onDestroy();
        }
        modules.clear();
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return headers.size() + items.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return -1 - position;
            }
            return ModuleDataFactory.getInstance().getViewType(items.get(position - headers.size()));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType < 0) {
                View header = headers.get(-1 - viewType);
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                return new HeaderAndFootViewHolder(header);
            }
            ModuleView module = new ModuleView(parent.getContext());
            modules.add(module);
            MyViewHolder holder = new MyViewHolder(module.createView(LayoutInflater.from(parent.getContext()), parent, false));
            holder.module = module;
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MyViewHolder) {
                ((MyViewHolder) holder).module.bindData(items.get(position - headers.size()));
            }
        }
    }
}
