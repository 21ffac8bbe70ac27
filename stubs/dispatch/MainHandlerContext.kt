// Stand-in for kotlinx-coroutines-android's HandlerContext (internal; its handler is private): the main handler.
package dispatch

import android.os.Handler

/**
 * Only holds the handler; the library's HandlerContext is itself the main coroutine dispatcher.
 */
class MainHandlerContext(val handler: Handler)
