/*
 * Callback contract for moving an item between list positions and dismissing one.
 */
package com.alvilio.note.interfaces;

public interface ItemTouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

}
