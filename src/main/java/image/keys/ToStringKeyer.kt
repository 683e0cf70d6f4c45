/*
 * Keys any data by its toString() form and never returns null.
 */
package image.keys

import b9.n_2
import m8.i0_2

class ToStringKeyer : Keyer<i0_2> {
    override fun key(data: i0_2, options: n_2): String = data.toString()
}
