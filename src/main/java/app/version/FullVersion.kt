/*
 * Supplies the full four-part version string, callable statically from Java.
 */
package app.version

object FullVersion {

    @JvmStatic
    fun version() : String {
        return "6.21.0.0"
    }
}
