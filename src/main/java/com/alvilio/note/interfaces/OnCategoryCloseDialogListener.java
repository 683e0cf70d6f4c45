/*
 * Callback invoked when a category dialog closes, passing back one integer.
 */
package com.alvilio.note.interfaces;

public interface OnCategoryCloseDialogListener{
    void onCategoryDialogClose(int originalNumber);
}
