/*
 * Supplies IFavoriteSharedPref from four dependencies: SharedPreferences, Moshi, IRemoteConfig and
 * IAuthenticationSharedPref. get resolves them in that order and forwards them to
 * LocalStorageModule.provideFavoriteSharedPref on the module's INSTANCE, whose result must be
 * non-null. The factory holds no state besides the four providers, so each get asks all of them
 * again.
 */
package com.zenlelor.localStorage.di;

import android.content.SharedPreferences;

import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.favoritemanager.IFavoriteSharedPref;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStorageModule_ProvideFavoriteSharedPrefFactory implements Factory<IFavoriteSharedPref> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  /**
   * The authentication dependency comes from its own provider, so whichever binding supplies
   * IAuthenticationSharedPref in the graph is the one used here.
   */
  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  public LocalStorageModule_ProvideFavoriteSharedPrefFactory(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Moshi> moshiProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.moshiProvider = moshiProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public IFavoriteSharedPref get() {
    // The argument order must match the parameter order of provideFavoriteSharedPref. The four
    // types differ, so a swap fails to compile instead of passing the wrong object.
    return provideFavoriteSharedPref(sharedPreferencesProvider.get(), moshiProvider.get(), remoteConfigProvider.get(), authManagerProvider.get());
  }

  public static LocalStorageModule_ProvideFavoriteSharedPrefFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Moshi> moshiProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider) {
    return new LocalStorageModule_ProvideFavoriteSharedPrefFactory(sharedPreferencesProvider, moshiProvider, remoteConfigProvider, authManagerProvider);
  }

  public static IFavoriteSharedPref provideFavoriteSharedPref(
      SharedPreferences sharedPreferences, Moshi moshi, IRemoteConfig remoteConfig,
      IAuthenticationSharedPref authManager) {
    // Throws a NullPointerException if the module returns null, so injection fails at this point
    // instead of handing null on.
    return Preconditions.checkNotNullFromProvides(LocalStorageModule.INSTANCE.provideFavoriteSharedPref(sharedPreferences, moshi, remoteConfig, authManager));
  }
}
