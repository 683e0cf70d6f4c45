/*
 * Runs note searches by date, keyword or category and publishes the results. The mode held in
 * selectedSearchOption, which starts at date, decides how filterNotes casts its argument and which
 * NoteMethods query it calls; the result is posted to filteredNotes.
 */
package com.alvilio.note.fragments.searchFragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Date
import note.alvilio.com.shared.NoteMethods
import note.alvilio.com.shared.lock.biometric.BiometricHelper
import note.alvilio.com.shared.models.NoteObject

class SearchFragmentViewModel : ViewModel()
{
    var tempNote : NoteObject? = null
    val biometricHelper = BiometricHelper()
    val PASSWORD_INTENT_DELETE = 1
    val PASSWORD_INTENT_OPEN = 0

    var passwordIntentRequest = 0


    // 0 for search by dates
    // 1 for search by keyword
    // 2 for search by category


    val SELECTED_OPTION_DATE = 0
    val SELECTED_OPTION_KEYWORD = 1
    val SELECTED_OPTION_CATEGORY = 2
    var _selectedSearchOption : MutableLiveData<Int> = MutableLiveData(SELECTED_OPTION_DATE)
    val selectedSearchOption : LiveData<Int> = _selectedSearchOption

    var _filteredNotes : MutableLiveData<ArrayList<NoteObject>> = MutableLiveData(ArrayList())
    val filteredNotes : LiveData<ArrayList<NoteObject>> = _filteredNotes

    var selectedCategory = -1

    /**
     * parameter must match the current mode: a Date, a String or an Int, otherwise the cast throws
     * ClassCastException; any other mode value posts nothing.
     */
    fun filterNotes(parameter: Any) {
        // Update LiveData with fresh results for the current mode
        when (selectedSearchOption.value) {
            SELECTED_OPTION_DATE -> {
                // postValue may be called from any thread; if several posts arrive before the main
                // thread handles them, only the last is delivered.
                _filteredNotes.postValue(NoteMethods.getNotesForDate(parameter as Date))
            }
            SELECTED_OPTION_KEYWORD -> {
                _filteredNotes.postValue(NoteMethods.getNotesForKeyword(parameter as String))
            }
            SELECTED_OPTION_CATEGORY -> {
                _filteredNotes.postValue(NoteMethods.getNotesForCategory(parameter as Int))
            }
        }
    }




}
