/*
 * Holds main-screen state as LiveData pairs, each a mutable backing field exposed through a
 * read-only view, for the note list, layout heights and a yearly subscription product. The note
 * list is filled from the shared Constants.NOTE_ENTRIES list. checkForBackup searches Google Drive
 * in the background and records once that a backup exists, so later calls skip the network.
 * shouldShowStartPremium and setNewDateForPremium share one preferences key: the first reads the
 * saved time, the second writes the current one.
 */
package com.alvilio.note.activities.mainActivity

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.tormevel.my.color.note.notepad.PremiumUserHandler
import com.seltaLia.IApp
import com.alvilio.note.R
import com.alvilio.note.helpers.DriveFileService
import com.alvilio.note.helpers.InAppHelperActivity
import com.alvilio.note.utils.getJustDateFromLong

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import note.alvilio.com.shared.Constants
import notes.model.NoteRecord as NoteObject

class MainActivityViewModel : ViewModel() {

    //note list
    var _allNotes = MutableLiveData<ArrayList<NoteObject>>(arrayListOf())
    /**
     * Observers start with an empty list, since the backing field is created with one.
     */
    val allNotes: LiveData<ArrayList<NoteObject>> = _allNotes

    var deleteMenuOn : Boolean = false

    /**
     * Both heights start at 0 until a layout posts a measured value.
     */
    var _bottomNavBarHeight: MutableLiveData<Int> = MutableLiveData(0)
    val bottomNavBarHeight : LiveData<Int> = _bottomNavBarHeight

    var _bannerHeight: MutableLiveData<Int> = MutableLiveData(0)
    val bannerHeight : LiveData<Int> = _bannerHeight


    /**
     * Created without a value, so observers get nothing until a product is posted.
     */
    var _subscriptionYearlyIApp : MutableLiveData<IApp> = MutableLiveData()
    val subscriptionYearlyIApp : LiveData<IApp> = _subscriptionYearlyIApp


    fun getAllNotes() {
        // postValue delivers on the main thread later, so reading allNotes right after this call
        // can still return the previous list.
        if (Constants.NOTE_ENTRIES != null) {
            _allNotes.postValue(Constants.NOTE_ENTRIES!!)
        } else {
            _allNotes.postValue(arrayListOf())
        }
    }

    fun checkForBackup(context: Context) {
        // Runs on the IO dispatcher because the Drive query goes over the network.
        CoroutineScope(Dispatchers.IO).launch {
            // Once a backup has been recorded, the whole check is skipped.
            if (!PremiumUserHandler.checkIfUserHasCreatedAnyBackup(context)) {
                // With no signed-in Google account, nothing happens and the flag stays unset.
                GoogleSignIn.getLastSignedInAccount(context)?.let { lastSignedInAccount ->
                    val credential = GoogleAccountCredential.usingOAuth2(
                        context, setOf(DriveScopes.DRIVE_FILE)
                    )
                    credential.selectedAccount = lastSignedInAccount.account
                    val gDrive = Drive.Builder(
                        NetHttpTransport(),
                        GsonFactory(),
                        credential
                    ).setApplicationName(context.getString(R.string.app_name)).build()
                    val driveServiceHelper = DriveFileService(gDrive)

                    // Matches by backup file name and the zip MIME type; a single match is enough
                    // to set the flag.
                    driveServiceHelper.queryFiles(
                        context.getString(R.string.backup_file_name_we),
                        "application/zip"
                    ).addOnSuccessListener { fileList ->

                        if (fileList.isNotEmpty()) {
                            PremiumUserHandler.setAtLeastOneBackupCreated(context) //remember we already have a backup
                        }
                    }
                }
            }
        }
    }


    fun shouldShowStartPremium(context: Context): Boolean {

        //don't show if user is already on premium
        if (InAppHelperActivity.isPremiumUser(context))
            return false


        val sp = context.getSharedPreferences(
            context.packageName,
            Context.MODE_PRIVATE
        )

        //first time ever, show it
        if (!sp.contains("START_PREMIUM_KEY")) return true

        //show it if the saved date has passed
        val oldDate: Date = Date(sp.getLong("START_PREMIUM_KEY", 0L))
        // The saved value is the full timestamp written by setNewDateForPremium, while now passes
        // through getJustDateFromLong; the prompt shows when that result is after the saved
        // instant.
        val dateNow: Date = getJustDateFromLong(Calendar.getInstance().time)

        return dateNow.after(oldDate)
    }



    fun setNewDateForPremium(context: Context) {
        val sp = context.getSharedPreferences(
            context.packageName,
            Context.MODE_PRIVATE
        )


        // Stores the current time in milliseconds under the key shouldShowStartPremium reads;
        // apply writes to disk in the background.
        sp.edit().putLong(
            "START_PREMIUM_KEY", Calendar.getInstance().time.time
        ).apply()
    }
}
