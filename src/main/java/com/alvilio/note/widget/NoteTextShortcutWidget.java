package com.alvilio.note.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.activities.loadingActivity.LoadingActivity;

/**
 * Home-screen shortcut that opens LoadingActivity to start a new note of type 0.
 */
public class NoteTextShortcutWidget extends AppWidgetProvider {

    static void updateTextWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId){
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.note_text_shortcut_widget);

        Intent intent = new Intent(context, LoadingActivity.class);
        // NEW_TASK is needed outside an activity. CLEAR_TASK starts from a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("INTENT_FROM_SHORTCUT", true);
        intent.putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", 0);

        // Intents that differ only in extras count as equal. This request code keeps the
        // PendingIntent apart from the checklist widget's (987654321).
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                123456789,
                intent,
                PendingIntent.FLAG_IMMUTABLE
        );
        views.setOnClickPendingIntent(R.id.widget_text_shortcut_image, pendingIntent);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }
    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateTextWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
