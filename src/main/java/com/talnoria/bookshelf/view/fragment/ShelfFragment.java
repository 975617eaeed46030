package com.talnoria.bookshelf.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.view.fragment.LazyBaseFragment;
import com.talnoria.bookshelf.view.adapter.ShelfAdapter;
import com.talnoria.interestingnovel.lite.R;

import v7.BookRepository;

/**
 * The home's shelf tab: the books on the shelf, newest first, read again each time the page is
 * shown, with the shelf's ad after them.
 */
public class ShelfFragment extends LazyBaseFragment {
    private ShelfAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_shelf, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShelfAdapter(this);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    protected void onVisible() {
        adapter.setBooks(BookRepository.getBooks());
    }
}
