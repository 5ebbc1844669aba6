/*
 * Suspend Room DAO over log_list: insert returns the new row id, deletes match by entity (one or
 * many), and query returns every row, newest timeStamp first.
 */
package com.bluetooth.assistant.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

/**
 * Session log files (table log_list). LogListDaoImpl holds the SQL.
 */
@Dao
interface LogListDao {
    @Insert
    suspend fun insert(logList: LogList): Long

    @Delete
    suspend fun delete(logList: LogList)

    @Delete
    suspend fun delete(logLists: List<LogList>)

    @Query("SELECT * FROM log_list order by timeStamp desc")
    suspend fun query(): List<LogList>
}
