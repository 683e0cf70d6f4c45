package app.pipeline

import chain.ChainResult
import chain.ReminderUtils
import sizing.DataSaver

// A single step that processes a chain context and produces a result.
interface ChainStep {
    /**
     * Suspending, so an implementation may wait on its context before returning.
     */
    suspend fun process(chain: ChainContext): ChainResult

    interface ChainContext {
        val source: ReminderUtils
        val size: DataSaver
    }
}
