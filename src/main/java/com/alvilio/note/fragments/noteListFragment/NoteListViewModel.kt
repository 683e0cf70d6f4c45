/*
 * Turns a list of note records into display rows and picks the thumbnail shown for a note's
 * attachment. setAllNotes, setSortOrder and setFilter each store their argument and then rebuild
 * the rows, so every call replaces the list observed through notesData. The remaining public
 * fields are plain state for the screen to read and write, such as the note awaiting a password
 * and which password action was requested. setupMediaIcons stands apart, loading an image or icon
 * into the given view with Glide.
 */
package com.alvilio.note.fragments.noteListFragment

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.alvilio.note.R
import ui.makeVisible
import java.io.File
import note.alvilio.com.shared.FileMethods
import note.alvilio.com.shared.lock.biometric.BiometricHelper
import notes.model.ItemNote
import notes.model.NoteRecord

class NoteListViewModel : ViewModel()
{
    var bottomMenu = 0
    var themeColor = 0
    var bannerHeight = 0
    var tempNote : NoteRecord? = null
    val biometricHelper = BiometricHelper()
    val PASSWORD_INTENT_DELETE = 1
    val PASSWORD_INTENT_OPEN = 0
    /**
     * Starts at 0, the same value as PASSWORD_INTENT_OPEN.
     */
    var passwordIntentRequest = 0

    /**
     * Starts as an empty list, so observers receive an empty list until setAllNotes is called.
     */
    var _notesData: MutableLiveData<ArrayList<ItemNote>> = MutableLiveData(ArrayList())
    val notesData: LiveData<ArrayList<ItemNote>> = _notesData

    private var allNotes: ArrayList<NoteRecord> = ArrayList()
    private var sortOrder = 0
    private var filter = 0

    fun setAllNotes(notes: ArrayList<NoteRecord>) {
        // The same list object is kept, so later changes to it show up only after another setter
        // call rebuilds the rows.
        allNotes = notes
        buildItems()
    }

    fun setSortOrder(order: Int) {
        sortOrder = order
        buildItems()
    }

    fun setFilter(filter: Int) {
        this.filter = filter
        buildItems()
    }

    /**
     * The list rows: the pinned note first, then a divider, then the other notes in stored order
     * (sort order and filter 0, the only ones the screens set).
     */
    private fun buildItems() {
        val items = ArrayList<ItemNote>()
        val pinned = allNotes.filter { it.isPinned }
        pinned.forEach { items.add(ItemNote(it, isPinned = true)) }
        // The divider is added only when both groups are present: for records A (pinned), B and C
        // the rows are A, divider, B, C; with all notes pinned or none pinned there is no divider.
        if (pinned.isNotEmpty() && pinned.size < allNotes.size) items.add(ItemNote(isDivider = true))
        allNotes.filter { !it.isPinned }.forEach { items.add(ItemNote(it)) }
        // Assigning value directly must happen on the main thread.
        _notesData.value = items
    }

    // Holds the pinned note ID. Default is 0.
    var _pinnedNoteId: MutableLiveData<Long> = MutableLiveData(0)
    val pinnedNoteId: LiveData<Long> = _pinnedNoteId


    /**
     * mediaIndex must be a valid index into noteObject.mediaFilePaths.
     */
    fun setupMediaIcons(noteObject: NoteRecord, noteItemMedia: ImageView, mediaIndex: Int) {
        noteItemMedia.makeVisible()
        val context = noteItemMedia.context

        // Content URIs always get the generic attachment icon
        if (noteObject.mediaFilePaths[mediaIndex].startsWith("content://")) {
            Glide.with(context)
                .asDrawable()
                .load(ContextCompat.getDrawable(context, R.drawable.attachment_file))
                .into(noteItemMedia)
            return // Stop here, do not try to read the file
        }

        val fileUri = Uri.fromFile(File(noteObject.mediaFilePaths[mediaIndex]))
        val mimeType = FileMethods.getMimeType(context, fileUri)
        // When no MIME type is found, nothing is loaded, although the view was already made
        // visible.
        if(mimeType != null)
        {
            if(mimeType.contains("image/"))
            {
                val imageUri = Uri.fromFile(File(noteObject.mediaFilePaths[mediaIndex]))
                Glide.with(context).asBitmap().load(imageUri.toString()).into(noteItemMedia)
            }
            else
            {
                // Types are matched by substring, so "image/png" is loaded as a bitmap above,
                // "video/3gpp" gets the audio icon here, and a type such as "application/pdf" gets
                // the attachment icon.
                if(mimeType.contains("video/3gpp"))
                {
                    Glide.with(context).asDrawable()
                        .load(ContextCompat.getDrawable(context, R.drawable.audio_file))
                        .into(noteItemMedia)
                }
                else
                {
                    Glide.with(context).asDrawable()
                        .load(ContextCompat.getDrawable(context, R.drawable.attachment_file))
                        .into(noteItemMedia)
                }
            }
        }

    }
}
