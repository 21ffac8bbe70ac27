// Stand-in for Navigation Compose's DialogNavigator and its Destination: the real classes.
package dialogs

typealias DialogController = androidx.navigation.compose.DialogNavigator

typealias DialogDestination = androidx.navigation.compose.DialogNavigator.Destination
