/*
 * Dagger's factory for VirtualTryOnModule.provideVirtualTryOnUserRepository, in the form Dagger
 * writes for a module compiled with it: the component calls create with its providers, and get
 * hands their values to VirtualTryOnModule.INSTANCE.
 */
package com.zenlelor.network.virtualtryon.di;

import com.zenlelor.network.virtualtryon.api.VirtualTryOnUserApi;
import com.zenlelor.network.virtualtryon.repository.IVirtualTryOnUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This class has the same shape as the client factory but one dependency. Each get pulls a user
 * API from the provider and has the module wrap it in a new repository, with no caching here.
 */
public final class VirtualTryOnModule_ProvideVirtualTryOnUserRepositoryFactory implements Factory<IVirtualTryOnUserRepository> {
  private final Provider<VirtualTryOnUserApi> virtualTryOnUserApiProvider;

  /**
   * The constructor keeps only the provider, so the user API is not requested until get.
   */
  public VirtualTryOnModule_ProvideVirtualTryOnUserRepositoryFactory(Provider<VirtualTryOnUserApi> virtualTryOnUserApiProvider) {
    this.virtualTryOnUserApiProvider = virtualTryOnUserApiProvider;
  }

  @Override
  public IVirtualTryOnUserRepository get() {
    // The API is resolved first, so any failure building it surfaces before the repository's
    // module method runs.
    return provideVirtualTryOnUserRepository(virtualTryOnUserApiProvider.get());
  }

  public static VirtualTryOnModule_ProvideVirtualTryOnUserRepositoryFactory create(Provider<VirtualTryOnUserApi> virtualTryOnUserApiProvider) {
    return new VirtualTryOnModule_ProvideVirtualTryOnUserRepositoryFactory(virtualTryOnUserApiProvider);
  }

  public static IVirtualTryOnUserRepository provideVirtualTryOnUserRepository(VirtualTryOnUserApi virtualTryOnUserApi) {
    // A null repository from the module throws a NullPointerException at this point instead of
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(VirtualTryOnModule.INSTANCE.provideVirtualTryOnUserRepository(virtualTryOnUserApi));
  }
}
