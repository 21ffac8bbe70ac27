// Stand-in for Hilt's HiltWorkerFactory (its constructor is not public): a WorkManager WorkerFactory over the map
// of worker class names to providers of each worker's builder.
package work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

class WorkerConfiguration(private val factories: Map<String, Provider<(Context, WorkerParameters) -> ListenableWorker>>) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        factories[workerClassName]?.get()?.invoke(appContext, workerParameters)
}
