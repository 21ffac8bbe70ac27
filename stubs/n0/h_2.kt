// Stand-in for Navigation's NavBackStackEntry and NavDestination (shortened names): the real classes.
package n0

typealias h_2 = androidx.navigation.NavBackStackEntry

typealias s_2 = androidx.navigation.NavDestination
