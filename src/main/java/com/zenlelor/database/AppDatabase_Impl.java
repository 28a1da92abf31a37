/*
 * Builds and keeps the on-device SQLite store for analytics_tracking rows, which are keyed by
 * productMatrixCode. createOpenHelper gives Room a delegate that creates, drops, opens and
 * validates the schema at version 4. createInvalidationTracker registers that one table so
 * observers hear about writes to it. Each raw SQL statement goes through the New Relic
 * SQLiteInstrumentation wrapper when the handle is a framework SQLiteDatabase, and through plain
 * execSQL otherwise. The DAO is built lazily, once per database instance, and shares this
 * database's connection and transactions.
 */
package com.zenlelor.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenlelor.database.dao.AnalyticsTrackingDao;
import com.zenlelor.database.dao.AnalyticsTrackingDao_Impl;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "CastOfInheritedInterface", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Holds the lazily built DAO. It is volatile so that a thread reading it as non-null outside the
  // lock also sees a fully built object.
  private volatile AnalyticsTrackingDao _analyticsTrackingDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's 4 is the schema version. The two strings are the identity hash stored in
    // room_master_table and a legacy hash. Room compares them on open to catch an on-disk schema
    // that does not match this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Both branches run the same statement and differ only in how it is executed, so any
        // schema change must be made in both.
        if (!((Object) db instanceof SQLiteDatabase)) {
          db.execSQL("CREATE TABLE IF NOT EXISTS `analytics_tracking` (`productMatrixCode` TEXT NOT NULL, `listingName` TEXT NOT NULL, `referrerItemListName` TEXT, `listingId` TEXT, PRIMARY KEY(`productMatrixCode`))");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `analytics_tracking` (`productMatrixCode` TEXT NOT NULL, `listingName` TEXT NOT NULL, `referrerItemListName` TEXT, `listingId` TEXT, PRIMARY KEY(`productMatrixCode`))");
        }
        if (!((Object) db instanceof SQLiteDatabase)) {
          db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!((Object) db instanceof SQLiteDatabase)) {
          // Stores the identity hash that later opens check against. INSERT OR REPLACE keeps a
          // single row even if table creation runs again.
          db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b974f3ee5df6d4de3f6e9ad9e2e62d5b')");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b974f3ee5df6d4de3f6e9ad9e2e62d5b')");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        if (!((Object) db instanceof SQLiteDatabase)) {
          db.execSQL("DROP TABLE IF EXISTS `analytics_tracking`");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE IF EXISTS `analytics_tracking`");
        }
        // Runs when destructive fallback replaces a missing migration path, so listeners learn
        // that the data was wiped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The connection must be recorded and the invalidation tracker set up before user
        // callbacks run, so a callback that queries or observes finds the database ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes any full-text-search sync triggers before the migration steps run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected shape of the table: productMatrixCode is the only primary key column (position
        // 1), listingName is required, and the other two columns are nullable TEXT. There are no
        // foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsAnalyticsTracking = new HashMap<String, TableInfo.Column>(4);
        _columnsAnalyticsTracking.put("productMatrixCode", new TableInfo.Column("productMatrixCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsTracking.put("listingName", new TableInfo.Column("listingName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsTracking.put("referrerItemListName", new TableInfo.Column("referrerItemListName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsTracking.put("listingId", new TableInfo.Column("listingId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnalyticsTracking = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnalyticsTracking = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnalyticsTracking = new TableInfo("analytics_tracking", _columnsAnalyticsTracking, _foreignKeysAnalyticsTracking, _indicesAnalyticsTracking);
        final TableInfo _existingAnalyticsTracking = TableInfo.read(db, "analytics_tracking");
        // Any difference in columns, types, nullability, key position, foreign keys or indices
        // fails validation. The message then shows the expected and found schemas side by side.
        if (!_infoAnalyticsTracking.equals(_existingAnalyticsTracking)) {
          return new RoomOpenHelper.ValidationResult(false, "analytics_tracking(com.zenlelor.database.entity.AnalyticsTrackingEntity).\n"
                  + " Expected:\n" + _infoAnalyticsTracking + "\n"
                  + " Found:\n" + _existingAnalyticsTracking);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b974f3ee5df6d4de3f6e9ad9e2e62d5b", "5cf1692134c6c09506110a2fcf8b4402");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text-search shadow tables and no views, so only the single table name is
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "analytics_tracking");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, because the delete, checkpoint and VACUUM all run
    // synchronously here.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, so observers get one invalidation and a failure rolls
      // the delete back.
      super.beginTransaction();
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `analytics_tracking`");
      } else {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `analytics_tracking`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpointing the write-ahead log moves the deleted pages into the main file before VACUUM
      // compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds an
      // outer one. In that case the freed space is not reclaimed.
      if (!_db.inTransaction()) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("VACUUM");
        } else {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "VACUUM");
        }
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so its entry maps to an empty list.
    _typeConvertersMap.put(AnalyticsTrackingDao.class, AnalyticsTrackingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto migrations are declared, so both the spec set and the migration list are empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public AnalyticsTrackingDao analyticsTrackingDao() {
    // Uses double-checked locking. The fast path skips the lock once the DAO exists, and the
    // second check inside the lock stops two threads from building two instances.
    if (_analyticsTrackingDao != null) {
      return _analyticsTrackingDao;
    } else {
      synchronized(this) {
        if(_analyticsTrackingDao == null) {
          _analyticsTrackingDao = new AnalyticsTrackingDao_Impl(this);
        }
        return _analyticsTrackingDao;
      }
    }
  }
}
