/*
 * A started service that posts a note reminder notification from the extras of its start intent
 * and then stops itself. onStartCommand reads the title, text and time; showNotification builds a
 * notification that opens LoadingActivity; and createChannel registers a channel whose id is the
 * alarm time, the same id the builder uses. It also holds the static notificationShown flag that
 * AlarmReceiver checks and sets before showing its own notification.
 */
package com.alvilio.note.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;
import android.util.Log;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.activities.loadingActivity.LoadingActivity;

import app.notes.storage.AppSettings;

public class AlarmService extends Service {
    public static boolean notificationShown = false;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void createChannel(NotificationManager notificationManager, long dateTime, String noteTitle, String noteText)
    {
        NotificationChannel notificationChannel;
        if (noteTitle != null)
        {
            if (noteTitle.equals(""))
            {
                noteTitle = getString(R.string.app_name);
            }
            notificationChannel = new NotificationChannel(String.valueOf(dateTime), noteTitle, NotificationManager.IMPORTANCE_DEFAULT);
        }
        else
        {
            String channelName = getString(R.string.app_name);
            notificationChannel = new NotificationChannel(String.valueOf(dateTime), channelName, NotificationManager.IMPORTANCE_DEFAULT);
        }

        notificationChannel.setDescription(noteText);
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        // The timings alternate off and on in milliseconds: start at once, vibrate for 500 ms,
        // then pause for 1000 ms.
        notificationChannel.setVibrationPattern(new long[]{ 0, 500, 1000});
        notificationChannel.setLightColor(Color.BLUE);
        if (notificationManager != null)
        {
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    private void showNotification(Context context, long dateTime, String noteTitle, String noteText)
    {
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.putExtra("DATE_INTENT", dateTime);
        intent.putExtra("INTENT_FROM_ALARM", true);

        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        context,
                        (int)dateTime,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE
                );

        final Notification.Builder builder = new Notification.Builder(context, String.valueOf(dateTime));
        builder.setContentTitle(noteTitle)
                .setContentText(noteText)
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentIntent(pendingIntent)
                .setColor(AppSettings.getInstance().getSelectedTheme());

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
        {
            // notificationId is a unique int for each notification that you must define
            createChannel(notificationManager, dateTime, noteTitle, noteText);
            // The notification id and the content PendingIntent's request code are both the alarm
            // time cast to int, so a second notification for the same time replaces the first.
            notificationManager.notify((int)dateTime, builder.build());
        }
    }

    @Override
    public void onDestroy() {
        Log.v("SERVICE_TEST", "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only an intent with an action triggers the notification; either way,
        // START_REDELIVER_INTENT asks the system to restart the service with the last intent if it
        // is killed before it stops.
        if(intent.getAction() != null)
        {
            String noteTitle = intent.getStringExtra("NOTE_TITLE");
            String noteText = intent.getStringExtra("NOTE_TEXT");
            long dateTime = intent.getLongExtra("DATE_INTENT", 0);
            showNotification(this, dateTime, noteTitle, noteText);
            stopSelf();
        }
        return START_REDELIVER_INTENT;
    }
}
