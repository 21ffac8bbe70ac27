// Stand-in for Room's DBUtil.query: runs a RoomSQLiteQuery through SQLiteDatabase.rawQueryWithFactory.
package m2

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import q0.t_2
import q0.v_2

object a_2 {
    fun A(db: t_2, query: v_2): Cursor =
        db.database.rawQueryWithFactory({ _, driver, table, program ->
            query.args.forEachIndexed { i, arg -> program.bindLong(i + 1, arg) }
            SQLiteCursor(driver, table, program)
        }, query.sql, null, "")
}
