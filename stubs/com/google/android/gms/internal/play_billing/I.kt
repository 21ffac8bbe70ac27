// Stand-in for an R8-merged helper class: Guava's checkEntryNotNull (l), kotlin.enums.enumEntries (r), DataStore's edit (q).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.internal.play_billing

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import enums.EnumEntries

object I {
    @JvmStatic
    fun l(value: Any?, key: String) {
        if (value == null) throw NullPointerException("null value in entry: $key=null")
    }

    @JvmStatic
    fun <E : Enum<E>> r(values: Array<E>): EnumEntries<E> = EnumEntries(kotlin.enums.enumEntries(values))

    @JvmStatic
    suspend fun q(store: DataStore<Preferences>, block: suspend (MutablePreferences) -> Unit) {
        store.edit(block)
    }
}
