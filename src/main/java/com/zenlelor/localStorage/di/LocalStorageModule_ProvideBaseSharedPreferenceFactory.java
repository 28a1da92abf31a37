/*
 * Turns a Context into the base SharedPreferences by calling
 * LocalStorageModule.provideBaseSharedPreference through the module's INSTANCE. The Context is
 * fetched only when get runs. The result passes Dagger's not-null check, so a null from the module
 * ends in a NullPointerException instead of an injected null.
 */
package com.zenlelor.localStorage.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStorageModule_ProvideBaseSharedPreferenceFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public LocalStorageModule_ProvideBaseSharedPreferenceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideBaseSharedPreference(contextProvider.get());
  }

  public static LocalStorageModule_ProvideBaseSharedPreferenceFactory create(
      Provider<Context> contextProvider) {
    return new LocalStorageModule_ProvideBaseSharedPreferenceFactory(contextProvider);
  }

  public static SharedPreferences provideBaseSharedPreference(Context context) {
    return Preconditions.checkNotNullFromProvides(LocalStorageModule.INSTANCE.provideBaseSharedPreference(context));
  }
}
