// Stand-in for kotlinx.coroutines' Dispatchers.Default.
package concurrency

import kotlinx.coroutines.Dispatchers

object CoroutineDispatchers {
    val dispatcher = Dispatchers.Default
}
