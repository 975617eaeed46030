/*
 * Shows one top-level category's sub-labels as two linked lists: a horizontal row of category
 * buttons and a vertical content list, both fed the same label list. Labels arrive through
 * newInstance and the "labels" argument, and the host may add a "from" argument; onCreate reads
 * both. onViewCreated builds the lists only when labels is non-empty, then links them both ways.
 * Choosing a category scrolls the content list, and scrolling the content list selects and reveals
 * the matching category. In the bookstore variant the category row is hidden and only the content
 * list shows.
 */
package com.talnoria.subject.view.classification.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.util.Utils;
import com.talnoria.bookshelf.view.widget.SpaceItemDecoration;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.ClassifyLabelBean;
import com.talnoria.shucheng.ui.main.LazyBaseFragment;
import com.talnoria.shucheng.ui.main.recyclerview.RankRecycledViewPool;

import java.io.Serializable;
import java.util.List;

public class ClassifyCommonFragment extends LazyBaseFragment {
    private Context context;
    private View rootView;
    private ClassifySencondLevelRecycleAdapter secondLevelAdapter;
    private ClassifyThirdLevelRecycleAdapter thirdLevelAdapter;
    private RecyclerView primaryRecycler;
    private RecyclerView secondaryRecycler;
    private String fromSource;

    private final SpaceItemDecoration primarySpaceDecoration = new SpaceItemDecoration(Utils.dp2px(16), 0, 0, 0, 0, 3);
    private final SpaceItemDecoration contentSpaceDecoration = new SpaceItemDecoration(0, Utils.dp2px(16), 1, 0, 0, 4);


    /**
     * Labels also go into the arguments, so a fragment recreated by the framework gets them back
     * in onCreate.
     */
    public static ClassifyCommonFragment newInstance(List<ClassifyLabelBean> labels) {
        ClassifyCommonFragment fragment = new ClassifyCommonFragment();
        fragment.setLabels(labels);
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException if the caller's list type is not Serializable; the
        // list is kept both in the field and in the bundle.
        bundle.putSerializable("labels", (Serializable) labels);
        fragment.setArguments(bundle);
        return fragment;
    }
    private List<ClassifyLabelBean> labels;

    @Override
    protected void lazyLoad() {
        if (!shouldLoad()) {
            return;
        }
        // Nothing is fetched here because data is bound in onViewCreated, so this only records
        // that the lazy load has run once shouldLoad allows it.
        dataLoaded = true;
    }

    public void setLabels(List<ClassifyLabelBean> labels) {
        this.labels = labels;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        Bundle bundle = getArguments();
        if(bundle != null) {
            // The parent pager adds "from" after newInstance; when it is absent the value defaults
            // to empty, which never matches "bookstore".
            fromSource = bundle.getString("from", "");
            // Replaces any list set through setLabels with the one from the arguments, so a
            // recreated fragment rebuilds from the bundle; a missing key gives null, and
            // onViewCreated then builds no lists.
            labels = (List<ClassifyLabelBean>) bundle.getSerializable("labels");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_classification_common, container, false);
    }

    /**
     * Only valid after onViewCreated has stored rootView.
     */
    private View findChildView(int id){
        return rootView.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        rootView = view;
        // With null or empty labels neither list nor its adapter is created, so the listeners
        // below are never attached and both adapters stay null.
        if(labels!= null && !labels.isEmpty()) {
            primaryRecycler = (RecyclerView) findChildView(R.id.rv_category);
            RankRecycledViewPool rankRecycledViewPool = RankRecycledViewPool.getInstance();
            // The pool is a shared singleton, so category rows can be reused across the pager's
            // sibling pages; the parent ClassifyFragment releases it in its onDestroy.
            primaryRecycler.setRecycledViewPool(rankRecycledViewPool);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            primaryRecycler.setLayoutManager(linearLayoutManager);
            secondLevelAdapter = new ClassifySencondLevelRecycleAdapter(context);
            primaryRecycler.setAdapter(secondLevelAdapter);
            // Removing first keeps the same decoration instance from being added twice to one
            // list.
            primaryRecycler.removeItemDecoration(primarySpaceDecoration);
            primaryRecycler.addItemDecoration(primarySpaceDecoration);
            secondLevelAdapter.setItemSelectListener(new ClassifySencondLevelRecycleAdapter.ItemSelectListener() {
                @Override
                public void onItemSelected(ClassifyLabelBean classifyLabelBean, int position) {
                    // scroll the content list to the selected category
                    thirdLevelAdapter.scrollToClassId(secondaryRecycler, position);
                }
            });

            secondaryRecycler = (RecyclerView) findChildView(R.id.rv_content);
            secondaryRecycler.removeItemDecoration(contentSpaceDecoration);
            secondaryRecycler.addItemDecoration(contentSpaceDecoration);
            secondaryRecycler.setLayoutManager(new LinearLayoutManager(context));
            thirdLevelAdapter = new ClassifyThirdLevelRecycleAdapter(context);
            secondaryRecycler.setAdapter(thirdLevelAdapter);
            // The category row is hidden only after both lists exist, because hideFirstLevelList
            // touches both.
            if("bookstore".equals(fromSource)) {
                hideFirstLevelList();
            }
            // Both adapters get the same list; the scroll sync relies on each content item
            // carrying a position field that indexes into the category row.
            bindAdapters();
            attachScrollSync();
        }

        super.onViewCreated(view, savedInstanceState);
    }

    private void bindAdapters() {
        if(labels!=null) {
            secondLevelAdapter.setData(labels);
            thirdLevelAdapter.setData(labels);
        }
    }

    private void attachScrollSync() {
        secondaryRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    if(recyclerView.getLayoutManager() instanceof LinearLayoutManager && primaryRecycler.getLayoutManager() instanceof LinearLayoutManager) {
                        // Example: if the first visible content row belongs to category 2 while
                        // category 0 is selected, category 2 becomes selected and the row scrolls
                        // so it sits at the start.
                        int firstItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        int position = thirdLevelAdapter.getItem(firstItem).position;
                        // Acting only on a change keeps each scroll frame from re-selecting and
                        // rebinding the whole category row.
                        if (secondLevelAdapter.getSelectedIndex() != position) {
                            secondLevelAdapter.selectPosition(position);
                            ((LinearLayoutManager) primaryRecycler.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the lookup is printed, and the scroll continues without
                    // updating the selection.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hides the category list and sets the top margin of the content list.
     */
    private void hideFirstLevelList() {
        primaryRecycler.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = secondaryRecycler.getLayoutParams();
        // The margin is set only when the list sits in a LinearLayout; other parents leave the
        // layout as it was.
        if(params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).topMargin = Utils.dp2px(20);
        }
    }
}
