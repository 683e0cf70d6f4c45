/*
 * Shows the calendar screen with an add button that opens a themed popup for starting a new note.
 * Tapping a day opens a day view for that date, and each popup row starts a note or
 * predefined-note activity stamped with the current time. While the popup is up, the screen is
 * dimmed through the host activity's fade and a local dim view. The popup's dismiss listener
 * undoes both, whether the popup closes on its own, from onResume or from dismissPopupIfShowing.
 * Every access goes through the nullable binding, so these calls must happen between onCreateView
 * and onDestroy.
 */
package com.alvilio.note.fragments.calendarFragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.CalendarFragmentBinding
import app.notes.storage.AppSettings
import com.tormevel.my.color.note.notepad.R
import com.alvilio.note.activities.CalendarDayActivity
import com.alvilio.note.activities.PredefinedNotesActivity
import com.alvilio.note.activities.mainActivity.MainActivity2
import com.alvilio.note.activities.noteActivity.NoteActivity
import java.util.Calendar
import java.util.Date
import com.alvilio.note.interfaces.CalendarDayClickListener
import ui.makeGone
import ui.makeVisible
import viewmodel.MainViewModel

class CalendarFragment : Fragment(), CalendarDayClickListener {
    private val viewModel: MainViewModel by activityViewModels()

    /**
     * Set in onCreateView and cleared in onDestroy; every use dereferences it with !!, so any call
     * outside that span throws.
     */
    private var binding: CalendarFragmentBinding? = null
    /**
     * Holds the most recently shown popup so onResume and dismissPopupIfShowing can close it; each
     * call to showNewNotePopup replaces it.
     */
    private var popupWindow: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Passes false for attach because the fragment manager adds the returned root to the
        // container itself.
        binding = CalendarFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Runs on return from any activity launched here, so the screen is reset: dim hidden, stale
     * popup closed, calendar refreshed and the host's selection mode cleared. The host cast throws
     * if the fragment sits in any activity other than MainActivity2.
     */
    override fun onResume() {
        super.onResume()
        binding!!.newNoteDim.makeGone()
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
        binding!!.calendar.refresh()
        (activity as MainActivity2).resetSelectionMode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
        // Makes this fragment the receiver of calendar day taps, which arrive in onDayClick.
        binding!!.calendar.setOnCalendarDayClickedInterface(this)
        binding!!.fabAddNew.setOnClickListener { view: View -> onFabClicked(view) }
        applyTheme()
    }

    private fun onFabClicked(view: View) {
        showNewNotePopup()
    }

    /**
     * Uses the add button as the receiver, so the bare setters below apply to the button while the
     * calendar is styled through the binding.
     */
    private fun applyTheme(): Unit = with(binding!!.fabAddNew) {
        binding!!.calendar.applyStyle(
            AppSettings.getInstance().uiTypeface,
            AppSettings.getInstance().themeColor
        )

        this.setBackgroundColor(AppSettings.getInstance().themeColor)
        this.setTextColor(Color.WHITE)
        this.typeface = AppSettings.getInstance().uiTypeface
        this.setIconTintResource(R.color.white)
        // These sizes and the corner radius are plain pixel values, so the button's size on screen
        // varies with display density.
        this.minHeight = 100
        this.minWidth = 280
        this.gravity = Gravity.CENTER
        this.cornerRadius = 30
    }

    private fun setFabVisible(show: Boolean) {
        if (show) {
            binding!!.fabAddNew.makeVisible()
        } else {
            binding!!.fabAddNew.makeGone()
        }
    }

    private fun showNewNotePopup() {
        // A new popup is built on every tap; being focusable lets it take focus and close on the
        // back key or outside touches.
        val popupWindow = PopupWindow(binding!!.fabAddNew.context)
        popupWindow.isFocusable = true

        val inflater = requireContext().applicationContext.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val view = inflater.inflate(R.layout.new_note_popup, null)
        // Measuring with UNSPECIFIED specs gives the layout its natural size, which is needed
        // below to offset the popup by its own width and height before it is shown.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )


        // One intent is shared by the three note rows; each launcher adds its extras to this same
        // instance, so a later tap overwrites the values a previous tap set.
        val intent = Intent(requireContext(), NoteActivity::class.java)
        view.findViewById<ImageView>(R.id.text_icon)!!.setColorFilter(
            AppSettings.getInstance().themeColor
        )
        view.findViewById<TextView>(R.id.text_text)!!.run {
            text = getString(R.string.text_note)

            setTextColor(AppSettings.getInstance().themeColor)
            typeface = AppSettings.getInstance().uiTypeface
        }

        view.findViewById<View>(R.id.text_click)!!
            .setOnClickListener { view1: View? ->
                launchTextNote(
                    intent,
                    this@CalendarFragment,
                    view1
                )
            }

        view.findViewById<ImageView>(R.id.checklist_icon)!!.setColorFilter(
            AppSettings.getInstance().themeColor
        )
        view.findViewById<TextView>(R.id.checklist_text)!!.run {
            text =
                getString(R.string.checklist_note)
            setTextColor(AppSettings.getInstance().themeColor)
            typeface = AppSettings.getInstance().uiTypeface

        }

        view.findViewById<View>(R.id.checklist_click)!!
            .setOnClickListener { view1: View? ->
                launchChecklistNote(
                    intent,
                    this@CalendarFragment,
                    view1
                )
            }


        view.findViewById<ImageView>(R.id.voice_icon)!!.setColorFilter(
            AppSettings.getInstance().themeColor
        )
        view.findViewById<TextView>(R.id.voice_text)!!.run {
            text =
                getString(R.string.voice_note)
            setTextColor(AppSettings.getInstance().themeColor)
            typeface = AppSettings.getInstance().uiTypeface

        }

        view.findViewById<View>(R.id.voice_click)!!
            .setOnClickListener { view1: View? ->
                launchVoiceNote(
                    intent,
                    this@CalendarFragment,
                    view1
                )
            }

        view.findViewById<ImageView>(R.id.predefined_icon)!!.setColorFilter(
            AppSettings.getInstance().themeColor
        )
        view.findViewById<TextView>(R.id.predefined_text)!!.run {
            text =
                getString(R.string.predefined_note)
            setTextColor(AppSettings.getInstance().themeColor)
            typeface = AppSettings.getInstance().uiTypeface
        }
        // The popup content view is passed only so the helper can take a context from it.
        view.findViewById<View>(R.id.predefined_click)!!
            .setOnClickListener { view1: View? ->
                openPredefinedNotes(
                    view, this@CalendarFragment, view1
                )
            }

        popupWindow.contentView = view
        // A transparent background means only the inflated layout is drawn.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.elevation = 40f
        // Fires on every dismissal, so the dim and fade are undone however the popup closes.
        popupWindow.setOnDismissListener { onPopupDismissed(this@CalendarFragment) }

        // Worked example: button at screen (900, 1600) with height 120 and a 400 by 500 popup
        // gives x = 900 - 400 = 500 and y = 1600 - 500 - 60 = 1040.
        val location = IntArray(2)
        binding!!.fabAddNew.getLocationOnScreen(location)
        val popupSize = Size(
            popupWindow.contentView.measuredWidth,
            popupWindow.contentView.measuredHeight
        )

        (activity as MainActivity2).showFade()
        // Paired with the host's showFade just above; onPopupDismissed reverses both.
        binding!!.newNoteDim.makeVisible()
        // Place the popup above and to the left of the add button
        popupWindow.showAtLocation(
            binding!!.fabAddNew,
            Gravity.TOP or Gravity.START,
            location[0] - popupSize.width,
            location[1] - popupSize.height - binding!!.fabAddNew.height / 2
        )

        // Stored only after showing, so the field always refers to the popup currently on screen
        // or to the last one shown.
        this.popupWindow = popupWindow
    }

    /**
     * Takes the fragment explicitly and reverses what showNewNotePopup set up; it throws if the
     * binding was already cleared.
     */
    private fun onPopupDismissed(fragment: CalendarFragment) {
        fragment.binding!!.newNoteDim.makeGone()
        (fragment.activity as MainActivity2).hideFade()
    }

    /**
     * Passes the tapped date as epoch milliseconds under the same extra key the note launchers use
     * for the current time.
     */
    override fun onDayClick(date: Date) {
        val intent = Intent(requireContext(), CalendarDayActivity::class.java).apply {
            putExtra("INTENT_FILTER_DATE_SELECTED", date.time)
        }
        startActivity(intent)
    }

    // Returns false when a showing popup was dismissed by this call
    fun dismissPopupIfShowing(): Boolean {
        if (popupWindow != null && popupWindow!!.isShowing) {
            // Dismissing here also triggers the popup's dismiss listener, which clears the dim and
            // fade.
            popupWindow!!.dismiss()
            setFabVisible(true)
            return false
        }
        return true
    }

    /**
     * The helpers take the fragment as a parameter and start activities from its context.
     */
    companion object {

        private fun openPredefinedNotes(
            view: View,
            fragment: CalendarFragment,
            view1: View?
        ) {
            val intent = Intent(view.context, PredefinedNotesActivity::class.java).apply {
                // Stamps the predefined-notes screen with the current time in epoch milliseconds.
                putExtra("INTENT_FILTER_DATE_SELECTED", Calendar.getInstance().time.time)
                putExtra("NEW_NOTE_FROM_PREDEFINED ", true)
            }
            fragment.requireContext().startActivity(intent)
        }

        private fun launchTextNote(
            intent: Intent,
            fragment: CalendarFragment,
            view1: View?
        ) {
            // apply changes the shared intent in place and returns it, so newNoteIntent and intent
            // are the same object.
            val newNoteIntent = intent.apply {
                putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", 0)
                putExtra("NEW_PREDEFINED_NOTE_INTENT_EXTRAS ", false)
                putExtra("INTENT_FILTER_DATE_SELECTED", Calendar.getInstance().time.time)
            }
            fragment.requireContext().startActivity(newNoteIntent)
        }

        private fun launchChecklistNote(
            intent: Intent,
            fragment: CalendarFragment,
            view1: View?
        ) {
            val newNoteIntent = intent.apply {
                // Differs from the other two launchers only in the note-type value written here.
                putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", 1)
                putExtra("NEW_PREDEFINED_NOTE_INTENT_EXTRAS ",false)
                putExtra("INTENT_FILTER_DATE_SELECTED", Calendar.getInstance().time.time)
            }
            fragment.requireContext().startActivity(newNoteIntent)
        }

        private fun launchVoiceNote(
            intent: Intent,
            fragment: CalendarFragment,
            view1: View?
        ) {
            val newNoteIntent = intent.apply {
                // Written with the same keys as the other two launchers, so the last tapped row
                // decides which type value the activity receives.
                putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", 2)
                putExtra("NEW_PREDEFINED_NOTE_INTENT_EXTRAS ",false)
                putExtra("INTENT_FILTER_DATE_SELECTED", Calendar.getInstance().time.time)
            }
            fragment.requireContext().startActivity(newNoteIntent)
        }
    }
}
