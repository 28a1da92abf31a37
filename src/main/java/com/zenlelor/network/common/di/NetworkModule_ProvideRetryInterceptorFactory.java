/*
 * Dagger's factory for NetworkModule.provideRetryInterceptor, in the form Dagger writes for a
 * module compiled with it: the component calls create with its providers, and get hands their
 * values to NetworkModule.INSTANCE.
 */
package com.zenlelor.network.common.di;

import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.network.common.NetworkUtils;
import okhttp3.Interceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the retry interceptor from NetworkUtils, whose isNetworkAvailable tells whether the
 * active network declares internet capability, and from remote config. Both are fetched eagerly on
 * every get call, unlike the account API in the token factories.
 */
public final class NetworkModule_ProvideRetryInterceptorFactory implements Factory<Interceptor> {
  private final Provider<NetworkUtils> networkUtilsProvider;
  private final Provider<IRemoteConfig> remoteConfigProvider;

  public NetworkModule_ProvideRetryInterceptorFactory(Provider<NetworkUtils> networkUtilsProvider, Provider<IRemoteConfig> remoteConfigProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public Interceptor get() {
    // Network utils come first and remote config second, matching the module method's parameter
    // order.
    return provideRetryInterceptor(networkUtilsProvider.get(), remoteConfigProvider.get());
  }

  public static NetworkModule_ProvideRetryInterceptorFactory create(Provider<NetworkUtils> networkUtilsProvider, Provider<IRemoteConfig> remoteConfigProvider) {
    return new NetworkModule_ProvideRetryInterceptorFactory(networkUtilsProvider, remoteConfigProvider);
  }

  /**
   * Static form for a component that already holds both values. A null from the module is turned
   * into a NullPointerException.
   */
  public static Interceptor provideRetryInterceptor(NetworkUtils networkUtils, IRemoteConfig remoteConfig) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetryInterceptor(networkUtils, remoteConfig));
  }
}
