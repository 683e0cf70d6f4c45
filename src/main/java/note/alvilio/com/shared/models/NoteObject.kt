/*
 * Holds one note. Its entries and their check flags sit in two parallel lists that must stay the
 * same length, and the add, delete and strip methods change both lists at the same index. The
 * no-argument constructor starts with one empty, unchecked entry, and sets id and dateEdited to
 * the current time. The full constructor restores every field, with date becoming id; the short
 * one sets only the type, title and lists.
 */
package note.alvilio.com.shared.models

import java.util.Calendar
import java.util.Date

class NoteObject() {
    var noteType: Int = NoteTypes.NOTE_TEXT
    var title: String = ""
    /**
     * Starts with one empty entry, matched index for index by the single false flag below.
     */
    var textOrChecklist : ArrayList<String> = arrayListOf("")
    var itemInChecklistIsChecked : ArrayList<Boolean> = arrayListOf(false)
    var category : Int = 0
    var mediaFilePaths : ArrayList<String> = ArrayList()
    var isLocked : Boolean = false
    /**
     * Defaults to the creation time in epoch milliseconds; the full constructor replaces it with
     * its date argument.
     */
    var id : Long = Calendar.getInstance().time.time
    var dateEdited : Date = Calendar.getInstance().time
    var isReminderOn : Boolean = false
    var isPinned : Boolean = false
    var isShowDate : Boolean = false

    constructor(
        noteType: Int,
        title: String,
        textOrChecklist: ArrayList<String>,
        itemInChecklistIsChecked: ArrayList<Boolean>,
        category: Int,
        mediaFilePaths: ArrayList<String>,
        isLocked: Boolean,
        date: Long,
        dateEdited: Date,
        showDate : Boolean,
        reminderOn : Boolean,
        isPinned : Boolean
    ) : this() {
        this.noteType = noteType
        this.title = title
        this.textOrChecklist = textOrChecklist
        this.itemInChecklistIsChecked = itemInChecklistIsChecked
        this.category = category
        this.mediaFilePaths = mediaFilePaths
        this.isLocked = isLocked
        this.id = date
        this.dateEdited = dateEdited
        this.isShowDate = showDate
        this.isReminderOn = reminderOn
        this.isPinned = isPinned
    }

    constructor(noteType: Int, title: String, textOrChecklist: ArrayList<String>, itemInChecklistIsChecked: ArrayList<Boolean>):this(){
        this.noteType = noteType
        this.title = title
        this.textOrChecklist = textOrChecklist
        this.itemInChecklistIsChecked = itemInChecklistIsChecked
    }

    fun addItemToTextOrChecklist(text : String){
        this.textOrChecklist.add(text)
        this.itemInChecklistIsChecked.add(false)
    }

    /**
     * Removes the same index from both lists. An index outside 0 until size makes removeAt throw
     * IndexOutOfBoundsException.
     */
    fun deleteItemFromTextOrChecklist(position : Int){
        this.textOrChecklist.removeAt(position)
        this.itemInChecklistIsChecked.removeAt(position)
    }

    fun setCheckedItem(position: Int, checked : Boolean){
        // Changes only the flag, not the entry's text; position must already exist in the list.
        this.itemInChecklistIsChecked[position] = checked
    }

    fun stripEmptyItems(){
        val toBeInvoked = ArrayList<Int>()

        // Only checklist notes are stripped. An entry counts as empty only when it equals "", so
        // whitespace-only entries stay.
        if(this.noteType == NoteTypes.NOTE_CHECKLIST) {
            for (x in 0 until this.textOrChecklist.size) {
                if (this.textOrChecklist[x].equals("", true)) {
                    toBeInvoked.add(x)
                }
            }
        }

        // Remove from the highest index down so earlier indices stay valid
        toBeInvoked.sortWith(java.util.Comparator<Int>{
                // The comparator gives descending order, e.g. [0, 2, 3] becomes [3, 2, 0].
                obj, another -> another - obj
        })

        // For ["", "a", "", ""], indices 3, 2 and 0 are removed in that order from both lists,
        // leaving ["a"].
        for (x in 0 until toBeInvoked.size)
        {
            this.textOrChecklist.removeAt(toBeInvoked[x])
            this.itemInChecklistIsChecked.removeAt(toBeInvoked[x])
        }
    }
}
