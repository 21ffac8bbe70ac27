// Stand-in for DataStore's Preferences (obfuscated L.b): reads a key.
package L

import androidx.datastore.preferences.core.Preferences

class b_2(private val preferences: Preferences) {
    fun <T> c(key: Preferences.Key<T>): T? = preferences[key]
}
