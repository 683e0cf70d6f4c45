/*
 * Wraps each note record in an ItemNote, keeping the list's order.
 */
package ui

import notes.model.ItemNote
import notes.model.NoteRecord

fun ArrayList<NoteRecord>.toItems(): List<ItemNote> {
    val result = mutableListOf<ItemNote>()
    for (i in this) {
        result.add(ItemNote(i))
    }
    return result
}
