/*
 * Builds MeasurementScreenViewModel instances for Dagger. On each request it takes a product
 * repository and a SavedStateHandle from two providers and passes them to the view model's
 * constructor.
 */
package com.zenlelor.product.productdetail.measurement;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.network.product.repository.IProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeasurementScreenViewModel_Factory implements Factory<MeasurementScreenViewModel> {
  private final Provider<IProductRepository> productRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public MeasurementScreenViewModel_Factory(
      Provider<IProductRepository> productRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Both providers are asked again on every call, so each call makes a new view model. Whether the
   * repository or handle is shared between view models depends on the providers' scopes, not on
   * this factory.
   */
  @Override
  public MeasurementScreenViewModel get() {
    return newInstance(productRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static MeasurementScreenViewModel_Factory create(
      Provider<IProductRepository> productRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MeasurementScreenViewModel_Factory(productRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Constructs the view model from dependencies the caller already holds, with no providers
   * involved; get() also goes through here.
   */
  public static MeasurementScreenViewModel newInstance(IProductRepository productRepository,
      SavedStateHandle savedStateHandle) {
    return new MeasurementScreenViewModel(productRepository, savedStateHandle);
  }
}
