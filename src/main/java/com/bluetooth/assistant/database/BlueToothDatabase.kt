/*
 * Room database over four entity tables at schema version 4. It is created once per process from
 * the application context and handed out through the companion object. Each migration lifts an
 * older file one version. Together they take any version 1, 2 or 3 install up to 4.
 */
package com.bluetooth.assistant.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bluetooth.assistant.BlueToothApplication
import com.bluetooth.assistant.data.EqItemInfo

/**
 * Raising version needs a Migration ending at the new number added in buildDatabase. No
 * destructive fallback is configured, so opening an older file with no migration path fails.
 */
@Database(
        entities = [LogList::class, StoreDevice::class, UiData::class, EqItemInfo::class],
        version = 4,
        exportSchema = true
)
abstract class BlueToothDatabase : RoomDatabase() {

    abstract fun getLogListDao(): LogListDao

    abstract fun getStoreDeviceDao(): StoreDeviceDao

    abstract fun getUiDataDao(): UiDataDao

    abstract fun getEqItemInfoDao(): EqItemDao

    companion object {

        @Volatile
        private var instance: BlueToothDatabase? = null

        /**
         * 创建表 log_list、store_device 与 ui_list
         */
        private val migration1To2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `log_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT, `name` TEXT, `timeStamp` INTEGER NOT NULL, " +
                                "`filePath` TEXT, `type` INTEGER NOT NULL)"
                )
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `store_device` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "`name` TEXT NOT NULL, `mac` TEXT NOT NULL, `readWriteUuid` TEXT NOT NULL, " +
                                "`connectWhenDisconnected` INTEGER NOT NULL, `isConnectable` INTEGER NOT NULL, " +
                                "`readServiceUuid` TEXT NOT NULL, `readUuid` TEXT NOT NULL, `writeServiceUuid` TEXT NOT NULL, `writeUuid` TEXT NOT NULL, " +
                                "`mtu` INTEGER NOT NULL, `type` INTEGER NOT NULL, `receiveEncodeType` TEXT NOT NULL, `sendContent` TEXT NOT NULL, " +
                                "`sendEncodeType` TEXT NOT NULL, `sendAppendSelected` INTEGER NOT NULL, `sendAppendStr` TEXT NOT NULL, " +
                                "`interval` INTEGER NOT NULL, `intervalTime` INTEGER NOT NULL, `uiId` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL)"
                )
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `ui_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `filePath` TEXT, " +
                                "`orientation` INTEGER NOT NULL, `uiConfigJson` TEXT, `dataStructureJson` TEXT, `timeStamp` INTEGER NOT NULL)"
                )
            }
        }

        private val migration2To3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The table backing EqItemInfo has five fixed band columns. Their order and names
                // must match that entity's fields.
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `eq_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "`type` INTEGER NOT NULL, `text` TEXT NOT NULL, `resId` INTEGER NOT NULL," +
                                " `band0` INTEGER NOT NULL, `band1` INTEGER NOT NULL, `band2` INTEGER NOT NULL, `band3` INTEGER NOT NULL, `band4` INTEGER NOT NULL)"
                )
            }
        }

        private val migration3To4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite refuses to add a NOT NULL column to a table without a default. DEFAULT 0
                // also gives every existing ui_list row uploaded = 0.
                database.execSQL(
                        "ALTER TABLE `ui_list` ADD COLUMN `uploaded` INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        fun getDatabase(): BlueToothDatabase {
            // Double-checked locking: the fast path skips the lock once built. The second check
            // inside synchronized stops two threads that both saw null from opening two instances.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(BlueToothApplication.context).also { instance = it }
            }
        }

        /**
         * Alias for getDatabase, returning the same cached instance.
         */
        fun getInstance(): BlueToothDatabase = getDatabase()

        /**
         * Each call opens a separate database object; only getDatabase caches one. A version-1
         * file runs the 1→2, 2→3 and 3→4 migrations in that order.
         */
        fun buildDatabase(context: Context) =
                Room.databaseBuilder(context, BlueToothDatabase::class.java, "bluetooth-db")
                        .addMigrations(migration1To2).addMigrations(migration2To3)
                        .addMigrations(migration3To4)
                        .build()
    }
}
