/*
 * Supplies ISettingsSharedPref from a SharedPreferences and a Moshi instance, resolved in get in
 * that order. It hands them to LocalStorageModule.provideSettingsSharedPreference on the module's
 * INSTANCE. The factory stores only the two providers.
 */
package com.zenlelor.localStorage.di;

import android.content.SharedPreferences;

import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStorageModule_ProvideSettingsSharedPreferenceFactory implements Factory<ISettingsSharedPref> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Moshi> moshiProvider;

  public LocalStorageModule_ProvideSettingsSharedPreferenceFactory(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Moshi> moshiProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ISettingsSharedPref get() {
    // Both values are fetched on every call, so any caching lives in the providers themselves or
    // in the module method.
    return provideSettingsSharedPreference(sharedPreferencesProvider.get(), moshiProvider.get());
  }

  public static LocalStorageModule_ProvideSettingsSharedPreferenceFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Moshi> moshiProvider) {
    return new LocalStorageModule_ProvideSettingsSharedPreferenceFactory(sharedPreferencesProvider, moshiProvider);
  }

  public static ISettingsSharedPref provideSettingsSharedPreference(
      SharedPreferences sharedPreferences, Moshi moshi) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so an
    // ISettingsSharedPref injected through this path is never null.
    return Preconditions.checkNotNullFromProvides(LocalStorageModule.INSTANCE.provideSettingsSharedPreference(sharedPreferences, moshi));
  }
}
