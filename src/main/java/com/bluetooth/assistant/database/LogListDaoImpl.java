/*
 * Implements LogListDao on a Room database. The constructor builds one insert adapter and one
 * delete adapter. Each suspend method wraps its work in a Callable and hands it to
 * CoroutinesRoom.execute, which completes the caller's Continuation with the result. Insert and
 * both deletes run in a transaction that commits only if the adapter call returns normally, while
 * query reads without one and can be cancelled. All calls share the single __db passed in, and the
 * adapters bind entity fields in the column order of their SQL.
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
 * Room DAO for the log_list table, in the form of StoreDeviceDaoImpl: every call returns through
 * a coroutine Continuation, writes run inside a transaction.
 */
@SuppressWarnings("unchecked")
public final class LogListDaoImpl implements LogListDao {
  /**
   * Shared by both adapters and every call, so all statements and transactions run against this
   * one database.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfLogList;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfLogList;

  public LogListDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogList = new EntityInsertionAdapter<LogList>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity with id 0 gets its key from SQLite. Any
        // other id is written as given, and a clash on a unique key aborts the insert with an
        // exception.
        return "INSERT OR ABORT INTO `log_list` (`id`,`mac`,`name`,`timeStamp`,`filePath`,`type`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogList value) {
        // Binding positions follow the column list above: 1 id, 2 mac, 3 name, 4 timeStamp, 5
        // filePath, 6 type. Text fields bind SQL NULL when they are null.
        stmt.bindLong(1, value.id);
        if (value.mac == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mac);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.timeStamp);
        if (value.filePath == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.filePath);
        }
        stmt.bindLong(6, value.type);
      }
    };
    this.__deletionAdapterOfLogList = new EntityDeletionOrUpdateAdapter<LogList>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by id, so the other fields of the passed entity play no part, and
        // an id with no row deletes nothing.
        return "DELETE FROM `log_list` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogList value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  public static List<Class<?>> emptyList() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final LogList logList, final Continuation<? super Long> $completion) {
    // true asks Room to run the Callable on its transaction executor. The Continuation receives
    // the rowid returned by insertAndReturnId.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfLogList.insertAndReturnId(logList);
          // Reached only if the insert returned normally. On an exception this is skipped, and
          // endTransaction in the finally block rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final LogList logList, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfLogList.handle(logList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends LogList> logLists, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes each entity inside the same transaction, so a failure part-way leaves every
          // row in place. An empty list deletes nothing.
          __deletionAdapterOfLogList.handleMultiple(logLists);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object query(final Continuation<? super List<? extends LogList>> $completion) {
    final String _sql = "SELECT * FROM log_list order by timeStamp desc";
    // Acquired from Room's pool with 0 bind arguments and released in the finally block, so it
    // goes back to the pool even if reading throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false keeps the read outside a transaction. Cancelling the calling coroutine cancels the
    // signal, and with it the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LogList>>() {
      @Override
      @NonNull
      public List<LogList> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once, before the loop. A missing column throws
          // rather than letting the loop read the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<LogList> _result = new ArrayList<LogList>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LogList _item = new LogList();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            // The three text columns are checked with isNull first, while id, timeStamp and type
            // are read directly. An empty table yields an empty list.
            _item.mac = _cursor.isNull(_cursorIndexOfMac) ? null : _cursor.getString(_cursorIndexOfMac);
            _item.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item.filePath = _cursor.isNull(_cursorIndexOfFilePath) ? null : _cursor.getString(_cursorIndexOfFilePath);
            _item.type = _cursor.getInt(_cursorIndexOfType);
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
