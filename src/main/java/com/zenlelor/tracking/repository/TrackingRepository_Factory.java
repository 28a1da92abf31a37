/*
 * Constructs TrackingRepository directly through its constructor rather than through a module
 * method, taking the TrackingApi from a provider on each get(). newInstance lets code that already
 * holds an API build the repository without a provider.
 */
package com.zenlelor.tracking.repository;

import com.zenlelor.tracking.api.TrackingApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingRepository_Factory implements Factory<TrackingRepository> {
  private final Provider<TrackingApi> trackingApiProvider;

  public TrackingRepository_Factory(Provider<TrackingApi> trackingApiProvider) {
    this.trackingApiProvider = trackingApiProvider;
  }

  @Override
  public TrackingRepository get() {
    return newInstance(trackingApiProvider.get());
  }

  public static TrackingRepository_Factory create(Provider<TrackingApi> trackingApiProvider) {
    return new TrackingRepository_Factory(trackingApiProvider);
  }

  public static TrackingRepository newInstance(TrackingApi trackingApi) {
    return new TrackingRepository(trackingApi);
  }
}
