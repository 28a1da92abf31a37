/*
 * Creates ProductCareViewModel for Dagger, drawing a SavedStateHandle and a FirebaseService from
 * their providers. These are the same two inputs that ProductCareViewModelV2's factory takes.
 */
package com.zenlelor.product.productdetail.productcare;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductCareViewModel_Factory implements Factory<ProductCareViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public ProductCareViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  /**
   * The providers are queried on every call and never cached here. Each view model therefore gets
   * whatever instances the providers' scopes hand out, handle first and then service.
   */
  @Override
  public ProductCareViewModel get() {
    return newInstance(savedStateHandleProvider.get(), firebaseServiceProvider.get());
  }

  public static ProductCareViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new ProductCareViewModel_Factory(savedStateHandleProvider, firebaseServiceProvider);
  }

  /**
   * Direct construction path shared with get(), for use when both dependencies are already
   * resolved.
   */
  public static ProductCareViewModel newInstance(SavedStateHandle savedStateHandle,
      FirebaseService firebaseService) {
    return new ProductCareViewModel(savedStateHandle, firebaseService);
  }
}
