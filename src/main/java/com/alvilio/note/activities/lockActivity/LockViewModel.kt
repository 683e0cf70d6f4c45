package com.alvilio.note.activities.lockActivity

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import note.alvilio.com.shared.NoteMethods
import note.alvilio.com.shared.lock.LockType
import note.alvilio.com.shared.lock.removeLock
import note.alvilio.com.shared.lock.biometric.BiometricHelper

class LockViewModel : ViewModel() {

    var _biometricAvailable: MutableLiveData<Boolean> = MutableLiveData()
    val biometricAvailable: LiveData<Boolean> = _biometricAvailable
    var _isBiometricEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val isBiometricEnabled: LiveData<Boolean> = _isBiometricEnabled

    var _activeLockType: MutableLiveData<Int> = MutableLiveData(LockType.LOCK_NONE)
    val activeLockType: LiveData<Int> = _activeLockType

    var passwordString : String = ""

    val biometricHelper : BiometricHelper = BiometricHelper()

    /**
     * Returns the lock to LOCK_NONE (not active) and empties the held password before removing the
     * stored lock and unlocking every note.
     */
    fun removePassword(context: Context) {
        // postValue can be called off the main thread, so observers see LOCK_NONE only once the main
        // thread runs it, possibly after the lock and notes are already cleared below.
        _activeLockType.postValue(LockType.LOCK_NONE)
        passwordString = ""
        removeLock(context)
        NoteMethods.unlockAllNotes(context)
    }
}
