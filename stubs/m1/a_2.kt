// Stand-in for Room's CursorUtil.getColumnIndexOrThrow.
package m1

import android.database.Cursor

object a_2 {
    fun o(cursor: Cursor, name: String): Int = cursor.getColumnIndexOrThrow(name)
}
