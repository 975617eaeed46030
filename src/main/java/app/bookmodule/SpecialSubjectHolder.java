/*
 * Shows a horizontally scrolling list of special-subject cards in a RecyclerView whose adapter is
 * built from a SpecialSubjectModuleBean and a CardBean taken from ModuleData. The adapter and
 * layout manager are created only in onViewCreated, and only when the saved-state Bundle holds
 * matching data. bindData then just hands new data to that adapter and refreshes it, so bindData
 * has no effect until onViewCreated has created an adapter.
 */
package app.bookmodule;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.adapter.SpecialSubjectAdapter;
import com.talnoria.shucheng.modularize.bean.CardBean;
import com.talnoria.shucheng.modularize.bean.SpecialSubjectModuleBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

public class SpecialSubjectHolder extends BaseModule {
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;

    public SpecialSubjectHolder(Context context) {
        super(context);
    }



    /**
     * Despite the variable name, the manager is linear and horizontal. Prefetching 3 items lets
     * this nested list lay out its first cards ahead of time while the outer list scrolls.
     */
    private void setupLayoutManager() {
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(contextRef.get(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        gridLayoutManager.setInitialPrefetchItemCount(3);
    }

    public void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 创建视图，要把此类当做 View 一样来操作
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_recommend_list_layout, container, false);
            // The inflated layout's root is itself the RecyclerView, so this cast depends on the
            // layout's root type.
            recyclerView = (RecyclerView) rootView;
            // 取消默认的动画
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            ModuleData recommendModule = savedInstanceState.getParcelable(ModuleData.KEY);
            if (recommendModule != null) {
                Object data = recommendModule.getData();
                if (data instanceof SpecialSubjectModuleBean) {
                    // Only a SpecialSubjectModuleBean creates an adapter. For any other data the
                    // adapter stays null, and nothing is set up or reported.
                    adapter = new SpecialSubjectAdapter((SpecialSubjectModuleBean) data, (CardBean) recommendModule.getExtendObj());
                }

                if (adapter != null) {
                    recyclerView.setAdapter(adapter);
                    setupLayoutManager();
                    onDataBound(recommendModule);
                }
            }
        }

    }

    @Override
    public void bindData(ModuleData recommendModule) {
        // Without an adapter from onViewCreated the whole call is skipped, including onDataBound.
        if (adapter != null) {
            if (adapter instanceof SpecialSubjectAdapter) {
                ((SpecialSubjectAdapter) adapter).updateData((SpecialSubjectModuleBean) recommendModule.getData(),  (CardBean) recommendModule.getExtendObj());
            }
            notifyAdapter();
            onDataBound(recommendModule);
        }
    }
}
