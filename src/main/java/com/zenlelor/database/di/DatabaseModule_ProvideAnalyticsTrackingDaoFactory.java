/*
 * Hands out an AnalyticsTrackingDao by taking an AppDatabase from its provider and passing it to
 * DatabaseModule.INSTANCE, a single shared module object, so no module instance is stored in the
 * factory. Both get() and the static helper go through the same null check.
 */
package com.zenlelor.database.di;

import com.zenlelor.database.AppDatabase;
import com.zenlelor.database.dao.AnalyticsTrackingDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideAnalyticsTrackingDaoFactory implements Factory<AnalyticsTrackingDao> {
  private final Provider<AppDatabase> dbProvider;

  public DatabaseModule_ProvideAnalyticsTrackingDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AnalyticsTrackingDao get() {
    // A database is fetched on every call, and the DAO is not cached here.
    return provideAnalyticsTrackingDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideAnalyticsTrackingDaoFactory create(
      Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideAnalyticsTrackingDaoFactory(dbProvider);
  }

  public static AnalyticsTrackingDao provideAnalyticsTrackingDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAnalyticsTrackingDao(db));
  }
}
