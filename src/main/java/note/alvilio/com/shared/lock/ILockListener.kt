/*
 * onUnlock receives the outcome of a lock check as a boolean.
 */
package note.alvilio.com.shared.lock

// Interface event to notify if lock is validated
interface ILockListener {
    fun onUnlock(unlock: Boolean)
}
