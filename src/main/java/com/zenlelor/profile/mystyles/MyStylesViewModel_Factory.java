/*
 * Supplies MyStylesViewModel to Dagger from two providers, one for the Firebase service and one
 * for the virtual try-on user repository. get() resolves both and forwards them to newInstance,
 * which calls the constructor, so every call yields a new view model. create() wraps providers
 * without calling them.
 */
package com.zenlelor.profile.mystyles;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.network.virtualtryon.repository.IVirtualTryOnUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyStylesViewModel_Factory implements Factory<MyStylesViewModel> {
  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<IVirtualTryOnUserRepository> virtualTryOnUserRepositoryProvider;

  public MyStylesViewModel_Factory(Provider<FirebaseService> firebaseServiceProvider,
      Provider<IVirtualTryOnUserRepository> virtualTryOnUserRepositoryProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.virtualTryOnUserRepositoryProvider = virtualTryOnUserRepositoryProvider;
  }

  @Override
  public MyStylesViewModel get() {
    // The Firebase provider is resolved before the repository provider. Neither value is kept by
    // the factory after the call returns.
    return newInstance(firebaseServiceProvider.get(), virtualTryOnUserRepositoryProvider.get());
  }

  public static MyStylesViewModel_Factory create(
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<IVirtualTryOnUserRepository> virtualTryOnUserRepositoryProvider) {
    return new MyStylesViewModel_Factory(firebaseServiceProvider, virtualTryOnUserRepositoryProvider);
  }

  public static MyStylesViewModel newInstance(FirebaseService firebaseService,
      IVirtualTryOnUserRepository virtualTryOnUserRepository) {
    return new MyStylesViewModel(firebaseService, virtualTryOnUserRepository);
  }
}
