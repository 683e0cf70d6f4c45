/*
 * Adapts ItemTouchHelper to a checklist list. It allows only up and down dragging, passes each
 * move on to the adapter, and tells the dragged row when it is picked up and when it is released.
 * Long-press dragging is off, so a drag starts only when other code calls startDrag on the helper.
 */
package com.alvilio.note.helpers;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alvilio.note.interfaces.ItemTouchHelperViewHolder;

import adapters.ChecklistAdapter;

public class RecyclerViewItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ChecklistAdapter mAdapter;

    public RecyclerViewItemTouchHelperCallback(ChecklistAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    /**
     * Swipe directions are 0, so no swipe reaches onSwiped.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Up and down dragging only, no swipe
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    /**
     * Passes the adapter positions of the dragged row and of the row under it; returning true
     * makes the helper treat that step as completed.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Start the move by telling the adapter
        mAdapter.moveItem(source.getAdapterPosition(), target.getAdapterPosition());

        // Return true because the move has begun
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // When the state is idle, the library passes a null holder, so the cast happens only for
        // active states. Every holder must implement ItemTouchHelperViewHolder, or the cast
        // throws.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * super runs first to reset the row's view, and then the row is told that the interaction has
     * ended.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
        itemViewHolder.onItemClear();
    }
}
