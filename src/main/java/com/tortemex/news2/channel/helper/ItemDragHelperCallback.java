/*
 * ItemTouchHelper callback for drag-only reordering of RecyclerView items. Grid layouts may drag
 * in all four directions and other layouts only vertically. A drop onto an item of another view
 * type is refused. Accepted moves are passed to the adapter when it implements ItemMoveListener.
 * Holders that implement DraggableViewHolder are told when a drag begins and ends, before the
 * superclass does its own work. Swipe and long-press drag are both off, so dragging starts only
 * when code calls ItemTouchHelper.startDrag.
 */
package com.tortemex.news2.channel.helper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    /**
     * 必填项。这个方法用于设置我们关注的事件。在官方提供的几个关注事件中，每个事件带有的参数都可能不相同。
     * 但我们如果都不关注就都不设置，只用父类的默认实现就行了。
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Grids can swap with neighbours on either axis, so horizontal moves are allowed there as
        // well.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags are 0, so with a linear list the result allows only UP and DOWN drags.
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0);
    }

    /**
     * 必填项。这个方法用于当正在拖动一个条目时回调。当一个条目被另一个条目覆盖时，
     * 则source是被拖动的条目，target是被覆盖的目标条目。
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Mixed view types, such as a header and a normal cell, refuse to swap, and the dragged
        // item stays in place.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Positions come from getAdapterPosition at the moment of the move, so the listener must
        // reorder its data to match.
        if (recyclerView.getAdapter() instanceof ItemMoveListener) {
            ((ItemMoveListener) recyclerView.getAdapter()).onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }

        // Returning true tells ItemTouchHelper the move was applied, so it continues from the
        // target position.
        return true;
    }

    /**
     * Left empty because swiping is disabled both by the zero swipe flags and by
     * isItemViewSwipeEnabled.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder source, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // With swipe off, any non-idle state here is a drag, so only the start of a drag is
        // signalled.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof DraggableViewHolder) {
                DraggableViewHolder draggableViewHolder = (DraggableViewHolder) viewHolder;
                draggableViewHolder.onDragStart();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // ItemTouchHelper calls clearView when the interaction and its settle animation finish,
        // which makes it the drag-end point.
        if (viewHolder instanceof DraggableViewHolder) {
            DraggableViewHolder draggableViewHolder = (DraggableViewHolder) viewHolder;
            draggableViewHolder.onDragEnd();
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Disabled, so a drag starts only through an explicit startDrag call, for example from a
        // handle's touch listener.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
