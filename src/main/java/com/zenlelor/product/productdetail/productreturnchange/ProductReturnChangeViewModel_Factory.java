/*
 * Builds a ProductReturnChangeViewModel for Dagger from two providers, one for the Firebase
 * analytics service and one for the saved state handle. The constructor only stores the providers.
 * get() reads each provider and passes both values to newInstance(), which calls the view model's
 * constructor. create() pairs a new factory with the given providers.
 */
package com.zenlelor.product.productdetail.productreturnchange;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductReturnChangeViewModel_Factory implements Factory<ProductReturnChangeViewModel> {
  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ProductReturnChangeViewModel_Factory(
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ProductReturnChangeViewModel get() {
    // Both providers are read on every call, so each get() builds a separate view model. The
    // arguments must stay in constructor order.
    return newInstance(firebaseServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static ProductReturnChangeViewModel_Factory create(
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ProductReturnChangeViewModel_Factory(firebaseServiceProvider, savedStateHandleProvider);
  }

  public static ProductReturnChangeViewModel newInstance(FirebaseService firebaseService,
      SavedStateHandle savedStateHandle) {
    return new ProductReturnChangeViewModel(firebaseService, savedStateHandle);
  }
}
