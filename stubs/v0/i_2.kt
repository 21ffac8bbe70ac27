// Stand-in for SupportSQLiteStatement; hands each call to android.database.sqlite.SQLiteStatement.
package v0

import android.database.sqlite.SQLiteStatement

class i_2(val statement: SQLiteStatement) {
    fun n(index: Int, value: Long) = statement.bindLong(index, value)

    fun c(index: Int, value: String) = statement.bindString(index, value)

    fun b(): Int = statement.executeUpdateDelete()
}
