/*
 * Checks DrawingView's undo and redo stacks and the callbacks it sends: two strokes are drawn with
 * raw touch events on a 200 by 200 view, undone, partly redone and cleared, while an
 * OnDrawInterface records each callback as text for one final comparison.
 */
package com.alvilio.note.custom.views;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import com.alvilio.note.interfaces.OnDrawInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawingViewTest {

    private static void stroke(DrawingView view, float x) {
        long t = SystemClock.uptimeMillis();
        // obtain takes down time, event time, action, x, y and meta state; all three events share
        // one timestamp.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + 50, 60, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + 80, 90, 0));
    }

    @Test
    public void strokesUndoAndRedo() {
        StringBuilder events = new StringBuilder();
        DrawingView view = new DrawingView(RuntimeEnvironment.getApplication(), new OnDrawInterface() {
            public void onClear() { events.append("clear "); }
            public void onUndo(boolean last) { events.append("undo:").append(last).append(' '); }
            public void onRedo(boolean last) { events.append("redo:").append(last).append(' '); }
            public void onFingerDown() { events.append("down "); }
        });
        // Layout gives the view its size before any touch arrives.
        view.layout(0, 0, 200, 200);
        stroke(view, 10);
        stroke(view, 20);
        // Each down, move and up sequence adds one path.
        assertEquals(2, view.getPathSize());
        view.Undo();
        view.Undo();
        assertEquals(0, view.getPathSize());
        // Undone paths move to the second stack instead of being dropped.
        assertEquals(2, view.getUndonePathSize());
        view.Redo();
        assertEquals(1, view.getPathSize());
        view.ClearAll();
        assertEquals(0, view.getPathSize() + view.getUndonePathSize());
        // Undo reports true only when it empties the path list (1 left gives false, 0 left gives
        // true). Redo reports false while one undone path remains. Each ACTION_DOWN adds one
        // "down".
        assertEquals("down down undo:false undo:true redo:false clear ", events.toString());
    }
}
