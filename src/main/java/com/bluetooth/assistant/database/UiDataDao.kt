package com.bluetooth.assistant.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

/**
 * Room DAO of the ui_list table (the control panels), with suspend calls for the view models.
 * UiDataDao.java holds the same interface in its compiled Java form; this Kotlin form is the one
 * built, because Kotlin callers can only call suspend functions declared in Kotlin.
 */
@Dao
interface UiDataDao {

    /**
     * Returns all rows, newest timeStamp first.
     */
    @Query("SELECT * FROM ui_list order by timeStamp desc")
    suspend fun query(): List<UiData>

    /**
     * The Long result is the row id of the inserted row.
     */
    @Insert
    suspend fun insert(uiData: UiData): Long

    /**
     * Rows are matched by primary key id; the Int result is the number of rows updated.
     */
    @Update
    suspend fun update(uiData: UiData): Int

    @Update
    suspend fun update(uiDataList: List<UiData>): Int

    @Delete
    suspend fun delete(uiData: UiData)

    @Delete
    suspend fun delete(uiDataList: List<UiData>)
}
