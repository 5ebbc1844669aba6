/*
 * Implements EqItemDao with three statement adapters built once in the constructor and a
 * hand-mapped SELECT. Insert and update both bind through bindColumns, so their SQL column lists
 * must stay in its order. Delete binds only the id. Each write hands its adapter's result, a row
 * id or a changed-row count, to the caller's Continuation. query copies each cursor row into a new
 * EqItemInfo.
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

import com.bluetooth.assistant.data.EqItemInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the eq_list table (saved equalizer presets), written like UiDaoImpl: writes run in
 * a transaction, reads outside one, every call returns through a coroutine Continuation.
 */
@SuppressWarnings("unchecked")
public final class EqItemDaoImpl implements EqItemDao {
  /**
   * The database every adapter and query runs against.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfEqItemInfo;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfEqItemInfo;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfEqItemInfo;

  public EqItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEqItemInfo = new EntityInsertionAdapter<EqItemInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id; any other id is
        // inserted as given, and OR ABORT makes a clash with an existing id fail the insert.
        return "INSERT OR ABORT INTO `eq_list` (`id`,`type`,`text`,`resId`,`band0`,`band1`,`band2`,`band3`,`band4`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EqItemInfo value) {
        bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfEqItemInfo = new EntityDeletionOrUpdateAdapter<EqItemInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `eq_list` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EqItemInfo value) {
        // Rows are matched by id alone; no other field is read.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfEqItemInfo = new EntityDeletionOrUpdateAdapter<EqItemInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `eq_list` SET `id` = ?,`type` = ?,`text` = ?,`resId` = ?,`band0` = ?,`band1` = ?,`band2` = ?,`band3` = ?,`band4` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EqItemInfo value) {
        bindColumns(stmt, value);
        // Parameter 10 is the WHERE id and repeats the id bound at 1, so a preset is rewritten in
        // place under its own id.
        stmt.bindLong(10, value.getId());
      }
    };
  }

  /** Binds the nine columns in table order, 1 to 9. */
  static void bindColumns(SupportSQLiteStatement stmt, EqItemInfo value) {
    // Index 1 is the id, which the insert SQL wraps in nullif.
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getType());
    stmt.bindString(3, value.getText());
    stmt.bindLong(4, value.getResId());
    stmt.bindLong(5, value.getBand0());
    stmt.bindLong(6, value.getBand1());
    stmt.bindLong(7, value.getBand2());
    stmt.bindLong(8, value.getBand3());
    stmt.bindLong(9, value.getBand4());
  }

  public static List<Class<?>> emptyList() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final EqItemInfo eqItemInfo, final Continuation<? super Long> $completion) {
    // The true flag runs the callable on Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The row id SQLite assigned, or the one given.
          long _result = __insertionAdapterOfEqItemInfo.insertAndReturnId(eqItemInfo);
          // Marking success before endTransaction commits; an exception skips it, so
          // endTransaction rolls back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final EqItemInfo eqItemInfo, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns how many rows changed: 0 when no preset has this id.
          int _total = __updateAdapterOfEqItemInfo.handle(eqItemInfo);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final EqItemInfo eqItemInfo, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deleting a preset whose id is not stored changes no rows and raises nothing.
          __deletionAdapterOfEqItemInfo.handle(eqItemInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object query(final Continuation<? super List<EqItemInfo>> $completion) {
    final String _sql = "SELECT * FROM eq_list";
    // No bind arguments, hence size 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction; the signal lets a cancelled coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EqItemInfo>>() {
      @Override
      @NonNull
      public List<EqItemInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the order of SELECT * does not matter; a missing column
          // throws.
          final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _text = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _resId = CursorUtil.getColumnIndexOrThrow(_cursor, "resId");
          final int _band0 = CursorUtil.getColumnIndexOrThrow(_cursor, "band0");
          final int _band1 = CursorUtil.getColumnIndexOrThrow(_cursor, "band1");
          final int _band2 = CursorUtil.getColumnIndexOrThrow(_cursor, "band2");
          final int _band3 = CursorUtil.getColumnIndexOrThrow(_cursor, "band3");
          final int _band4 = CursorUtil.getColumnIndexOrThrow(_cursor, "band4");
          // Sized to the row count; an empty table gives an empty list.
          final List<EqItemInfo> _result = new ArrayList<EqItemInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EqItemInfo _item = new EqItemInfo();
            _item.setId(_cursor.getLong(_id));
            _item.setType(_cursor.getInt(_type));
            _item.setText(_cursor.getString(_text));
            _item.setResId(_cursor.getInt(_resId));
            // Bands are written with bindLong but read as short, so only values from -32768 to
            // 32767 round-trip.
            _item.setBand0(_cursor.getShort(_band0));
            _item.setBand1(_cursor.getShort(_band1));
            _item.setBand2(_cursor.getShort(_band2));
            _item.setBand3(_cursor.getShort(_band3));
            _item.setBand4(_cursor.getShort(_band4));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor and pooled statement are released even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
