/*
 * Dagger's factory for LocalStorageModule.providePermissionManager, in the form Dagger writes for a
 * module compiled with it: the component calls create with its providers, and get hands their
 * values to LocalStorageModule.INSTANCE.
 */
package com.zenlelor.localStorage.di;

import android.content.Context;

import com.zenlelor.localStorage.permissionmanager.PermissionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStorageModule_ProvidePermissionManagerFactory implements Factory<PermissionManager> {
  private final Provider<Context> contextProvider;

  public LocalStorageModule_ProvidePermissionManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionManager get() {
    return providePermissionManager(contextProvider.get());
  }

  public static LocalStorageModule_ProvidePermissionManagerFactory create(Provider<Context> contextProvider) {
    return new LocalStorageModule_ProvidePermissionManagerFactory(contextProvider);
  }

  public static PermissionManager providePermissionManager(Context context) {
    return Preconditions.checkNotNullFromProvides(LocalStorageModule.INSTANCE.providePermissionManager(context));
  }
}
