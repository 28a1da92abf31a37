/*
 * Dagger's factory for OrdersDi.provideOrdersApi, in the form Dagger writes for a module compiled
 * with it: the component calls create with its providers, and get hands their values to
 * OrdersDi.INSTANCE.
 */
package com.zenlelor.network.orders.di;

import com.zenlelor.network.orders.api.OrdersApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrdersDi_ProvideOrdersApiFactory implements Factory<OrdersApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public OrdersDi_ProvideOrdersApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OrdersApi get() {
    return provideOrdersApi(okHttpClientProvider.get());
  }

  public static OrdersDi_ProvideOrdersApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new OrdersDi_ProvideOrdersApiFactory(okHttpClientProvider);
  }

  public static OrdersApi provideOrdersApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(OrdersDi.INSTANCE.provideOrdersApi(okHttpClient));
  }
}
