// Stand-in for Navigation's NavDestination.hierarchy: hands on to it.
package util

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

object Extensions {
    fun hierarchy(destination: NavDestination) = destination.hierarchy.asIterable()
}
