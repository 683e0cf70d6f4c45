/*
 * Sends analytics events through one shared Firebase.analytics logger. Each method pairs an event
 * name from the constant holders with at most one parameter. Dark-mode and wear-device reporting
 * also read and write the app's package-named SharedPreferences, so they log only when the stored
 * state is new. Dark mode logs whenever the night-mode value differs from the last one stored.
 * Wear logs once, the first time any connected node is found.
 */
package com.example.noteanalytics

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.util.Log
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import firebase.standin.Firebase
import firebase.standin.analytics
import firebase.standin.logEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

object NoteAnalytics {

    private val firebaseAnalytics = Firebase.analytics

    fun logConsentDialogEvent( action: String) {
        firebaseAnalytics.logEvent(ConsentActions.EVENT_NAME.actionName) {
            param(ConsentActions.PARAMETER_NAME.actionName, action)
        }
    }
    fun logOptionsClickEvent(action: String) {
        firebaseAnalytics.logEvent(OptionsActions.EVENT_NAME.actionName) {
            param(OptionsActions.PARAMETER_NAME.actionName, action)
        }
    }
    fun logDarkModeOn(context: Context) {
        // Masking uiMode keeps only the night-mode bits, so the when below sees YES, NO or
        // UNDEFINED. Any other value keeps the default dark_mode_no.
        val nightModeFlags: Int = context.getResources().getConfiguration().uiMode and
                Configuration.UI_MODE_NIGHT_MASK
        var value = "dark_mode_no"
        when (nightModeFlags) {
            Configuration.UI_MODE_NIGHT_YES -> {
                Log.v("DARK_MODE_TEST", "dark yes")
                value = "dark_mode_yes"
            }
            Configuration.UI_MODE_NIGHT_NO -> {
                Log.v("DARK_MODE_TEST", "dark no")
                value = "dark_mode_no"
            }
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                Log.v("DARK_MODE_TEST", "not defined")
                value = "dark_mode_not_defined"
            }
        }
        val sp: SharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        // Logs only on change. For example, a stored dark_mode_no and a current dark_mode_yes
        // stores the new value and sends one event, while a repeat of the same value sends
        // nothing.
        if (sp.contains("DARK_MODE_KEY") && sp.getString("DARK_MODE_KEY", "") == value) {
            // do nothing
        } else {
            sp.edit().putString("DARK_MODE_KEY", value).apply()
            firebaseAnalytics.logEvent(DarkModeActions.EVENT_NAME.actionName) {
                param(DarkModeActions.PARAMETER_NAME.actionName, value)
            }
        }
    }
    /**
     * Must run in a coroutine. It awaits the connected-node list from the Wearable NodeClient,
     * then switches to the main dispatcher to store the count and log it.
     */
    suspend fun logWearDevice(context: Context) {
        val nodeClient = Wearable.getNodeClient(context)
        var nodes = ArrayList<Node>()
        val sharedPrefs =  context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        val prefKey = "WEAR_PREF_KEY"
        // Any failure of the node query, including cancellation, stops here and never reaches the
        // caller. Only non-cancellation errors are written to the debug log.
        try {
            val resultFind = nodeClient.connectedNodes.await()
            withContext(Dispatchers.Main) {
                nodes = resultFind as ArrayList<Node>
                Log.v("WEAR_TEST", "nodes size: ${nodes.size}")
                // Logs only while the key is absent. For example, the first call that sees 2 nodes
                // stores 2 under WEAR_PREF_KEY and sends "2". Later calls find the key and send
                // nothing, even if the count changes.
                if (nodes.size > 0 && !sharedPrefs.contains(prefKey)) {
                    sharedPrefs.edit().putInt(prefKey, nodes.size).apply()
                    firebaseAnalytics.logEvent(WearActions.EVENT_NAME.actionName) {
                        param(WearActions.PARAMETER_NAME.actionName, nodes.size.toString())
                    }
                }
            }
        } catch (exception: CancellationException) {
        } catch (exception: Throwable) {
            Log.d("WEAR_TEST", "Node request failed to return any results.")
        }
    }
    fun logShopOpenEvent(paramClicked: String) {
    }
    /**
     * Unlike the enum-based loggers above, these read plain String constants from their holder
     * objects.
     */
    fun logNoteOptionsClick(paramClicked: String) {
        firebaseAnalytics.logEvent(NoteOptions.EVENT_NAME) {
            param(NoteOptions.PARAMETER_NAME, paramClicked)
        }
    }
    fun logNoteMediaClick(paramClicked: String) {
        firebaseAnalytics.logEvent(NoteMedia.EVENT_NAME) {
            param(NoteMedia.PARAMETER_NAME, paramClicked)
        }
    }
    fun logNewNoteClicked(paramClicked: String) {
        firebaseAnalytics.logEvent(NewNote.EVENT_NAME) {
            param(NewNote.PARAMETER_NAME, paramClicked)
        }
    }
    /**
     * Sends the event with an empty parameter block.
     */
    fun logMainActivityOpen() {
        firebaseAnalytics.logEvent(MainActivityOpen.EVENT_NAME) {
        }
    }
}
