/*
 * Formats epoch milliseconds as local date and time, and durations as minutes:seconds.
 */
package ui

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatDate(dateTime: Long): String {
    val format = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    return "${format.format(Date(dateTime))} ${timeFormat.format(Date(dateTime))}"
}
fun formatDuration(milliseconds: Long): String {
    val seconds = milliseconds / 1000

    // Seconds are not zero-padded, so 65000 ms gives "1:5".
    return "${seconds / 60}:${seconds % 60}"
}
