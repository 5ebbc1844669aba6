package com.bluetooth.assistant.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.bluetooth.assistant.data.EqItemInfo

/**
 * The user's saved equalizer presets (table eq_list). EqItemDaoImpl holds the SQL.
 */
@Dao
interface EqItemDao {
    /** The Long result is the row id of the new preset. */
    @Insert
    suspend fun insert(eqItemInfo: EqItemInfo): Long

    @Update
    suspend fun update(eqItemInfo: EqItemInfo): Int

    @Delete
    suspend fun delete(eqItemInfo: EqItemInfo)

    @Query("SELECT * FROM eq_list")
    suspend fun query(): List<EqItemInfo>
}
