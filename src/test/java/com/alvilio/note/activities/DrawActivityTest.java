/*
 * Draws one stroke in a picked red on DrawActivity, undoes and redoes it, and saves. It then
 * decodes the PNG whose path comes back in the result intent and checks one pixel on the stroke
 * and one off it. Native graphics mode is what makes the saved bitmap hold real pixels.
 */
package com.alvilio.note.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.alvilio.note.R;
import com.alvilio.note.helpers.ScreenMetrics;
import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Test;

import java.io.FileInputStream;
import java.io.IOException;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawActivityTest {

    private static void touch(DrawActivity activity, int action, float x) {
        long t = SystemClock.uptimeMillis();
        // A single-pointer event at height 50 with x as given; the last argument is the meta
        // state, 0 for no modifier keys.
        activity.drawingView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 50, 0));
    }

    @Test
    public void strokeInThePickedColourIsSavedAsThePngOfTheResult() throws IOException {
        // the launch screen measures the display for every screen
        ScreenMetrics.getInstance().measure(RuntimeEnvironment.getApplication().getSystemService(WindowManager.class).getDefaultDisplay());
        DrawActivity activity = Robolectric.buildActivity(DrawActivity.class).setup().get();
        activity.findViewById(R.id.draw_pencil_btn).performClick(); // pencil again: the colour picker
        ((ColorPicker) activity.findViewById(R.id.drawing_color_picker)).setColor(Color.RED);
        activity.findViewById(R.id.drawing_set_color_btn).performClick();
        // The big thickness gives the stroke some width around y 50, so the sampled pixel on the
        // line is filled.
        activity.findViewById(R.id.thickness_big).performClick();
        // Down at x 10, move to 60, up at 110: a stroke along y 50, so pixel (60, 50) lies on it.
        touch(activity, MotionEvent.ACTION_DOWN, 10);
        touch(activity, MotionEvent.ACTION_MOVE, 60);
        touch(activity, MotionEvent.ACTION_UP, 110);
        // Undo then redo must restore the stroke exactly, or the red pixel check fails.
        activity.findViewById(R.id.draw_undo_btn).performClick();
        activity.findViewById(R.id.draw_redo_btn).performClick(); // the stroke is back
        activity.findViewById(R.id.save_button).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("INTENT_DRAWING_PATH");
        Bitmap png = BitmapFactory.decodeStream(new FileInputStream(path));
        assertEquals(Color.RED, png.getPixel(60, 50));
        // (60, 150) is 100 pixels below the stroke, so it keeps the white background.
        assertEquals(Color.WHITE, png.getPixel(60, 150));
    }
}
