package com.alvilio.note.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.alvilio.note.activities.loadingActivity.LoadingActivity;
import com.tormevel.my.color.note.notepad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Test
    public void theChecklistShortcutOpensANewChecklistNote() {
        int id = widgets.createWidget(NoteChecklistShortcutWidget.class, R.layout.note_checklist_shortcut_widget);
        widgets.getViewFor(id).findViewById(R.id.widget_checklist_shortcut_image).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("INTENT_FROM_SHORTCUT", false));
        assertEquals(1, started.getIntExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", -1));
    }

    @Test
    public void aListRowTapOpensItsNote() {
        new NoteListWidget().onReceive(app, new Intent("com.alvilio.note.widget.SHORTCUT").putExtra("INTENT_NOTE_ID", 1234L));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1234L, started.getLongExtra("INTENT_NOTE_ID", 0));
    }
}
