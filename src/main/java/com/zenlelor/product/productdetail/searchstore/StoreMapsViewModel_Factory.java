/*
 * Builds a StoreMapsViewModel for Dagger from two providers, one for the Firebase analytics
 * service and one for the saved state handle. The constructor only stores them. get() reads both
 * providers and hands the values to newInstance(), which calls the constructor. create() pairs a
 * new factory with the given providers.
 */
package com.zenlelor.product.productdetail.searchstore;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreMapsViewModel_Factory implements Factory<StoreMapsViewModel> {
  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public StoreMapsViewModel_Factory(Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public StoreMapsViewModel get() {
    // Both providers are read again on each call, so every get() builds a new view model. The
    // arguments must keep the constructor's order.
    return newInstance(firebaseServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static StoreMapsViewModel_Factory create(
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new StoreMapsViewModel_Factory(firebaseServiceProvider, savedStateHandleProvider);
  }

  public static StoreMapsViewModel newInstance(FirebaseService firebaseService,
      SavedStateHandle savedStateHandle) {
    return new StoreMapsViewModel(firebaseService, savedStateHandle);
  }
}
