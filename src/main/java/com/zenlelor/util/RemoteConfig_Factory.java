/*
 * Wraps FirebaseRemoteConfig in the RemoteConfig helper, obtaining the Firebase instance from a
 * provider each time get() runs.
 */
package com.zenlelor.util;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfig_Factory implements Factory<RemoteConfig> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public RemoteConfig_Factory(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RemoteConfig get() {
    return newInstance(remoteConfigProvider.get());
  }

  public static RemoteConfig_Factory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new RemoteConfig_Factory(remoteConfigProvider);
  }

  public static RemoteConfig newInstance(FirebaseRemoteConfig remoteConfig) {
    // No null check is needed here, unlike in the module-backed factories, because a constructor
    // call cannot return null, so the wrapper is returned as built.
    return new RemoteConfig(remoteConfig);
  }
}
