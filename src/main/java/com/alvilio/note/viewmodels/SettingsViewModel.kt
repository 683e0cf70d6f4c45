/*
 * Holds a shortened-settings flag and one BiometricHelper for the settings screen.
 */
package com.alvilio.note.viewmodels

import androidx.lifecycle.ViewModel

import note.alvilio.com.shared.lock.biometric.BiometricHelper

class SettingsViewModel: ViewModel() {

    var isShortenedSettings = false

    val biometricHelper = BiometricHelper()
}
