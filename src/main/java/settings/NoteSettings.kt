/*
 * Context extensions that pass this context and the note id straight to DrawableUtils to pin,
 * unpin or relabel that note.
 */
package settings

import android.content.Context

import app.notes.storage.DrawableUtils

/** note changes the search results make, on the note with this id */
fun Context.pinNote(id: Long) = DrawableUtils.pinNote(this, id)

fun Context.unpinNote(id: Long) = DrawableUtils.unpinNote(this, id)

fun Context.setCategory(id: Long, category: Int) = DrawableUtils.setLabel(this, id, category)
