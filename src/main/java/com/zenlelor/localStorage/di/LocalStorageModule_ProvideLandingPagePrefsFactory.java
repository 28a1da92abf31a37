/*
 * Supplies ContentPrefs by calling LocalStorageModule.provideLandingPagePrefs on the module's
 * INSTANCE with a SharedPreferences. That SharedPreferences is resolved only inside get, and code
 * that already holds one can call the static method directly.
 */
package com.zenlelor.localStorage.di;

import android.content.SharedPreferences;

import com.zenlelor.localStorage.ContentPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStorageModule_ProvideLandingPagePrefsFactory implements Factory<ContentPrefs> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LocalStorageModule_ProvideLandingPagePrefsFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ContentPrefs get() {
    return provideLandingPagePrefs(sharedPreferencesProvider.get());
  }

  public static LocalStorageModule_ProvideLandingPagePrefsFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocalStorageModule_ProvideLandingPagePrefsFactory(sharedPreferencesProvider);
  }

  public static ContentPrefs provideLandingPagePrefs(SharedPreferences sharedPreferences) {
    // The not-null check turns a null from the module into a NullPointerException at injection
    // time.
    return Preconditions.checkNotNullFromProvides(LocalStorageModule.INSTANCE.provideLandingPagePrefs(sharedPreferences));
  }
}
