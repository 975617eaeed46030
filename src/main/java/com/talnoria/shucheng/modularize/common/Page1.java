package com.talnoria.shucheng.modularize.common;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.CardBean;
import com.talnoria.shucheng.modularize.common.recyclerView.MyViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import loadstate.MessageStatePresenter;

/**
 * A card page whose cards the host hands in (end of book, feedback, member, welfare): one row
 * per card, shown by the module its key names, with an empty and an error message. A row keeps
 * its card's place, so the host can refresh a card by its index.
 */
public class Page1 {
    private final Context context;
    private final String pageId;
    private final MessageStatePresenter stateHandler;
    private final List<CardBean> cards = new ArrayList<>();
    private final List<ModuleData> rows = new ArrayList<>();
    private FrameLayout rootView;
    private RecyclerView recyclerView;
    private TextView messageView;
    private OnPageRefreshListener refreshListener;

    /** Called when the page asks its host for its cards again (a tap on the error message). */
    public interface OnPageRefreshListener {
        void onRefresh(Page1 page);
    }

    public Page1(Context context, String pageId, MessageStatePresenter stateHandler, boolean refreshEnabled,
                 boolean loadMoreEnabled) {
        this.context = context;
        this.pageId = pageId;
        this.stateHandler = stateHandler;
    }

    public void setOnRefreshListener(OnPageRefreshListener listener) {
        refreshListener = listener;
    }

    public View createView(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView = new RecyclerView(context);
        recyclerView.setId(R.id.recycler);
        rootView.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(View.GONE);
        messageView.setOnClickListener(v -> {
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        rootView.addView(messageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (parent != null && attachToRoot) {
            parent.addView(rootView);
        }
        return rootView;
    }

    /** Takes the host's container; the loading state shows over it. */
    public void bindView(ViewGroup container, Bundle savedInstanceState) {
        if (stateHandler != null) {
            stateHandler.attach(rootView);
        }
    }

    public void initLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new RecyclerView.Adapter<MyViewHolder>() {
            @Override
            public int getItemCount() {
                return rows.size();
            }

            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ModuleView module = new ModuleView(parent.getContext());
                MyViewHolder holder = new MyViewHolder(module.createView(null, parent, false));
                holder.module = module;
                return holder;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, int position) {
                holder.module.bindData(rows.get(position));
            }
        });
    }

    /** Shows these cards in place of the ones shown before. */
    public void addCards(List<CardBean> list) {
        cards.clear();
        rows.clear();
        for (CardBean card : list) {
            cards.add(card);
            rows.add(row(card));
        }
        messageView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /** Shows the card at this index again from its (changed) data. */
    public void refreshCard(int position) {
        if (position < 0 || position >= cards.size()) {
            return;
        }
        rows.set(position, row(cards.get(position)));
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyItemChanged(position);
        }
    }

    public void showEmptyView() {
        showMessage(R.string.store_search_none);
    }

    public void showErrorView() {
        showMessage(R.string.store_state_no_network);
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    public String getPageId() {
        return pageId;
    }

    private void showMessage(int text) {
        messageView.setText(text);
        messageView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /** The card's module data; a card of a key no module shows keeps its row, empty. */
    private ModuleData row(CardBean card) {
        List<ModuleData> made = ModuleDataFactory.getInstance().convertCards(Collections.singletonList(card), pageId, 0);
        if (!made.isEmpty()) {
            return made.get(0);
        }
        ModuleData empty = new ModuleData();
        empty.setExtendObj(card);
        return empty;
    }
}
