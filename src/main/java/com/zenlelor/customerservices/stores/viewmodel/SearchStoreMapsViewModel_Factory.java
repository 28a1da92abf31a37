/*
 * Builds SearchStoreMapsViewModel for Dagger from the Firebase service and a SavedStateHandle.
 * get() resolves both providers and forwards the values to newInstance, which runs the
 * constructor.
 */
package com.zenlelor.customerservices.stores.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchStoreMapsViewModel_Factory implements Factory<SearchStoreMapsViewModel> {
  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SearchStoreMapsViewModel_Factory(Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SearchStoreMapsViewModel get() {
    // The Firebase service is resolved before the saved state handle, and every call creates a new
    // view model rather than reusing one.
    return newInstance(firebaseServiceProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static wiring point; each call builds a new factory.
   */
  public static SearchStoreMapsViewModel_Factory create(
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SearchStoreMapsViewModel_Factory(firebaseServiceProvider, savedStateHandleProvider);
  }

  /**
   * Direct construction path with no providers involved; its parameter order mirrors the
   * constructor.
   */
  public static SearchStoreMapsViewModel newInstance(FirebaseService firebaseService,
      SavedStateHandle savedStateHandle) {
    return new SearchStoreMapsViewModel(firebaseService, savedStateHandle);
  }
}
