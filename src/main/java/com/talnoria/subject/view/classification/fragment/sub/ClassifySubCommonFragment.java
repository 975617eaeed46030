package com.talnoria.subject.view.classification.fragment.sub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.ClassifyCommonBean;
import com.talnoria.shucheng.ui.main.LazyBaseFragment;

import java.util.List;

import api.ApiClient;
import request.ClassifyBookListRequest;

/**
 * One list of a category's books (all of them, or one tab of popular, ongoing and finished),
 * loaded a page at a time as the list scrolls to its end; a row opens its book.
 */
public class ClassifySubCommonFragment extends LazyBaseFragment {
    private static final int PAGE_SIZE = 20;
    private ClassifyDataRecycleAdapter adapter;
    private TextView stateView;
    private int page = 1;
    private boolean hasMore = true;
    private boolean loading;

    public static ClassifySubCommonFragment newInstance(int classId, String title, int pageType, int sortType, boolean showIndex) {
        ClassifySubCommonFragment fragment = new ClassifySubCommonFragment();
        Bundle args = new Bundle();
        args.putInt("classId", classId);
        args.putString("title", title);
        args.putInt("pageType", pageType);
        args.putInt("sortType", sortType);
        args.putBoolean("showIndex", showIndex);
        fragment.setArguments(args);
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
        stateView = view.findViewById(R.id.store_result_state);
        RecyclerView list = view.findViewById(R.id.store_result_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ClassifyDataRecycleAdapter(getContext(), requireArguments().getBoolean("showIndex"));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (dy > 0 && manager.findLastVisibleItemPosition() >= adapter.getItemCount() - 3) {
                    loadPage();
                }
            }
        });
        loadPage();
    }

    private void loadPage() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        Bundle args = requireArguments();
        new ClassifyBookListRequest(args.getInt("classId"), args.getInt("sortType"), page, PAGE_SIZE)
                .setCallback(new ApiClient.RequestCallback<List<ClassifyCommonBean>>() {
                    @Override
                    public void onSuccess(CommonResponse<List<ClassifyCommonBean>> response) {
                        loading = false;
                        List<ClassifyCommonBean> books = response.getCode() == 100 ? response.getData() : null;
                        if (books == null) {
                            onError(null);
                            return;
                        }
                        if (page == 1) {
                            adapter.replaceData(books, false);
                        } else {
                            adapter.addItems(books);
                        }
                        hasMore = books.size() == PAGE_SIZE;
                        page++;
                        stateView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                        stateView.setText(R.string.store_search_none);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        loading = false;
                        if (adapter.getItemCount() == 0) {
                            stateView.setText(R.string.store_state_failed);
                            stateView.setVisibility(View.VISIBLE);
                        }
                    }
                }).execute();
    }
}
