package settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * A top-level delegate gives one DataStore instance per process for this file.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "user_preferences"
)
