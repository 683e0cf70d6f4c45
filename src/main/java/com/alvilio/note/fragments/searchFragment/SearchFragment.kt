/*
 * Lets the user filter notes by date, category or keyword, lists the matches and acts on a
 * multi-selection of them. Tapping a filter tab writes a filter type into the view model, the
 * filter type observer restyles the tabs and shows the matching input, and the search button
 * submits that input; the view model's results feed the list adapter and toggle the empty-list
 * text. Selection changes drive the host activity's toolbar, and the pin, unpin, category and
 * delete actions hand their work to TaskExecutor.execute and send UI updates back through post.
 * Opening a locked note, or deleting a selection that holds one, first goes through a password or
 * biometric prompt: the pending action is recorded in the view model's selectedIndex and carried
 * out in onUnlock.
 */
package com.alvilio.note.fragments.searchFragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.tormevel.my.color.note.notepad.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alvilio.note.activities.mainActivity.MainActivity2
import com.alvilio.note.activities.noteActivity.NoteActivity

import toast.ToastUtils

import app.binding.FragmentSearchBinding

import com.alvilio.note.adapters.UserCategoryListAdapter
import adapters.NotesListAdapter

import app.dialog.PasswordDialog
import com.alvilio.note.dialog.DialogSetCategory
import app.dialog.YesNoDialog

import kotlin.jvm.internal.Ref

import notes.model.ItemNote
import notes.model.NoteRecord

import notes.ui.NotesSearchViewModel

import com.alvilio.note.interfaces.NoteListListener
import com.alvilio.note.interfaces.YesNoInterfaceListener

import note.alvilio.com.shared.lock.getLockType
import note.alvilio.com.shared.lock.LockType
import note.alvilio.com.shared.lock.ILockListener

import app.notes.storage.AppSettings
import app.notes.storage.NoteStore
import app.notes.storage.NoteUtils
import settings.pinNote
import settings.setCategory
import settings.unpinNote

import androidx.core.graphics.ColorUtils
import ui.TaskExecutor
import ui.makeGone
import ui.makeVisible


class SearchFragment : Fragment(), NoteListListener, UserCategoryListAdapter.OnCategoryClickInterface,
    UserCategoryListAdapter.OnCategoryLongClickInterface, YesNoInterfaceListener, ILockListener {
    /**
     * Set in onCreateView and read through requireBinding, so any view access before inflation
     * throws.
     */
    private var binding: FragmentSearchBinding? = null
    /**
     * Category list adapter, built in setupRecyclers because it needs a Context; onCategoryClick
     * talks to it through a safe call.
     */
    private var notesAdapter: UserCategoryListAdapter? = null
    /**
     * Built at construction with this as its listener, so note clicks, long clicks and selection
     * changes come back here. Its selection is what the pin, unpin, category and delete actions
     * read.
     */
    private val filteredNotesAdapter = NotesListAdapter(this)
    /**
     * Holds the one open category dialog, so that showCategoryDialog and onDestroy can dismiss it
     * before it is replaced or orphaned.
     */
    private var activeDialog: DialogSetCategory? = null
    /**
     * Scoped to this fragment, so filterType, currentState, selectedNote and selectedIndex stay
     * with it rather than with the activity.
     */
    private val searchViewModel: NotesSearchViewModel by viewModels()
    private val selectedFilterObserver = Observer<Int> { onFilterTypeSelected(it) }
    private val notesObserver = Observer<List<ItemNote>> { noteList -> updateResultsVisibility(noteList) }
    /**
     * It must differ from 10001, the delete request id, because yesNoClicked tells the two
     * dialogs apart by id.
     */
    private val biometricRequestCode = 10002

    /**
     * Emptying the results first drops the previous filter's matches when the tab changes. A
     * filter type that matches none of the three branches leaves the panes as they are.
     */
    private fun onFilterTypeSelected(filterType: Int) {
        searchViewModel.mutableResults.value = ArrayList()
        when (filterType) {
            searchViewModel.dateFilterType -> showDateFilter(true)
            searchViewModel.categoryFilterType -> showCategoryFilter(true)
            searchViewModel.keywordFilterType -> showKeywordFilter(true)
        }
    }

    /**
     * Runs on TaskExecutor. Each selected note is re-categorised by its date, which acts as the
     * note key. The selection is read when the task runs, and an empty selection still gets the
     * toast.
     */
    private fun applyCategoryToNotes(categoryIndex: Int) {
        TaskExecutor.instance.execute {
            val notes = filteredNotesAdapter.getSelectedNotes()
            notes.forEach { note ->
                requireContext().setCategory(note.date, categoryIndex)
            }
            // The toast and clearSelection go through post, which is where this file puts its UI
            // work after a background write.
            TaskExecutor.instance.post {
                ToastUtils.success(
                    requireContext(),
                    getString(R.string.label_changed),
                    Toast.LENGTH_SHORT
                ).show()
                filteredNotesAdapter.clearSelection()
            }
        }
    }

    /**
     * Submits the input of the active tab: the picker date, the keyword text as typed (an empty
     * field is submitted as is), or the category position that onCategoryClick stored in
     * currentState. A null filter type submits nothing.
     */
    private fun updateSearchQuery() {
        val currentFilterType = searchViewModel.filterType.value
        when (currentFilterType) {
            searchViewModel.dateFilterType -> {
                val selectedDate = requireBinding().datePicker.date
                searchViewModel.submitFilter(selectedDate)
            }
            searchViewModel.keywordFilterType -> {
                val keyword = requireBinding().keywordEditText.text.toString()
                searchViewModel.submitFilter(keyword)
            }
            searchViewModel.categoryFilterType -> {
                searchViewModel.submitFilter(searchViewModel.currentState)
            }
        }
    }

    /**
     * Throws NullPointerException if called before onCreateView has inflated the layout.
     */
    private fun requireBinding(): FragmentSearchBinding {
        return binding!!
    }

    fun clearSelection() {
        filteredNotesAdapter.clearSelection()
    }

    fun canGoBack(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is not attached to the container here, because the fragment manager adds the
        // returned view itself.
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a category dialog from outliving the fragment.
        dismissActiveDialog()
    }

    override fun onResume() {
        super.onResume()
        // Re-initialised on every resume with the current activity and this as the lock listener,
        // so biometric results reach onUnlock.
        searchViewModel.noteRepository.initBiometricDialog(
            requireActivity(),
            this,
            getString(R.string.app_name),
            getString(R.string.authentication_failed_message)
        )
        applyTheme()
        // A selection left from before the fragment was paused is cleared, and the host toolbar is
        // reset to match.
        filteredNotesAdapter.clearSelection()
        (activity as MainActivity2).resetSelectionMode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed,
        // even if the fragment lives on.
        searchViewModel.filterType.observe(viewLifecycleOwner, selectedFilterObserver)
        searchViewModel.results.observe(viewLifecycleOwner, notesObserver)
        // Each new view starts on the date filter. The filter type observer then shows the date
        // pane and empties the results.
        searchViewModel.mutableFilterType.value = searchViewModel.dateFilterType
        setupRecyclers(view.context)
        applyTheme()
        bindOptionClicks()
    }

    /**
     * selectedIndex says which action was waiting. lastIndex opens the stored note and
     * allFilterType deletes the selection. A refusal clears the selection only for a pending
     * delete, and a refused open leaves selectedNote in place until the next locked click.
     */
    override fun onUnlock(granted: Boolean) {
        if (granted) {
            when (searchViewModel.selectedIndex) {
                searchViewModel.lastIndex -> {
                    val intent = Intent(requireActivity(), NoteActivity::class.java)
                    val selectedNote = searchViewModel.selectedNote
                    // The note's date travels as INTENT_NOTE_ID. If selectedNote is null, the
                    // extra is null.
                    intent.putExtra("INTENT_NOTE_ID", selectedNote?.date)
                    // Clearing the stored note stops a later unlock from reopening it.
                    searchViewModel.selectedNote = null
                    startActivity(intent)
                }
                // A granted delete runs through the same exportNotes path as an unlocked delete in
                // yesNoClicked.
                searchViewModel.allFilterType -> TaskExecutor.instance
                    .execute { exportNotes(this) }
            }
        } else if (searchViewModel.selectedIndex == searchViewModel.allFilterType) {
            filteredNotesAdapter.clearSelection()
        }
    }

    /**
     * A locked note is stashed in the view model together with getLastIndex(), so onUnlock
     * knows to open it once access is granted.
     */
    override fun onNoteClicked(noteObject: NoteRecord) {
        if (noteObject.isLocked) {
            searchViewModel.selectedNote = noteObject
            searchViewModel.selectedIndex = searchViewModel.lastIndex
            authenticateBeforeOpen()
        } else {
            // Unlocked notes open at once, with the date again serving as the note id.
            val intent = Intent(requireActivity(), NoteActivity::class.java)
            intent.putExtra("INTENT_NOTE_ID", noteObject.date)
            startActivity(intent)
        }
    }

    /**
     * The position is unused; the adapter tracks the selection itself and reports it through
     * onSelectionChanged.
     */
    override fun onNoteLongClicked(position: Int) {
        (activity as MainActivity2).showSelectionMode()
    }

    /**
     * The adapter gets the list even when it is empty, so old rows don't linger behind the
     * empty-state text.
     */
    private fun updateResultsVisibility(noteList: List<ItemNote>) {
        filteredNotesAdapter.setItems(noteList)
        if (noteList.isEmpty()) {
            requireBinding().filteredNotesRecycler.makeGone()
            requireBinding().emptyFilteredListTextView.makeVisible()
        } else {
            requireBinding().filteredNotesRecycler.makeVisible()
            requireBinding().emptyFilteredListTextView.makeGone()
        }
    }

    private fun setupRecyclers(context: Context) {
        // The two this arguments register the fragment as the category click and long-click
        // listener.
        notesAdapter = UserCategoryListAdapter(context, this, this, false)
        requireBinding().categoriesForSearchRecycler.apply {
            adapter = notesAdapter
            itemAnimator = DefaultItemAnimator()
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
        }
        // Only the highlight is set here. currentState is written only by onCategoryClick, so a
        // category search before any tap submits whatever the view model already holds.
        notesAdapter?.setSelectedCategory(0)
        requireBinding().filteredNotesRecycler.apply {
            adapter = filteredNotesAdapter
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
            itemAnimator = DefaultItemAnimator()
        }
    }

    /**
     * Counts the pinned notes off the UI path, then posts the toolbar decision, because
     * updateSelectAllState calls into the host activity.
     */
    private fun partitionPinnedNotes(
        selection: List<NoteRecord>,
        hidePinAction: Ref.BooleanRef,
        showPinAction: Ref.BooleanRef
    ) {
        val pinnedSubset = selection.filter { it.isPinned }
        TaskExecutor.instance.post {
            updateSelectAllState(pinnedSubset, selection, hidePinAction, showPinAction)
        }
    }

    // All pinned: offer unpin only; none pinned: offer pin only; mixed: offer neither.
    private fun updateSelectAllState(
        pinnedSubset: List<NoteRecord>,
        selection: List<NoteRecord>,
        hidePinAction: Ref.BooleanRef,
        showPinAction: Ref.BooleanRef
    ) {
        // For example, with 3 notes selected and 1 pinned, the mixed branch hides both actions. An
        // empty selection never gets here, because onSelectionChanged returns early; if it did, 0 ==
        // 0 would take the all-pinned branch.
        when {
            pinnedSubset.size == selection.size -> {
                (activity as MainActivity2).showSelectionMode(false, true)
                hidePinAction.element = false
                showPinAction.element = true
            }
            pinnedSubset.isNotEmpty() -> {
                hidePinAction.element = false
                showPinAction.element = false
            }
            else -> {
                hidePinAction.element = true
                showPinAction.element = false
            }
        }
        (activity as MainActivity2).showSelectionMode(
            hidePinAction.element,
            showPinAction.element
        )
    }

    /**
     * Calls NoteUtils.deleteNotes on NoteStore.notes with the notes taken from the adapter's
     * selection, then posts a fresh run of the current query so the results reflect the change. It
     * is reached from yesNoClicked and onUnlock.
     */
    private fun exportNotes(fragment: SearchFragment) {
        NoteUtils.deleteNotes(requireContext(), NoteStore.notes,
            fragment.filteredNotesAdapter.takeSelectedNotes())
        TaskExecutor.instance.post { refreshAfterExport(fragment) }
    }

    private fun refreshAfterExport(fragment: SearchFragment) {
        // Re-runs the search with whatever input is on screen at that moment.
        fragment.updateSearchQuery()
    }

    /**
     * Only a showing dialog is dismissed, but the reference is dropped either way.
     */
    private fun dismissActiveDialog() {
        activeDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        activeDialog = null
    }

    /**
     * showCategoryFilter, showDateFilter and showKeywordFilter mark their own tab selected when
     * status is true and the other two not. The pane visibility is set the same way whatever
     * status is.
     */
    private fun showCategoryFilter(status: Boolean) {
        requireBinding().searchOptionDate.setOptionStyle(!status)
        requireBinding().searchOptionCategory.setOptionStyle(status)
        requireBinding().searchOptionKeyword.setOptionStyle(!status)
        requireBinding().datePicker.makeGone()
        requireBinding().keywordEditText.makeGone()
        requireBinding().categoriesForSearchRecycler.makeVisible()
    }

    private fun showDateFilter(status: Boolean) {
        requireBinding().searchOptionDate.setOptionStyle(status)
        requireBinding().searchOptionCategory.setOptionStyle(!status)
        requireBinding().searchOptionKeyword.setOptionStyle(!status)
        requireBinding().datePicker.makeVisible()
        requireBinding().keywordEditText.makeGone()
        requireBinding().categoriesForSearchRecycler.makeGone()
    }

    private fun showKeywordFilter(status: Boolean) {
        requireBinding().searchOptionDate.setOptionStyle(!status)
        requireBinding().searchOptionCategory.setOptionStyle(!status)
        requireBinding().searchOptionKeyword.setOptionStyle(status)
        requireBinding().datePicker.makeGone()
        requireBinding().keywordEditText.makeVisible()
        requireBinding().categoriesForSearchRecycler.makeGone()
    }

    // Background drawables are looked up by name per selected theme.
    private fun TextView.setOptionStyle(isSelected: Boolean) {
        // The drawable name is built from the theme value, so every theme needs both btn_selected_
        // and btn_normal_ drawables. getIdentifier returns 0 for a missing name, and getDrawable
        // then throws Resources.NotFoundException.
        if (isSelected) {
            background = ContextCompat.getDrawable(
                context,
                resources.getIdentifier(
                    "btn_selected_" + AppSettings.getInstance().getSelectedTheme(),
                    "drawable",
                    context.packageName
                )
            )
        } else {
            background = ContextCompat.getDrawable(
                context,
                resources.getIdentifier(
                    "btn_normal_" + AppSettings.getInstance().getSelectedTheme(),
                    "drawable",
                    context.packageName
                )
            )
        }
    }

    /**
     * The tabs only write mutableFilterType, and the observer does the pane switching; the search
     * button is the only thing that submits a query.
     */
    private fun bindOptionClicks() {
        requireBinding().searchOptionDate.setOnClickListener {
            searchViewModel.mutableFilterType.value = searchViewModel.dateFilterType
        }
        requireBinding().searchOptionCategory.setOnClickListener {
            searchViewModel.mutableFilterType.value = searchViewModel.categoryFilterType
        }
        requireBinding().searchOptionKeyword.setOnClickListener {
            searchViewModel.mutableFilterType.value = searchViewModel.keywordFilterType
        }
        requireBinding().searchButton.setOnClickListener { updateSearchQuery() }
    }

    /**
     * Also resets the tab styling to date-selected, whatever filter type is active.
     */
    private fun applyTheme() {
        requireBinding().apply {
            searchOptionDate.apply {
                typeface = AppSettings.getInstance().getUiTypeface()
                setTextColor(AppSettings.getInstance().themeColor)
                setOptionStyle(true)
            }
            searchOptionCategory.apply {
                typeface = AppSettings.getInstance().getUiTypeface()
                setTextColor(AppSettings.getInstance().themeColor)
                setOptionStyle(false)
            }
            searchOptionKeyword.apply {
                typeface = AppSettings.getInstance().getUiTypeface()
                setTextColor(AppSettings.getInstance().themeColor)
                setOptionStyle(false)
            }
            emptyFilteredListTextView.apply {
                typeface = AppSettings.getInstance().getUiTypeface()
                setTextColor(AppSettings.getInstance().themeColor)
            }
            datePicker.setArrowColor(AppSettings.getInstance().themeColor)
            searchButton.setColorFilter(AppSettings.getInstance().themeColor)
            keywordEditText.apply {
                // An alpha of 100 out of 255 leaves the hint at about 39% opacity of the theme
                // color.
                setHintTextColor(
                    ColorUtils.setAlphaComponent(AppSettings.getInstance().themeColor, 100)
                )
                setTextColor(AppSettings.getInstance().themeColor)
                typeface = AppSettings.getInstance().getUiTypeface()
            }
        }
    }

    /**
     * An empty selection restores the default toolbar at once. Otherwise fresh flag boxes are made
     * for each change, filled by updateSelectAllState and used only there.
     */
    override fun onSelectionChanged(items: List<NoteRecord>) {
        if (items.isEmpty()) {
            (activity as MainActivity2).showDefaultToolbar()
            return
        }
        val hidePinAction = Ref.BooleanRef()
        val showPinAction = Ref.BooleanRef()
        TaskExecutor.instance.execute {
            partitionPinnedNotes(items, hidePinAction, showPinAction)
        }
    }

    /**
     * Pins each selected note by date in the background. The isAdded check keeps requireContext
     * from throwing if the fragment is detached before the post runs, while clearSelection runs
     * either way.
     */
    fun pinSelectedNotes() {
        TaskExecutor.instance.execute {
            filteredNotesAdapter.getSelectedNotes().forEach { note ->
                requireContext().pinNote(note.date)
            }
            TaskExecutor.instance.post {
                if (isAdded) ToastUtils.info(requireContext(), getString(R.string.note_pinned)).show()
                filteredNotesAdapter.clearSelection()
            }
        }
    }

    /**
     * Mirrors pinSelectedNotes, calling unpinNote and showing the unpinned message.
     */
    fun unpinSelectedNotes() {
        TaskExecutor.instance.execute {
            filteredNotesAdapter.getSelectedNotes().forEach { note ->
                requireContext().unpinNote(note.date)
            }
            TaskExecutor.instance.post {
                if (isAdded) ToastUtils.info(requireContext(), getString(R.string.note_unpinned)).show()
                filteredNotesAdapter.clearSelection()
            }
        }
    }

    /**
     * Request id 10001 routes the answer to the delete branch of yesNoClicked.
     */
    fun showDeleteConfirm() {
        YesNoDialog(
            requireContext(),
            this,
            10001,
            getString(R.string.delete_notes_question),
            getString(R.string.cancel_text),
            getString(R.string.delete_text)
        ).show()
    }

    fun showCategoryDialog() {
        dismissActiveDialog()
        // The dialog returns the chosen category index, which is applied to the current selection.
        val dialog = DialogSetCategory(requireContext()) { index -> applyCategoryToNotes(index) }
        activeDialog = dialog
        dialog.show()
    }

    /**
     * Only highlights the category and stores its position; the search runs when the search button
     * is pressed.
     */
    override fun onCategoryClick(position: Int) {
        notesAdapter?.setSelectedCategory(position)
        searchViewModel.currentState = position
    }

    override fun onCategoryLongClick(position: Int) {
        // Not implemented
    }

    /**
     * Routes on request id. A confirmed 10001 deletes, and a confirmed biometricRequestCode opens
     * the enrollment settings. Declining a delete clears the selection, while declining biometric
     * setup does nothing.
     */
    override fun yesNoClicked(confirmed: Boolean, requestId: Int) {
        if (confirmed) {
            when (requestId) {
                10001 -> {
                    val selectedNotes = filteredNotesAdapter.getSelectedNotes()
                    // When NoteUtils.hasLockedNote is true for the selection, deletion waits for
                    // onUnlock. Otherwise it runs at once on a background thread.
                    if (NoteUtils.hasLockedNote(selectedNotes)) {
                        searchViewModel.selectedIndex = searchViewModel.allFilterType
                        authenticateBeforeOpen()
                    } else {
                        TaskExecutor.instance.execute { exportNotes(this) }
                    }
                }
                biometricRequestCode -> {
                    try {
                        // Picks the most specific screen the platform has: biometric enrollment on
                        // API 30 and up, fingerprint enrollment on API 28–29, general settings
                        // below that. For example, a device on API 29 gets
                        // ACTION_FINGERPRINT_ENROLL.
                        val intent = when {
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                                Intent(Settings.ACTION_BIOMETRIC_ENROLL)
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
                                Intent(Settings.ACTION_FINGERPRINT_ENROLL)
                            else -> Intent(Settings.ACTION_SETTINGS)
                        }
                        startActivity(intent)
                    } catch (ex: ActivityNotFoundException) {
                        Log.e("BiometricHelper", ex.message, ex)
                        FirebaseCrashlytics.getInstance().recordException(ex)
                        ToastUtils.error(
                            requireContext(),
                            getString(R.string.open_biometric_settings_error),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        } else if (requestId == 10001) {
            filteredNotesAdapter.clearSelection()
        }
    }

    private fun showBiometricSetupDialog() {
        // The title and message are joined with a blank line between them into one prompt.
        // Confirming it comes back to yesNoClicked under biometricRequestCode.
        val dialog = YesNoDialog(
            requireContext(),
            this,
            biometricRequestCode,
            getString(R.string.no_biometric_set_title) +
                    "\n\n" +
                    getString(R.string.no_biometric_set_message),
            getString(R.string.cancel_text),
            getString(R.string.no_biometric_set_btn_text)
        )
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    // LOCK_PASSWORD asks for the password, LOCK_BIOMETRICS uses biometrics when enrolled.
    private fun authenticateBeforeOpen() {
        // Any lock type other than these two shows no prompt, so onUnlock is not called and the
        // pending action just stays in selectedIndex.
        when (getLockType(requireContext())) {
            LockType.LOCK_PASSWORD -> {
                val passwordDialog = PasswordDialog(requireContext(), this)
                if (!passwordDialog.isShowing) {
                    passwordDialog.show()
                    // reload runs after show, on the dialog that has just been shown.
                    passwordDialog.reload()
                }
            }
            LockType.LOCK_BIOMETRICS -> {
                // When no biometrics are enrolled, the user is offered the enrollment settings
                // instead of a prompt that could not succeed.
                if (searchViewModel.noteRepository.verifyIfBiometricIsSet(requireContext())) {
                    searchViewModel.noteRepository.showBiometricDialog()
                } else {
                    showBiometricSetupDialog()
                }
            }
        }
    }
}
