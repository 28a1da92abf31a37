/*
 * Exposes LocalStorageModule.provideFileRepository as a Factory of IFileRepository. get fetches a
 * Context, and the static method calls the module's INSTANCE and rejects a null result. This path
 * yields the IFileRepository type, while FileRepository_Factory builds FileRepository directly
 * through its constructor.
 */
package com.zenlelor.localStorage.di;

import android.content.Context;

import com.zenlelor.localStorage.IFileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStorageModule_ProvideFileRepositoryFactory implements Factory<IFileRepository> {
  private final Provider<Context> contextProvider;

  public LocalStorageModule_ProvideFileRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IFileRepository get() {
    return provideFileRepository(contextProvider.get());
  }

  public static LocalStorageModule_ProvideFileRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new LocalStorageModule_ProvideFileRepositoryFactory(contextProvider);
  }

  public static IFileRepository provideFileRepository(Context context) {
    return Preconditions.checkNotNullFromProvides(LocalStorageModule.INSTANCE.provideFileRepository(context));
  }
}
