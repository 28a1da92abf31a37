/*
 * Dagger factory that builds an AnalyticsTrackingRepository from an AnalyticsTrackingDao provider.
 * get fetches a DAO from the provider and returns a new repository on every call. newInstance
 * builds one directly from a DAO the caller already has.
 */
package com.zenlelor.database.analyticsTracking;

import com.zenlelor.database.dao.AnalyticsTrackingDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsTrackingRepository_Factory implements Factory<AnalyticsTrackingRepository> {
  private final Provider<AnalyticsTrackingDao> daoProvider;

  public AnalyticsTrackingRepository_Factory(Provider<AnalyticsTrackingDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public AnalyticsTrackingRepository get() {
    return newInstance(daoProvider.get());
  }

  public static AnalyticsTrackingRepository_Factory create(
      Provider<AnalyticsTrackingDao> daoProvider) {
    return new AnalyticsTrackingRepository_Factory(daoProvider);
  }

  public static AnalyticsTrackingRepository newInstance(AnalyticsTrackingDao dao) {
    return new AnalyticsTrackingRepository(dao);
  }
}
