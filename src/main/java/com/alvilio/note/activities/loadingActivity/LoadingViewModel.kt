/*
 * Keeps loading-screen state in a ViewModel, so it survives configuration changes; the
 * remote-config flag is written through the mutable field and observed through its read-only
 * LiveData view.
 */
package com.alvilio.note.activities.loadingActivity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.noteanalytics.NoteAnalytics
import kotlinx.coroutines.launch
import note.alvilio.com.shared.lock.biometric.BiometricHelper

class LoadingViewModel : ViewModel() {

    var passwordDialogopened = false
    var shortcutIntent : Intent? = null


    var _remoteConfighFetched : MutableLiveData<Boolean> = MutableLiveData(false)
    val remoteConfighFetched : LiveData<Boolean> = _remoteConfighFetched

    val biometricHelper = BiometricHelper()


    fun launchWearDetection(context: Context) {
        // Runs in viewModelScope, so the analytics call is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch {
            NoteAnalytics.logWearDevice(context)
        }
    }
}
