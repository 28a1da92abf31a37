/*
 * Defines the Room database that holds the single analytics_tracking table at schema version 4,
 * plus the migrations that bring older on-device databases up to it. Versions 1 to 2 and 2 to 3
 * each add one nullable text column. Version 3 to 4 drops and recreates the table, so any rows
 * stored before version 4 are lost on upgrade.
 */
package com.zenlelor.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zenlelor.database.dao.AnalyticsTrackingDao
import com.zenlelor.database.entity.AnalyticsTrackingEntity

@Database(
    entities = [AnalyticsTrackingEntity::class],
    version = 4,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun analyticsTrackingDao(): AnalyticsTrackingDao

    companion object {
        /**
         * Existing rows get null in the new column, which matches the entity's null default.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE analytics_tracking ADD COLUMN referrerItemListName TEXT"
                )
            }
        }
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE analytics_tracking ADD COLUMN listingId TEXT"
                )
            }
        }

        // Recreates the table from scratch with the current schema
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Because the drop runs first, the CREATE below always builds a fresh empty table,
                // and version 3 rows are discarded rather than copied.
                database.execSQL("DROP TABLE IF EXISTS analytics_tracking")
                // Column names, types and nullability must match AnalyticsTrackingEntity exactly,
                // or Room's schema validation fails when the database is opened.
                database.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS analytics_tracking (
                        productMatrixCode TEXT NOT NULL PRIMARY KEY,
                        listingName TEXT NOT NULL,
                        referrerItemListName TEXT,
                        listingId TEXT
                    )
                    """.trimIndent()
                )
            }
        }
    }
}
