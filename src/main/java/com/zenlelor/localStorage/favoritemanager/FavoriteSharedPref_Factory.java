/*
 * Builds FavoriteSharedPref objects for dependency injection. The constructor only stores four
 * providers. Each get() pulls one value from every provider and passes them through newInstance to
 * the FavoriteSharedPref constructor. Nothing is fetched when the factory is built, so
 * dependencies are resolved on every get() call and every call yields a new object.
 */
package com.zenlelor.localStorage.favoritemanager;

import android.content.SharedPreferences;

import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteSharedPref_Factory implements Factory<FavoriteSharedPref> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  public FavoriteSharedPref_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Moshi> moshiProvider, Provider<IRemoteConfig> remoteConfigProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.moshiProvider = moshiProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public FavoriteSharedPref get() {
    // Arguments are passed in the same order as the FavoriteSharedPref constructor's parameters,
    // and each provider is queried exactly once per call.
    return newInstance(sharedPreferencesProvider.get(), moshiProvider.get(), remoteConfigProvider.get(), authManagerProvider.get());
  }

  public static FavoriteSharedPref_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Moshi> moshiProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider) {
    return new FavoriteSharedPref_Factory(sharedPreferencesProvider, moshiProvider, remoteConfigProvider, authManagerProvider);
  }

  /**
   * Static path for callers that already hold all four values; it skips the providers and calls
   * the constructor directly.
   */
  public static FavoriteSharedPref newInstance(SharedPreferences sharedPreferences, Moshi moshi,
      IRemoteConfig remoteConfig, IAuthenticationSharedPref authManager) {
    return new FavoriteSharedPref(sharedPreferences, moshi, remoteConfig, authManager);
  }
}
