package com.solronor.zenfast

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import app.prefs.PreferencesViewModel
import app.ui.navigation.ZenFastNavGraph
import dagger.hilt.internal.GeneratedComponentManager

/** Shows the navigation graph from onboarding, or from home once onboarding is completed. */
class MainActivity : ComponentActivity(), GeneratedComponentManager<Any> {

    override fun generatedComponent(): Any = (application as ZenFastApp).generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                Surface {
                    val route by hiltViewModel<PreferencesViewModel>().initialRoute.collectAsState()
                    // The first route stays the start, so finishing onboarding does not reset the graph.
                    val start = remember(route == null) { route }
                    start?.let { ZenFastNavGraph(rememberNavController(), it) }
                }
            }
        }
    }
}
