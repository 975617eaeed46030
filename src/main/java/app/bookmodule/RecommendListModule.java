/*
 * Shows a horizontal RecyclerView whose items come from a BaseModuleAdapter. Both a restored state
 * and setData hand the ModuleData to that adapter and then call onDataBound; neither does anything
 * while adapter is null.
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
import com.talnoria.shucheng.modularize.adapter.BaseModuleAdapter;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

public class RecommendListModule extends BaseModule {
    private BaseModuleAdapter adapter;
    private RecyclerView recyclerView;

    public RecommendListModule(Context ctx) {
        super(ctx);
    }

    /**
     * Lays items out left to right and prefetches three items when the list is nested inside
     * another scrolling list.
     */
    private void initLayoutManager(){
        LinearLayoutManager ll = new LinearLayoutManager(contextRef.get(), RecyclerView.HORIZONTAL,
                false);
        recyclerView.setLayoutManager(ll);
        ll.setInitialPrefetchItemCount(3);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, boolean b) {
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(
                    R.layout.module_recommend_list_layout, container, false);
            // The inflated root is itself the RecyclerView. Turning off change animations makes
            // updated items rebind in place without the cross-fade.
            recyclerView = (RecyclerView)rootView;
            ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            ModuleData data = savedInstanceState.getParcelable(ModuleData.KEY);
            if(data != null) {
                data.getData();
                // On restore the adapter and layout manager are attached before the data is handed
                // over, so the list can show it right away.
                if(adapter != null) {
                    recyclerView.setAdapter(adapter);
                    initLayoutManager();
                    adapter.setModuleData(data);
                    onDataBound(data);
                }
            }
        }

    }

    @Override
    public void setData(ModuleData data) {
        if(adapter != null) {
            adapter.setModuleData(data);
            onDataBound(data);
        }
    }
}
