/*
 * Schedules, moves, cancels and restores note reminder alarms, and posts the notification when an
 * alarm fires. onReceive loads the stored alarm times from the "ALARM_SET" preference into
 * scheduledAlarms, then acts on the intent's action: boot actions re-register future times, the
 * three "broadcast.alarm.*" actions call setAlarm, editAlarm or cancelAlarm, and an intent with no
 * action is the fired alarm itself, which goes to showNotification. Each alarm is keyed by its
 * time in milliseconds: cast to int it is the PendingIntent request code, and as a string it is
 * both the set entry and the notification channel id.
 */
package com.alvilio.note.receivers;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.activities.loadingActivity.LoadingActivity;
import com.alvilio.note.services.AlarmService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import notes.model.NoteRecord;

import app.notes.storage.AppSettings;
import app.notes.storage.NoteUtils;

public class AlarmReceiver extends BroadcastReceiver
{
	/**
	 * Assigned on each onReceive call; the private helpers read it, so they only work after
	 * onReceive has set it.
	 */
	Context context;

	AlarmManager alarmManager;
	SharedPreferences preferences;
	/**
	 * Working copy of the stored alarm times as decimal strings; each scheduling helper changes it
	 * and writes the whole set back under "ALARM_SET".
	 */
	Set<String> scheduledAlarms;

	/**
	 * Builds one channel per alarm, with the alarm time as its id, named after the note title or,
	 * when the title is null or empty, after the app name. showNotification passes the same id to
	 * Notification.Builder, so this channel must exist before notify posts the notification.
	 */
	private void createChannel(Context context, NotificationManager notificationManager, long dateTime, String noteTitle, String noteText)
	{
		NotificationChannel notificationChannel;
		if (noteTitle != null)
		{
			if (noteTitle.equals(""))
			{
				noteTitle = context.getString(R.string.app_name);
			}
			notificationChannel = new NotificationChannel(String.valueOf(dateTime), noteTitle, NotificationManager.IMPORTANCE_DEFAULT);
		}
		else
		{
			String channelName = context.getString(R.string.app_name);
			notificationChannel = new NotificationChannel(String.valueOf(dateTime), channelName, NotificationManager.IMPORTANCE_DEFAULT);
		}

		notificationChannel.setDescription(noteText);
		notificationChannel.enableLights(true);
		notificationChannel.setLightColor(Color.BLUE);
		if (notificationManager != null)
		{
			notificationManager.createNotificationChannel(notificationChannel);
		}
	}

	/**
	 * Cancels the alarm at oldDateTime and registers a new one at newDateTime, using the note
	 * found for the new time. The cancel works with an intent that has no extras because
	 * PendingIntent matching ignores extras and compares only the target class and request code,
	 * here the low 32 bits of the old time.
	 */
	private void editAlarm(long oldDateTime, long newDateTime)
	{
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		Intent cancelIntent = new Intent(context, AlarmReceiver.class);
		PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(context, (int)oldDateTime, cancelIntent, PendingIntent.FLAG_IMMUTABLE);
		alarmManager.cancel(cancelPendingIntent);

		scheduledAlarms.remove(String.valueOf(oldDateTime));


		// Both stay empty when no note exists for the new time, so the alarm still fires, with
		// blank text.
		String noteTitle = "";
		String noteText = "";

		NoteRecord note = NoteUtils.findNoteByDate(newDateTime);
		if (note != null)
		{
			// The first text line is used as the title only when the note has no title; noteText
			// below does the reverse and uses the title when the first line is missing or empty.
			if (note.getTitle().length() > 0)
			{
				noteTitle = note.getTitle();
			}
			else if (note.getTextOrChecklist().size() > 0)
			{
				noteTitle = note.getTextOrChecklist().get(0);
			}

			if (note.getTextOrChecklist().size() > 0 && note.getTextOrChecklist().get(0).length() > 0)
			{
				noteText = note.getTextOrChecklist().get(0);
			}
			else
			{
				noteText = note.getTitle();
			}
		}

		Intent resetAlarmIntent = new Intent(context, AlarmReceiver.class);
		resetAlarmIntent.putExtra("NOTE_TITLE", noteTitle);
		resetAlarmIntent.putExtra("NOTE_TEXT", noteText);
		resetAlarmIntent.putExtra("DATE_INTENT", newDateTime);

		PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, (int)newDateTime, resetAlarmIntent, PendingIntent.FLAG_IMMUTABLE);

		if (alarmManager != null)
		{
			alarmManager.set(AlarmManager.RTC_WAKEUP, roundToMinute(newDateTime), alarmPendingIntent);
			Log.v("ALARM_MANAGER", "alarm edited from " + oldDateTime + ", for " + newDateTime);
		}

		// The set is written back once, after both the removal and the addition.
		scheduledAlarms.add(String.valueOf(newDateTime));
		preferences.edit().putStringSet("ALARM_SET", scheduledAlarms).apply();
	}

	/**
	 * Drops seconds and milliseconds so the alarm fires at the start of its minute; for example,
	 * 125500 minus 125500 % 60000 (5500) gives 120000.
	 */
	private long roundToMinute(long timeMillis) {
		return timeMillis - (timeMillis % 60000);
	}

	/**
	 * Posts a reminder whose tap opens LoadingActivity with the alarm time and the
	 * "INTENT_FROM_ALARM" flag. The time cast to int is both the content PendingIntent's request
	 * code and the notification id, so each alarm time gets its own entry and a repeat for the
	 * same time replaces it.
	 */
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
			createChannel(context, notificationManager, dateTime, noteTitle, noteText);
			notificationManager.notify((int)dateTime, builder.build());
		}
	}

	/**
	 * Registers an RTC_WAKEUP alarm for dateTime that broadcasts back to this receiver with no
	 * action, carrying the time, the note's title and its first line, then records the time in the
	 * stored set. Any exception during lookup or scheduling is printed, and the set is then not
	 * written.
	 */
	private void setAlarm(long dateTime)
	{
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		String noteTitle = "";
		String noteText = "";

		try
		{
			NoteRecord note = NoteUtils.findNoteByDate(dateTime);
			if (note != null) {
				if (note.getTitle().length() > 0)
				{
					noteTitle = note.getTitle();
				}
				else
				{
					noteTitle = note.getTextOrChecklist().get(0);
				}

				if (note.getTextOrChecklist().size() > 0 && note.getTextOrChecklist().get(0).length() > 0)
				{
					noteText = note.getTextOrChecklist().get(0);
				}
				else
				{
					noteText = note.getTitle();
				}
			}

			Intent alarmIntent = new Intent(context, AlarmReceiver.class);
			alarmIntent.putExtra("DATE_INTENT", dateTime);
			alarmIntent.putExtra("NOTE_TITLE", noteTitle);
			alarmIntent.putExtra("NOTE_TEXT", noteText);
			Log.v("ALARM_MANAGER", "alarm alarmIntent dateTime: " + dateTime + " title: " + noteTitle + " text: " + noteText);
			PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, (int)dateTime, alarmIntent, PendingIntent.FLAG_IMMUTABLE);



			if (alarmManager != null)
			{
				alarmManager.set(AlarmManager.RTC_WAKEUP, roundToMinute(dateTime), alarmPendingIntent);
				Log.v("ALARM_MANAGER", "alarm set for " + dateTime);
			}
			scheduledAlarms.add(String.valueOf(dateTime));
			preferences.edit().putStringSet("ALARM_SET", scheduledAlarms).apply();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Removes the time from the stored set even when no alarm manager is available, so the boot
	 * branch will not restore it.
	 */
	private void cancelAlarm(long dateTime)
	{
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(context, AlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int)dateTime, intent, PendingIntent.FLAG_IMMUTABLE);
		if (alarmManager != null && pendingIntent != null)
		{
			alarmManager.cancel(pendingIntent);
		}

		scheduledAlarms.remove(String.valueOf(dateTime));
		preferences.edit().putStringSet("ALARM_SET", scheduledAlarms).apply();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.v("ALARM_MANAGER", "onReceive, " + intent.getAction());
		this.context = context;

		String action = intent.getAction();
		String packageName = context.getPackageName();

		preferences = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
		// This empty set is the default passed to getStringSet, so the first run starts with no
		// alarms.
		scheduledAlarms = new HashSet<>(new ArrayList<String>());
		// work on a copy, the set returned by SharedPreferences must not be modified in place
		scheduledAlarms = new HashSet<>(preferences.getStringSet("ALARM_SET", scheduledAlarms));

		if(action != null)
		{
			// Zero when the sender sets no "DATE_INTENT" extra; the boot branch ignores this value
			// and uses the stored times instead.
			long dateTime = intent.getLongExtra("DATE_INTENT", 0);

			// The system drops alarms on reboot, so stored ones are re-registered here, but only
			// those still in the future. A non-numeric entry makes Long.parseLong throw here.
			if(Intent.ACTION_BOOT_COMPLETED.equals(action) || Intent.ACTION_LOCKED_BOOT_COMPLETED.equals(action) )
			{
				Log.v("ALARM_MANAGER", scheduledAlarms.size() + "");
				if(scheduledAlarms != null)
				{
					for(String alarm : scheduledAlarms)
					{
						long date = Long.parseLong(alarm);
						if(NoteUtils.isFutureTime(date))
						{
							setAlarm(date);
						}
					}
				}
			}
			else if("broadcast.alarm.on".equals(action))
			{
				setAlarm(dateTime);
			}
			else if("broadcast.alarm.edit".equals(action))
			{
				// The edit action carries the previous time under "OLD_DATE" and the new time
				// under "DATE_INTENT".
				long oldDateTime = intent.getLongExtra("OLD_DATE", 0);
				editAlarm(oldDateTime, dateTime);
			}
			else if("broadcast.alarm.off".equals(action))
			{
				cancelAlarm(dateTime);
			}
		}
		else
		{
			// setAlarm and editAlarm build their alarm intents without an action, so a fired alarm
			// arrives in this branch.
			Log.v("ALARM_MANAGER", "show notification!!! ");

			String noteTitle = intent.getStringExtra("NOTE_TITLE");
			String noteText = intent.getStringExtra("NOTE_TEXT");
			long dateTime = intent.getLongExtra("DATE_INTENT", 0);
			// The static flag in AlarmService gates this: the notification is shown only when the
			// flag is false, and it is set first; nothing in this receiver clears it.
			if(!AlarmService.notificationShown) {
				AlarmService.notificationShown = true;
				showNotification(context, dateTime, noteTitle, noteText);
			}
		}
	}
}
