/*
 * Reads and writes values in the private "settings" preferences file. Each call fetches the
 * preferences afresh through the application context. Writes use apply(), which updates the
 * in-memory copy at once and saves to disk in the background.
 */
package storage

import android.content.Context
import com.valdalin.machine.MApplication

/**
 * Key-value settings kept in the app's shared preferences.
 */
object SettingsStore {

    /**
     * A getter, so the preferences are looked up again on every access.
     */
    private val prefs get() = MApplication.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE)

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /**
     * Null when the key was never stored.
     */
    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
}
