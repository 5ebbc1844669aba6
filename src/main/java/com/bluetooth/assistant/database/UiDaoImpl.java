/*
 * Implements UiDataDao over the ui_list table with Room. The constructor builds insert, delete and
 * update adapters, and every suspend method hands a Callable to CoroutinesRoom.execute, which
 * completes the caller's Continuation. Insert and update share bindColumns, so both write the
 * eight columns in one order; update then binds the id a ninth time for its WHERE clause. Writes
 * commit only if the adapter call returns normally. Query reads outside a transaction and maps
 * each cursor row back into a UiData, turning the stored integer of uploaded into a boolean.
 */
package com.bluetooth.assistant.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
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
 * Room DAO for the ui_list table (the control panels), written like StoreDeviceDaoImpl: writes
 * run in a transaction, reads outside one, every call returns through a coroutine Continuation.
 */
@SuppressWarnings("unchecked")
public final class UiDaoImpl implements UiDataDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfUiData;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfUiData;

  /**
   * Rewrites every column of the row whose id matches the entity, id included.
   */
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfUiData;

  public UiDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUiData = new EntityInsertionAdapter<UiData>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, leaving the key to SQLite. A clash on a unique
        // key aborts the insert.
        return "INSERT OR ABORT INTO `ui_list` (`id`,`name`,`filePath`,`orientation`,`uiConfigJson`,`dataStructureJson`,`timeStamp`,`uploaded`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UiData value) {
        // Uses the same binding as update's first eight positions, which match this column list
        // one to one.
        bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfUiData = new EntityDeletionOrUpdateAdapter<UiData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ui_list` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UiData value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfUiData = new EntityDeletionOrUpdateAdapter<UiData>(__db) {
      @Override
      public String createQuery() {
        // SET id = ? receives the entity's own id, so the key stays the same and every other
        // column is overwritten. An id with no row updates nothing.
        return "UPDATE OR ABORT `ui_list` SET `id` = ?,`name` = ?,`filePath` = ?,`orientation` = ?,`uiConfigJson` = ?,`dataStructureJson` = ?,`timeStamp` = ?,`uploaded` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UiData value) {
        bindColumns(stmt, value);
        // Position 9 fills the WHERE id. For an entity with id 5, positions 1 and 9 both get 5.
        stmt.bindLong(9, value.id);
      }
    };
  }

  /** Binds the eight columns in table order, 1 to 8. */
  static void bindColumns(SupportSQLiteStatement stmt, UiData value) {
    stmt.bindLong(1, value.id);
    bindText(stmt, 2, value.name);
    bindText(stmt, 3, value.filePath);
    stmt.bindLong(4, value.orientation);
    bindText(stmt, 5, value.uiConfigJson);
    bindText(stmt, 6, value.dataStructureJson);
    stmt.bindLong(7, value.timeStamp);
    // uploaded is stored as an integer, true as 1 and false as 0. query turns any nonzero value
    // back into true.
    stmt.bindLong(8, value.uploaded ? 1 : 0);
  }

  /**
   * For text columns a null string binds SQL NULL, so bindString is never called with null.
   */
  static void bindText(SupportSQLiteStatement stmt, int index, String text) {
    if (text == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, text);
    }
  }

  public static List<Class<?>> emptyList() {
    return Collections.emptyList();
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final UiData uiData, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the new row's rowid, which reaches the Continuation as a
          // Long.
          long _result = __insertionAdapterOfUiData.insertAndReturnId(uiData);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final UiData uiData, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed: 1 when a row has this id, 0 when none does.
          int _total = __updateAdapterOfUiData.handle(uiData);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends UiData> uiDataList, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // Sums the per-entity counts within one transaction. For three entities of which two
          // exist the result is 2, and an empty list gives 0.
          int _total = __updateAdapterOfUiData.handleMultiple(uiDataList);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final UiData uiData, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The deleted-row count from handle is discarded; callers get only Unit.
          __deletionAdapterOfUiData.handle(uiData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends UiData> uiDataList, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Every entity is deleted in the one transaction, so a failure rolls back the deletions
          // already made.
          __deletionAdapterOfUiData.handleMultiple(uiDataList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object query(final Continuation<? super List<? extends UiData>> $completion) {
    final String _sql = "SELECT * FROM ui_list order by timeStamp desc";
    // No bind arguments are needed. The statement goes back to Room's pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false keeps the read outside a transaction. The cancellation signal lets a cancelled
    // coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UiData>>() {
      @Override
      @NonNull
      public List<UiData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _filePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _orientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _uiConfigJson = CursorUtil.getColumnIndexOrThrow(_cursor, "uiConfigJson");
          final int _dataStructureJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dataStructureJson");
          final int _timeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _uploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          // Sized from the row count. With no rows the loop never runs and an empty list is
          // returned.
          final List<UiData> _result = new ArrayList<UiData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UiData _item = new UiData();
            _item.id = _cursor.getLong(_id);
            _item.name = _cursor.isNull(_name) ? null : _cursor.getString(_name);
            _item.filePath = _cursor.isNull(_filePath) ? null : _cursor.getString(_filePath);
            _item.orientation = _cursor.getInt(_orientation);
            _item.uiConfigJson = _cursor.isNull(_uiConfigJson) ? null : _cursor.getString(_uiConfigJson);
            _item.dataStructureJson = _cursor.isNull(_dataStructureJson) ? null : _cursor.getString(_dataStructureJson);
            _item.timeStamp = _cursor.getLong(_timeStamp);
            // Reads back the 1 or 0 written by bindColumns. Nullable text columns are checked with
            // isNull before reading.
            _item.uploaded = _cursor.getInt(_uploaded) != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
