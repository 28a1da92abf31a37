/*
 * Dagger's factory for DeeplinkDataModule.provideDeeplinkRepo, in the form Dagger writes for a
 * module compiled with it: the component calls create with its providers, and get hands their
 * values to DeeplinkDataModule.INSTANCE.
 */
package com.zenlelor.network.commonproduct.di;

import com.zenlelor.network.commonproduct.api.DeeplinkApi;
import com.zenlelor.network.commonproduct.repository.IDeeplinkRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeeplinkDataModule_ProvideDeeplinkRepoFactory implements Factory<IDeeplinkRepository> {
  private final Provider<DeeplinkApi> deeplinkApiProvider;

  public DeeplinkDataModule_ProvideDeeplinkRepoFactory(Provider<DeeplinkApi> deeplinkApiProvider) {
    this.deeplinkApiProvider = deeplinkApiProvider;
  }

  @Override
  public IDeeplinkRepository get() {
    return provideDeeplinkRepo(deeplinkApiProvider.get());
  }

  public static DeeplinkDataModule_ProvideDeeplinkRepoFactory create(Provider<DeeplinkApi> deeplinkApiProvider) {
    return new DeeplinkDataModule_ProvideDeeplinkRepoFactory(deeplinkApiProvider);
  }

  public static IDeeplinkRepository provideDeeplinkRepo(DeeplinkApi deeplinkApi) {
    return Preconditions.checkNotNullFromProvides(DeeplinkDataModule.INSTANCE.provideDeeplinkRepo(deeplinkApi));
  }
}
