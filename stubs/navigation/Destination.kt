// Stand-in for Navigation's NavDestination and NavGraph: the real classes.
package navigation

typealias Destination = androidx.navigation.NavDestination

typealias NavigationGraph = androidx.navigation.NavGraph
