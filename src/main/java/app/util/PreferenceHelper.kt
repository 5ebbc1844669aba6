/*
 * Wraps one preferences DataStore, named after the application's package, in blocking calls. Each
 * getter reads one snapshot of the store's data inside runBlocking, and each putter applies one
 * edit the same way. The daily counters build on getString and putString, keeping a "count;date"
 * string under the tag. incrementCount writes it back with today's date, and getDailyCount and
 * isLimitReached read it back the same way.
 */
package app.util

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.bluetooth.assistant.BlueToothApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

object PreferenceHelper {
    /**
     * The delegate returns the same DataStore for every access on this file name.
     */
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = BlueToothApplication.instance.packageName + "_preferences"
    )

    /**
     * This is set when the object is first used, so BlueToothApplication.instance must already
     * exist by then.
     */
    private val store = BlueToothApplication.instance.dataStore

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return runBlocking {
            // first() takes the current snapshot, and runBlocking holds the calling thread until
            // the read completes.
            val preferences = store.data.first()
            // A missing key gives defaultValue.
            preferences[booleanPreferencesKey(key)] ?: defaultValue
        }
    }

    // Daily counters are stored as "count;date"; a stored date other than today counts as 0.
    fun getDailyCount(tag: String): Int {
        // The default carries today's date, so an absent tag splits into count 0 and today.
        val split = getString(tag, "0;" + DateUtils.formatDate(System.currentTimeMillis())).split(";")
        val count = ParseUtils.parseInt(split[0])
        val date = split[1]
        // Example: "5;<today>" gives 5, while "5;<an earlier date>" gives 0.
        return if (DateUtils.formatDate(System.currentTimeMillis()) == date) count else 0
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return runBlocking {
            val preferences = store.data.first()
            preferences[intPreferencesKey(key)] ?: defaultValue
        }
    }

    fun getLong(key: String, defaultValue: Long = 0L): Long {
        return runBlocking {
            val preferences = store.data.first()
            preferences[longPreferencesKey(key)] ?: defaultValue
        }
    }

    fun getString(key: String, default: String = ""): String {
        return runBlocking {
            val preferences = store.data.first()
            preferences[stringPreferencesKey(key)] ?: default
        }
    }

    fun isLimitReached(tag: String, maxCount: Int): Boolean {
        val split = getString(tag, "0;" + DateUtils.formatDate(System.currentTimeMillis())).split(";")
        val count = ParseUtils.parseInt(split[0])
        val date = split[1]
        // Example: a count of 3 today with maxCount 3 gives true. A maxCount of 0 or less gives
        // true even with no stored value.
        return (if (DateUtils.formatDate(System.currentTimeMillis()) == date) count else 0) >= maxCount
    }

    fun putBoolean(key: String, value: Boolean) {
        runBlocking {
            // edit returns only after the change is stored, so a following get sees the new value.
            store.edit { preferences ->
                preferences[booleanPreferencesKey(key)] = value
            }
        }
    }

    fun putInt(key: String, value: Int) {
        runBlocking {
            store.edit { preferences ->
                preferences[intPreferencesKey(key)] = value
            }
        }
    }

    fun putLong(key: String, value: Long) {
        runBlocking {
            store.edit { preferences ->
                preferences[longPreferencesKey(key)] = value
            }
        }
    }

    fun putString(key: String, value: String) {
        runBlocking {
            store.edit { preferences ->
                preferences[stringPreferencesKey(key)] = value
            }
        }
    }

    fun incrementCount(tag: String) {
        val split = getString(tag, "0;" + DateUtils.formatDate(System.currentTimeMillis())).split(";")
        val currentCount = ParseUtils.parseInt(split[0])
        val date = split[1]
        // Example: "2;<today>" becomes 3, and "7;<an earlier date>" becomes 1.
        val newCount = (if (DateUtils.formatDate(System.currentTimeMillis()) == date) currentCount else 0) + 1
        // The date is rewritten as today, so the day's first increment starts the count again from
        // 1.
        putString(tag, "$newCount;" + DateUtils.formatDate(System.currentTimeMillis()))

        Log.d("DataStore", "put $tag $newCount;" + DateUtils.formatDate(System.currentTimeMillis()))
    }
}

/** The name most callers use for this store. */
typealias PrefsStore = PreferenceHelper
