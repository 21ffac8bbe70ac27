// Stand-in for Navigation Compose's NavHost state: the ComposeNavigator whose entries it shows.
package navhost

import androidx.navigation.compose.ComposeNavigator

class NavHostState(val composeNavigator: ComposeNavigator)
