/*
 * Holds screen state for a rewarded flow: loading and showing flags and a step counter, each
 * exposed as read-only LiveData, plus a status string and a Category instance.
 */
package app.rewarded.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.biometric.BiometricHelper
import app.category.Category
import app.notes.storage.NoteUtils

class RewardedViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> = loading

    val showing = MutableLiveData<Boolean>()
    val showingLive: LiveData<Boolean> = showing

    val step = MutableLiveData(0)
    val stepLive: LiveData<Int> = step
    var status = ""
    val tracker = Category()

    /**
     * Clears status, then calls the biometric and note helpers' reset routines with the context.
     */
    fun reset(context: Context) {
        step.l(0)
        status = ""
        BiometricHelper.reset(context)
        NoteUtils.clearCheckedNotes(context)
    }
}
