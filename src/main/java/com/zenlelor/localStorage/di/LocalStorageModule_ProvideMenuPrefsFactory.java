/*
 * Supplies MenuPrefs by resolving a SharedPreferences provider in get and passing it to
 * LocalStorageModule.provideMenuPrefs on the module's INSTANCE. The constructor and create only
 * keep the provider.
 */
package com.zenlelor.localStorage.di;

import android.content.SharedPreferences;

import com.zenlelor.localStorage.MenuPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStorageModule_ProvideMenuPrefsFactory implements Factory<MenuPrefs> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LocalStorageModule_ProvideMenuPrefsFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public MenuPrefs get() {
    return provideMenuPrefs(sharedPreferencesProvider.get());
  }

  public static LocalStorageModule_ProvideMenuPrefsFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocalStorageModule_ProvideMenuPrefsFactory(sharedPreferencesProvider);
  }

  public static MenuPrefs provideMenuPrefs(SharedPreferences sharedPreferences) {
    // The module method decides whether MenuPrefs is new or reused on each call. This wrapper only
    // guarantees the result is not null, throwing a NullPointerException otherwise.
    return Preconditions.checkNotNullFromProvides(LocalStorageModule.INSTANCE.provideMenuPrefs(sharedPreferences));
  }
}
