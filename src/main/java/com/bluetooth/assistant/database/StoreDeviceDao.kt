/*
 * Suspend Room DAO over store_device. Insert aborts on a key clash and returns the row id, and
 * update returns the count of changed rows. The lookups return all rows newest first, or the row
 * matching a mac, or a mac and type, with null when nothing matches.
 */
package com.bluetooth.assistant.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * Saved devices (table store_device). StoreDeviceDaoImpl holds the SQL.
 */
@Dao
interface StoreDeviceDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(device: StoreDevice): Long

    @Delete
    suspend fun delete(device: StoreDevice)

    @Update
    suspend fun update(device: StoreDevice): Int

    @Query("SELECT * FROM store_device order by timeStamp desc")
    suspend fun query(): List<StoreDevice>

    @Query("SELECT * FROM store_device WHERE mac = ?")
    suspend fun query(mac: String): StoreDevice?

    @Query("SELECT * FROM store_device WHERE mac = ? and type = ?")
    suspend fun query(mac: String, type: Int): StoreDevice?
}
