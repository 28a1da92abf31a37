/*
 * Builds AuthenticationSharedPref objects around a SharedPreferences supplied by a provider. The
 * constructor or create stores that provider, and it is only asked inside get, which then calls
 * newInstance. newInstance always makes a new AuthenticationSharedPref, so repeated get calls
 * never return the same object.
 */
package com.zenlelor.localStorage.authmanager;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationSharedPref_Factory implements Factory<AuthenticationSharedPref> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AuthenticationSharedPref_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AuthenticationSharedPref get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static AuthenticationSharedPref_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AuthenticationSharedPref_Factory(sharedPreferencesProvider);
  }

  public static AuthenticationSharedPref newInstance(SharedPreferences sharedPreferences) {
    return new AuthenticationSharedPref(sharedPreferences);
  }
}
