/*
 * Provides the app-wide Room database and its DAO through Hilt. The database is built once per
 * singleton component from the application context. All three migrations are registered, so a
 * device on version 1, 2 or 3 is stepped up to version 4 in order.
 */
package com.zenlelor.database.di

import android.content.Context
import androidx.room.Room
import com.zenlelor.database.AppDatabase
import com.zenlelor.database.dao.AnalyticsTrackingDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideAppDatabase(
        @ApplicationContext context: Context
    ): AppDatabase {
        return Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "defacto_db"
        )
            .addMigrations(
                AppDatabase.MIGRATION_1_2,
                AppDatabase.MIGRATION_2_3,
                AppDatabase.MIGRATION_3_4
            )
            .build()
    }

    @Provides
    fun provideAnalyticsTrackingDao(db: AppDatabase): AnalyticsTrackingDao {
        // This provider is unscoped, but it always returns the DAO of the one singleton database.
        return db.analyticsTrackingDao()
    }
}
