/*
 * Reads and writes the app lock settings, lock type and password, in the package-named shared
 * preferences. Every change to the lock type is followed by NoteStorage.saveData. savePassword and
 * removeLock keep KEY_PASSWORD and KEY_LOCK_TYPE consistent by writing both, switching the type to
 * LockType.LOCK_PASSWORD or LOCK_NONE.
 */
package note.alvilio.com.shared.lock

import android.content.Context

import app.notes.storage.NoteStorage

/**
 * Obtener el tipo de bloqueo seleccionado por el usuario desde las preferencias de la aplicacion
 */
fun getLockType(context: Context): Int {
    // Returns LockType.LOCK_NONE when no type was ever stored.
    return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        .getInt("KEY_LOCK_TYPE", LockType.LOCK_NONE)
}

fun setLockType(context: Context, lockType: Int) {
    context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
        .putInt("KEY_LOCK_TYPE", lockType).apply()
    NoteStorage.saveData(context)
}

fun getPassword(context: Context): String {
    return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        .getString("KEY_PASSWORD", "").toString()
}

/**
 * Clears only the password and skips saveData; KEY_LOCK_TYPE keeps its value, unlike in
 * removeLock.
 */
fun deletePasswordFromSharedPrefs(context: Context) {
    context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
        .putString("KEY_PASSWORD", "").apply()
}

fun savePassword(context: Context, password: String) {
    context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
        .putString("KEY_PASSWORD", password).apply()
    context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
        .putInt("KEY_LOCK_TYPE", LockType.LOCK_PASSWORD).apply()

    NoteStorage.saveData(context)
}

fun removeLock(context: Context) {
    context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
        .putString("KEY_PASSWORD", "").apply()
    context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
        .putInt("KEY_LOCK_TYPE", LockType.LOCK_NONE).apply()

    NoteStorage.saveData(context)
}
