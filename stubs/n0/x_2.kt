// Stand-in for Navigation's NavController (shortened name), whose addEntryToBackStack is private: the back stack it adds to.
package n0

import android.os.Bundle

class x_2 {
    val backQueue = ArrayDeque<h_2>()

    fun a(node: s_2, args: Bundle?, entry: h_2, restoredEntries: List<Any?>) {
        backQueue.addLast(entry)
    }
}
