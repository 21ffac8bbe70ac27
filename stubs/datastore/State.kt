// Stand-in for DataStore's internal State and its kinds as the copied state reader knows them: ReadException,
// Data, UnInitialized and Final (the real sealed class has a fifth kind, so it cannot be matched exhaustively here).
package datastore

sealed class State<T>

class ReadException<T>(val readException: Throwable) : State<T>()

class Data<T>(val value: T) : State<T>()

object UnInitialized : State<Any?>()

class Final<T> : State<T>()
