/*
 * A home-screen widget that lists notes through NoteListWidgetService and opens either a tapped
 * note or a new note in LoadingActivity. updateListWidget connects the list to the service, sets a
 * broadcast template that sends row taps back to this provider, and makes the placeholder text
 * start a new note. onReceive handles the row-tap action by launching the note and rebuilding the
 * widgets. Every other broadcast rebuilds all list widgets and tells their lists to reload.
 * updateWidgets lets other code trigger that rebuild.
 */
package com.alvilio.note.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.activities.loadingActivity.LoadingActivity;

public class NoteListWidget extends AppWidgetProvider {

    static void updateListWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId){
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.note_list_widget);

        Intent serviceIntent = new Intent (context, NoteListWidgetService.class);
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Putting the intent's own URI into its data makes the intent differ for each widget id,
        // since extras alone don't make intents distinct, so each widget gets its own adapter
        // factory.
        serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));

        views.setRemoteAdapter(R.id.widget_list_view, serviceIntent);

        // Template for row taps: the fill-in intent that each row supplies is merged into it,
        // which is why the PendingIntent is FLAG_MUTABLE, and the result is broadcast to onReceive
        // with the "SHORTCUT" action.
        Intent openItemIntent = new Intent(context, NoteListWidget.class);
        openItemIntent.setAction("com.alvilio.note.widget.SHORTCUT");
        openItemIntent.putExtra("show_relaunch", false);
        openItemIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        openItemIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));

        PendingIntent openItemPendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                openItemIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        views.setPendingIntentTemplate(R.id.widget_list_view, openItemPendingIntent);

        Intent intent = new Intent(context, LoadingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("INTENT_FROM_SHORTCUT", true);
        intent.putExtra("show_relaunch", false);
        intent.putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", 0);

        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
        );

        // Tapping the placeholder text starts a new note with type 0.
        views.setOnClickPendingIntent(R.id.tvPlaceholderText, pendingIntent);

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
    public void onReceive(Context context, Intent intent) {
        // super handles the standard widget broadcasts first, so an update broadcast reaches
        // onUpdate there and again in the else branch below.
        super.onReceive(context, intent);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        if (intent.getAction().equals("com.alvilio.note.widget.SHORTCUT"))
        {
            Intent intentView = new Intent(context, LoadingActivity.class);
            // The note key comes from the row's fill-in extra and is -1 when that extra is
            // missing.
            long dateTime = intent.getLongExtra("INTENT_NOTE_ID", -1);
            intentView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intentView.putExtra("INTENT_NOTE_ID", dateTime);
            intentView.putExtra("INTENT_FROM_SHORTCUT", true);
            context.startActivity(intentView);
            onUpdate(context, appWidgetManager,
                    appWidgetManager.getAppWidgetIds(
                            new ComponentName(context, NoteListWidget.class)));
        }
        else
        {
            int[] appIds = appWidgetManager.getAppWidgetIds(
                    new ComponentName(context, NoteListWidget.class));
            onUpdate(context, appWidgetManager, appIds);
            // Rebuilding the views does not fetch the rows again; this call tells each list's
            // factory that its data has changed.
            appWidgetManager.notifyAppWidgetViewDataChanged(appIds, R.id.widget_list_view);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateListWidget(context, appWidgetManager, appWidgetId);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Asks every list widget to rebuild, the same broadcast the editor sends after a save.
     */
    public static void updateWidgets(Context context) {
        // Sent to this provider, the broadcast lands in onReceive's else branch, which rebuilds
        // every list widget and reloads its rows.
        Intent updateListWidget = new Intent(context, NoteListWidget.class);
        updateListWidget.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] listIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, NoteListWidget.class));
        updateListWidget.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, listIds);
        context.sendBroadcast(updateListWidget);
    }
}
