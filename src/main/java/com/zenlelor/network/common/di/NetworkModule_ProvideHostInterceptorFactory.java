/*
 * Dagger's factory for NetworkModule.provideHostInterceptor, in the form Dagger writes for a
 * module compiled with it: the component calls create with its providers, and get hands their
 * values to NetworkModule.INSTANCE.
 */
package com.zenlelor.network.common.di;

import com.zenlelor.localStorage.IRemoteConfig;
import okhttp3.Interceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideHostInterceptorFactory implements Factory<Interceptor> {
  private final Provider<IRemoteConfig> remoteConfigProvider;

  public NetworkModule_ProvideHostInterceptorFactory(Provider<IRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public Interceptor get() {
    return provideHostInterceptor(remoteConfigProvider.get());
  }

  public static NetworkModule_ProvideHostInterceptorFactory create(Provider<IRemoteConfig> remoteConfigProvider) {
    return new NetworkModule_ProvideHostInterceptorFactory(remoteConfigProvider);
  }

  public static Interceptor provideHostInterceptor(IRemoteConfig remoteConfig) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHostInterceptor(remoteConfig));
  }
}
