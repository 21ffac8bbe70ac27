// Stand-in for Room's RoomDatabase (transactions, statements, queries, its InvalidationTracker); works on android.database.sqlite.SQLiteDatabase.
package q0

import android.database.sqlite.SQLiteDatabase
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

abstract class t_2 {
    abstract val database: SQLiteDatabase

    private val versions = ConcurrentHashMap<String, MutableStateFlow<Int>>()

    private fun version(table: String) = versions.getOrPut(table) { MutableStateFlow(0) }

    fun c() = database.beginTransaction()

    fun o() = database.setTransactionSuccessful()

    fun j() = database.endTransaction()

    // A write to the table: its observers query again.
    fun invalidate(table: String) = version(table).update { it + 1 }

    // Runs the callable now and again after each write to the table.
    fun <T> createFlow(table: String, callable: Callable<T>): Flow<T> =
        version(table).map { callable.call() }.flowOn(Dispatchers.IO)

    abstract fun clearAllTables()
}
