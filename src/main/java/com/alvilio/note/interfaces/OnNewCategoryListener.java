package com.alvilio.note.interfaces;

public interface OnNewCategoryListener {
    /**
     * Reports a newly created category by its colour index and its name.
     */
    void onNewCategory(int colorIndex, String categoryName);
}
