/*
 * Builds SyteService objects around remote config. It resolves the IRemoteConfig provider on every
 * get() and passes the value to newInstance, so each call yields a new service.
 */
package com.zenlelor.analyser.syte;

import com.zenlelor.localStorage.IRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyteService_Factory implements Factory<SyteService> {
  private final Provider<IRemoteConfig> remoteConfigProvider;

  public SyteService_Factory(Provider<IRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public SyteService get() {
    return newInstance(remoteConfigProvider.get());
  }

  public static SyteService_Factory create(Provider<IRemoteConfig> remoteConfigProvider) {
    return new SyteService_Factory(remoteConfigProvider);
  }

  /**
   * A caller already holding an IRemoteConfig can build the service this way without any provider.
   */
  public static SyteService newInstance(IRemoteConfig remoteConfig) {
    return new SyteService(remoteConfig);
  }
}
