/*
 * Builds the delete footer and the header action view directly in a Robolectric activity and
 * clicks their buttons. The footer must pass yes as true and cancel as false to its answer
 * listener. The header's settings icon must reach the host BaseActivity's onHeaderButtonClick,
 * which then finishes the screen.
 */
package com.alvilio.note.custom.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tormevel.my.color.note.notepad.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import callbacks.BaseActivity;

/** The delete footer and the header act on the listener they are given. */
@RunWith(RobolectricTestRunner.class)
public class FooterAndHeaderTest {

    /**
     * Counts header clicks and still calls BaseActivity's handler, so the finishing seen by the
     * test comes from that handler.
     */
    public static class HeaderActivity extends BaseActivity {
        int headerClicks;

        @Override
        public void onHeaderButtonClick() {
            headerClicks++;
            super.onHeaderButtonClick();
        }
    }

    @Test
    public void deleteFooterReportsYesAndCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The null attribute set is how a view is built in code rather than inflated.
        ViewDeleteEntry footer = new ViewDeleteEntry(activity, null);
        List<Boolean> answers = new ArrayList<>();
        // The first listener receives the Boolean answer; the second is given an empty lambda.
        footer.setListeners(answers::add, () -> { });
        footer.findViewById(R.id.footer_delete_entry_yes_btn).performClick();
        footer.findViewById(R.id.footer_delete_entry_cancel_btn).performClick();
        assertEquals(List.of(true, false), answers);
    }

    @Test
    public void headerIconLeavesThroughTheScreensBaseActivity() {
        HeaderActivity activity = Robolectric.buildActivity(HeaderActivity.class).setup().get();
        ViewHeaderAction header = new ViewHeaderAction(activity, null);
        // The header needs the activity whose onHeaderButtonClick it calls.
        header.setCurrentActivity(activity);
        header.findViewById(R.id.header_settings_img).performClick();
        assertEquals(1, activity.headerClicks);
        // One click counted, and the activity is finishing through BaseActivity's handler.
        assertTrue(activity.isFinishing());
    }
}
