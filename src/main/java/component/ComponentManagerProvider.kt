/*
 * Supplies Hilt's application component. Every get() builds a new AppComponentImpl for the app, so
 * objects are shared only if the caller keeps the first result.
 */
package component

import com.solronor.zenfast.ZenFastApp
import dagger.hilt.android.internal.managers.ComponentSupplier
import di.AppComponentImpl

class ComponentManagerProvider(private val app: ZenFastApp) : ComponentSupplier {
    override fun get(): Any = AppComponentImpl(app)
}
