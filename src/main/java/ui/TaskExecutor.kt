/*
 * A lazily created singleton that runs work in submission order on one background thread and posts
 * work to the main looper.
 */
package ui

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.LazyThreadSafetyMode

class TaskExecutor private constructor() {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    companion object {
        /**
         * SYNCHRONIZED means that concurrent first calls still create only one instance.
         */
        val instance: TaskExecutor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TaskExecutor() }
    }
}
