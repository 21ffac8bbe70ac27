// Stand-in for androidx.activity's OnBackPressedCallback (extended: its list of cancellables is private) and its internal Cancellable.
package activity

import androidx.activity.OnBackPressedCallback

abstract class BackPressedCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    @JvmField val cancellables = mutableListOf(Cancellable { remove() })
}

fun interface Cancellable {
    fun cancel()
}
