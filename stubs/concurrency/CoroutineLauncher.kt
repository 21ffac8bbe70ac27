// Stand-in for kotlinx.coroutines' scope builders (CoroutineScope, SupervisorJob, cancel, launch).
package concurrency

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object CoroutineLauncher {
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    fun newJob(): Job = SupervisorJob()

    fun cancel(scope: CoroutineScope, cause: kotlinx.coroutines.CancellationException?) = scope.cancel(cause)

    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
