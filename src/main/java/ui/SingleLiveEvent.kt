package ui

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Delivers each value at most once, to one observer.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val hasPendingValue = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Extra observers register but only the first wrapper to clear the flag sees the value.
        if (hasActiveObservers()) {
            Log.w(SingleLiveEvent::class.java.simpleName, "Multiple observers registered but only one will be notified of changes.")
        }

        // Only deliver a value that was set since the last delivery
        super.observe(
            owner,
            Observer { t: T ->
                if (hasPendingValue.compareAndSet(true, false)) {
                    observer.onChanged(t)
                }
            },
        )
    }

    override fun setValue(t: T?) {
        // The flag is set before super.setValue so a wrapper invoked during that call already sees it.
        hasPendingValue.set(true)
        super.setValue(t)
    }
}
