// Stand-in for the stdlib's internal kotlin.coroutines.intrinsics.CoroutineSingletons.
package coroutine.impl

enum class CoroutineSingletons { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }
