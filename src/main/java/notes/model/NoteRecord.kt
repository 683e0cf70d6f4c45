package notes.model

import note.alvilio.com.shared.models.NoteTypes
import java.util.Calendar
import java.util.Date

/**
 * The defaults pair one empty entry with one unchecked flag, keeping both lists aligned.
 */
class NoteRecord constructor (
    var noteType: Int = NoteTypes.NOTE_TEXT,

    var title: String = "",
    var textOrChecklist:ArrayList<String> = arrayListOf(""),
    var itemInChecklistIsChecked:ArrayList<Boolean> = arrayListOf(false),

    var category: Int = 0,

    var mediaFilePaths: ArrayList<String> = ArrayList(),

    // whether the note is locked or not
    var isLocked: Boolean = false,

    var date: Long = Calendar.getInstance().time.time,
    var dateEdited: Date = Calendar.getInstance().time,

    @get:JvmName("isShowDate") var showDate: Boolean = false,

    @get:JvmName("isReminderOn") var reminderOn: Boolean = false,

    var isPinned:Boolean = false
) {

    // the names NotesListAdapter, NoteStorage, NoteWidgetFactory, NoteListFragment and
    // DialogNoteSettings read for the same fields
    fun getId(): Long = date
    var itemChecked by this::itemInChecklistIsChecked
    val formatId get() = noteType
    val locked get() = isLocked
    val pinned get() = isPinned

    /** removes empty items from the list and checks for the note-type*/
    fun removeEmptyItems() {
        val removeIt = ArrayList<Int>()

        //-> only for checklist notes we remove empty items
        if (noteType == NoteTypes.NOTE_CHECKLIST) {

            for (pos in textOrChecklist.indices) {
                // only matching with empty string is enough
                if (textOrChecklist[pos].equals("", true)) {
                    removeIt.add(pos)
                }
            }

            // -> sorting it in descending order to avoid accessing removed items
            removeIt.sortWith{i1, i2 -> i2 - i1 }

            // Blanks at 1 and 3 must go 3 first; removing 1 first would shift the other blank to
            // 2.
            for (it in removeIt.indices) {
                // Both lists shrink at the same indices, so they must stay equally long or
                // removeAt throws.
                textOrChecklist.removeAt(removeIt[it])
                itemInChecklistIsChecked.removeAt(removeIt[it])
            }
        }
    }
}
