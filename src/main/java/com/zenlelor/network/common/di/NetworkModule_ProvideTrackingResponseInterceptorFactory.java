/*
 * Dagger's factory for NetworkModule.provideTrackingResponseInterceptor, in the form Dagger writes
 * for a module compiled with it: the component calls create with its providers, and get hands
 * their values to NetworkModule.INSTANCE.
 */
package com.zenlelor.network.common.di;

import com.zenlelor.common.tracking.TrackingHelper;
import com.zenlelor.localStorage.IRemoteConfig;
import com.squareup.moshi.Moshi;
import okhttp3.Interceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds another of the OkHttp client's Interceptor values from a tracking helper, remote config
 * and a Moshi instance. The Moshi instance is passed in, so JSON handling inside the interceptor
 * uses whatever adapters that shared instance carries.
 */
public final class NetworkModule_ProvideTrackingResponseInterceptorFactory implements Factory<Interceptor> {
  private final Provider<TrackingHelper> trackingHelperProvider;
  private final Provider<IRemoteConfig> remoteConfigProvider;
  private final Provider<Moshi> moshiProvider;

  public NetworkModule_ProvideTrackingResponseInterceptorFactory(Provider<TrackingHelper> trackingHelperProvider, Provider<IRemoteConfig> remoteConfigProvider, Provider<Moshi> moshiProvider) {
    this.trackingHelperProvider = trackingHelperProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Interceptor get() {
    // All three providers are asked on every call, in the module method's parameter order:
    // tracking helper, remote config, Moshi.
    return provideTrackingResponseInterceptor(trackingHelperProvider.get(), remoteConfigProvider.get(), moshiProvider.get());
  }

  /**
   * Stores the providers without calling them, so nothing is built until get runs.
   */
  public static NetworkModule_ProvideTrackingResponseInterceptorFactory create(Provider<TrackingHelper> trackingHelperProvider, Provider<IRemoteConfig> remoteConfigProvider, Provider<Moshi> moshiProvider) {
    return new NetworkModule_ProvideTrackingResponseInterceptorFactory(trackingHelperProvider, remoteConfigProvider, moshiProvider);
  }

  /**
   * Static form for a component that already holds the three values. If the module returns null,
   * checkNotNullFromProvides throws a NullPointerException instead of letting a null interceptor
   * reach the client.
   */
  public static Interceptor provideTrackingResponseInterceptor(TrackingHelper trackingHelper, IRemoteConfig remoteConfig, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTrackingResponseInterceptor(trackingHelper, remoteConfig, moshi));
  }
}
