/*
 * Holds note-editing state: an observable change flag plus an unobserved plain boolean.
 */
package com.alvilio.note.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NoteViewModel : ViewModel() {

    /**
     * Created lazily; its value stays null until set.
     */
    val changeMadeLive : MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    var noteChanged = false
}
