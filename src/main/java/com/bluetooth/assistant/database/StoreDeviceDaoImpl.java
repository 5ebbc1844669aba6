/*
 * Stores StoreDevice objects in the store_device table and reads them back through Room. The
 * constructor builds one insert, one delete and one update statement adapter on the shared
 * RoomDatabase. insert, delete and update each run their adapter inside a transaction. The three
 * query methods read cursor rows field by field into new StoreDevice objects. Every public method
 * takes a Kotlin Continuation and passes a Callable to CoroutinesRoom.execute, so Kotlin callers
 * see them as suspend functions and Java callers get back either the result or a suspension
 * marker. The column order in each SQL string must match the parameter indexes used when binding
 * and reading.
 */
package com.bluetooth.assistant.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The unchecked warnings come from the adapter fields below, which are declared with raw types
 * although each holds a StoreDevice adapter.
 */
@SuppressWarnings("unchecked")
public final class StoreDeviceDaoImpl implements StoreDeviceDao {
  /**
   * Shared by all three adapters and all query callables; transactions for insert, delete and
   * update begin and end on this instance.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert, so its SQL and binding order are
   * fixed for the lifetime of this object.
   */
  public final EntityInsertionAdapter __insertionAdapterOfStoreDevice;

  /**
   * Reused by delete; it matches rows only by id.
   */
  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfStoreDevice;

  /**
   * Reused by update; it rewrites every column of the row whose id equals the object's id.
   */
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfStoreDevice;

  /**
   * The database must be passed in here because each adapter is bound to it when it is created;
   * the fields are final and are never reassigned.
   */
  public StoreDeviceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT means that a constraint conflict, such as a key that is already present,
    // makes the statement fail with an exception instead of replacing the existing row.
    this.__insertionAdapterOfStoreDevice = new EntityInsertionAdapter<StoreDevice>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as SQL NULL, so the database picks the key instead of
        // storing 0. For example, a device with id 0 gets a new key, while a device with id 7 is
        // inserted with key 7.
        return "INSERT OR ABORT INTO `store_device` (`id`,`name`,`mac`,`readWriteUuid`,`connectWhenDisconnected`,`readServiceUuid`,`readUuid`,`writeServiceUuid`,`writeUuid`,`mtu`,`type`,`receiveEncodeType`,`sendContent`,`sendEncodeType`,`sendAppendSelected`,`sendAppendStr`,`interval`,`intervalTime`,`uiId`,`timeStamp`,`isConnectable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreDevice value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.mac == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mac);
        }
        if (value.readWriteUuid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.readWriteUuid);
        }
        final int _tmp;
        // Booleans are stored as integers, 1 for true and 0 for false, because SQLite has no
        // boolean column type. The query methods turn any nonzero value back into true.
        _tmp = value.connectWhenDisconnected ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.readServiceUuid == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.readServiceUuid);
        }
        if (value.readUuid == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.readUuid);
        }
        if (value.writeServiceUuid == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.writeServiceUuid);
        }
        if (value.writeUuid == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.writeUuid);
        }
        // The int fields mtu and type are widened to long, because bindLong is the only integer
        // bind on the statement.
        stmt.bindLong(10, value.mtu);
        stmt.bindLong(11, value.type);
        if (value.receiveEncodeType == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.receiveEncodeType);
        }
        if (value.sendContent == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.sendContent);
        }
        if (value.sendEncodeType == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.sendEncodeType);
        }
        final int _tmp_1;
        _tmp_1 = value.sendAppendSelected ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        if (value.sendAppendStr == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.sendAppendStr);
        }
        final int _tmp_2;
        _tmp_2 = value.interval ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        // intervalTime, uiId and timeStamp are bound as longs. timeStamp is the column that the
        // unfiltered query sorts by, newest first.
        stmt.bindLong(18, value.intervalTime);
        stmt.bindLong(19, value.uiId);
        stmt.bindLong(20, value.timeStamp);
        final int _tmp_3;
        // isConnectable is read through its accessor rather than as a field. The query methods set
        // it back through setConnectable.
        _tmp_3 = value.isConnectable() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
      }
    };
    // The delete adapter binds only value.id. If no row has that id, nothing is removed and no
    // error is raised.
    this.__deletionAdapterOfStoreDevice = new EntityDeletionOrUpdateAdapter<StoreDevice>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is matched, so the other fields of the passed object can differ
        // from the stored row and the matching row is still deleted.
        return "DELETE FROM `store_device` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreDevice value) {
        stmt.bindLong(1, value.id);
      }
    };
    // UPDATE OR ABORT overwrites all 21 columns of the matched row. A constraint conflict aborts
    // the statement with an exception.
    this.__updateAdapterOfStoreDevice = new EntityDeletionOrUpdateAdapter<StoreDevice>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `store_device` SET `id` = ?,`name` = ?,`mac` = ?,`readWriteUuid` = ?,`connectWhenDisconnected` = ?,`readServiceUuid` = ?,`readUuid` = ?,`writeServiceUuid` = ?,`writeUuid` = ?,`mtu` = ?,`type` = ?,`receiveEncodeType` = ?,`sendContent` = ?,`sendEncodeType` = ?,`sendAppendSelected` = ?,`sendAppendStr` = ?,`interval` = ?,`intervalTime` = ?,`uiId` = ?,`timeStamp` = ?,`isConnectable` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreDevice value) {
        // Parameters 1 to 21 repeat the insert binding order exactly. Changing the column list in
        // the SQL above requires the same change here and in the insert adapter.
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.mac == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mac);
        }
        if (value.readWriteUuid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.readWriteUuid);
        }
        final int _tmp;
        _tmp = value.connectWhenDisconnected ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.readServiceUuid == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.readServiceUuid);
        }
        if (value.readUuid == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.readUuid);
        }
        if (value.writeServiceUuid == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.writeServiceUuid);
        }
        if (value.writeUuid == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.writeUuid);
        }
        stmt.bindLong(10, value.mtu);
        stmt.bindLong(11, value.type);
        if (value.receiveEncodeType == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.receiveEncodeType);
        }
        if (value.sendContent == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.sendContent);
        }
        if (value.sendEncodeType == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.sendEncodeType);
        }
        final int _tmp_1;
        _tmp_1 = value.sendAppendSelected ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        if (value.sendAppendStr == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.sendAppendStr);
        }
        final int _tmp_2;
        _tmp_2 = value.interval ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        stmt.bindLong(18, value.intervalTime);
        stmt.bindLong(19, value.uiId);
        stmt.bindLong(20, value.timeStamp);
        final int _tmp_3;
        _tmp_3 = value.isConnectable() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        // Parameter 22 fills the WHERE clause with the same id that was bound to parameter 1, so
        // the row keeps its key. For example, a device with id 3 rewrites only the row whose id is
        // 3.
        stmt.bindLong(22, value.id);
      }
    };
  }

  // No type converters are needed by this DAO.
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every column maps to a primitive, a boolean or a String.
    return Collections.emptyList();
  }

  @Override
  public Object insert(final StoreDevice device, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The order begin, write, setTransactionSuccessful, endTransaction matters. If
        // insertAndReturnId throws, the success mark is skipped and endTransaction in the finally
        // block rolls the insert back.
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the rowid of the inserted row. For a device passed with id
          // 0, this is the key the database assigned, and the id field of the passed object is not
          // updated here.
          long _result = __insertionAdapterOfStoreDevice.insertAndReturnId(device);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final StoreDevice device, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of affected rows, but that count is dropped here. Only the
          // transaction commit depends on the call succeeding.
          __deletionAdapterOfStoreDevice.handle(device);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final StoreDevice device, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The total starts at 0 and adds the count from the single handle call, so an update that
        // matches nothing returns 0 rather than failing.
        int _total = 0;
        __db.beginTransaction();
        try {
          // If handle throws, for example on an abort conflict, setTransactionSuccessful is
          // skipped and the transaction is rolled back in finally.
          _total +=__updateAdapterOfStoreDevice.handle(device);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object query(final Continuation<? super List<StoreDevice>> $completion) {
    final String _sql = "SELECT * FROM store_device order by timeStamp desc";
    // The statement is acquired with 0 arguments because this SQL has no placeholders. It must be
    // released exactly once, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StoreDevice>>() {
      @Override
      @NonNull
      public List<StoreDevice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the row loop. getColumnIndexOrThrow
          // throws if the table lacks one of these columns, so a mismatch between the schema and
          // these names fails here rather than producing wrong fields.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfReadWriteUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "readWriteUuid");
          final int _cursorIndexOfConnectWhenDisconnected = CursorUtil.getColumnIndexOrThrow(_cursor, "connectWhenDisconnected");
          final int _cursorIndexOfReadServiceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "readServiceUuid");
          final int _cursorIndexOfReadUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "readUuid");
          final int _cursorIndexOfWriteServiceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "writeServiceUuid");
          final int _cursorIndexOfWriteUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "writeUuid");
          final int _cursorIndexOfMtu = CursorUtil.getColumnIndexOrThrow(_cursor, "mtu");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfReceiveEncodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveEncodeType");
          final int _cursorIndexOfSendContent = CursorUtil.getColumnIndexOrThrow(_cursor, "sendContent");
          final int _cursorIndexOfSendEncodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "sendEncodeType");
          final int _cursorIndexOfSendAppendSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "sendAppendSelected");
          final int _cursorIndexOfSendAppendStr = CursorUtil.getColumnIndexOrThrow(_cursor, "sendAppendStr");
          final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
          final int _cursorIndexOfIntervalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalTime");
          final int _cursorIndexOfUiId = CursorUtil.getColumnIndexOrThrow(_cursor, "uiId");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfIsConnectable = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnectable");
          // The list is sized to the row count up front. An empty table gives an empty list, never
          // null.
          final List<StoreDevice> _result = new ArrayList<StoreDevice>(_cursor.getCount());
          // moveToNext advances one row at a time. Each pass builds a fresh StoreDevice, so
          // objects in the list share no state.
          while (_cursor.moveToNext()) {
            final StoreDevice _item;
            _item = new StoreDevice();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            // Each nullable String column is tested with isNull first, so SQL NULL maps to a Java
            // null field.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfMac)) {
              _item.mac = null;
            } else {
              _item.mac = _cursor.getString(_cursorIndexOfMac);
            }
            if (_cursor.isNull(_cursorIndexOfReadWriteUuid)) {
              _item.readWriteUuid = null;
            } else {
              _item.readWriteUuid = _cursor.getString(_cursorIndexOfReadWriteUuid);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfConnectWhenDisconnected);
            // Any nonzero stored integer becomes true. For example, 1 gives true, 0 gives false,
            // and a stray 2 would also give true.
            _item.connectWhenDisconnected = _tmp != 0;
            if (_cursor.isNull(_cursorIndexOfReadServiceUuid)) {
              _item.readServiceUuid = null;
            } else {
              _item.readServiceUuid = _cursor.getString(_cursorIndexOfReadServiceUuid);
            }
            if (_cursor.isNull(_cursorIndexOfReadUuid)) {
              _item.readUuid = null;
            } else {
              _item.readUuid = _cursor.getString(_cursorIndexOfReadUuid);
            }
            if (_cursor.isNull(_cursorIndexOfWriteServiceUuid)) {
              _item.writeServiceUuid = null;
            } else {
              _item.writeServiceUuid = _cursor.getString(_cursorIndexOfWriteServiceUuid);
            }
            if (_cursor.isNull(_cursorIndexOfWriteUuid)) {
              _item.writeUuid = null;
            } else {
              _item.writeUuid = _cursor.getString(_cursorIndexOfWriteUuid);
            }
            // mtu and type are read as int, the same width as the fields they came from when
            // bound.
            _item.mtu = _cursor.getInt(_cursorIndexOfMtu);
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfReceiveEncodeType)) {
              _item.receiveEncodeType = null;
            } else {
              _item.receiveEncodeType = _cursor.getString(_cursorIndexOfReceiveEncodeType);
            }
            if (_cursor.isNull(_cursorIndexOfSendContent)) {
              _item.sendContent = null;
            } else {
              _item.sendContent = _cursor.getString(_cursorIndexOfSendContent);
            }
            if (_cursor.isNull(_cursorIndexOfSendEncodeType)) {
              _item.sendEncodeType = null;
            } else {
              _item.sendEncodeType = _cursor.getString(_cursorIndexOfSendEncodeType);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSendAppendSelected);
            _item.sendAppendSelected = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfSendAppendStr)) {
              _item.sendAppendStr = null;
            } else {
              _item.sendAppendStr = _cursor.getString(_cursorIndexOfSendAppendStr);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfInterval);
            _item.interval = _tmp_2 != 0;
            // The long columns are read back into long fields without conversion, matching the
            // bindLong calls used when writing.
            _item.intervalTime = _cursor.getLong(_cursorIndexOfIntervalTime);
            _item.uiId = _cursor.getLong(_cursorIndexOfUiId);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsConnectable);
            // setConnectable mirrors the isConnectable() getter used when binding, so the flag
            // round-trips through column 21.
            _item.setConnectable(_tmp_3 != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released even if mapping a row throws.
          // The statement must not be reused after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object query(final String mac, final Continuation<? super StoreDevice> $completion) {
    final String _sql = "SELECT * FROM store_device WHERE mac = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null mac is bound as SQL NULL. Because mac = NULL is never true in SQL, a null argument
    // finds no row and the method returns null.
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    // The statement and the cancellation signal are prepared before execute, so the argument is
    // already bound when the callable runs on Room's executor.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<StoreDevice>() {
      @Override
      @Nullable
      public StoreDevice call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfReadWriteUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "readWriteUuid");
          final int _cursorIndexOfConnectWhenDisconnected = CursorUtil.getColumnIndexOrThrow(_cursor, "connectWhenDisconnected");
          final int _cursorIndexOfReadServiceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "readServiceUuid");
          final int _cursorIndexOfReadUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "readUuid");
          final int _cursorIndexOfWriteServiceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "writeServiceUuid");
          final int _cursorIndexOfWriteUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "writeUuid");
          final int _cursorIndexOfMtu = CursorUtil.getColumnIndexOrThrow(_cursor, "mtu");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfReceiveEncodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveEncodeType");
          final int _cursorIndexOfSendContent = CursorUtil.getColumnIndexOrThrow(_cursor, "sendContent");
          final int _cursorIndexOfSendEncodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "sendEncodeType");
          final int _cursorIndexOfSendAppendSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "sendAppendSelected");
          final int _cursorIndexOfSendAppendStr = CursorUtil.getColumnIndexOrThrow(_cursor, "sendAppendStr");
          final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
          final int _cursorIndexOfIntervalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalTime");
          final int _cursorIndexOfUiId = CursorUtil.getColumnIndexOrThrow(_cursor, "uiId");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfIsConnectable = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnectable");
          final StoreDevice _result;
          // moveToFirst returns false when the query matched nothing. In that case no StoreDevice
          // is built and null is returned.
          if(_cursor.moveToFirst()) {
            // Only the first matching row is read. Any further rows for the same mac are ignored.
            _result = new StoreDevice();
            _result.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _result.name = null;
            } else {
              _result.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfMac)) {
              _result.mac = null;
            } else {
              _result.mac = _cursor.getString(_cursorIndexOfMac);
            }
            if (_cursor.isNull(_cursorIndexOfReadWriteUuid)) {
              _result.readWriteUuid = null;
            } else {
              _result.readWriteUuid = _cursor.getString(_cursorIndexOfReadWriteUuid);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfConnectWhenDisconnected);
            // The same nonzero-means-true rule as the list query applies here. A stored 0 gives
            // false.
            _result.connectWhenDisconnected = _tmp != 0;
            if (_cursor.isNull(_cursorIndexOfReadServiceUuid)) {
              _result.readServiceUuid = null;
            } else {
              _result.readServiceUuid = _cursor.getString(_cursorIndexOfReadServiceUuid);
            }
            if (_cursor.isNull(_cursorIndexOfReadUuid)) {
              _result.readUuid = null;
            } else {
              _result.readUuid = _cursor.getString(_cursorIndexOfReadUuid);
            }
            if (_cursor.isNull(_cursorIndexOfWriteServiceUuid)) {
              _result.writeServiceUuid = null;
            } else {
              _result.writeServiceUuid = _cursor.getString(_cursorIndexOfWriteServiceUuid);
            }
            if (_cursor.isNull(_cursorIndexOfWriteUuid)) {
              _result.writeUuid = null;
            } else {
              _result.writeUuid = _cursor.getString(_cursorIndexOfWriteUuid);
            }
            _result.mtu = _cursor.getInt(_cursorIndexOfMtu);
            _result.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfReceiveEncodeType)) {
              _result.receiveEncodeType = null;
            } else {
              _result.receiveEncodeType = _cursor.getString(_cursorIndexOfReceiveEncodeType);
            }
            if (_cursor.isNull(_cursorIndexOfSendContent)) {
              _result.sendContent = null;
            } else {
              _result.sendContent = _cursor.getString(_cursorIndexOfSendContent);
            }
            if (_cursor.isNull(_cursorIndexOfSendEncodeType)) {
              _result.sendEncodeType = null;
            } else {
              _result.sendEncodeType = _cursor.getString(_cursorIndexOfSendEncodeType);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSendAppendSelected);
            _result.sendAppendSelected = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfSendAppendStr)) {
              _result.sendAppendStr = null;
            } else {
              _result.sendAppendStr = _cursor.getString(_cursorIndexOfSendAppendStr);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfInterval);
            _result.interval = _tmp_2 != 0;
            _result.intervalTime = _cursor.getLong(_cursorIndexOfIntervalTime);
            _result.uiId = _cursor.getLong(_cursorIndexOfUiId);
            _result.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsConnectable);
            // The connectable flag is restored through its setter, as in the list query, so all
            // three readers build equal objects from the same row.
            _result.setConnectable(_tmp_3 != 0);
          } else {
            // Declared @Nullable above, so callers must handle null for an unknown mac.
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup runs on every path, including the empty result and exceptions thrown while
          // reading.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object query(final String mac, final int type,
      final Continuation<? super StoreDevice> $completion) {
    final String _sql = "SELECT * FROM store_device WHERE mac = ? and type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholder 1 takes mac with the same null handling as the single-argument lookup. A null
    // mac therefore never matches any row.
    int _argIndex = 1;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    // The index moves to 2 for the type placeholder. The int type is widened to long for bindLong.
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<StoreDevice>() {
      @Override
      @Nullable
      public StoreDevice call() throws Exception {
        // The query runs only when the coroutine machinery invokes this callable. The arguments
        // bound above are fixed at the time of the call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfReadWriteUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "readWriteUuid");
          final int _cursorIndexOfConnectWhenDisconnected = CursorUtil.getColumnIndexOrThrow(_cursor, "connectWhenDisconnected");
          final int _cursorIndexOfReadServiceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "readServiceUuid");
          final int _cursorIndexOfReadUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "readUuid");
          final int _cursorIndexOfWriteServiceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "writeServiceUuid");
          final int _cursorIndexOfWriteUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "writeUuid");
          final int _cursorIndexOfMtu = CursorUtil.getColumnIndexOrThrow(_cursor, "mtu");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfReceiveEncodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveEncodeType");
          final int _cursorIndexOfSendContent = CursorUtil.getColumnIndexOrThrow(_cursor, "sendContent");
          final int _cursorIndexOfSendEncodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "sendEncodeType");
          final int _cursorIndexOfSendAppendSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "sendAppendSelected");
          final int _cursorIndexOfSendAppendStr = CursorUtil.getColumnIndexOrThrow(_cursor, "sendAppendStr");
          final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
          final int _cursorIndexOfIntervalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalTime");
          final int _cursorIndexOfUiId = CursorUtil.getColumnIndexOrThrow(_cursor, "uiId");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfIsConnectable = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnectable");
          final StoreDevice _result;
          // As in the mac-only lookup, only the first row is read. A table holding duplicate mac
          // and type pairs yields just one of them.
          if(_cursor.moveToFirst()) {
            _result = new StoreDevice();
            _result.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _result.name = null;
            } else {
              _result.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfMac)) {
              _result.mac = null;
            } else {
              _result.mac = _cursor.getString(_cursorIndexOfMac);
            }
            if (_cursor.isNull(_cursorIndexOfReadWriteUuid)) {
              _result.readWriteUuid = null;
            } else {
              _result.readWriteUuid = _cursor.getString(_cursorIndexOfReadWriteUuid);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfConnectWhenDisconnected);
            _result.connectWhenDisconnected = _tmp != 0;
            if (_cursor.isNull(_cursorIndexOfReadServiceUuid)) {
              _result.readServiceUuid = null;
            } else {
              _result.readServiceUuid = _cursor.getString(_cursorIndexOfReadServiceUuid);
            }
            if (_cursor.isNull(_cursorIndexOfReadUuid)) {
              _result.readUuid = null;
            } else {
              _result.readUuid = _cursor.getString(_cursorIndexOfReadUuid);
            }
            if (_cursor.isNull(_cursorIndexOfWriteServiceUuid)) {
              _result.writeServiceUuid = null;
            } else {
              _result.writeServiceUuid = _cursor.getString(_cursorIndexOfWriteServiceUuid);
            }
            if (_cursor.isNull(_cursorIndexOfWriteUuid)) {
              _result.writeUuid = null;
            } else {
              _result.writeUuid = _cursor.getString(_cursorIndexOfWriteUuid);
            }
            _result.mtu = _cursor.getInt(_cursorIndexOfMtu);
            // type is read back from the row even though it was used as a filter, so it always
            // equals the requested type here.
            _result.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfReceiveEncodeType)) {
              _result.receiveEncodeType = null;
            } else {
              _result.receiveEncodeType = _cursor.getString(_cursorIndexOfReceiveEncodeType);
            }
            if (_cursor.isNull(_cursorIndexOfSendContent)) {
              _result.sendContent = null;
            } else {
              _result.sendContent = _cursor.getString(_cursorIndexOfSendContent);
            }
            if (_cursor.isNull(_cursorIndexOfSendEncodeType)) {
              _result.sendEncodeType = null;
            } else {
              _result.sendEncodeType = _cursor.getString(_cursorIndexOfSendEncodeType);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSendAppendSelected);
            _result.sendAppendSelected = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfSendAppendStr)) {
              _result.sendAppendStr = null;
            } else {
              _result.sendAppendStr = _cursor.getString(_cursorIndexOfSendAppendStr);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfInterval);
            _result.interval = _tmp_2 != 0;
            _result.intervalTime = _cursor.getLong(_cursorIndexOfIntervalTime);
            _result.uiId = _cursor.getLong(_cursorIndexOfUiId);
            _result.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsConnectable);
            // The row's connectable flag is restored through the setter, keeping this reader in
            // step with the other two.
            _result.setConnectable(_tmp_3 != 0);
          } else {
            // No row matched both conditions, so null is returned through the continuation.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed first and then the statement is returned to the pool, whether or
          // not a row was found or an exception was thrown.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
