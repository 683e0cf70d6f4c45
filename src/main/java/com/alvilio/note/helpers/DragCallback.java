/*
 * Connects ItemTouchHelper to a ChecklistAdapter so checklist rows can be dragged up and down.
 * Each move over another row is passed to the adapter's moveItem, and the dragged holder is
 * highlighted while selected. Every holder passed in must implement DragHighlightable, or the
 * casts in onSelectedChanged and clearView throw.
 */
package com.alvilio.note.helpers;

import adapters.ChecklistAdapter;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import interfaces.DragHighlightable;

public class DragCallback extends ItemTouchHelper.Callback {
    private final ChecklistAdapter moveListener;

    public DragCallback(ChecklistAdapter moveListener) {
        this.moveListener = moveListener;
    }

    @Override
    public int getMovementFlags(RecyclerView rv, RecyclerView.ViewHolder holder) {
        // Only the UP and DOWN flags are built. The second argument to makeMovementFlags is 0.
        int dragFlags = ItemTouchHelper.UP
                | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags,0);
    }

    @Override
    public boolean onMove (RecyclerView rv, RecyclerView.ViewHolder vh, RecyclerView.ViewHolder tg) {
        // Returning true tells ItemTouchHelper the move happened, so dragging continues from the
        // new position.
        moveListener.moveItem(vh.getAdapterPosition(), tg.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped (RecyclerView.ViewHolder vh, int direction) {}

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        ((DragHighlightable) viewHolder).clearHighlight();
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state highlights the holder. The highlight is cleared in clearView after the
        // super call.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            ((DragHighlightable) viewHolder).highlight();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    /**
     * Long-press does not start drags; a drag starts only when code calls startDrag on the
     * ItemTouchHelper.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
