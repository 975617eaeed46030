/*
 * Horizontal book-description banner built on BaseBannerModule. createAdapter and updateData fill
 * a BookDescModuleAdapter from the module's BannerBean. A "current/total" page indicator is
 * refreshed from several points: the snap listener, when scrolling goes idle, from
 * refreshIndicator, and once after the view is created. scrollToNext smooth-scrolls one item past
 * the current one.
 */
package module.bookdesc;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import banner.BaseBannerModule;

import com.talnoria.baselib.view.widget.ScrollSnapHelper;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.BannerBean;
import com.talnoria.shucheng.modularize.common.ModuleData;
import com.talnoria.shucheng.modularize.module.book_desc.BookDescModuleAdapter;

public class BookDescBannerModule extends BaseBannerModule {

    private BookDescModuleAdapter adapter;
    private TextView pageIndicator;

    public BookDescBannerModule(Context context) {
        super(context);
    }

    /**
     * Prefers the first fully visible item. If none is fully visible (-1), it falls back to the
     * first partly visible one, which is also -1 for an empty list.
     */
    private int findCurrentPosition() {
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position == -1) {
            position = layoutManager.findFirstVisibleItemPosition();
        }
        return position;
    }

    /**
     * Wraps the position into the item count. For example, with 5 items, position 7 shows "3/5"
     * and position -1 shows "1/5"; a count of 0 is treated as 1, giving "1/1". Exceptions, such as
     * a null pageIndicator before onViewCreated, are logged and ignored.
     */
    private void updateIndicator(int position) {
        try {
            int itemCount = Math.max(1, this.itemCount);
            position = Math.max(position, 0) % itemCount;
            pageIndicator.setText((position + 1) + "/" + itemCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected RecyclerView.Adapter createAdapter(ModuleData data) {
        // If data is null or not a BannerBean, the exception is logged and an adapter built with
        // null is returned instead.
        try {
            BannerBean bannerBean = (BannerBean) data.getData();
            adapter = new BookDescModuleAdapter(bannerBean.getData());
            return adapter;
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter = new BookDescModuleAdapter(null);
        return adapter;
    }

    @Override
    protected SnapHelper createSnapHelper()  {
            return new ScrollSnapHelper(new ScrollSnapHelper.OnSnapListener() {
                        @Override
                        public void onSnap(int position) {
                            updateIndicator(position);
                        }
                    });
    }

    @Override
    protected void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int position = findCurrentPosition();
            updateIndicator(position);
        }
    }

    @Override
    protected void scrollToNext(RecyclerView hotRecyclerView) {
        if (hotRecyclerView == null) {
            return;
        }
        // With no visible item, -1 + 1 makes this scroll to position 0.
        int nextPosition = findCurrentPosition() + 1;
        hotRecyclerView.smoothScrollToPosition(nextPosition);
    }


    @Override
    protected void updateData(ModuleData data) {
        try {
            BannerBean bannerBean = (BannerBean) data.getData();
            // Errors are only logged, for example a null adapter when this runs before
            // createAdapter, or data that is not a BannerBean.
            adapter.replaceBooks(bannerBean.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void refreshIndicator() {
        updateIndicator(findCurrentPosition());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            // Calls super first so that rootView exists before the indicator lookup.
            super.onViewCreated(view, savedInstanceState);
            pageIndicator = rootView.findViewById(R.id.indicator);

            updateIndicator(findCurrentPosition());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void bindData(ModuleData data) {
        super.bindData(data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_book_desc;
    }
}
