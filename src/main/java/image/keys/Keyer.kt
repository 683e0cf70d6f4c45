package image.keys

import b9.n_2

/** A single method interface for creating [String] keys. */
fun interface Keyer<T : Any> {

    /**
     * Create a string key for [data].
     *
     * @param data The data to generate a key for.
     * @param options The [n_2] to use when generating the key.
     * @return A string key or 'null' if this type can't be mapped to a valid key.
     */
    fun key(data: T, options: n_2): String?
}
