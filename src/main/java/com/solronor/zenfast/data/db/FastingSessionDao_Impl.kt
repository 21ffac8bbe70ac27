package com.solronor.zenfast.data.db

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import q0.j_2
import q0.t_2
import q0.v_2
import v0.i_2

// The FastingSessionDao implementation over the fasting_sessions table; observers query again after each write.
class FastingSessionDao_Impl(val roomDatabase: t_2) : FastingSessionDao {
    private val insertAdapter = object : j_2(roomDatabase, 1) {
        override fun c(): String =
            "INSERT INTO `fasting_sessions` (`startTime`,`endTime`,`protocol`,`isCompleted`,`mood`,`energy`) VALUES (?,?,?,?,?,?)"

        override fun e(statement: i_2, entity: Any) = bind(statement, entity as FastingSessionEntity)
    }

    private val updateAdapter = object : j_2(roomDatabase, 0) {
        override fun c(): String =
            "UPDATE `fasting_sessions` SET `startTime` = ?,`endTime` = ?,`protocol` = ?,`isCompleted` = ?,`mood` = ?,`energy` = ? WHERE `id` = ?"

        override fun e(statement: i_2, entity: Any) {
            bind(statement, entity as FastingSessionEntity)
            statement.n(7, entity.id)
        }
    }

    private fun bind(statement: i_2, session: FastingSessionEntity) {
        statement.n(1, session.startTime)
        statement.n(2, session.endTime)
        statement.c(3, session.protocol)
        statement.n(4, if (session.isCompleted) 1 else 0)
        statement.n(5, session.mood.toLong())
        statement.n(6, session.energy.toLong())
    }

    private suspend fun write(adapter: j_2, session: FastingSessionEntity): Long {
        val result = withContext(Dispatchers.IO) {
            roomDatabase.c()
            try {
                adapter.f(session).also { roomDatabase.o() }
            } finally {
                roomDatabase.j()
            }
        }
        roomDatabase.invalidate(TABLE)
        return result
    }

    private fun read(query: v_2): List<FastingSessionEntity> {
        val cursor = m2.a_2.A(roomDatabase, query)
        try {
            val cId = m1.a_2.o(cursor, "id")
            val cStart = m1.a_2.o(cursor, "startTime")
            val cEnd = m1.a_2.o(cursor, "endTime")
            val cProtocol = m1.a_2.o(cursor, "protocol")
            val cCompleted = m1.a_2.o(cursor, "isCompleted")
            val cMood = m1.a_2.o(cursor, "mood")
            val cEnergy = m1.a_2.o(cursor, "energy")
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
        }
    }

    override suspend fun insertSession(session: FastingSessionEntity): Long = write(insertAdapter, session)

    override suspend fun updateSession(session: FastingSessionEntity) {
        write(updateAdapter, session)
    }

    override fun observeActiveSession(): Flow<FastingSessionEntity?> = roomDatabase.createFlow(TABLE) {
        read(v_2("SELECT * FROM fasting_sessions WHERE endTime = 0 ORDER BY startTime DESC LIMIT 1")).firstOrNull()
    }

    override fun observeAllSessions(): Flow<List<FastingSessionEntity>> = roomDatabase.createFlow(TABLE) {
        read(v_2("SELECT * FROM fasting_sessions ORDER BY startTime DESC"))
    }

    override suspend fun getSessionsInRange(): List<FastingSessionEntity> = withContext(Dispatchers.IO) {
        read(v_2("SELECT * FROM fasting_sessions ORDER BY startTime DESC"))
    }

    override suspend fun getSessionById(id: Long): FastingSessionEntity? = withContext(Dispatchers.IO) {
        read(v_2("SELECT * FROM fasting_sessions WHERE id = ?", id)).firstOrNull()
    }

    companion object {
        private const val TABLE = "fasting_sessions"
    }
}
