/*
 * Supplies PermissionManager instances by reading a Context and SharedPreferences from their
 * providers on each get() and handing them to the constructor.
 */
package com.zenlelor.localStorage.permissionmanager;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionManager_Factory implements Factory<PermissionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PermissionManager_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PermissionManager get() {
    // Both providers are asked on every call, so two get() calls produce two separate
    // PermissionManager objects.
    return newInstance(contextProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Only wraps the providers; no value is read from them until get() runs.
   */
  public static PermissionManager_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PermissionManager_Factory(contextProvider, sharedPreferencesProvider);
  }

  public static PermissionManager newInstance(Context context,
      SharedPreferences sharedPreferences) {
    return new PermissionManager(context, sharedPreferences);
  }
}
