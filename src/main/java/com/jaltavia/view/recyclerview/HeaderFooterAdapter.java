/*
 * Wraps another RecyclerView adapter and shows fixed header views before its items and fixed
 * footer views after them, as one list. Positions fall into three ranges: headers in [0, h),
 * wrapped items in [h, h+n) and footers after that. View creation, binding and lifecycle calls for
 * the middle range go to the wrapped adapter with the position shifted back by h. An observer
 * registered in the constructor forwards the wrapped adapter's change notifications, shifted by h,
 * until unregisterDataObserver removes it. Header and footer holders are not recyclable and span
 * all columns in a staggered grid.
 */
package com.jaltavia.view.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import checks.ViewChecks;

/**
 * RecyclerView具备头部尾部的基础实现
 */
class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every position passed to this adapter is this adapter's position minus the header count.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
    /**
     * Kept as the lists passed in. A view's index in its list is also its slot within the header
     * or footer range.
     */
    private List<View> headerViews, footerViews;
    private UniversalRecyclerView.ListCallback callback;

    /**
     * setHasStableIds must run before anything observes this adapter, because RecyclerView throws
     * once observers exist. In the constructor no observer has been registered yet.
     */
    protected HeaderFooterAdapter(@NonNull List<View> headerViews, @NonNull List<View> footerViews,
                                  @NonNull RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter,
                                  UniversalRecyclerView.ListCallback callback) {
        this.headerViews = headerViews;
        this.footerViews = footerViews;
        this.wrappedAdapter = wrappedAdapter;
        this.callback = callback;
        /**
         * 决定是否参考传入adapter中 stableIds
         */
        setHasStableIds(wrappedAdapter.hasStableIds());
        // From here on, wrapped insertions, removals, moves and changes are re-announced with the
        // header count added. For example, with 2 headers, an insertion at wrapped position 0 is
        // announced at 2.
        registerDataObserver();
    }

    /**
     * 当绑定到recyclerView时，让包装的adapter也知道recyclerView是谁
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (wrappedAdapter != null) {
            wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    /**
     * 当从recyclerView解绑时，同样通知包装的adapter
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (wrappedAdapter != null) {
            wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    /**
     * 绑定由带payloads的onBindViewHolder完成，这里不做处理
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * RecyclerView calls this three-argument form, which is why the two-argument overload can stay
     * empty.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int headerCount = getHeaderCount();
        // Header and footer views come prebuilt, so nothing is bound to them; only full span is
        // set. Data positions are shifted: with 2 headers, position 5 binds wrapped item 3.
        if (position < headerCount || position >= (headerCount + wrappedAdapter.getItemCount())) {
            //头部、尾部部分脱离绑定，自身只需解决布局填充
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams sll = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                sll.setFullSpan(true);
            }
            return;
        }
        //在包含的adapter范围内，委托给包装的adapter控制绑定
        wrappedAdapter.onBindViewHolder(holder, position - headerCount, payloads);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        // Every holder is passed on here, header and footer holders included.
        if (wrappedAdapter != null) {
            return wrappedAdapter.onFailedToRecycleView(holder);
        }
        return super.onFailedToRecycleView(holder);
    }

    /**
     * 出现在当前窗口时，通知给wrappedAdapter；头部、尾部则占满整行
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Header and footer holders are kept from the wrapped adapter. Full span is applied to
        // them on attach as well as on bind.
        if (wrappedAdapter != null && !(holder instanceof HeaderFooterViewHolder)) {
            wrappedAdapter.onViewAttachedToWindow(holder);
        } else {
            if (holder instanceof HeaderFooterViewHolder) {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams sll = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    sll.setFullSpan(true);
                }
            }
        }
    }

    /**
     * 当view离开窗口时，通知给wrappedAdapter
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (wrappedAdapter != null && !(holder instanceof HeaderFooterViewHolder)) {
            wrappedAdapter.onViewDetachedFromWindow(holder);
        }
    }

    /**
     * 当前viewHolder被回收，可以将绑定图片资源之类的清除掉
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Header and footer holders are created non-recyclable, so they are skipped here.
        if (wrappedAdapter != null && holder != null && !(holder instanceof HeaderFooterViewHolder)) {
            wrappedAdapter.onViewRecycled(holder);
        }
    }

    /**
     * 将要显示的，包括头部，列表的数据，都包含了
     *
     * @return 列表数据长度
     */
    @Override
    public int getItemCount() {
        // Example: 2 headers, 5 items and 1 footer give 8.
        return getHeaderCount() + getFooterCount() + wrappedAdapter.getItemCount();
    }

    /**
     * 获取item的ID
     *
     * @param position 将要显示的position
     * @return 对应的ID
     */
    @Override
    public final long getItemId(int position) {
        // Data positions return the wrapped adapter's id. Headers and footers return -1, which
        // equals RecyclerView.NO_ID.
        int headerCount = getHeaderCount();
        final int dataItemCount = wrappedAdapter.getItemCount();
        //leadInPosition>=headerCount&&leadInPosition<dataItemCount+headerCount为包含部分
        boolean leadIn = position >= headerCount;
        boolean attach = leadIn && position - headerCount < dataItemCount;
        if (leadIn && attach) {
            //减去header的数量
            return wrappedAdapter.getItemId(position - headerCount);
        } else {
            //如果不包含在列表段中，是不存在ID,默认是-1，
            return -1;
        }
    }


    /**
     * @param position 将要显示的view的position
     * @return The type of the item at position for the purposes of view recycling
     */
    @Override
    public int getItemViewType(int position) {
        final int dataItemCount = wrappedAdapter.getItemCount();
        int headerCount = getHeaderCount();
        // View types form three bands. Headers count up from Integer.MIN_VALUE, footers up from
        // Integer.MIN_VALUE/2, and data types are offset by 0x3FFFFFFF. Each header and footer
        // gets its own type, so onCreateViewHolder can recover the list index from the type alone.
        // Example with 2 headers and 5 items: position 8 is footer index 1, with type MIN_VALUE/2
        // + 1.
        boolean headerItem = position < headerCount;
        if (headerItem) {
            //0-（headerCount-1），headerCount个,从Integer.MIN_VALUE开始
            return INTEGER_MIN_VALUE + position;
        } else if (position >= headerCount && position < dataItemCount + headerCount) {
            //在包含的adapter范围内，委托给包装的adapter控制绑定
            int dataPosition = position - headerCount;
            int viewType = wrappedAdapter.getItemViewType(dataPosition);
            // The cap keeps the offset sum from overflowing. The largest allowed type, 0x3FFFFFFE,
            // maps to 0x7FFFFFFD, and wrapped type 2 becomes 0x40000001.
            if (viewType >= 0X3FFFFFFF) {
                throw new IllegalArgumentException("what is an strange list type!");
            }
            return VIEW_LIST_START + viewType;
        } else {
            //0-（footerCount-1），footerCount个，从Integer.MIN_VALUE/2开始
            return INTEGER_MIN_VALUE / 2 + position - headerCount - dataItemCount;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: with 3 headers, type MIN_VALUE + 2 is below MIN_VALUE + 3 and selects
        // headerViews index 2.
        if (viewType < (INTEGER_MIN_VALUE + getHeaderCount())) {
            //headerCount: 0,... ,headerCount-1 ,(viewType < MIN_INT + headerCount)
            final View header = headerViews.get(viewType - INTEGER_MIN_VALUE);
            ViewChecks.checkView(header, "onCreateViewHolder,HeaderView");

            HeaderFooterViewHolder viewHolder = new HeaderFooterViewHolder(header);
            // Each header has a single View instance, so its holder must never enter the recycled
            // pool and be reused for another position.
            viewHolder.setIsRecyclable(false);
            return viewHolder;
        } else if (viewType >= INTEGER_MIN_VALUE / 2 && viewType < INTEGER_MIN_VALUE / 2 + getFooterCount()) {
            //footerCount:0,1,2,...footerCount-1,(viewType<MIN_INT/2+footerCount)
            final View footer = footerViews.get(viewType - INTEGER_MIN_VALUE / 2);
            ViewChecks.checkView(footer, "onCreateViewHolder,FooterView");
            HeaderFooterViewHolder viewHolder;
            // RecyclerView rejects an item view that already has a parent. When the footer is
            // still attached somewhere, an empty placeholder View is used instead so the holder
            // can still be created.
            if (footer != null && footer.getParent() == null) {
                viewHolder = new HeaderFooterViewHolder(footer);
            } else {
                viewHolder = new HeaderFooterViewHolder(new View(parent.getContext()));
            }
            viewHolder.setIsRecyclable(false);
            return viewHolder;
        } else {
            //正常列表，减去偏移得到包装adapter的viewType
            int dataViewType = viewType - VIEW_LIST_START;
            // Any type that matched neither band is treated as data and shifted back by the offset
            // before being handed on.
            RecyclerView.ViewHolder viewHolder = wrappedAdapter.onCreateViewHolder(parent, dataViewType);
            ViewChecks.checkHolder(viewHolder);
            return viewHolder;
        }
    }

    /**
     * 包含的adapter数据修改之后，加上头部数量后通知自身
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // A full refresh needs no position shifting.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            final int headerCount = getHeaderCount();
            // Both endpoints are shifted by the header count and reported as a single move.
            notifyItemMoved(fromPosition + headerCount, toPosition + headerCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }
    };


    /**
     * 头部、尾部使用的ViewHolder
     */
    private static class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Marker type: lifecycle callbacks test instanceof against it to keep header and footer
         * holders away from the wrapped adapter.
         */
        public HeaderFooterViewHolder(View view) {
            super(view);
        }

    }

    /**
     * Null is ignored. Otherwise one insertion is announced at the new last position: with 1
     * header, 5 items and now 2 footers, that is position 7.
     */
    protected void addFooter(View footer) {
        if (footer != null) {
            footerViews.add(footer);
            notifyFooterInserted();
        }
    }

    private void notifyFooterInserted() {
        //notify range inserted
        notifyItemInserted(getHeaderCount() + wrappedAdapter.getItemCount() + getFooterCount() - 1);
    }

    protected void addHeader(View header) {
        if (header != null) {
            headerViews.add(header);
            notifyHeaderInserted();
        }
    }

    private void notifyHeaderInserted() {
        // The new header is last among the headers, at position headerCount-1, so data and footers
        // move down by one.
        notifyItemInserted(getHeaderCount() - 1);
    }

    /**
     * A null list counts as zero footers.
     */
    protected int getFooterCount() {
        return footerViews != null ? footerViews.size() : 0;
    }

    /**
     * Creates an empty list if none exists and returns the live list. Views added through it are
     * not announced until notifyHeadersInserted is called.
     */
    public List<View> getHeaderViews() {
        if (headerViews == null) {
            headerViews = new ArrayList<>();
        }
        return headerViews;
    }

    protected int getHeaderCount() {
        return headerViews != null ? headerViews.size() : 0;
    }

    /**
     * Announces every header as inserted at positions 0 to headerCount-1. It suits headers added
     * to the list without notification.
     */
    protected void notifyHeadersInserted() {
        int headerCount = getHeaderCount();
        notifyItemRangeInserted(0, headerCount);
    }

    /**
     * Announces the whole footer range, starting just after the last data item.
     */
    protected void notifyFooterRangeInserted() {
        int headerCount = getHeaderCount();
        int itemCount = wrappedAdapter.getItemCount();
        notifyItemRangeInserted(headerCount + itemCount, getFooterCount());
    }

    /**
     * Example: with 1 header, 5 items and 2 footers, positions 6 and 7 give true. With no footers,
     * no position does.
     */
    protected boolean isFooterPosition(final int position) {
        int headerCount = getHeaderCount();
        int itemCount = wrappedAdapter.getItemCount();
        boolean afterItems = headerCount + itemCount <= position;
        boolean hasFooters = headerCount + itemCount < getItemCount();
        return afterItems && hasFooters;
    }

    protected boolean isHeaderPosition(final int position) {
        return position >= 0 && position < getHeaderCount();
    }

    private void registerDataObserver() {
        wrappedAdapter.registerAdapterDataObserver(dataObserver);
    }

    /**
     * Removes the observer added in the constructor. Afterwards, wrapped data changes are no
     * longer re-announced by this adapter.
     */
    protected void unregisterDataObserver() {
        wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
    }

    /**
     * Offsets data view types so they stay positive and clear of both negative bands used by
     * headers and footers.
     */
    private static final int VIEW_LIST_START = 0X3FFFFFFF;
    private static final int INTEGER_MIN_VALUE = Integer.MIN_VALUE;
}
