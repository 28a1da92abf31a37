/*
 * Builds CorporateSalesViewModel from two providers, one for the authentication preferences and
 * one for the customer-service repository. Callers either wrap the providers with create and then
 * call get, or pass objects they already hold to newInstance.
 */
package com.zenlelor.home.viewModel.corporateSales;

import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.network.customerService.repository.ICustomerServiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CorporateSalesViewModel_Factory implements Factory<CorporateSalesViewModel> {
  /**
   * Asked for a value on every get call, so whether that value is shared depends on how this
   * provider is scoped.
   */
  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<ICustomerServiceRepository> customerRepositoryProvider;

  public CorporateSalesViewModel_Factory(Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<ICustomerServiceRepository> customerRepositoryProvider) {
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public CorporateSalesViewModel get() {
    // Both providers are read in constructor order on each call, so every call builds a new view
    // model.
    return newInstance(authSharedPrefProvider.get(), customerRepositoryProvider.get());
  }

  public static CorporateSalesViewModel_Factory create(
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<ICustomerServiceRepository> customerRepositoryProvider) {
    return new CorporateSalesViewModel_Factory(authSharedPrefProvider, customerRepositoryProvider);
  }

  public static CorporateSalesViewModel newInstance(IAuthenticationSharedPref authSharedPref,
      ICustomerServiceRepository customerRepository) {
    return new CorporateSalesViewModel(authSharedPref, customerRepository);
  }
}
