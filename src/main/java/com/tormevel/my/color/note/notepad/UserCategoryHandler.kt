/*
 * Classifies the app user once and stores the category in a private preferences file named after
 * the package. When no category is stored yet, determineTypeOfUser writes USER_NEW or USER_OLD
 * from the first-run flag. Otherwise it reloads the stored category, so the first decision
 * persists across launches. Both paths update userType, which stays USER_NOT_DEFINED until one of
 * them runs.
 */
package com.tormevel.my.color.note.notepad

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.util.Log

object UserCategoryHandler{

    private const val USER_TYPE_KEY ="KEY_USER_DETERMINED"

    /**
     * This is a cached copy, so read it only after determineTypeOfUser or
     * getUserTypeFromSharedPrefs has run in this process.
     */
    var userType:UserCategory = UserCategory.USER_NOT_DEFINED


    fun determineTypeOfUser(context:Context, isUserFirstTimeInApp:Boolean){

        if(!checkIfSharedPrefsHasUserKey(context)){
            if(isUserFirstTimeInApp){
                setUserTypeToSharedPrefs(context,UserCategory.USER_NEW)
            }else{
                setUserTypeToSharedPrefs(context,UserCategory.USER_OLD)
            }
        }else{
            getUserTypeFromSharedPrefs(context)
        }

        Log.v("USER_TEST", "current user: $userType")

    }



    private fun setUserTypeToSharedPrefs(context: Context, type:UserCategory){
        Log.v("USER_TEST", "setUserTypeToSharedPrefs: $type")

        userType = type
        // apply() writes asynchronously, but userType was already set, so callers see the new
        // value at once.
        context.getSharedPreferences(context.packageName, MODE_PRIVATE).edit().putString(
            USER_TYPE_KEY, type.toString()).apply()

    }

    fun getUserTypeFromSharedPrefs(context: Context):UserCategory{
        val typeAsString = context.getSharedPreferences(context.packageName, MODE_PRIVATE).getString(USER_TYPE_KEY,UserCategory.USER_NOT_DEFINED.toString())
        // This logs the cached value from before this read.
        Log.v("USER_TEST", "1 getUserTypeFromSharedPrefs: $userType")

       val type:UserCategory = if(typeAsString == UserCategory.USER_NEW.toString()){
            UserCategory.USER_NEW
        }else if(typeAsString == UserCategory.USER_RESTORED.toString()){
            UserCategory.USER_RESTORED
        }else if(typeAsString == UserCategory.USER_OLD.toString()){
           UserCategory.USER_OLD
        }else{
           // Stored text matching none of the three names is treated as an existing user.
           UserCategory.USER_OLD
       }
        userType = type
        Log.v("USER_TEST", "2 getUserTypeFromSharedPrefs: $userType")

        return userType
    }

    private fun checkIfSharedPrefsHasUserKey(context: Context):Boolean{
        val isPrefsHasKey = context.getSharedPreferences(context.packageName, MODE_PRIVATE).contains(USER_TYPE_KEY)
        Log.v("USER_TEST", "checkIfSharedPrefsHasUserKey: $isPrefsHasKey")

        return isPrefsHasKey
    }
}
