/*
 * Defines the Room database over four tables (log_list, store_device, ui_list and eq_list) and
 * hands out one DAO for each table. createOpenHelper wires a RoomOpenHelper delegate that creates,
 * drops, validates and opens the schema at version 4. The open-helper factory taken from the
 * configuration then builds the actual connection. onOpen records that connection and starts the
 * invalidation tracker, which watches the same four tables named in createInvalidationTracker.
 * Each DAO getter builds its implementation on the first call, passing this database, and returns
 * that same instance afterwards.
 */
package com.bluetooth.assistant.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BlueToothDatabase_Impl extends BlueToothDatabase {
  // Each DAO field is volatile so a thread that reads it without the lock in its getter sees a
  // fully constructed object, not a half-initialized one.
  public volatile UiDataDao uiDataDao;

  public volatile LogListDao logListDao;

  public volatile StoreDeviceDao storeDeviceDao;

  public volatile EqItemDao eqItemDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 4 is the schema version, and the first string passed after the delegate is the same
    // value createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Primitive fields map to NOT NULL columns and String fields to nullable ones; IF NOT
        // EXISTS keeps a second call from failing on tables already present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `log_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT, `name` TEXT, `timeStamp` INTEGER NOT NULL, `filePath` TEXT, `type` INTEGER NOT NULL)");
        // Every store_device column is NOT NULL, so inserting a row with a null string field fails
        // at the SQLite level.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `store_device` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `mac` TEXT NOT NULL, `readWriteUuid` TEXT NOT NULL, `connectWhenDisconnected` INTEGER NOT NULL, `readServiceUuid` TEXT NOT NULL, `readUuid` TEXT NOT NULL, `writeServiceUuid` TEXT NOT NULL, `writeUuid` TEXT NOT NULL, `mtu` INTEGER NOT NULL, `type` INTEGER NOT NULL, `receiveEncodeType` TEXT NOT NULL, `sendContent` TEXT NOT NULL, `sendEncodeType` TEXT NOT NULL, `sendAppendSelected` INTEGER NOT NULL, `sendAppendStr` TEXT NOT NULL, `interval` INTEGER NOT NULL, `intervalTime` INTEGER NOT NULL, `uiId` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `isConnectable` INTEGER NOT NULL)");
        // The boolean uploaded field is stored as an INTEGER column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ui_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `filePath` TEXT, `orientation` INTEGER NOT NULL, `uiConfigJson` TEXT, `dataStructureJson` TEXT, `timeStamp` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eq_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `text` TEXT NOT NULL, `resId` INTEGER NOT NULL, `band0` INTEGER NOT NULL, `band1` INTEGER NOT NULL, `band2` INTEGER NOT NULL, `band3` INTEGER NOT NULL, `band4` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key 42 keeps room_master_table at a single row however
        // often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3283d9b5cefb78a58e6f6fac921c85aa')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the four entity tables and leaves room_master_table in place; listeners are
        // told afterwards that the data was destroyed.
        _db.execSQL("DROP TABLE IF EXISTS `log_list`");
        _db.execSQL("DROP TABLE IF EXISTS `store_device`");
        _db.execSQL("DROP TABLE IF EXISTS `ui_list`");
        _db.execSQL("DROP TABLE IF EXISTS `eq_list`");
        // mCallbacks may be null when no callbacks were registered, so each loop over it is
        // guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker is set up and the callbacks run, so any
        // callback that goes back through this database finds it already open.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any FTS sync triggers before migrations run; none of these four tables is an FTS
        // table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLogList = new HashMap<String, TableInfo.Column>(6);
        // The Column arguments are name, SQL type, notNull, primary-key position (1 for id, 0
        // otherwise) and default value; for example, mac is TEXT, nullable and not part of the
        // key.
        _columnsLogList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogList.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogList.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogList.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogList.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogList.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets match the CREATE statement, which declares neither.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogList = new TableInfo("log_list", _columnsLogList, _foreignKeysLogList, _indicesLogList);
        final TableInfo _existingLogList = TableInfo.read(_db, "log_list");
        if (!_infoLogList.equals(_existingLogList)) {
          return new RoomOpenHelper.ValidationResult(false, "log_list(com.bluetooth.assistant.database.LogList).\n"
                  + " Expected:\n" + _infoLogList + "\n"
                  + " Found:\n" + _existingLogList);
        }
        // The map capacity of 21 equals the number of store_device columns put below.
        final HashMap<String, TableInfo.Column> _columnsStoreDevice = new HashMap<String, TableInfo.Column>(21);
        _columnsStoreDevice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreDevice.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreDevice.put("mac", new TableInfo.Column("mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreDevice.put("readWriteUuid", new TableInfo.Column("readWriteUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreDevice.put("connectWhenDisconnected", new TableInfo.Column("connectWhenDisconnected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreDevice.put("readServiceUuid", new TableInfo.Column("readServiceUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreDevice.put("readUuid", new TableInfo.Column("readUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreDevice.put("writeServiceUuid", new TableInfo.Column("writeServiceUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreDevice.put("writeUuid", new TableInfo.Column("writeUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreDevice.put("mtu", new TableInfo.Column("mtu", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreDevice.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreDevice.put("receiveEncodeType", new TableInfo.Column("receiveEncodeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreDevice.put("sendContent", new TableInfo.Column("sendContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreDevice.put("sendEncodeType", new TableInfo.Column("sendEncodeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreDevice.put("sendAppendSelected", new TableInfo.Column("sendAppendSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreDevice.put("sendAppendStr", new TableInfo.Column("sendAppendStr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreDevice.put("interval", new TableInfo.Column("interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreDevice.put("intervalTime", new TableInfo.Column("intervalTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreDevice.put("uiId", new TableInfo.Column("uiId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreDevice.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreDevice.put("isConnectable", new TableInfo.Column("isConnectable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoreDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStoreDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoreDevice = new TableInfo("store_device", _columnsStoreDevice, _foreignKeysStoreDevice, _indicesStoreDevice);
        final TableInfo _existingStoreDevice = TableInfo.read(_db, "store_device");
        if (!_infoStoreDevice.equals(_existingStoreDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "store_device(com.bluetooth.assistant.database.StoreDevice).\n"
                  + " Expected:\n" + _infoStoreDevice + "\n"
                  + " Found:\n" + _existingStoreDevice);
        }
        // ui_list expects 8 columns; only id, orientation, timeStamp and uploaded are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsUiList = new HashMap<String, TableInfo.Column>(8);
        _columnsUiList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiList.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiList.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiList.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiList.put("uiConfigJson", new TableInfo.Column("uiConfigJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiList.put("dataStructureJson", new TableInfo.Column("dataStructureJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiList.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUiList.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUiList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUiList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUiList = new TableInfo("ui_list", _columnsUiList, _foreignKeysUiList, _indicesUiList);
        final TableInfo _existingUiList = TableInfo.read(_db, "ui_list");
        if (!_infoUiList.equals(_existingUiList)) {
          return new RoomOpenHelper.ValidationResult(false, "ui_list(com.bluetooth.assistant.database.UiData).\n"
                  + " Expected:\n" + _infoUiList + "\n"
                  + " Found:\n" + _existingUiList);
        }
        // eq_list expects 9 columns, all NOT NULL; its failure message names EqItemInfo in the
        // data package.
        final HashMap<String, TableInfo.Column> _columnsEqList = new HashMap<String, TableInfo.Column>(9);
        _columnsEqList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEqList.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEqList.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEqList.put("resId", new TableInfo.Column("resId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEqList.put("band0", new TableInfo.Column("band0", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEqList.put("band1", new TableInfo.Column("band1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEqList.put("band2", new TableInfo.Column("band2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEqList.put("band3", new TableInfo.Column("band3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEqList.put("band4", new TableInfo.Column("band4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEqList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEqList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEqList = new TableInfo("eq_list", _columnsEqList, _foreignKeysEqList, _indicesEqList);
        final TableInfo _existingEqList = TableInfo.read(_db, "eq_list");
        if (!_infoEqList.equals(_existingEqList)) {
          return new RoomOpenHelper.ValidationResult(false, "eq_list(com.bluetooth.assistant.data.EqItemInfo).\n"
                  + " Expected:\n" + _infoEqList + "\n"
                  + " Found:\n" + _existingEqList);
        }
        // Reached only when all four tables matched exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3283d9b5cefb78a58e6f6fac921c85aa", "15545b47b6547dd5bb2938774c39ba3a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The SQLite implementation comes from the factory set on the configuration, so this class
    // never opens a file itself.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty maps mean no FTS shadow tables and no views, so the tracker observes only the four
    // tables listed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "log_list","store_device","ui_list","eq_list");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `log_list`");
      _db.execSQL("DELETE FROM `store_device`");
      _db.execSQL("DELETE FROM `ui_list`");
      _db.execSQL("DELETE FROM `eq_list`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so the checkpoint happens whether or not the deletes succeeded; the
      // cursor it returns is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UiDataDao.class, UiDaoImpl.emptyList());
    _typeConvertersMap.put(LogListDao.class, LogListDaoImpl.emptyList());
    _typeConvertersMap.put(StoreDeviceDao.class, StoreDeviceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EqItemDao.class, EqItemDaoImpl.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so the list is empty whatever specs are passed in.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public EqItemDao getEqItemInfoDao() {
    if (eqItemDao != null) {
      return eqItemDao;
    } else {
      synchronized(this) {
        if(eqItemDao == null) {
          eqItemDao = new EqItemDaoImpl(this);
        }
        return eqItemDao;
      }
    }
  }

  @Override
  public UiDataDao getUiDataDao() {
    if (uiDataDao != null) {
      return uiDataDao;
    } else {
      synchronized(this) {
        if(uiDataDao == null) {
          uiDataDao = new UiDaoImpl(this);
        }
        return uiDataDao;
      }
    }
  }

  @Override
  public StoreDeviceDao getStoreDeviceDao() {
    if (storeDeviceDao != null) {
      return storeDeviceDao;
    } else {
      synchronized(this) {
        if(storeDeviceDao == null) {
          storeDeviceDao = new StoreDeviceDaoImpl(this);
        }
        return storeDeviceDao;
      }
    }
  }

  @Override
  public LogListDao getLogListDao() {
    if (logListDao != null) {
      return logListDao;
    } else {
      synchronized(this) {
        if(logListDao == null) {
          logListDao = new LogListDaoImpl(this);
        }
        return logListDao;
      }
    }
  }
}
