// Stand-in for Firebase Analytics' Kotlin entry (Firebase.analytics and logEvent { param(..) }), used by
// com.example.noteanalytics.NoteAnalytics. The served Firebase.analytics needs the default FirebaseApp, which
// never starts here: the project ships no google-services configuration. Events are only written to the log.
package firebase.standin

import android.util.Log

object Firebase

object Analytics {
    fun logEvent(name: String, params: Map<String, String>) {
        Log.d("Analytics", "$name $params")
    }
}

val Firebase.analytics: Analytics
    get() = Analytics

class ParametersBuilder {
    val params = LinkedHashMap<String, String>()

    /**
     * Takes String values only, unlike the Firebase builder, which also accepts Long, Double and
     * Bundle.
     */
    fun param(key: String, value: String) {
        params[key] = value
    }
}

fun Analytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    logEvent(name, ParametersBuilder().apply(block).params)
}
