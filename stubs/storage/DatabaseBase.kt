// Stand-in for Room's RoomDatabase as the generated database's superclass: opens the file through SQLiteOpenHelper, the subclass creates its tables.
package storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import q0.t_2

abstract class DatabaseBase : t_2() {
    private lateinit var helper: SQLiteOpenHelper

    fun init(context: Context, name: String) {
        helper = object : SQLiteOpenHelper(context, name, null, 1) {
            override fun onCreate(db: SQLiteDatabase) = createAllTables(db)

            // Version 1 is the only schema.
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
    }

    protected abstract fun createAllTables(db: SQLiteDatabase)

    override val database: SQLiteDatabase get() = helper.writableDatabase
}
