// Stand-in for DataStore's internal State (b0) and its kinds: ReadException (U), Data (c), UnInitialized (S), Final (e0).
package H

sealed class b0_2<T>

class U_2<T>(val b: Throwable) : b0_2<T>()

class c_2<T>(val b: T) : b0_2<T>()

object S : b0_2<Any?>()

class e0_2<T> : b0_2<T>()
