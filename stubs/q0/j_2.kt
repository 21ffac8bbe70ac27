// Stand-in for Room's EntityInsertionAdapter (kind 1) / EntityDeletionOrUpdateAdapter (kind 0); executes through SQLiteStatement.
package q0

import v0.i_2

abstract class j_2(private val db: t_2, private val kind: Int) {
    abstract fun c(): String

    abstract fun e(statement: i_2, entity: Any)

    fun a(): i_2 = i_2(db.database.compileStatement(c()))

    fun d(statement: i_2) = statement.statement.close()

    // The new row id for an insert, the number of changed rows for an update.
    fun f(entity: Any): Long {
        val statement = a()
        try {
            e(statement, entity)
            return if (kind == 1) statement.statement.executeInsert() else statement.b().toLong()
        } finally {
            d(statement)
        }
    }
}
