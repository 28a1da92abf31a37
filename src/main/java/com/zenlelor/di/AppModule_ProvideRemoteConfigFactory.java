/*
 * Turns a FirebaseRemoteConfig into the app's IRemoteConfig through AppModule.INSTANCE. The result
 * feeds the Amplitude, auth-manager and tracking factories, which all take an IRemoteConfig
 * provider.
 */
package com.zenlelor.di;

import com.zenlelor.localStorage.IRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRemoteConfigFactory implements Factory<IRemoteConfig> {
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public AppModule_ProvideRemoteConfigFactory(
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public IRemoteConfig get() {
    return provideRemoteConfig(firebaseRemoteConfigProvider.get());
  }

  public static AppModule_ProvideRemoteConfigFactory create(
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new AppModule_ProvideRemoteConfigFactory(firebaseRemoteConfigProvider);
  }

  public static IRemoteConfig provideRemoteConfig(FirebaseRemoteConfig firebaseRemoteConfig) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing config fails at injection rather than later, when it is used.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRemoteConfig(firebaseRemoteConfig));
  }
}
