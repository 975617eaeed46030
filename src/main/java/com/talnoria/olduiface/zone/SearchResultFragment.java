package com.talnoria.olduiface.zone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.view.fragment.BaseFragment;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.SearchResultBean;
import com.talnoria.subject.view.search.mvp.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

import app.glide.ImageLoader;

/**
 * The results of a search on the search page: the books found, each opening its book; a message
 * while searching and when nothing was found.
 */
public class SearchResultFragment extends BaseFragment implements SearchPresenter.SearchView {
    private final List<SearchResultBean.ResultBook> books = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new ResultAdapter();
    private SearchPresenter presenter;
    private TextView stateView;
    private String keyword;

    public static SearchResultFragment newInstance(String keyword) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.store_search_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new SearchPresenter(this);
        stateView = view.findViewById(R.id.store_result_state);
        RecyclerView list = view.findViewById(R.id.store_result_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /** Searches text; with reset the former results go first. */
    public void search(String text, String filter, String source, boolean reset) {
        keyword = text;
        if (reset) {
            clearData();
        }
        showState(R.string.store_search_searching);
        presenter.search(text, source);
    }

    @Override
    public void onSearchResult(String searched, SearchResultBean result) {
        if (!searched.equals(keyword)) {
            return;
        }
        books.clear();
        if (result != null && result.getList() != null) {
            books.addAll(result.getList());
        }
        adapter.notifyDataSetChanged();
        if (books.isEmpty()) {
            showState(R.string.store_search_none);
        } else {
            stateView.setVisibility(View.GONE);
        }
    }

    private void showState(int text) {
        if (stateView != null) {
            stateView.setText(text);
            stateView.setVisibility(View.VISIBLE);
        }
    }

    public void clearData() {
        books.clear();
        adapter.notifyDataSetChanged();
    }

    public void resetState() {
        if (stateView != null) {
            stateView.setVisibility(View.GONE);
        }
    }

    private class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_search_result_item, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final SearchResultBean.ResultBook book = books.get(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.store_book_title)).setText(book.getTitle());
            ((TextView) row.findViewById(R.id.store_book_author)).setText(book.getAuthor());
            ((TextView) row.findViewById(R.id.store_book_desc)).setText(book.getDesc());
            ImageLoader.getInstance().displayImage(row.getContext(), (ImageView) row.findViewById(R.id.store_book_cover),
                    book.getImageUrl(), 3);
            row.setOnClickListener(v -> Router.open(v.getContext(), book.getScheme()));
        }

        @Override
        public int getItemCount() {
            return books.size();
        }
    }
}
