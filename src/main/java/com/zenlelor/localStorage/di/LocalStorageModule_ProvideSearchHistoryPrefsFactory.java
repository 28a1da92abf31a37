/*
 * Supplies SearchHistoryPrefs from a SharedPreferences and a Gson, both resolved in get in that
 * order. It passes them to LocalStorageModule.provideSearchHistoryPrefs on the module's INSTANCE.
 * Unlike the basket, favorite and settings factories, this one takes Gson instead of Moshi, so its
 * serializer comes from a separate binding.
 */
package com.zenlelor.localStorage.di;

import android.content.SharedPreferences;

import com.zenlelor.localStorage.SearchHistoryPrefs;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStorageModule_ProvideSearchHistoryPrefsFactory implements Factory<SearchHistoryPrefs> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public LocalStorageModule_ProvideSearchHistoryPrefsFactory(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SearchHistoryPrefs get() {
    return provideSearchHistoryPrefs(sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static LocalStorageModule_ProvideSearchHistoryPrefsFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new LocalStorageModule_ProvideSearchHistoryPrefsFactory(sharedPreferencesProvider, gsonProvider);
  }

  public static SearchHistoryPrefs provideSearchHistoryPrefs(SharedPreferences sharedPreferences,
      Gson gson) {
    // A null from the module throws a NullPointerException here, so SearchHistoryPrefs is never
    // injected as null through this path.
    return Preconditions.checkNotNullFromProvides(LocalStorageModule.INSTANCE.provideSearchHistoryPrefs(sharedPreferences, gson));
  }
}
