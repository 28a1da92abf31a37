/*
 * Builds ProductCareViewModelV2 for Dagger from a SavedStateHandle and a FirebaseService. Each is
 * taken from its provider whenever a new view model is requested.
 */
package com.zenlelor.product.productdetail.productcare;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductCareViewModelV2_Factory implements Factory<ProductCareViewModelV2> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public ProductCareViewModelV2_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  /**
   * The providers are read in constructor parameter order, the handle first and then the service.
   * Every call results in a new view model, while the providers' scopes decide whether the
   * dependencies are shared.
   */
  @Override
  public ProductCareViewModelV2 get() {
    return newInstance(savedStateHandleProvider.get(), firebaseServiceProvider.get());
  }

  public static ProductCareViewModelV2_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new ProductCareViewModelV2_Factory(savedStateHandleProvider, firebaseServiceProvider);
  }

  /**
   * Constructs the view model from dependencies the caller already holds; get() delegates here, so
   * both paths build it the same way.
   */
  public static ProductCareViewModelV2 newInstance(SavedStateHandle savedStateHandle,
      FirebaseService firebaseService) {
    return new ProductCareViewModelV2(savedStateHandle, firebaseService);
  }
}
