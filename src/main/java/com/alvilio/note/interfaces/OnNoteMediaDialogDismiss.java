/*
 * Callback invoked when a note media dialog is dismissed, passing back one integer.
 */
package com.alvilio.note.interfaces;

public interface OnNoteMediaDialogDismiss {
    void onMediaDialogDismiss(int originalNumber);
}
