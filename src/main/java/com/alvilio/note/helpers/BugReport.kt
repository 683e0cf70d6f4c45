/*
 * Opens an email chooser for a message to the support address, with a subject carrying the app
 * name, a fixed version label, the device name and the Android version.
 */
package com.alvilio.note.helpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.alvilio.note.R
import java.util.Locale

val sup = "YOUR_SUP_KEY"



private fun getDeviceName(): String
{
	val manufacturer = Build.MANUFACTURER
	val model = Build.MODEL
	// The check is case-sensitive: manufacturer "Acme" with model "Acme X1" gives "ACME X1", and
	// with model "X1" it gives "ACME X1" as well.
	return if (model.startsWith(manufacturer)) {
		model.uppercase(Locale.ROOT)
	} else {
		manufacturer.uppercase(Locale.ROOT) + " " + model
	}
}

private fun getAndroidVersion(): String
{
	return Build.VERSION.SDK_INT.toString() + " (" + Build.VERSION.RELEASE + ")"
}

fun reportBug(context: Context){
	val to = arrayOf(context.getString(R.string.support_mail))
	val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
		data = Uri.parse("mailto:")
		putExtra(Intent.EXTRA_EMAIL, to)
		putExtra(Intent.EXTRA_SUBJECT, "Bug report: " + context.getString(R.string.app_name) + " version: 77_2.1.7 || "+ getDeviceName() +" || "+getAndroidVersion())
	}
	// If startActivity throws ActivityNotFoundException, the call returns without any message.
	try {
		context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.send_email)))
	}catch (e : ActivityNotFoundException)
	{

	}
}
