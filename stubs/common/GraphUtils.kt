// Stand-in for Navigation's NavGraph.findStartDestination: hands on to it.
package common

import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination

object GraphUtils {
    fun findStartDestination(graph: NavGraph) = graph.findStartDestination()
}
