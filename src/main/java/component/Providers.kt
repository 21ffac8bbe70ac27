/*
 * Gives WorkManager a configuration that uses the app's worker factory. The default getter casts
 * this to ZenFastApp, so only ZenFastApp may rely on it.
 */
package component

import androidx.work.Configuration
import com.solronor.zenfast.ZenFastApp

interface Providers : Configuration.Provider {
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory((this as ZenFastApp).workerConfiguration).build()
}
