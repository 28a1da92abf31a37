/*
 * Builds TrackingResponseInterceptor objects from providers of TrackingHelper, remote config and
 * Moshi. get resolves all three and passes them through newInstance to the constructor, producing
 * one new interceptor per call.
 */
package com.zenlelor.common.tracking;

import com.zenlelor.localStorage.IRemoteConfig;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingResponseInterceptor_Factory implements Factory<TrackingResponseInterceptor> {
  /**
   * If this provider is a TrackingHelper_Factory with no caching around it, every interceptor
   * built here gets its own new TrackingHelper.
   */
  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<Moshi> moshiProvider;

  public TrackingResponseInterceptor_Factory(Provider<TrackingHelper> trackingHelperProvider,
      Provider<IRemoteConfig> remoteConfigProvider, Provider<Moshi> moshiProvider) {
    this.trackingHelperProvider = trackingHelperProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public TrackingResponseInterceptor get() {
    return newInstance(trackingHelperProvider.get(), remoteConfigProvider.get(), moshiProvider.get());
  }

  public static TrackingResponseInterceptor_Factory create(
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<IRemoteConfig> remoteConfigProvider, Provider<Moshi> moshiProvider) {
    return new TrackingResponseInterceptor_Factory(trackingHelperProvider, remoteConfigProvider, moshiProvider);
  }

  /**
   * Direct construction path for when all three values are already at hand.
   */
  public static TrackingResponseInterceptor newInstance(TrackingHelper trackingHelper,
      IRemoteConfig remoteConfig, Moshi moshi) {
    return new TrackingResponseInterceptor(trackingHelper, remoteConfig, moshi);
  }
}
