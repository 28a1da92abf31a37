/*
 * Dagger's factory for CustomerServiceModule.provideCustomerServiceRepo, in the form Dagger writes
 * for a module compiled with it: the component calls create with its providers, and get hands their
 * values to CustomerServiceModule.INSTANCE.
 */
package com.zenlelor.network.customerService.di;

import com.zenlelor.network.customerService.api.CustomerServiceApi;
import com.zenlelor.network.customerService.repository.ICustomerServiceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomerServiceModule_ProvideCustomerServiceRepoFactory implements Factory<ICustomerServiceRepository> {
  private final Provider<CustomerServiceApi> customerServiceApiProvider;

  public CustomerServiceModule_ProvideCustomerServiceRepoFactory(Provider<CustomerServiceApi> customerServiceApiProvider) {
    this.customerServiceApiProvider = customerServiceApiProvider;
  }

  @Override
  public ICustomerServiceRepository get() {
    return provideCustomerServiceRepo(customerServiceApiProvider.get());
  }

  public static CustomerServiceModule_ProvideCustomerServiceRepoFactory create(Provider<CustomerServiceApi> customerServiceApiProvider) {
    return new CustomerServiceModule_ProvideCustomerServiceRepoFactory(customerServiceApiProvider);
  }

  public static ICustomerServiceRepository provideCustomerServiceRepo(CustomerServiceApi customerServiceApi) {
    return Preconditions.checkNotNullFromProvides(CustomerServiceModule.INSTANCE.provideCustomerServiceRepo(customerServiceApi));
  }
}
