/*
 * Builds SelectAddressViewModel from a SavedStateHandle and an ICheckoutRepository. get() asks
 * both stored providers for a value and passes the two values to newInstance(), which calls the
 * constructor. create() simply wraps the constructor.
 */
package com.zenlelor.checkout.precheckout.selectaddress;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.network.checkout.repository.ICheckoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectAddressViewModel_Factory implements Factory<SelectAddressViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ICheckoutRepository> checkoutRepoProvider;

  public SelectAddressViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ICheckoutRepository> checkoutRepoProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.checkoutRepoProvider = checkoutRepoProvider;
  }

  @Override
  public SelectAddressViewModel get() {
    // Passes the handle first and the repository second, matching the constructor. Each call makes
    // a new view model.
    return newInstance(savedStateHandleProvider.get(), checkoutRepoProvider.get());
  }

  public static SelectAddressViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ICheckoutRepository> checkoutRepoProvider) {
    return new SelectAddressViewModel_Factory(savedStateHandleProvider, checkoutRepoProvider);
  }

  /**
   * Can be called directly with ready values, which skips both providers.
   */
  public static SelectAddressViewModel newInstance(SavedStateHandle savedStateHandle,
      ICheckoutRepository checkoutRepo) {
    return new SelectAddressViewModel(savedStateHandle, checkoutRepo);
  }
}
