package com.alvilio.note.interfaces;

/**
 * Drawing events; the undo and redo flags report whether another step remains.
 */
public interface OnDrawInterface {
    void onClear();
    void onUndo(boolean canUndoMore);
    void onRedo(boolean canRedoMore);
    void onFingerDown();
}
