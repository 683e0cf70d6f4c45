package com.alvilio.note.interfaces;

public interface OnNewCategoryListener {
    /**
     * Reports a newly created category by its index and its name.
     */
    void onNewCategory(int newCategoryIndex, String newCategoryName);
}
