/*
 * Displays notes and dividers in a RecyclerView, and uses the view type to tell dividers, pinned
 * notes and regular notes apart. setItems replaces the content and resets any selection. A long
 * click turns on selection mode; while it is on, a click toggles that position in
 * selectedPositions, each toggle rebinds the row and sends the listener fresh NoteRecord copies of
 * the selected notes, and the mode ends when that list comes out empty. getSelectedNotes only
 * reads the selection, while takeSelectedNotes reads it and then clears it. Every bind first
 * resets a note row, then fills it in from the NoteRecord: title, body text or the first two
 * checklist entries, date, reminder, pin and up to four attachment thumbnails loaded with Glide.
 */
package adapters

import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.NoteDividerItemBinding
import app.binding.NotesListItemBinding
import app.notes.storage.AppSettings
import app.notes.storage.DrawableUtils
import app.notes.storage.MediaUtils
import app.notes.storage.NoteUtils
import com.bumptech.glide.Glide
import com.tormevel.my.color.note.notepad.R
import com.alvilio.note.interfaces.NoteListListener
import note.alvilio.com.shared.models.NoteTypes
import notes.model.ItemNote
import notes.model.NoteRecord
import java.io.File
import ui.makeGone
import ui.makeInvisible
import ui.makeVisible

class NotesListAdapter(noteListListener: NoteListListener)
    : RecyclerView.Adapter<NotesListAdapter.BaseNoteViewHolder>() {

    private val listener: NoteListListener = noteListListener
    /**
     * Global typeface, read once at construction and used for the title, body, checklist and date
     * text of every row.
     */
    val typeface: Typeface = AppSettings.getInstance().globalTypeface

    /**
     * Adapter positions of the selected rows, kept in the order they were selected. Items are
     * looked up by these indices, so they are cleared whenever the items are replaced.
     */
    private val selectedPositions = ArrayList<Int>()
    /**
     * When true, a plain click toggles selection instead of opening the note. A long click sets
     * it; an empty selection, setItems, clearSelection or takeSelectedNotes clear it.
     */
    private var selectionActive: Boolean = false
    /**
     * Gates both starting a selection by long click and toggling. It is set through
     * setLongClickOn; while it is false, long clicks are not consumed and toggleSelection does
     * nothing.
     */
    private var longClickOn: Boolean = true

    private val items = ArrayList<ItemNote>()

    open class BaseNoteViewHolder(binding: ViewBinding)
        : RecyclerView.ViewHolder(binding.root)

    // 2 = divider, 1 = pinned note, 0 = regular note
    override fun getItemViewType(position: Int): Int = when {
        // The divider check comes first, so an item flagged as both divider and pinned gets type
        // 2.
        items[position].isDivider -> 2
        items[position].isPinned -> 1
        else -> 0
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list do
     * not show here. The selection is dropped because its positions would point at the old items.
     */
    fun setItems(items: List<ItemNote>) {
        this.items.clear()
        this.items.addAll(items)
        selectedPositions.clear()
        selectionActive = false
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedPositions.clear()
        selectionActive = false
        notifyDataSetChanged()
    }

    /**
     * Items whose note is null are skipped, so the result can be shorter than the number of
     * selected positions. The order follows the order of selection, and the selection itself is
     * left untouched.
     */
    fun getSelectedNotes(): ArrayList<NoteRecord> {
        val selectedNotes = ArrayList<NoteRecord>()

        // Iterate over all selected positions
        for (position in selectedPositions) {
            val noteItem = items[position]
            noteItem.note?.let {
                // Add the selected note into the list
                selectedNotes.add(it)
            }
        }
        return selectedNotes
    }

    /**
     * Collects notes the same way as getSelectedNotes, then empties the selection and leaves
     * selection mode. It does not notify the adapter, so rows keep showing their check marks until
     * the next rebind, such as the one setItems or clearSelection triggers.
     */
    fun takeSelectedNotes(): ArrayList<NoteRecord> {
        val selectedNotes = ArrayList<NoteRecord>()

        // Iterate over all selected positions
        for (position in selectedPositions) {
            val noteItem = items[position]
            noteItem.note?.let {
                // Add the selected note into the list
                selectedNotes.add(it)
            }
        }
        selectedPositions.clear()
        selectionActive = false
        return selectedNotes
    }

    /**
     * A second toggle on the same position removes it; for example, selecting 3, then 5, then 3
     * again leaves [5]. notifyItemChanged rebinds the row so its check mark is shown or hidden.
     */
    private fun toggleSelection(position: Int) {
        if (longClickOn) {
            if (selectedPositions.contains(position)) {
                selectedPositions.removeAll { it == position }
            } else {
                selectedPositions.add(position)
            }
            notifyItemChanged(position)
            notifySelectionChanged()
        }
    }

    /**
     * The listener gets new NoteRecord instances built field by field from the selected notes.
     * When none are left, selection mode is switched off, so the next plain click opens a note
     * again.
     */
    private fun notifySelectionChanged() {
        val list = ArrayList<NoteRecord>()
        for (item in selectedPositions) {
            items[item].note?.let {
                list.add(
                    NoteRecord(
                        it.formatId, it.title, it.textOrChecklist, it.itemChecked, it.category, it.mediaFilePaths,
                        it.locked, it.date, it.dateEdited, it.showDate, it.reminderOn, it.pinned
                    )
                )
            }
        }
        if (list.isEmpty()) {
            selectionActive = false;
        }
        listener.onSelectionChanged(list)
    }

    private fun loadAttachment(note: NoteRecord, ivMediaImage: ImageView, position: Int) {
        ivMediaImage.visibility = View.VISIBLE

        // The view is made visible before these early returns, so when the context or MIME type is
        // missing it stays visible and empty, because bind has already cleared its drawable.
        val context = ivMediaImage.context ?: return

        if (note.mediaFilePaths[position].startsWith("content://")) {
            val attachmentImageUri = ContextCompat.getDrawable(context, R.drawable.attachment_file)

            Glide.with(context)
                .asDrawable()
                .load(attachmentImageUri)
                .into(ivMediaImage)
        } else {
            val mimeType = MediaUtils.getMimeType(context, Uri.fromFile(File(note.mediaFilePaths[position]))) ?: return

            if (mimeType.startsWith("image/")) {
                val uri = Uri.fromFile(File(note.mediaFilePaths[position]))

                Glide.with(context)
                    .asBitmap()
                    .load(uri.toString())
                    .into(ivMediaImage)

            } else if (mimeType.startsWith("video/3gpp")) {
                val attachmentImageUri = ContextCompat.getDrawable(context, R.drawable.audio_file)

                Glide.with(context)
                    .asDrawable()
                    .load(attachmentImageUri)
                    .into(ivMediaImage)

            } else {
                val attachmentImageUri = ContextCompat.getDrawable(context, R.drawable.attachment_file)

                Glide.with(context)
                    .asDrawable()
                    .load(attachmentImageUri)
                    .into(ivMediaImage)
            }
        }
    }


    /**
     * Binds a single note row. The click and long-click handlers capture the position passed to
     * bind.
     */
    inner class NoteViewHolder(private val binding: NotesListItemBinding) : BaseNoteViewHolder(binding) {

        // While a selection is active, a click toggles the note instead of opening it
        private fun onItemClick(position: Int, v: View): Unit {
            if (selectionActive) {
                toggleSelection(position)
            } else {
                // Positions outside the current list are ignored, for example one captured before
                // the list shrank.
                if (position < items.size && position >= 0) {
                    val note = items[position]
                    note.note?.let {
                        listener.onNoteClicked(it)
                    }
                }
            }
        }

        /**
         * The long click turns on selection mode before toggling, so the pressed note becomes the
         * first one selected, and the listener hears about the long click before it gets the
         * selection update. It returns true to consume the event, or false when long clicks are
         * off so the view handles the event normally.
         */
        private fun onItemLongClick(position: Int, v: View): Boolean {
            if (longClickOn) {
                selectionActive = true
                listener.onNoteLongClicked(position)
                toggleSelection(position)
                return true
            }
            return false
        }

        fun bind(item: NoteRecord, position: Int) {

            with(binding) {
                root.setOnClickListener { v -> onItemClick(position, v) }
                root.setOnLongClickListener { v -> onItemLongClick(position, v) }

                // Holders are recycled, so every part of the row is cleared and hidden first;
                // otherwise a row could still show the text, checklist entries, icons or images of
                // a note bound to it earlier.
                titleText.text = ""
                noteItemText.makeGone()
                noteItemText.text = ""
                noteItemMedia0.makeGone()
                noteItemMedia0.setImageDrawable(null)
                noteItemMedia1.makeGone()
                noteItemMedia1.setImageDrawable(null)
                noteItemMedia2.makeGone()
                noteItemMedia2.setImageDrawable(null)
                noteItemMedia3.makeGone()
                noteItemMedia3.setImageDrawable(null)
                clAttachments.makeGone()

                noteItemLock.makeGone()
                noteItemDate.makeGone()
                noteItemReminder.makeGone()
                noteItemPinned.makeGone()

                noteItemChecklist0.makeGone()
                checklist0Image.setImageDrawable(null)
                checklist0Text.text = ""
                noteItemChecklist1.makeGone()
                checklist1Image.setImageDrawable(null)
                checklist1Text.text = ""

                // A check mark tinted with the theme color marks rows whose position is currently
                // selected.
                if (selectedPositions.contains(position)) {
                    noteItemCategoryChecked.makeVisible()
                    noteItemCategoryChecked.setColorFilter(
                        AppSettings.getInstance().themeColor
                    )
                } else {
                    noteItemCategoryChecked.makeGone()
                }

                // Category
                categoryImage.setColorFilter(
                    NoteUtils.getCategoryColor(
                        root.context.resources,
                        item.category
                    )
                )

                // Title
                titleText.text = item.title
                titleText.typeface = typeface
                titleText.setTextColor(
                    AppSettings.getInstance().themeColor
                )

                // Body
                if (item.locked) {
                    // A locked note shows only its title, category, selection check and lock icon.
                    // The return skips the body, date, reminder, pin and attachments, which stay
                    // hidden from the reset above.
                    noteItemText.makeGone()
                    noteItemDate.makeGone()
                    noteItemChecklist0.makeGone()
                    noteItemChecklist1.makeGone()

                    noteItemLock.makeVisible()
                    noteItemLock.setColorFilter(
                        AppSettings.getInstance().themeColor
                    )

                    clAttachments.makeGone()
                    noteItemMedia0.makeGone()
                    noteItemMedia1.makeGone()
                    noteItemMedia2.makeGone()
                    noteItemMedia3.makeGone()
                    return
                } else {
                    noteItemLock.makeGone()
                }

                // A text note shows the first element of textOrChecklist as its body, a voice note
                // shows no body, and any other format is shown as a checklist with up to two
                // entries.
                if (item.formatId == NoteTypes.NOTE_TEXT) {
                    noteItemText.typeface = typeface
                    noteItemText.setTextColor(
                        AppSettings.getInstance().themeColor
                    )
                    val text0 = item.textOrChecklist[0]
                    if (!TextUtils.isEmpty(text0)) {
                        noteItemText.makeVisible()
                        noteItemText.text = text0
                    }
                } else if (item.formatId != NoteTypes.NOTE_VOICE) {
                    // Each checklist entry appears only if it exists and is not empty. The
                    // itemChecked value at the same index chooses between the checkbox_sel_
                    // drawable with strike-through and the checkbox_ drawable with the strike flag
                    // cleared.
                    if (item.textOrChecklist.size >= 1) {
                        val text0 = item.textOrChecklist[0]
                        if (!TextUtils.isEmpty(text0)) {

                            noteItemChecklist0.makeVisible()

                            if (item.itemChecked[0]) {
                                checklist0Image.setImageDrawable(
                                    DrawableUtils.getCheckboxDrawable(
                                        root.context,
                                        "checkbox_sel_"
                                    )
                                )
                                // OR adds the strike-through flag without touching the other paint
                                // flags; the else branch ANDs with the inverted flag to remove
                                // only that flag.
                                checklist0Text.paintFlags =
                                    checklist0Text.paintFlags or STRIKE_THRU_TEXT_FLAG
                            } else {
                                checklist0Image.setImageDrawable(
                                    DrawableUtils.getCheckboxDrawable(
                                        root.context,
                                        "checkbox_"
                                    )
                                )
                                checklist0Text.paintFlags =
                                    checklist0Text.paintFlags and STRIKE_THRU_TEXT_FLAG.inv()
                            }
                            checklist0Text.text = text0
                            checklist0Text.setTextColor(
                                AppSettings.getInstance().themeColor
                            )
                            checklist0Text.typeface = typeface

                            checklist0Image.setColorFilter(
                                AppSettings.getInstance().themeColor
                            )
                        }
                    }
                    if (item.textOrChecklist.size >= 2) {
                        val text1 = item.textOrChecklist[1]
                        if (!TextUtils.isEmpty(text1)) {

                            noteItemChecklist1.makeVisible()

                            if (item.itemChecked[1]) {
                                checklist1Image.setImageDrawable(
                                    DrawableUtils.getCheckboxDrawable(
                                        root.context,
                                        "checkbox_sel_"
                                    )
                                )
                                checklist1Text.paintFlags =
                                    checklist1Text.paintFlags or STRIKE_THRU_TEXT_FLAG
                            } else {
                                checklist1Image.setImageDrawable(
                                    DrawableUtils.getCheckboxDrawable(
                                        root.context,
                                        "checkbox_"
                                    )
                                )
                                checklist1Text.paintFlags =
                                    checklist1Text.paintFlags and STRIKE_THRU_TEXT_FLAG.inv()
                            }
                            checklist1Text.text = text1
                            checklist1Text.setTextColor(
                                AppSettings.getInstance().themeColor
                            )
                            checklist1Text.typeface = typeface

                            checklist1Image.setColorFilter(
                                AppSettings.getInstance().themeColor
                            )
                        }
                    }
                }

                // Date
                if (item.showDate) {
                    noteItemDate.makeVisible()
                    noteItemDate.setTextColor(
                        AppSettings.getInstance().themeColor
                    )
                    noteItemDate.typeface = typeface
                    // The date shown is dateEdited, formatted as month and day.
                    noteItemDate.text = NoteUtils.formatMonthDay(root.context, item.dateEdited)
                }

                // Reminder
                if (item.reminderOn) {
                    noteItemReminder.makeVisible()
                    noteItemReminder.setColorFilter(
                        AppSettings.getInstance().themeColor
                    )
                }

                // Pin
                if (item.pinned) {
                    noteItemPinned.makeVisible()
                    noteItemPinned.setColorFilter(
                        AppSettings.getInstance().themeColor
                    )
                }

                // Attachments
                if (item.mediaFilePaths.size >= 1) {

                    // Thumbnail slots are filled by index, so a note with 2 paths shows media 0
                    // and 1 while slots 2 and 3 stay gone.
                    clAttachments.makeVisible()

                    loadAttachment(item, noteItemMedia0, 0)
                }
                if (item.mediaFilePaths.size >= 2) {

                    clAttachments.makeVisible()

                    loadAttachment(item, noteItemMedia1, 1)
                }
                if (item.mediaFilePaths.size >= 3) {

                    clAttachments.makeVisible()

                    loadAttachment(item, noteItemMedia2, 2)
                }
                if (item.mediaFilePaths.size >= 4) {

                    clAttachments.makeVisible()

                    loadAttachment(item, noteItemMedia3, 3)
                } else {
                    // With exactly three attachments the fourth slot is made invisible, so it
                    // keeps its space in the layout; with fewer it is gone.
                    if (item.mediaFilePaths.size >= 3) {
                        noteItemMedia3.makeInvisible()
                    } else {
                        noteItemMedia3.makeGone()
                    }
                }
            }
        }
    }


    /**
     * Divider rows have nothing to bind, so this holder only wraps the inflated divider layout.
     */
    inner class ListItemViewHolder(private val binding: NoteDividerItemBinding)
        : BaseNoteViewHolder(binding)


    /**
     * View type 2 inflates the divider layout, and types 0 and 1 both use the note layout, so
     * pinned and regular notes differ only in what bind puts into them, such as the pin icon.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseNoteViewHolder {
        return when (viewType) {
            2 -> {
                val binding = NoteDividerItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ListItemViewHolder(binding)
            }
            else -> {
                val binding = NotesListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                NoteViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseNoteViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Divider rows keep whatever their layout shows and need no binding.
            2 -> { }
            else ->
                bindNote(holder, position)
        }
    }

    /**
     * The cast relies on onCreateViewHolder creating a NoteViewHolder for every type other than 2.
     * An item whose note is null is not bound.
     */
    private fun bindNote(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) != 2) {
            items[position].note?.let {
                (viewHolder as NoteViewHolder).bind(it, position)
            }
        }
    }

    companion object {

    }

    /**
     * Turning this off stops new long-click selections and toggles, but it does not clear a
     * selection that already exists.
     */
    fun setLongClickOn(longClickOn: Boolean) {
        this.longClickOn = longClickOn
    }

}
