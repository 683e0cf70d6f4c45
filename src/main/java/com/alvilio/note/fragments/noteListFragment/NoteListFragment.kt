/*
 * Shows the user's notes in a RecyclerView and handles bulk actions on the selected ones. The
 * activity-scoped MainViewModel supplies all notes, the sort order and the filter; observers
 * forward each value into the fragment-scoped NoteListViewModel, and its notesData output fills
 * the adapter. Selection changes reported by the adapter decide which pin or unpin actions
 * MainActivity2's toolbar offers. Labelling, pinning, unpinning and deleting run their writes on
 * TaskExecutor's background thread, then post back to the main thread to toast and reload. Opening
 * or deleting a locked note first stores a pending action in the state view model and asks for
 * authentication, and onUnlock carries that action out.
 */
package com.alvilio.note.fragments.noteListFragment

import toast.ToastUtils
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DefaultItemAnimator
import com.tormevel.my.color.note.notepad.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alvilio.note.activities.PredefinedNotesActivity
import com.alvilio.note.activities.mainActivity.MainActivity2
import com.alvilio.note.activities.noteActivity.NoteActivity
import adapters.NotesListAdapter
import app.binding.NoteListFragmentBinding
import app.dialog.PasswordDialog
import com.alvilio.note.dialog.DialogSetCategory
import app.dialog.YesNoDialog
import app.notes.storage.AppSettings
import app.notes.storage.DrawableUtils
import app.notes.storage.NoteStore
import app.notes.storage.NoteUtils
import notes.model.ItemNote as NoteListItem
import notes.model.NoteRecord
import com.alvilio.note.interfaces.NoteListListener
import com.alvilio.note.interfaces.YesNoInterfaceListener
import note.alvilio.com.shared.lock.getLockType
import note.alvilio.com.shared.lock.LockType
import note.alvilio.com.shared.lock.ILockListener
import ui.TaskExecutor
import ui.makeGone
import ui.makeVisible
import viewmodel.MainViewModel
import java.util.ArrayList

/**
 * Serves as the adapter's listener, the YesNoDialog listener and the lock listener. Several
 * methods cast activity to MainActivity2 without a check, so any other host activity throws
 * ClassCastException.
 */
class NoteListFragment : Fragment(), NoteListListener, YesNoInterfaceListener, ILockListener {
    private var _binding: NoteListFragmentBinding? = null
    /**
     * Valid from onCreateView until onDestroy sets _binding to null; reading it outside that
     * window throws NullPointerException.
     */
    val binding: NoteListFragmentBinding get() = _binding!!

    /**
     * Shared with the host activity; it is the source of the note list, sort order and filter, and
     * refreshNotes asks it to reload.
     */
    private val noteListViewModel: MainViewModel by activityViewModels()


    /**
     * Scoped to this fragment and kept across configuration changes; holds the derived list, the
     * pending lock action, tempNote, the last applied theme color and the biometric helper.
     */
    private val stateViewModel: NoteListViewModel by viewModels()

    /**
     * Kept as fields so that the same observer instances are registered against viewLifecycleOwner
     * in onViewCreated.
     */
    private val allNotesObserver = Observer<ArrayList<NoteRecord>> { allNotes -> onAllNotesLoaded(allNotes) }
    private val sortObserver = Observer<Int> { sortOrder -> onSortChanged(sortOrder) }
    private val filterObserver = Observer<Int> { filterOrder -> onFilterChanged(filterOrder) }
    private var popupWindow: PopupWindow? = null
    private var labelDialog: DialogSetCategory? = null
    /**
     * Created once with the fragment, so it outlives any single view and keeps its selection;
     * setupListViews attaches it to each new RecyclerView.
     */
    private var adapter = NotesListAdapter(this)
    private val notesObserver = Observer<ArrayList<NoteListItem>> { notes -> onNotesChanged(notes) }
    /**
     * These ids tell yesNoClicked which of the two YesNoDialogs answered.
     */
    private val biometricSettingsRequestId = 10002
    private val confirmRequestId = 10001

    /**
     * Each of these three forwards one LiveData value into stateViewModel, which combines them
     * into notesData.
     */
    private fun onAllNotesLoaded(allNotes: ArrayList<NoteRecord>) {
        stateViewModel.setAllNotes(allNotes)
    }

    private fun onSortChanged(sortOrder: Int) {
        stateViewModel.setSortOrder(sortOrder)
    }

    private fun onFilterChanged(filterOrder: Int) {
        stateViewModel.setFilter(filterOrder)
    }

    /**
     * The FAB stays hidden while selection mode is active; clearSelection or a yes on the delete
     * dialog shows it again.
     */
    override fun onNoteLongClicked(position: Int) {
        (activity as MainActivity2).showSelectionMode()
        setFabVisible(false)
    }

    /**
     * No list is returned here; the refreshed notes arrive later through allNotesObserver.
     */
    private fun reloadNotes() = noteListViewModel.refreshNotes()

    fun showCategoryDialog() {
        // Dismissing any earlier dialog first means labelDialog refers to at most one open dialog.
        dismissLabelDialog()
        val dialog = DialogSetCategory(requireContext()) { label ->
            TaskExecutor.instance.execute {
                for (selectedNote in adapter.getSelectedNotes()) {
                    DrawableUtils.setLabel(requireContext(), selectedNote.getId(), label)
                }
                TaskExecutor.instance.post {
                    ToastUtils.success(requireContext(), getString(R.string.label_changed), Toast.LENGTH_SHORT).show()
                    adapter.clearSelection()
                }
            }
        }
        labelDialog = dialog
        dialog.show()
    }

    private fun onNotesChanged(notes: ArrayList<NoteListItem>) {
        // The progress bar is hidden on every delivery, including an empty one. For an empty list
        // only the views swap; the adapter keeps whatever items it had.
        binding.progressBar.visibility = View.GONE
        if (notes.isEmpty()) {
            binding.notesRecycler.makeGone()
            binding.emptyListGroup.makeVisible()
            return
        }
        binding.notesRecycler.makeVisible()
        binding.emptyListGroup.makeGone()
        adapter.setItems(notes)
    }

    /**
     * Runs on the background thread via displayNotes; the pinned subset is computed there, and
     * handleSelection is posted because it changes the activity's UI.
     */
    private fun checkSelection(list: List<NoteRecord>) {
        val selected = list.filter { it.isPinned }
        TaskExecutor.instance.post {
            handleSelection(selected, list)
        }
    }

    // Offers unpin when every selected note is pinned, pin when none is
    private fun handleSelection(selected: List<NoteRecord>, list: List<NoteRecord>) {
        val showPin: Boolean
        val showUnpin: Boolean
        // Example: 3 selected notes with 3 pinned gives unpin only; 1 of 3 pinned gives neither; 0
        // pinned gives pin only.
        when {
            selected.size == list.size -> {
                (activity as MainActivity2).showSelectionMode(false, true)
                showPin = false
                showUnpin = true
            }
            selected.isNotEmpty() -> {
                showPin = false
                showUnpin = false
            }
            else -> {
                showPin = true
                showUnpin = false
            }
        }
        (activity as MainActivity2).showSelectionMode(showPin, showUnpin)
    }

    /**
     * Called from outside the fragment when selection mode ends; restores the FAB hidden by
     * onNoteLongClicked.
     */
    fun clearSelection() {
        adapter.clearSelection()
        setFabVisible(true)
    }

    fun showDeleteConfirm() {
        // The answer comes back through yesNoClicked with confirmRequestId.
        YesNoDialog(
            requireContext(),
            this,
            confirmRequestId,
            getString(R.string.delete_notes_question),
            getString(R.string.cancel_text),
            getString(R.string.delete_text)
        ).show()
    }


    private fun dismissLabelDialog() {
        val dialog = labelDialog
        // Safe on null; the reference is dropped even when the dialog was already closed.
        if (dialog?.isShowing == true) dialog.dismiss()
        labelDialog = null
    }

    fun pinSelectedNotes() {
        // Each selected note is pinned off the main thread. isAdded guards the toast because the
        // fragment may be detached by the time the posted block runs, while the reload happens
        // either way.
        TaskExecutor.instance.execute {
            for (note in adapter.getSelectedNotes()) {
                DrawableUtils.pinNote(requireContext(), note.getId())
            }
            TaskExecutor.instance.post {
                if (isAdded) ToastUtils.info(requireContext(), getString(R.string.note_pinned)).show()
                reloadNotes()
            }
        }
    }

    fun unpinSelectedNotes() {
        TaskExecutor.instance.execute {
            for (note in adapter.getSelectedNotes()) {
                DrawableUtils.unpinNote(requireContext(), note.getId())
            }
            TaskExecutor.instance.post {
                if (isAdded) ToastUtils.info(requireContext(), getString(R.string.note_unpinned)).show()
                reloadNotes()
            }
        }
    }

    private fun applyFabTheme() {
        // Storing the applied color lets onResume compare it with the current setting and re-tint
        // only when it has changed.
        stateViewModel.themeColor = AppSettings.getInstance().getThemeColor()
        binding.fabAddNew.apply {
            setBackgroundColor(AppSettings.getInstance().getThemeColor())
            setTextColor(Color.WHITE)
            setIconTintResource(R.color.white)
        }
    }

    private fun applyViewTheme() {
        // Runs once per view from setupListViews. It sets the FAB's typeface and shape and tints
        // the empty-list views; the FAB's colors come from applyFabTheme.
        stateViewModel.themeColor = AppSettings.getInstance().getThemeColor()

        binding.fabAddNew.apply {
            typeface = AppSettings.getInstance().getUiTypeface()
            minHeight = 100
            minWidth = 280
            gravity = Gravity.CENTER
            cornerRadius = 30
        }

        // Apply theme color to the empty view
        binding.emptyListArrow.setColorFilter(AppSettings.getInstance().getThemeColor());
        binding.emptyListIllustration.setColorFilter(AppSettings.getInstance().getThemeColor());
        binding.emptyListTextHolder.setColorFilter(AppSettings.getInstance().getThemeColor());
        binding.emptyListText.setTextColor(AppSettings.getInstance().getThemeColor());
        binding.emptyListText.setTypeface(AppSettings.getInstance().getUiTypeface())
    }

    private fun showBiometricSetupDialog() {
        // A yes answer reaches yesNoClicked with biometricSettingsRequestId, which opens the
        // device's enrollment screen.
        val dialog = YesNoDialog(
            requireContext(),
            this,
            biometricSettingsRequestId,
            getString(R.string.no_biometric_set_title) + "\n\n" + getString(R.string.no_biometric_set_message),
            getString(R.string.cancel_text),
            getString(R.string.no_biometric_set_btn_text)
        )
        if (!dialog.isShowing) dialog.show()
    }

    private fun requestAuthentication() {
        // LOCK_PASSWORD asks for the password and LOCK_BIOMETRICS uses biometrics. Any other
        // value does nothing, and any pending action stays set.
        when (getLockType(requireContext())) {
            LockType.LOCK_PASSWORD -> {
                // The dialog reports its result through onUnlock, since this fragment is passed as
                // its listener.
                val dialog = PasswordDialog(requireContext(), this)
                if (!dialog.isShowing) {
                    dialog.show()
                    dialog.showKeyboard()
                }
            }
            LockType.LOCK_BIOMETRICS -> {
                // The biometric dialog was set up with this fragment in onResume. If no biometric
                // is enrolled, the user is offered the settings screen instead.
                if (stateViewModel.biometricHelper.verifyIfBiometricIsSet(requireContext())) {
                    stateViewModel.biometricHelper.showBiometricDialog()
                } else {
                    showBiometricSetupDialog()
                }
            }
        }
    }

    private fun setFabVisible(visible: Boolean) {
        if (visible) binding.fabAddNew.makeVisible() else binding.fabAddNew.makeGone()
    }

    private fun showNewNotePopup() {
        // Read before the popup is built; half of it sets the vertical gap between popup and FAB.
        val buttonHeight = binding.fabAddNew.height
        popupWindow = PopupWindow(binding.fabAddNew.context).apply {
            isFocusable = true

            val inflater = requireContext().applicationContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = inflater.inflate(R.layout.new_note_popup, null)
            // Measuring with UNSPECIFIED specs gives the popup's natural size before it is shown,
            // which the offsets below need.
            popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            // One intent is shared by the text, checklist and voice handlers; each puts type 0, 1
            // or 2 respectively before starting NoteActivity.
            val intent = Intent(requireContext(), NoteActivity::class.java)

            popupView.findViewById<ImageView>(R.id.text_icon)!!.setColorFilter(AppSettings.getInstance().getThemeColor())
            popupView.findViewById<TextView>(R.id.text_text)!!.apply {
                text = getString(R.string.text_note)
                setTextColor(AppSettings.getInstance().getThemeColor())
                typeface = AppSettings.getInstance().getUiTypeface()
            }
            popupView.findViewById<View>(R.id.text_click)!!.setOnClickListener {
                intent.putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", 0)
                intent.putExtra("NEW_PREDEFINED_NOTE_INTENT_EXTRAS ", false)
                intent.putExtra("INTENT_FILTER_DATE_SELECTED", 0)

                requireContext().startActivity(intent)
            }

            popupView.findViewById<ImageView>(R.id.checklist_icon)!!.setColorFilter(AppSettings.getInstance().getThemeColor())
            popupView.findViewById<TextView>(R.id.checklist_text)!!.apply {
                text = getString(R.string.checklist_note)
                setTextColor(AppSettings.getInstance().getThemeColor())
                typeface = AppSettings.getInstance().getUiTypeface()
            }
            popupView.findViewById<View>(R.id.checklist_click)!!.setOnClickListener {
                intent.putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", 1)

                intent.putExtra("NEW_PREDEFINED_NOTE_INTENT_EXTRAS ", false)
                intent.putExtra("INTENT_FILTER_DATE_SELECTED", 0)

                requireContext().startActivity(intent)
            }

            popupView.findViewById<ImageView>(R.id.voice_icon)!!.setColorFilter(AppSettings.getInstance().getThemeColor())
            popupView.findViewById<TextView>(R.id.voice_text)!!.apply {
                text = getString(R.string.voice_note)
                setTextColor(AppSettings.getInstance().getThemeColor())
                typeface = AppSettings.getInstance().getUiTypeface()
            }
            popupView.findViewById<View>(R.id.voice_click)!!.setOnClickListener {
                intent.putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", 2)

                intent.putExtra("NEW_PREDEFINED_NOTE_INTENT_EXTRAS ", false)
                intent.putExtra("INTENT_FILTER_DATE_SELECTED", 0)

                requireContext().startActivity(intent)
            }

            popupView.findViewById<ImageView>(R.id.predefined_icon)!!.setColorFilter(AppSettings.getInstance().getThemeColor())
            popupView.findViewById<TextView>(R.id.predefined_text)!!.apply {
                text = getString(R.string.predefined_note)
                setTextColor(AppSettings.getInstance().getThemeColor())
                typeface = AppSettings.getInstance().getUiTypeface()
            }
            popupView.findViewById<View>(R.id.predefined_click)!!.setOnClickListener {
                // Predefined notes start a different activity with its own intent, so none of the
                // shared intent's extras apply.
                Intent(popupView.context, PredefinedNotesActivity::class.java).also {
                    it.putExtra("NEW_NOTE_FROM_PREDEFINED ", true)
                    requireContext().startActivity(it)
                }
            }

            contentView = popupView
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            elevation = 40f
            // Undoes the dim and the host fade that are shown just before showAtLocation, however
            // the popup closes.
            setOnDismissListener {
                binding.newNoteDim.makeGone()
                (activity as MainActivity2).hideFade()
            }
        }
        // Example: FAB at (800, 1600), popup 400x300, button height 120 gives x = 400 and y = 1600
        // - 300 - 60 = 1240, so the popup ends at the FAB's left edge and its bottom sits 60 px
        // above the FAB's top.
        val location = IntArray(2)
        binding.fabAddNew.getLocationOnScreen(location)

        // Block is used to calculate exact popup menu size
        val size = Size(
            popupWindow!!.contentView.measuredWidth,
            popupWindow!!.contentView.measuredHeight
        )

        (activity as MainActivity2).showFade()
        binding.newNoteDim.makeVisible()
        popupWindow!!.showAtLocation(
            binding.fabAddNew,
            Gravity.TOP or Gravity.START,
            location[0] - size.width,
            location[1] - size.height - (buttonHeight / 2)
        )
    }

    private fun displayNotes(list: List<NoteRecord>) {
        // An empty selection returns the toolbar to normal; otherwise the pinned check runs in the
        // background.
        if (list.isEmpty()) {
            (activity as MainActivity2).showDefaultToolbar()
        } else {
            TaskExecutor.instance.execute { checkSelection(list) }
        }
    }

    override fun onSelectionChanged(items: List<NoteRecord>) {
        displayNotes(items)
    }

    /**
     * Dispatches on requestId because both the delete confirmation and the biometric prompt report
     * here.
     */
    override fun yesNoClicked(yesNo: Boolean, requestId: Int) {
        if (yesNo) {
            if (requestId == confirmRequestId) {
                // If any selected note is locked, the delete is stored as the pending action and
                // finishes in onUnlock only after a successful unlock.
                if (NoteUtils.hasLockedNote(adapter.getSelectedNotes())) {
                    stateViewModel.passwordIntentRequest = stateViewModel.PASSWORD_INTENT_DELETE
                    requestAuthentication()
                } else {
                    // The unlocked path deletes from NoteStore.notes in the background, then
                    // reloads on the main thread; onUnlock repeats the same steps after
                    // authentication.
                    TaskExecutor.instance.execute {
                        NoteUtils.deleteNotes(requireContext(), NoteStore.notes, adapter.takeSelectedNotes())
                        TaskExecutor.instance.post { reloadNotes() }
                    }
                }
                // Reached on both the locked and unlocked paths, so the FAB returns even while
                // authentication is pending.
                setFabVisible(true)
                return
            }
            if (requestId == biometricSettingsRequestId) {
                try {
                    // SDK 30 and above opens biometric enrollment, 28 and 29 open fingerprint
                    // enrollment, and older devices get general settings; for example SDK 29 gets
                    // fingerprint enrollment.
                    val sdkVersion = Build.VERSION.SDK_INT
                    startActivity(
                        if (sdkVersion >= 30) Intent("android.settings.BIOMETRIC_ENROLL")
                        else if (sdkVersion >= 28) Intent("android.settings.FINGERPRINT_ENROLL")
                        else Intent("android.settings.SETTINGS")
                    )
                } catch (e: ActivityNotFoundException) {
                    // When no activity handles the intent, the error is logged, recorded in
                    // Crashlytics and shown as a long error toast.
                    Log.e("BiometricHelper", e.message, e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                    ToastUtils.error(
                        requireContext(),
                        getString(R.string.open_biometric_settings_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } else if (requestId == confirmRequestId) {
            // Declining the delete ends selection; declining the biometric prompt does nothing.
            adapter.clearSelection()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NoteListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        // Closes any open label dialog so it does not outlive the fragment.
        dismissLabelDialog()
    }

    override fun onResume() {
        super.onResume()
        // Each resume resets transient UI: the dim, the toolbar, the FAB, any open popup and the
        // selection.
        binding.newNoteDim.makeGone()
        (activity as MainActivity2).showDefaultToolbar()

        // Initialised again on every resume with the current activity, with this fragment as the
        // lock listener.
        stateViewModel.biometricHelper.initBiometricDialog(
            requireActivity(),
            this,
            getString(R.string.app_name),
            getString(R.string.authentication_failed_message)
        )

        if (binding.fabAddNew.visibility == View.GONE) setFabVisible(true)

        if (popupWindow?.isShowing == true) popupWindow!!.dismiss()
        adapter.clearSelection()
        // Redraws all rows so items drop their selected state after clearSelection.
        adapter.notifyDataSetChanged()

        // Re-tints only when the theme color differs from the one last applied, for example after
        // returning from settings.
        if (stateViewModel.themeColor != AppSettings.getInstance().getThemeColor()) {
            applyFabTheme()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner so that each observer detaches when the view is destroyed
        // and is not registered twice when the view is rebuilt.
        noteListViewModel.getAllNotes().observe(viewLifecycleOwner, allNotesObserver)
        stateViewModel.notesData.observe(viewLifecycleOwner, notesObserver)
        noteListViewModel.getSortOrder().observe(viewLifecycleOwner, sortObserver)
        noteListViewModel.getFilter().observe(viewLifecycleOwner, filterObserver)

        val context = view.context
        setupListViews(context)
        applyFabTheme()
    }

    /**
     * Returns false when back was used to close the popup, and true when the caller should handle
     * back itself.
     */
    fun handleBack(): Boolean {
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
            setFabVisible(true)
            return false
        }
        return true
    }

    private fun setupListViews(context: Context) {
        binding.notesRecycler.apply {
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@NoteListFragment.adapter
        }

        // The popup is built anew on every FAB click.
        binding.fabAddNew.setOnClickListener { showNewNotePopup() }

        applyViewTheme()
    }

    /**
     * Carries out the action stored before authentication. On success, open launches NoteActivity
     * with tempNote's id and clears tempNote, and delete repeats the delete path from
     * yesNoClicked.
     */
    override fun onUnlock(unlock: Boolean) {
        if (unlock) {
            when (stateViewModel.passwordIntentRequest) {
                stateViewModel.PASSWORD_INTENT_OPEN -> {
                    val intent =
                        Intent(requireActivity(), NoteActivity::class.java).apply {
                            putExtra("INTENT_NOTE_ID", stateViewModel.tempNote?.getId())
                        }
                    stateViewModel.tempNote = null
                    startActivity(intent)
                }
                stateViewModel.PASSWORD_INTENT_DELETE -> {
                    TaskExecutor.instance.execute {
                        NoteUtils.deleteNotes(requireContext(), NoteStore.notes, adapter.takeSelectedNotes())
                        TaskExecutor.instance.post { reloadNotes() }
                    }
                }
            }
        } else {
            // A failed unlock clears the selection only for a pending delete;
            // passwordIntentRequest itself is not reset here.
            if (stateViewModel.passwordIntentRequest == stateViewModel.PASSWORD_INTENT_DELETE) adapter.clearSelection()
        }
    }

    override fun onNoteClicked(noteObject: NoteRecord) {
        // Locked notes store themselves and the open action before authentication, and unlocked
        // notes open at once by INTENT_NOTE_ID.
        if (noteObject.isLocked) {
            stateViewModel.tempNote = noteObject
            stateViewModel.passwordIntentRequest = stateViewModel.PASSWORD_INTENT_OPEN
            requestAuthentication()
        } else {
            Intent(requireActivity(), NoteActivity::class.java)
                .apply { putExtra("INTENT_NOTE_ID", noteObject.getId()) }
                .also { startActivity(it) }
        }
    }
}
