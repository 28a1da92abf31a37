/*
 * Handles analytics_tracking access: delete one row or all rows, insert-or-update a row, and read
 * single columns by productMatrixCode. Every method suspends through CoroutinesRoom.execute, which
 * runs the Callable and resumes the given continuation. Writes pass true so they run in a
 * transaction context; reads pass false plus a cancellation signal. Each Callable starts a Sentry
 * child span named db.sql.room when a current span exists and always finishes it in finally.
 * Writes mark that span OK only on success, and reads never set a status.
 */
package com.zenlelor.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenlelor.database.entity.AnalyticsTrackingEntity;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnalyticsTrackingDao_Impl implements AnalyticsTrackingDao {
  private final RoomDatabase __db;

  // A reusable compiled statement. Each acquire must be matched by a release, so concurrent
  // callers do not overwrite each other's bindings.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Pairs a plain INSERT with an UPDATE by primary key. upsert tries the insert first and, on a
  // unique-key clash for productMatrixCode, falls back to the update.
  private final EntityUpsertionAdapter<AnalyticsTrackingEntity> __upsertionAdapterOfAnalyticsTrackingEntity;

  public AnalyticsTrackingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM analytics_tracking WHERE productMatrixCode = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM analytics_tracking";
        return _query;
      }
    };
    this.__upsertionAdapterOfAnalyticsTrackingEntity = new EntityUpsertionAdapter<AnalyticsTrackingEntity>(new EntityInsertionAdapter<AnalyticsTrackingEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT INTO `analytics_tracking` (`productMatrixCode`,`listingName`,`referrerItemListName`,`listingId`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AnalyticsTrackingEntity entity) {
        // productMatrixCode and listingName fill NOT NULL columns and are bound without a null
        // check. The two nullable fields bind SQL NULL when they are absent.
        statement.bindString(1, entity.getProductMatrixCode());
        statement.bindString(2, entity.getListingName());
        if (entity.getReferrerItemListName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getReferrerItemListName());
        }
        if (entity.getListingId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getListingId());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<AnalyticsTrackingEntity>(__db) {
      @Override
      protected String createQuery() {
        // Parameter 5 is the WHERE key and gets the same productMatrixCode as parameter 1, so this
        // update never changes a row's key.
        return "UPDATE `analytics_tracking` SET `productMatrixCode` = ?,`listingName` = ?,`referrerItemListName` = ?,`listingId` = ? WHERE `productMatrixCode` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AnalyticsTrackingEntity entity) {
        statement.bindString(1, entity.getProductMatrixCode());
        statement.bindString(2, entity.getListingName());
        if (entity.getReferrerItemListName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getReferrerItemListName());
        }
        if (entity.getListingId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getListingId());
        }
        statement.bindString(5, entity.getProductMatrixCode());
      }
    });
  }

  @Override
  public Object delete(final String productMatrixCode, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        // With no active span there is no child span, so every later Sentry step is guarded by a
        // null check.
        final ISpan _sentry_child = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.zenlelor.database.dao.AnalyticsTrackingDao") : null;
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // The key is bound before the transaction starts. A code with no matching row deletes
        // nothing and still completes with Unit.
        _stmt.bindString(_argIndex, productMatrixCode);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // The transaction must be marked successful before endTransaction runs, or the delete
            // is rolled back.
            __db.setTransactionSuccessful();
            if (_sentry_child != null) {
              // The status is set only on the success path. If the delete throws, the span
              // finishes with no status.
              _sentry_child.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            if (_sentry_child != null) {
              _sentry_child.finish();
            }
          }
        } finally {
          // This outer finally returns the shared statement even when beginTransaction itself
          // fails.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_child = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.zenlelor.database.dao.AnalyticsTrackingDao") : null;
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes every row. Running it on an empty table is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_sentry_child != null) {
              _sentry_child.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            if (_sentry_child != null) {
              _sentry_child.finish();
            }
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object upsert(final AnalyticsTrackingEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_child = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.zenlelor.database.dao.AnalyticsTrackingDao") : null;
        __db.beginTransaction();
        try {
          // Example: upserting code "A" with listingName "X" and then "Y" leaves one row holding
          // "Y". The second insert clashes on the key and becomes an update.
          __upsertionAdapterOfAnalyticsTrackingEntity.upsert(entity);
          __db.setTransactionSuccessful();
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object getListingName(final String productMatrixCode,
      final Continuation<? super String> $completion) {
    final String _sql = "SELECT listingName FROM analytics_tracking WHERE productMatrixCode = ?";
    // Borrows a pooled one-argument query. The Callable's finally releases it after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, productMatrixCode);
    // Lets cancelling the calling coroutine cancel the running SQLite query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_child = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.zenlelor.database.dao.AnalyticsTrackingDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Returns null both when no row has this code and when the column is NULL. Because
          // listingName is NOT NULL, a null here means the row is missing.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
          // The pooled query is released last, after the cursor is closed and the span finished.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getReferrerItemListName(final String productMatrixCode,
      final Continuation<? super String> $completion) {
    final String _sql = "SELECT referrerItemListName FROM analytics_tracking WHERE productMatrixCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, productMatrixCode);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_child = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.zenlelor.database.dao.AnalyticsTrackingDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // referrerItemListName is nullable, so a null result cannot tell a missing row from a
          // row that has no referrer name.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getListingId(final String productMatrixCode,
      final Continuation<? super String> $completion) {
    final String _sql = "SELECT listingId FROM analytics_tracking WHERE productMatrixCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, productMatrixCode);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_child = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.zenlelor.database.dao.AnalyticsTrackingDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // listingId is nullable too, so null is ambiguous in the same way.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reports that no type converters are needed. AppDatabase_Impl stores this empty list as the
  // DAO's converter entry.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
