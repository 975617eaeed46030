/*
 * Wraps an externally supplied adapter in a vertical RecyclerView module. setContentAdapter must
 * be called before createView, because createView attaches whatever adapter is current, including
 * null.
 */
package app.bookmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.common.BaseModule;

public class ScrollListHolder extends BaseModule {
    private RecyclerView.Adapter adapter;


    public ScrollListHolder(Context context) {
        super(context);
    }

    /**
     * Only stores the adapter, which reaches the list on the next createView call.
     */
    public void setContentAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The layout manager is created only on the first inflation. The adapter is reattached,
        // and a vertical nested scroll is started, on every createView call.
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_scroll_list_layout, container, false);
            RecyclerView recyclerView = (RecyclerView) rootView;
            LinearLayoutManager layoutManager = new LinearLayoutManager(contextRef.get());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

        }
        RecyclerView recyclerView = (RecyclerView) rootView;

        recyclerView.setAdapter(adapter);

        recyclerView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);


        return rootView;
    }
}
