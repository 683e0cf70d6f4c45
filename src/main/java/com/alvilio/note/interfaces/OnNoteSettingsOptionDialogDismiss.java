/*
 * Callback reporting the selected item when a note settings option dialog is dismissed.
 */
package com.alvilio.note.interfaces;

public interface OnNoteSettingsOptionDialogDismiss {
    void onSettingsOptionDismiss(int selectedItem);
}
