/*
 * Supplies the three-part version string, callable statically from Java.
 */
package app.version

object ShortVersion {

    @JvmStatic
    fun version() : String {
        return "6.21.0"
    }
}
