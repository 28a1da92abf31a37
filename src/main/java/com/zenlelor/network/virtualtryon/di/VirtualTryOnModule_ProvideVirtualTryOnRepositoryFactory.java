/*
 * Dagger's factory for VirtualTryOnModule.provideVirtualTryOnRepository, in the form Dagger writes
 * for a module compiled with it: the component calls create with its providers, and get hands
 * their values to VirtualTryOnModule.INSTANCE.
 */
package com.zenlelor.network.virtualtryon.di;

import com.zenlelor.network.virtualtryon.api.VirtualTryOnApi;
import com.zenlelor.network.virtualtryon.repository.IVirtualTryOnRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VirtualTryOnModule_ProvideVirtualTryOnRepositoryFactory implements Factory<IVirtualTryOnRepository> {
  private final Provider<VirtualTryOnApi> virtualTryOnModuleApiProvider;

  public VirtualTryOnModule_ProvideVirtualTryOnRepositoryFactory(Provider<VirtualTryOnApi> virtualTryOnModuleApiProvider) {
    this.virtualTryOnModuleApiProvider = virtualTryOnModuleApiProvider;
  }

  @Override
  public IVirtualTryOnRepository get() {
    return provideVirtualTryOnRepository(virtualTryOnModuleApiProvider.get());
  }

  public static VirtualTryOnModule_ProvideVirtualTryOnRepositoryFactory create(Provider<VirtualTryOnApi> virtualTryOnModuleApiProvider) {
    return new VirtualTryOnModule_ProvideVirtualTryOnRepositoryFactory(virtualTryOnModuleApiProvider);
  }

  public static IVirtualTryOnRepository provideVirtualTryOnRepository(VirtualTryOnApi virtualTryOnModuleApi) {
    return Preconditions.checkNotNullFromProvides(VirtualTryOnModule.INSTANCE.provideVirtualTryOnRepository(virtualTryOnModuleApi));
  }
}
