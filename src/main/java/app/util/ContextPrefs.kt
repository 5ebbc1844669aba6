package app.util

import android.content.Context

/**
 * Plain SharedPreferences read through a given Context. It works before the Application's
 * onCreate (LocaleHelper reads the saved "language" from attachBaseContext), where the DataStore
 * of PreferenceHelper is not yet available.
 */
object ContextPrefs {
    private const val FILE_NAME = "context_prefs"

    private fun prefs(context: Context) = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun getString(context: Context, key: String, defaultValue: String): String =
        prefs(context).getString(key, defaultValue) ?: defaultValue

    fun putString(context: Context, key: String, value: String) {
        // commit, not apply: a language change restarts the process right after this call.
        prefs(context).edit().putString(key, value).commit()
    }
}
