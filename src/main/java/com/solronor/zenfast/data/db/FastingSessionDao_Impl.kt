package com.solronor.zenfast.data.db

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

// The FastingSessionDao implementation over the fasting_sessions table; observers query again after each write.
class FastingSessionDao_Impl(val roomDatabase: RoomDatabase) : FastingSessionDao {
    private val insertAdapter = object : EntityInsertionAdapter<FastingSessionEntity>(roomDatabase) {
        override fun createQuery(): String =
            "INSERT INTO `fasting_sessions` (`startTime`,`endTime`,`protocol`,`isCompleted`,`mood`,`energy`) VALUES (?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: FastingSessionEntity) = bindSession(statement, entity)
    }

    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<FastingSessionEntity>(roomDatabase) {
        override fun createQuery(): String =
            "UPDATE `fasting_sessions` SET `startTime` = ?,`endTime` = ?,`protocol` = ?,`isCompleted` = ?,`mood` = ?,`energy` = ? WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: FastingSessionEntity) {
            bindSession(statement, entity)
            statement.bindLong(7, entity.id)
        }
    }

    private fun bindSession(statement: SupportSQLiteStatement, session: FastingSessionEntity) {
        statement.bindLong(1, session.startTime)
        statement.bindLong(2, session.endTime)
        statement.bindString(3, session.protocol)
        statement.bindLong(4, if (session.isCompleted) 1 else 0)
        statement.bindLong(5, session.mood.toLong())
        statement.bindLong(6, session.energy.toLong())
    }

    private fun acquire(sql: String, vararg args: Long): RoomSQLiteQuery =
        RoomSQLiteQuery.acquire(sql, args.size).apply { args.forEachIndexed { i, arg -> bindLong(i + 1, arg) } }

    private fun read(query: RoomSQLiteQuery): List<FastingSessionEntity> {
        val cursor = query(roomDatabase, query, false, null)
        try {
            val cId = getColumnIndexOrThrow(cursor, "id")
            val cStart = getColumnIndexOrThrow(cursor, "startTime")
            val cEnd = getColumnIndexOrThrow(cursor, "endTime")
            val cProtocol = getColumnIndexOrThrow(cursor, "protocol")
            val cCompleted = getColumnIndexOrThrow(cursor, "isCompleted")
            val cMood = getColumnIndexOrThrow(cursor, "mood")
            val cEnergy = getColumnIndexOrThrow(cursor, "energy")
            val sessions = ArrayList<FastingSessionEntity>()
            while (cursor.moveToNext()) {
                sessions.add(
                    FastingSessionEntity(
                        cursor.getLong(cId), cursor.getLong(cStart), cursor.getLong(cEnd), cursor.getString(cProtocol),
                        cursor.getInt(cCompleted) != 0, cursor.getInt(cMood), cursor.getInt(cEnergy)
                    )
                )
            }
            return sessions
        } finally {
            cursor.close()
            query.release()
        }
    }

    override suspend fun insertSession(session: FastingSessionEntity): Long = withContext(Dispatchers.IO) {
        roomDatabase.runInTransaction<Long> { insertAdapter.insertAndReturnId(session) }
    }

    override suspend fun updateSession(session: FastingSessionEntity) {
        withContext(Dispatchers.IO) { roomDatabase.runInTransaction<Int> { updateAdapter.handle(session) } }
    }

    override fun observeActiveSession(): Flow<FastingSessionEntity?> = CoroutinesRoom.createFlow(roomDatabase, false, arrayOf(TABLE)) {
        read(acquire("SELECT * FROM fasting_sessions WHERE endTime = 0 ORDER BY startTime DESC LIMIT 1")).firstOrNull()
    }

    override fun observeAllSessions(): Flow<List<FastingSessionEntity>> = CoroutinesRoom.createFlow(roomDatabase, false, arrayOf(TABLE)) {
        read(acquire("SELECT * FROM fasting_sessions ORDER BY startTime DESC"))
    }

    override suspend fun getSessionsInRange(): List<FastingSessionEntity> = withContext(Dispatchers.IO) {
        read(acquire("SELECT * FROM fasting_sessions ORDER BY startTime DESC"))
    }

    override suspend fun getSessionById(id: Long): FastingSessionEntity? = withContext(Dispatchers.IO) {
        read(acquire("SELECT * FROM fasting_sessions WHERE id = ?", id)).firstOrNull()
    }

    companion object {
        private const val TABLE = "fasting_sessions"
    }
}
