/*
 * Holds an optional NoteRecord plus pinned and divider flags, all defaulting to null or false.
 */
package notes.model

data class ItemNote(val note: NoteRecord? = null, val isPinned:Boolean = false,val isDivider:Boolean = false)
