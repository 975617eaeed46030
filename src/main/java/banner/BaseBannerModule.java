package banner;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

/**
 * A card that pages through its items on a horizontal list (R.id.recycler in its layout) and
 * moves on by itself every few seconds; the subclass gives the adapter, the snapping, the next
 * page and the indicator.
 */
public abstract class BaseBannerModule extends BaseModule {
    private static final long INTERVAL_MS = 4000;

    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    protected int itemCount;
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (recyclerView != null && itemCount > 1) {
                scrollToNext(recyclerView);
                recyclerView.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public BaseBannerModule(Context context) {
        super(context);
    }

    protected abstract RecyclerView.Adapter createAdapter(ModuleData data);

    protected abstract SnapHelper createSnapHelper();

    protected abstract void onScrollStateChanged(RecyclerView recyclerView, int newState);

    protected abstract void scrollToNext(RecyclerView recyclerView);

    protected abstract void updateData(ModuleData data);

    protected abstract void refreshIndicator();

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(getLayoutId(), container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = rootView.findViewById(R.id.recycler);
        layoutManager = new LinearLayoutManager(contextRef.get(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        createSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                BaseBannerModule.this.onScrollStateChanged(recyclerView, newState);
            }
        });
        if (savedInstanceState != null) {
            ModuleData data = savedInstanceState.getParcelable(ModuleData.KEY);
            if (data != null) {
                bindData(data);
            }
        }
    }

    /** The first data makes the adapter, later data updates it; the paging starts over. */
    @Override
    public void bindData(ModuleData data) {
        if (recyclerView == null) {
            return;
        }
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(createAdapter(data));
        } else {
            updateData(data);
        }
        itemCount = recyclerView.getAdapter().getItemCount();
        refreshIndicator();
        recyclerView.removeCallbacks(autoScroll);
        recyclerView.postDelayed(autoScroll, INTERVAL_MS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recyclerView != null) {
            recyclerView.removeCallbacks(autoScroll);
        }
    }
}
