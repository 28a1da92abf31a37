/*
 * Adapts LocalStorageModule.provideAuthenticationManager into a Dagger Factory of
 * IAuthenticationSharedPref. get resolves the SharedPreferences provider and forwards it to the
 * static method. That method calls the module's INSTANCE and passes the result through a not-null
 * check.
 */
package com.zenlelor.localStorage.di;

import android.content.SharedPreferences;

import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStorageModule_ProvideAuthenticationManagerFactory implements Factory<IAuthenticationSharedPref> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LocalStorageModule_ProvideAuthenticationManagerFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IAuthenticationSharedPref get() {
    return provideAuthenticationManager(sharedPreferencesProvider.get());
  }

  public static LocalStorageModule_ProvideAuthenticationManagerFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocalStorageModule_ProvideAuthenticationManagerFactory(sharedPreferencesProvider);
  }

  public static IAuthenticationSharedPref provideAuthenticationManager(
      SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get never receive null. The module method itself decides whether the object is
    // new or reused.
    return Preconditions.checkNotNullFromProvides(LocalStorageModule.INSTANCE.provideAuthenticationManager(sharedPreferences));
  }
}
