/*
 * Supplies IBasketSharedPref by resolving three providers, SharedPreferences, Moshi and
 * IRemoteConfig, in that order. It passes them to LocalStorageModule.provideBasketPrefs on the
 * module's INSTANCE. The constructor and create only store the providers, so nothing is resolved
 * before get.
 */
package com.zenlelor.localStorage.di;

import android.content.SharedPreferences;

import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.basketManager.IBasketSharedPref;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStorageModule_ProvideBasketPrefsFactory implements Factory<IBasketSharedPref> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  public LocalStorageModule_ProvideBasketPrefsFactory(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Moshi> moshiProvider,
      Provider<IRemoteConfig> remoteConfigProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.moshiProvider = moshiProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public IBasketSharedPref get() {
    // Java evaluates the arguments left to right, so if an earlier provider throws, the later ones
    // are not asked.
    return provideBasketPrefs(sharedPreferencesProvider.get(), moshiProvider.get(), remoteConfigProvider.get());
  }

  public static LocalStorageModule_ProvideBasketPrefsFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Moshi> moshiProvider,
      Provider<IRemoteConfig> remoteConfigProvider) {
    return new LocalStorageModule_ProvideBasketPrefsFactory(sharedPreferencesProvider, moshiProvider, remoteConfigProvider);
  }

  public static IBasketSharedPref provideBasketPrefs(SharedPreferences sharedPreferences,
      Moshi moshi, IRemoteConfig remoteConfig) {
    // A null returned by the module fails here with a NullPointerException rather than reaching
    // code that injects IBasketSharedPref.
    return Preconditions.checkNotNullFromProvides(LocalStorageModule.INSTANCE.provideBasketPrefs(sharedPreferences, moshi, remoteConfig));
  }
}
