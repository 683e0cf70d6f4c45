/*
 * Keys data whose c() equals the android.resource scheme by appending a value derived from the
 * context's resource configuration; other schemes get null.
 */
package image.keys

import android.content.ContentResolver
import b9.n_2
import i9.h0_2
import m8.i0_2

/** Generate keys for [i0_2] instances. */
class ResourceKeyer : Keyer<i0_2> {

    override fun key(data: i0_2, options: n_2): String? {
        return if (data.c() == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data:${h0_2.d(options.c().resources.configuration)}"
        } else {
            null
        }
    }
}
