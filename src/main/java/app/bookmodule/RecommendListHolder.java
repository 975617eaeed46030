/*
 * Hosts a horizontal RecyclerView of book covers, whose CoverGridModuleAdapter is built with a
 * column count derived from the list data. The adapter, layout manager and scroll listener are set
 * up only in onViewCreated, and only when saved ModuleData is present; onDataChanged acts only
 * once an adapter exists. When scrolling stops, the first visible position and its left offset are
 * stored on the CoverListBean. restoreScroll replays them after each bind, so the list returns to
 * where the user left it.
 */
package app.bookmodule;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.adapter.CoverGridModuleAdapter;
import com.talnoria.shucheng.modularize.bean.CoverListBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

public class RecommendListHolder extends BaseModule {


    private RecyclerView list;
    private CoverListBean listBean;
    private RecyclerView.Adapter adapter;
    private int columns;
    private RecyclerView.OnScrollListener scrollListener;

    public RecommendListHolder(Context context) {
        super(context);
    }


    /**
     * line_num is checked before img_big, so a line count of 1 gives 6 and a count of 2 gives 7
     * whatever img_big is. Otherwise an img_big of 1 gives 14, and anything else gives 5.
     */
    private int columnsFor(CoverListBean localData) {
        int columns = 5;
        if (localData.getLine_num() == 1) {
            columns = 6;
        } else if (localData.getLine_num() == 2) {
            columns = 7;
        } else if (localData.getImg_big() == 1) {
            columns = 14;
        }
        return columns;
    }

    private void addScrollListener() {
        // The previous listener is removed first, so repeated calls never stack several listeners
        // on the same list.
        if (scrollListener != null) {
            list.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                if (listBean == null) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // Remember the first visible item and its offset so the position can be restored
                View first = layoutManager.getChildAt(0);
                if (first == null) {
                    return;
                }

                listBean.setCurrentPosition(layoutManager.getPosition(first));

                // The left edge is negative when the first item is partly scrolled off, for
                // example position 3 at -40, and scrollToPositionWithOffset later uses that same
                // value to put it back.
                listBean.setOffset(first.getLeft());

            }
        };
        list.addOnScrollListener(scrollListener);
    }

    private void restoreScroll() {
        if (list != null && listBean != null) {
            // The cast holds because setupLayoutManager installs a LinearLayoutManager before
            // restoreScroll is first reached.
            LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(listBean.getCurrentPosition(), listBean.getOffset());
        }
    }

    private void setupLayoutManager() {

        LinearLayoutManager manager = new LinearLayoutManager(contextRef.get(), RecyclerView.HORIZONTAL, false);

        list.setLayoutManager(manager);
    }

    public void refresh() {
        if (adapter != null) {


            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_recommend_list_layout, container, false);
            // The inflated root is the RecyclerView itself. Change animations are then turned off,
            // so item updates redraw in place without a cross-fade.
            list = (RecyclerView) rootView;
            ((SimpleItemAnimator) list.getItemAnimator()).setSupportsChangeAnimations(false);

        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            ModuleData moduleData = savedInstanceState.getParcelable(ModuleData.KEY);
            if (moduleData != null) {
                Object data = moduleData.getData();
                if (data instanceof CoverListBean) {
                    listBean = (CoverListBean) data;


                    columns = columnsFor(listBean);//内部最大14列
                    adapter = new CoverGridModuleAdapter(columns, moduleData);

                }

                // The adapter is attached before the layout manager is set and before bindModule
                // runs, and the scroll position is restored last, once both are in place.
                if (adapter != null) {
                    list.setAdapter(adapter);

                    setupLayoutManager();

                    bindModule(moduleData);
                    restoreScroll();


                }

                // Set on each onViewCreated that finds saved module data, replacing the earlier one.
                addScrollListener();
            }


        }
    }

    @Override
    public void onDataChanged(ModuleData data) {
        if (adapter != null) {
            if (adapter instanceof CoverGridModuleAdapter) {

                listBean = (CoverListBean) data.getData();
                // A changed column count needs a new adapter, which is attached in place of the
                // old one. An unchanged count only hands the new data to the existing adapter
                // through updateData.
                if (columns != columnsFor(listBean)) {
                    columns = columnsFor(listBean);//内部最大14列
                    adapter = new CoverGridModuleAdapter(columns, data);
                    list.setAdapter((CoverGridModuleAdapter) adapter);
                } else {

                    ((CoverGridModuleAdapter) adapter).updateData(columns, data);
                }

            }
            // Every path then calls notifyDataSetChanged, passes the data to bindModule and
            // restores the saved scroll position.
            refresh();

            bindModule(data);
            restoreScroll();

        }
    }


}
