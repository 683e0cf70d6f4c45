package com.alvilio.note.interfaces;

/**
 * Drawing events; the undo and redo flags report whether that history is now empty.
 */
public interface OnDrawInterface {
    void onClear();
    void onUndo(boolean isEmpty);
    void onRedo(boolean isEmpty);
    void onFingerDown();
}
