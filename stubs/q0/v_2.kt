// Stand-in for Room's RoomSQLiteQuery: the SQL and its arguments.
package q0

class v_2(val sql: String, vararg val args: Long) {
    // Room returns the query to its pool here; this one holds no pooled resource.
    fun r() {}
}
