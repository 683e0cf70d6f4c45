/*
 * Runs note searches on a background executor and publishes the matches for observers.
 * submitFilter reads the current value of mutableFilterType, casts its untyped parameter to the
 * type that filter needs, queries NoteUtils, and posts the converted ItemNote list to
 * mutableResults, which results exposes read-only. The filter type must be set before a submit,
 * because it decides how the parameter is cast.
 */
package notes.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.Date

import app.notes.storage.NoteUtils

import note.alvilio.com.shared.lock.biometric.BiometricHelper

import notes.model.ItemNote
import notes.model.NoteRecord

import ui.TaskExecutor
import ui.toItems

class NotesSearchViewModel: ViewModel() {
    val noteRepository = BiometricHelper()
    var currentState: Int = -1

    val dateFilterType = 0
    val allFilterType = 1
    val keywordFilterType = 1
    val categoryFilterType = 2

    var lastIndex: Int = 0
        private set
    var selectedIndex: Int = 0
    var selectedNote: NoteRecord? = null
    val filterType: LiveData<Int> get() = mutableFilterType
    /**
     * Starts at dateFilterType, so a submit made before any change runs as a date search.
     */
    val mutableFilterType = MutableLiveData<Int>(dateFilterType)

    val mutableResults = MutableLiveData<List<ItemNote>>(mutableListOf())
    val results: LiveData<List<ItemNote>> get() = mutableResults

    /**
     * The parameter must match the current filter: a Date for 0, a String for 1 and an Int for 2.
     * A mismatched parameter makes the cast throw inside the executor task, and results is not
     * updated.
     */
    fun submitFilter(parameter: Any) {
        val taskExecutor = TaskExecutor.instance

        taskExecutor.execute {
            // A null filter value ends the task and leaves the previous results in place.
            val filterType = mutableFilterType.value ?: return@execute

            val notes: ArrayList<NoteRecord> = when(filterType) {
                dateFilterType -> {
                    //Date search
                    val date = parameter as Date

                    NoteUtils.getNotesForDate(date)
                }

                keywordFilterType -> {
                    //keyword search
                    val keyword = parameter as String

                    NoteUtils.getNotesForKeyword(keyword)
                }

                categoryFilterType -> {
                    //Category filter
                    val category = parameter as Int

                    NoteUtils.getNotesForCategory(category)
                }

                else -> {
                    //Invalid filter type
                    return@execute
                }
            }

            // postValue is used because this runs on the executor thread. The new list replaces
            // the old one completely.
            mutableResults.postValue(notes.toItems())
        }
    }
}
