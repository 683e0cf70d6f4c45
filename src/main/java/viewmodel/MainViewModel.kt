/*
 * attach loads storage only when NoteStore.notes is still null and then publishes; refreshNotes
 * republishes that same list. Sort order and filter start at 0 and are exposed only as read-only
 * LiveData.
 */
package viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.notes.storage.NoteStorage
import app.notes.storage.NoteStore
import notes.model.NoteRecord

/**
 * The main screen's state, shared with its tab fragments (activity scope): the bottom bar height,
 * whether the selection toolbar is showing, and the loaded notes with the list's sort order and
 * filter (0: as stored, all notes).
 */
class MainViewModel : ViewModel() {

    val bottomBarHeight: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * Plain field rather than LiveData, so changing it notifies no observer.
     */
    var isSelectionMode: Boolean = false

    private val allNotes = MutableLiveData<ArrayList<NoteRecord>>(ArrayList())
    private val sortOrder = MutableLiveData(0)
    private val filter = MutableLiveData(0)

    /** Loads the notes when the screen starts without them (the launcher loads them first). */
    fun attach(activity: Activity) {
        if (NoteStore.notes == null) NoteStorage.loadData(activity)
        refreshNotes()
    }

    fun refresh() = refreshNotes()

    /** Publishes the stored notes again after they changed (edited, pinned, labelled, deleted). */
    fun refreshNotes() {
        // Publishes NoteStore's own list object, or an empty list when storage was never loaded;
        // setting value must happen on the main thread.
        allNotes.value = NoteStore.notes ?: ArrayList()
    }

    fun getAllNotes(): LiveData<ArrayList<NoteRecord>> = allNotes

    fun getSortOrder(): LiveData<Int> = sortOrder

    fun getFilter(): LiveData<Int> = filter
}
