/*
 * Shows a mixed list of notes and a native-ad marker in a RecyclerView, on top of
 * AdManagerAdapter. notesList holds both kinds of entry: setNotes replaces its contents, and
 * addNative inserts the ad marker. Ad rows are themed in onBindViewHolder. Note rows are filled by
 * bind through NoteViewHolder, which either collapses the row whose id equals pinnedNoteId or
 * calls populateView. A long press turns on delete mode; after that, taps toggle adapter positions
 * in selectedItems, which getSelectedItemsList and deleteSelectedItems map back to NoteObjects.
 * populateView dereferences noteContext with !! for checklist rows and the last row, so setContext
 * has to run before those rows bind.
 */
package com.alvilio.note.adapters

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ads.admanager.AdManagerAdapter
import com.ads.admanager.AdManagerAdapter.AdManagerAdapterItem.NativeAdItem
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAdView
import com.alvilio.note.R
import com.alvilio.note.ads.WebelinxAdManager
import com.alvilio.note.databinding.LayoutNotesListItemBinding
import com.alvilio.note.helpers.LayoutParamsGlobal
import com.alvilio.note.interfaces.NoteListListener
import com.alvilio.note.utils.setViewGone
import com.alvilio.note.utils.setViewInvisible
import com.alvilio.note.utils.setViewVisible

import java.io.File

import kotlin.math.floor

import note.alvilio.com.shared.FileMethods
import note.alvilio.com.shared.GlobalThemeVariables
import note.alvilio.com.shared.NoteMethods
import note.alvilio.com.shared.getCheckboxDrawable
import note.alvilio.com.shared.models.NoteObject

/**
 * The same notesList reference goes to the superclass constructor, and the methods below only
 * mutate it in place and never reassign it.
 */
class NotesListAdapter(
    private var notesList: ArrayList<Any>,
    private val noteListListener: NoteListListener
) : AdManagerAdapter(notesList, R.layout.native_ad_app_install, -1, "native_entries", 0) {

    /**
     * The typeface is read once, when the adapter is built, while theme colors are read again on
     * every bind.
     */
    val notesTypeface: Typeface = GlobalThemeVariables.getInstance().globalTypeface
    var noteContext: Context? = null
    /**
     * Holds adapter positions, not note ids, so each entry refers to whatever item currently sits
     * at that position.
     */
    private val selectedItems: ArrayList<Int> = ArrayList()
    /**
     * Gates both entering delete mode on a long press and toggling selection in
     * selectedItemsAddRemove.
     */
    private var longClickOn: Boolean = true
    /**
     * While true, a tap on a row toggles its selection instead of opening the note.
     */
    private var deleteMenuActive = false
    /**
     * Setting this refreshes every row, so the note with the matching id collapses to zero height
     * in bind.
     */
    var pinnedNoteId: Long = 0
        set(value) {
            field = value
            notifyDataSetChanged()
            Log.v("PINNED_NOTE", "refresh list for id: $value")
        }

    fun setContext(mContext: Context) {
        noteContext = mContext
    }

    /**
     * Clears and refills the existing list rather than assigning a new one, so the list object
     * given to the superclass stays the one in use.
     */
    fun setNotes(notes: ArrayList<Any>) {
        this.notesList.clear()
        this.notesList.addAll(notes)
        notifyDataSetChanged()
    }

    /**
     * Inserts the marker at index NATIVE_POSITION, so [A, B] becomes [A, ad, B]; an empty list
     * gets no marker but is still refreshed, and each call adds another marker.
     */
    fun addNative() {
        if (notesList.size > 0) {
            notesList.add(NATIVE_POSITION, NativeAdItem)
        }
        notifyDataSetChanged()
    }

    fun toggleLongClick(mLongClickOn: Boolean) {
        longClickOn = mLongClickOn
    }

    /**
     * Toggles one position. removeAll drops every copy of that index, and notifyItemChanged
     * redraws only that row's checkmark; nothing happens while longClickOn is false.
     */
    private fun selectedItemsAddRemove(index: Int) {
        if (longClickOn) {
            if (selectedItems.contains(index)) {
                selectedItems.removeAll(listOf(index).toSet())
            } else {
                selectedItems.add(index)
            }
            notifyItemChanged(index)
        }
    }

    fun clearSelectedItems() {
        selectedItems.clear()
        deleteMenuActive = false
        notifyDataSetChanged()
    }

    /**
     * Skips negative positions, such as -1 from an unbound holder, and entries that are not
     * NoteObjects, such as the ad marker.
     */
    fun getSelectedItemsList(): ArrayList<NoteObject?> {
        val noteObjectsLists: ArrayList<NoteObject?> = ArrayList()
        for (index in selectedItems) {
            if (index >= 0) {
                if (notesList.size > 0 && notesList[index] is NoteObject) {
                    noteObjectsLists.add(notesList[index] as NoteObject)
                }
            }
        }
        return noteObjectsLists
    }

    /**
     * Collects the selected notes the same way, then clears the selection and leaves delete mode;
     * notesList and the visible rows are not changed or notified here.
     */
    fun deleteSelectedItems(): ArrayList<NoteObject?> {
        val noteObjectsLists: ArrayList<NoteObject?> = ArrayList()
        for (index in selectedItems) {
            if (index >= 0 && notesList[index] is NoteObject) {
                noteObjectsLists.add(notesList[index] as NoteObject)
            }
        }
        selectedItems.clear()
        deleteMenuActive = false
        return noteObjectsLists
    }

    /**
     * The viewType argument is not consulted, so every holder created here is a NoteViewHolder
     * with the note item layout.
     */
    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val mBinding: LayoutNotesListItemBinding = LayoutNotesListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return NoteViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return notesList.size
    }

    // Notes are reported as view type 1 and native ads as 0
    override fun getItemViewType(position: Int): Int {
        return if (notesList[position] !is NativeAdItem) {
            1
        } else {
            0
        }
    }


    /**
     * After the superclass binds, ad rows get the app's native-ad theme, and only once a context
     * has been set. Any exception, such as a missing ad_container or a failed cast to
     * NativeAdView, is printed and otherwise ignored.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        if (notesList[position] is NativeAdItem) {
            try {
                val mNativeAdView: NativeAdView =
                    holder.itemView.findViewById<View>(R.id.ad_container) as NativeAdView
                noteContext?.let {
                    WebelinxAdManager.setNativeAdTheme(it, mNativeAdView)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only rows of view type 1 are handled here.
     */
    override fun bind(viewHolder: ViewHolder, position: Int) {
        if (getItemViewType(position) == 1) {
            val holder: NoteViewHolder = viewHolder as NoteViewHolder
            if ((notesList[position] as NoteObject).id == pinnedNoteId) {

                // The pinned note stays in the list but is drawn with zero height.
                holder.skipItem()
            } else {
                holder.populateView(notesList[position] as NoteObject, position)
            }
        }
    }

    companion object {
        /**
         * The list index where addNative places the ad marker.
         */
        const val NATIVE_POSITION = 1
        const val VIEW_TYPE_NOTE = 0
        const val VIEW_TYPE_AD = 1
    }


    /**
     * It is an inner class, so its click handlers and bind code read and change the adapter's
     * selection and delete-mode state directly.
     */
    inner class NoteViewHolder(var binding: LayoutNotesListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The row height is derived from the screen width, for example 1080 / 3.6 = 300 px.
         */
        var itemHeight: Float = LayoutParamsGlobal.getInstance().screenWidth / 3.6f

        init {
            binding.root.setOnClickListener {
                if (!deleteMenuActive) {
                    // This bounds check rejects -1 and stale positions past the end before the
                    // entry is cast to NoteObject.
                    if (absoluteAdapterPosition < notesList.size && absoluteAdapterPosition >= 0) {
                        noteListListener.onNoteItemClick(notesList[absoluteAdapterPosition] as NoteObject)
                    }
                } else {
                    selectedItemsAddRemove(absoluteAdapterPosition)
                }
            }
            // Returning true consumes the long press; returning false lets the press fall through
            // when long clicks are off.
            binding.root.setOnLongClickListener {
                var overriddenValue = true
                if (longClickOn) {
                    // Delete mode is switched on before the listener runs, and the pressed row is
                    // then toggled, so long-pressing a row that is already selected deselects it.
                    deleteMenuActive = true
                    noteListListener.onNoteItemLongClick(absoluteAdapterPosition)
                    selectedItemsAddRemove(absoluteAdapterPosition)
                } else {
                    overriddenValue = false
                }
                overriddenValue
            }
        }

        fun populateView(noteObject: NoteObject, position: Int) {
            val binding = binding
            val layoutParams = binding.root.layoutParams
            // The height is reset on every bind, which undoes skipItem's zero height when a
            // recycled holder shows another note.
            layoutParams.height = itemHeight.toInt()
            binding.root.layoutParams = layoutParams

            // The checkmark is keyed on the adapter position, matching how selectedItems stores
            // entries.
            if (selectedItems.contains(position)) {
                setViewVisible(binding.noteItemCategoryChecked)
                binding.noteItemCategoryChecked.setColorFilter(GlobalThemeVariables.getInstance().globalThemeColor)
            } else {
                setViewGone(binding.noteItemCategoryChecked)
            }

            // category is force-unwrapped, so a note with a null category throws here.
            binding.noteItemCategory.setColorFilter(
                NoteMethods.getColorFromColorArray(
                    noteContext?.resources,
                    noteObject.category!!
                )
            )

            binding.noteItemTitle.text = noteObject.title
            binding.noteItemTitle.setTypeface(notesTypeface)
            binding.noteItemTitle.setTextColor(GlobalThemeVariables.getInstance().globalThemeColor)
            // A locked note hides its text, date and checklist rows but keeps their space
            // (INVISIBLE), while the media icons are removed from the layout (GONE).
            if (noteObject.isLocked!!) {
                setViewInvisible(binding.noteItemText)
                setViewInvisible(binding.noteItemDate)
                setViewInvisible(binding.noteItemChecklist0)
                setViewInvisible(binding.noteItemChecklist1)
                setViewVisible(binding.noteItemLock)
                binding.noteItemLock.setColorFilter(GlobalThemeVariables.getInstance().globalThemeColor)
                setViewGone(binding.noteItemMedia0)
                setViewGone(binding.noteItemMedia1)
                setViewGone(binding.noteItemMedia2)
                setViewGone(binding.noteItemMedia3)
            } else {
                setViewInvisible(binding.noteItemLock)
                // noteType 0 shows the first textOrChecklist entry as plain text, type 2 shows
                // neither text nor checklist, and any other value shows up to two checklist rows.
                if (noteObject.noteType == 0) {
                    setViewVisible(binding.noteItemText)
                    binding.noteItemText.text = noteObject.textOrChecklist[0]
                    binding.noteItemText.setTypeface(notesTypeface)
                    binding.noteItemText.setTextColor(GlobalThemeVariables.getInstance().globalThemeColor)
                    setViewInvisible(binding.noteItemChecklist0)
                    setViewInvisible(binding.noteItemChecklist1)
                } else {
                    if (noteObject.noteType == 2) {
                        setViewInvisible(binding.noteItemText)
                        setViewInvisible(binding.noteItemChecklist0)
                        setViewInvisible(binding.noteItemChecklist1)
                    } else {
                        setViewInvisible(binding.noteItemText)

                        // For each checklist row, the checked flag chooses the drawable prefix and
                        // the strike-through. The flag is added with or and removed with and
                        // inv(), so a recycled view does not keep a strike-through from an earlier
                        // note.
                        if (noteObject.textOrChecklist.size >= 1) {
                            setViewVisible(binding.noteItemChecklist0)
                            if (noteObject.itemInChecklistIsChecked[0]!!) {
                                binding.noteItemChecklist0Image.setImageDrawable(
                                    getCheckboxDrawable(
                                        noteContext!!, "checkbox_sel_"
                                    )
                                )
                                binding.noteItemChecklist0Text.paintFlags =
                                    binding.noteItemChecklist0Text.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            } else {
                                binding.noteItemChecklist0Image.setImageDrawable(
                                    getCheckboxDrawable(
                                        noteContext!!, "checkbox_"
                                    )
                                )
                                binding.noteItemChecklist0Text.paintFlags =
                                    binding.noteItemChecklist0Text.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                            }
                            binding.noteItemChecklist0Text.text = noteObject.textOrChecklist[0]
                            binding.noteItemChecklist0Text.setTextColor(GlobalThemeVariables.getInstance().globalThemeColor)
                            binding.noteItemChecklist0Text.setTypeface(notesTypeface)
                            binding.noteItemChecklist0Image.setColorFilter(
                                GlobalThemeVariables.getInstance().globalThemeColor
                            )
                        } else {
                            setViewInvisible(binding.noteItemChecklist0)
                        }
                        if (noteObject.textOrChecklist.size >= 2) {
                            setViewVisible(binding.noteItemChecklist1)
                            if (noteObject.itemInChecklistIsChecked[1]!!) {
                                binding.noteItemChecklist1Image.setImageDrawable(
                                    getCheckboxDrawable(
                                        noteContext!!, "checkbox_sel_"
                                    )
                                )
                                binding.noteItemChecklist1Text.paintFlags =
                                    binding.noteItemChecklist1Text.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            } else {
                                binding.noteItemChecklist1Image.setImageDrawable(
                                    getCheckboxDrawable(
                                        noteContext!!, "checkbox_"
                                    )
                                )
                                binding.noteItemChecklist1Text.paintFlags =
                                    binding.noteItemChecklist1Text.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                            }
                            binding.noteItemChecklist1Text.text = noteObject.textOrChecklist[1]
                            binding.noteItemChecklist1Text.setTextColor(GlobalThemeVariables.getInstance().globalThemeColor)
                            binding.noteItemChecklist1Text.setTypeface(notesTypeface)
                            binding.noteItemChecklist1Image.setColorFilter(
                                GlobalThemeVariables.getInstance().globalThemeColor
                            )
                        } else {
                            setViewInvisible(binding.noteItemChecklist1)
                        }
                    }
                }
                // The date row and the pinned icon are set only for unlocked notes, so a locked
                // note leaves them as its holder had them.
                if (noteObject.isShowDate!!) {
                    setViewVisible(binding.noteItemDate)
                    binding.noteItemDate.setTextColor(GlobalThemeVariables.getInstance().globalThemeColor)
                    binding.noteItemDate.setTypeface(notesTypeface)
                    binding.noteItemDate.text = NoteMethods.getNoteDateString(noteContext, noteObject.dateEdited)
                } else {
                    setViewInvisible(binding.noteItemDate)
                }
                if (noteObject.isPinned) {
                    Log.v("NOTE_PINNED", "note is pinned")
                    setViewVisible(binding.noteItemPinned)
                    binding.noteItemPinned.setColorFilter(GlobalThemeVariables.getInstance().globalThemeColor)
                } else {
                    setViewInvisible(binding.noteItemPinned)
                }
                // One icon is shown per media path, up to four, in order.
                if (noteObject.mediaFilePaths.size >= 1) {
                    setupMediaIcons(position, binding.noteItemMedia0, 0)
                } else {
                    setViewGone(binding.noteItemMedia0)
                }
                if (noteObject.mediaFilePaths.size >= 2) {
                    setupMediaIcons(position, binding.noteItemMedia1, 1)
                } else {
                    setViewGone(binding.noteItemMedia1)
                }
                if (noteObject.mediaFilePaths.size >= 3) {
                    setupMediaIcons(position, binding.noteItemMedia2, 2)
                } else {
                    setViewGone(binding.noteItemMedia2)
                }
                // With exactly three paths, the fourth slot is INVISIBLE so the spacing is kept;
                // with fewer than three paths it is GONE.
                if (noteObject.mediaFilePaths.size >= 4) {
                    setupMediaIcons(position, binding.noteItemMedia3, 3)
                } else {
                    if (noteObject.mediaFilePaths.size >= 3) {
                        setViewInvisible(binding.noteItemMedia3)
                    } else {
                        setViewGone(binding.noteItemMedia3)
                    }
                }
            }
            // The reminder icon is set for locked and unlocked notes alike.
            if (noteObject.isReminderOn!!) {
                setViewVisible(binding.noteItemReminder)
                binding.noteItemReminder.setColorFilter(GlobalThemeVariables.getInstance().globalThemeColor)
            } else {
                setViewInvisible(binding.noteItemReminder)
            }

            // Only the last row gets the bottom margin, floored to whole pixels. Other rows are
            // reset to 0 because a recycled holder may still carry the margin from a previous last
            // row.
            if (position == itemCount - 1) {
                val params = binding.root.layoutParams as RecyclerView.LayoutParams
                params.bottomMargin =
                    floor(noteContext!!.resources.getDimension(R.dimen._70sdp)).toInt()
                binding.root.layoutParams = params
            } else {
                val params = binding.root.layoutParams as RecyclerView.LayoutParams
                params.bottomMargin = 0
                binding.root.layoutParams = params
            }
        }

        private fun setupMediaIcons(position: Int, noteItemMedia: ImageView, i: Int) {
            val noteObject: NoteObject = dataSet[position] as NoteObject
            noteItemMedia.visibility = View.VISIBLE
            if (noteContext != null) {
                val imgPath: String
                val drawableImage: Drawable?
                if ((noteObject.mediaFilePaths[i] as String).startsWith("content://")) {
                    drawableImage = ContextCompat.getDrawable(noteContext!!, R.drawable.attachment_file)
                    Glide.with(noteContext!!).asDrawable().load(drawableImage).into(noteItemMedia)
                } else {
                    val fileMimeType: String? =
                        FileMethods.getMimeType(noteContext!!, Uri.fromFile(File(noteObject.mediaFilePaths[i]!!)))
                    if (fileMimeType != null) {
                        if (fileMimeType.contains("image/")) {
                            imgPath = Uri.fromFile(File(noteObject.mediaFilePaths[i]!!)).toString()
                            Glide.with(noteContext!!).asBitmap().load(imgPath).into(noteItemMedia)
                        } else if (fileMimeType.contains("video/3gpp")) {
                            drawableImage =
                                ContextCompat.getDrawable(noteContext!!, R.drawable.audio_file)
                            Glide.with(noteContext!!).asDrawable().load(drawableImage)
                                .into(noteItemMedia)
                        } else {
                            drawableImage =
                                ContextCompat.getDrawable(noteContext!!, R.drawable.attachment_file)
                            Glide.with(noteContext!!).asDrawable().load(drawableImage)
                                .into(noteItemMedia)
                        }
                    }
                }
            }
        }

        /**
         * Collapses the row to zero height while its entry keeps its adapter position;
         * populateView restores the height on the next bind.
         */
        fun skipItem() {
            val params = binding.root.layoutParams
            params.height = 0
            binding.root.layoutParams = params

        }
    }
}
