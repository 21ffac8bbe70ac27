// Stand-in for Navigation's NavBackStackEntry: the real class.
package navigation

typealias NavEntry = androidx.navigation.NavBackStackEntry
