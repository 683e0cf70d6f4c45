/*
 * Builds a key joining the data's string form and a last-modified time read through the options,
 * or returns null when either guard check fails or no file results.
 */
package image.keys

import b9.g_2
import b9.n_2
import i9.g0_2
import m8.i0_2
import m8.j0_2
import vu.d0_2

/** Generate keys for [i0_2] instances. */
class FileTimestampKeyer : Keyer<i0_2> {

    override fun key(data: i0_2, options: n_2): String? {
        return if (g0_2.n(data) && g_2.a(options)) {
            val file = j0_2.d(data)
            if (file != null) {
                val lastModifiedTime = options.g().B(with(d0_2) { file.e() }).c()
                "$data-$lastModifiedTime"
            } else null
        } else null
    }
}
