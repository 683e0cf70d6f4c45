/*
 * Keeps the user's category, install time, backup flag and lock segmentation in the app's
 * package-named SharedPreferences, and also caches the category in userType. determineTypeOfUser
 * classifies the user once, as new or old depending on the first-time flag. On later runs it
 * reloads the stored category, then records the install time if none is stored. The lock
 * segmentation is likewise fixed on the first call to initPremiumLockSegmentation and read by
 * isLockPremium.
 */
package com.tormevel.my.color.note.notepad

import android.content.Context
import android.util.Log
import note.alvilio.com.shared.isAnyNoteLocked
import java.util.Calendar
import java.util.Date

object PremiumUserHandler {
    private const val USER_TYPE_KEY = "KEY_USER_DETERMINED"
    /**
     * In-memory copy of the category, set only by setUserTypeToSharedPrefs and
     * getUserTypeFromSharedPrefs. It stays USER_NOT_DEFINED until one of them runs.
     */
    var userType = UserCategory.USER_NOT_DEFINED
    var dateInstalled: Date? = null
    /**
     * An existing stored category wins over isUserFirstTimeInApp, so a later call with true does
     * not turn an old user into a new one.
     */
    fun determineTypeOfUser(context: Context, isUserFirstTimeInApp: Boolean) {
        if (!checkIfSharedPrefsHasUserKey(context)) {
            if (isUserFirstTimeInApp) {
                setUserTypeToSharedPrefs(context, UserCategory.USER_NEW)
            } else {
                setUserTypeToSharedPrefs(context, UserCategory.USER_OLD)
            }
        } else {
            getUserTypeFromSharedPrefs(context)
        }
        // Install time is handled apart from the category, so a user who has a category but no
        // date_installed gets the time of this call.
        if (getInstallDate(context) == 0L) {
            setInstallDate(context)
        }
        Log.v("USER_TEST", "current user: $userType")
    }

    /**
     * Returns the milliseconds stored by setInstallDate, or 0 when none is stored.
     * determineTypeOfUser treats 0 as missing.
     */
    fun getInstallDate(context: Context): Long {

        val settings = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        return if (settings.contains("date_installed")) {
            settings.getLong("date_installed", 0)
        } else {
            0
        }
    }

    fun setInstallDate(context: Context) {

        val settings = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        // Overwrites any earlier value. determineTypeOfUser calls it only when getInstallDate
        // returns 0.
        settings.edit().putLong("date_installed", Calendar.getInstance().timeInMillis).apply()
    }

    /**
     * Updates the cached userType and stores the enum name that getUserTypeFromSharedPrefs later
     * compares against.
     */
    private fun setUserTypeToSharedPrefs(context: Context, userType: UserCategory) {
        Log.v("USER_TEST", "setUserTypeToSharedPrefs: $userType")
        this.userType = userType
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            .edit().putString(USER_TYPE_KEY, userType.toString()).apply()
    }
    fun setAtLeastOneBackupCreated(context: Context) {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            .edit().putBoolean("backup_created",true).apply()
    }
    /**
     * Checks only that the key exists, not the stored Boolean, so this is true once
     * setAtLeastOneBackupCreated has run.
     */
    fun checkIfUserHasCreatedAnyBackup(context: Context) : Boolean{
        return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            .contains("backup_created")
    }
    fun getUserTypeFromSharedPrefs(context: Context): UserCategory {
        val userTypeFromSP: String?
        userTypeFromSP = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            .getString(USER_TYPE_KEY, UserCategory.USER_NOT_DEFINED.toString())
        Log.v("USER_TEST", "1 getUserTypeFromSharedPrefs: $userType")
        // Maps stored names back to the enum. Any unknown name, including the USER_NOT_DEFINED
        // default for a missing key, becomes USER_OLD, so this never returns USER_NOT_DEFINED.
        userType = if (userTypeFromSP == UserCategory.USER_NEW.toString()) {
            UserCategory.USER_NEW
        } else if (userTypeFromSP == UserCategory.USER_RESTORED.toString()) {
            UserCategory.USER_RESTORED
        } else if (userTypeFromSP == UserCategory.USER_OLD.toString()) {
            UserCategory.USER_OLD
        } else {
            UserCategory.USER_OLD
        }
        Log.v("USER_TEST", "2 getUserTypeFromSharedPrefs: $userType")
        return userType
    }

    private fun checkIfSharedPrefsHasUserKey(context: Context): Boolean {
        val hasUserKey = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            .contains(USER_TYPE_KEY)
        Log.v("USER_TEST", "checkIfSharedPrefsHasUserKey: $hasUserKey")
        return hasUserKey
    }

    private val lock_pref_key = "lock_pref_key"
    // Decided once: the lock stays free for users who already have a locked note.
    fun initPremiumLockSegmentation(context: Context) {
        val sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        // For example, with no locked note at the first call, true is stored and the lock stays
        // premium. Later calls keep that value even after a note is locked.
        if (!sp.contains(lock_pref_key)) {
            if (isAnyNoteLocked()) {
                sp.edit().putBoolean(lock_pref_key, false).apply()
            } else {
                sp.edit().putBoolean(lock_pref_key, true).apply()
            }
        }
    }

    /**
     * Defaults to true when segmentation has not run yet, so the lock counts as premium until
     * initPremiumLockSegmentation stores false.
     */
    fun isLockPremium(context: Context): Boolean {
        return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            .getBoolean(lock_pref_key, true)
    }
}
