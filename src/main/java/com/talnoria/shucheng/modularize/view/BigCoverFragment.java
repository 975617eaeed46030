/*
 * Hosts a BigCoverAdapter in a vertical list. The fragment's root view is used as the
 * RecyclerView, and the adapter is built from the "module_data" and "user_data1" arguments once
 * the view exists.
 */
package com.talnoria.shucheng.modularize.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.talnoria.baselib.view.fragment.BaseFragment;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.common.ModuleData;

public class BigCoverFragment extends BaseFragment {
    private RecyclerView recyclerView;

    private void initRecyclerView() {
        // Arguments must be set before the view is created; a missing "module_data" gives a null
        // module and an empty list, and the boolean selects which data list the adapter counts.
        BigCoverAdapter adapter = new BigCoverAdapter((ModuleData) getArguments().getParcelable("module_data"),
                getArguments().getBoolean("user_data1"));
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_recommend_list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The inflated layout's root must itself be a RecyclerView, or this cast throws.
        recyclerView = (RecyclerView) view;
        initRecyclerView();
    }
}
