/*
 * Dagger's factory for CustomerServiceModule.provideCustomerServiceApi, in the form Dagger writes
 * for a module compiled with it: the component calls create with its providers, and get hands their
 * values to CustomerServiceModule.INSTANCE.
 */
package com.zenlelor.network.customerService.di;

import com.zenlelor.network.customerService.api.CustomerServiceApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomerServiceModule_ProvideCustomerServiceApiFactory implements Factory<CustomerServiceApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public CustomerServiceModule_ProvideCustomerServiceApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public CustomerServiceApi get() {
    return provideCustomerServiceApi(okHttpClientProvider.get());
  }

  public static CustomerServiceModule_ProvideCustomerServiceApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new CustomerServiceModule_ProvideCustomerServiceApiFactory(okHttpClientProvider);
  }

  public static CustomerServiceApi provideCustomerServiceApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(CustomerServiceModule.INSTANCE.provideCustomerServiceApi(okHttpClient));
  }
}
