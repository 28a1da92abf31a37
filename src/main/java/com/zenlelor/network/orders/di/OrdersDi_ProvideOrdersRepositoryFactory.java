/*
 * Dagger's factory for OrdersDi.provideOrdersRepository, in the form Dagger writes for a module
 * compiled with it: the component calls create with its providers, and get hands their values to
 * OrdersDi.INSTANCE.
 */
package com.zenlelor.network.orders.di;

import com.zenlelor.network.orders.api.OrdersApi;
import com.zenlelor.network.orders.repository.IOrdersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrdersDi_ProvideOrdersRepositoryFactory implements Factory<IOrdersRepository> {
  private final Provider<OrdersApi> ordersApiProvider;

  public OrdersDi_ProvideOrdersRepositoryFactory(Provider<OrdersApi> ordersApiProvider) {
    this.ordersApiProvider = ordersApiProvider;
  }

  @Override
  public IOrdersRepository get() {
    return provideOrdersRepository(ordersApiProvider.get());
  }

  public static OrdersDi_ProvideOrdersRepositoryFactory create(Provider<OrdersApi> ordersApiProvider) {
    return new OrdersDi_ProvideOrdersRepositoryFactory(ordersApiProvider);
  }

  public static IOrdersRepository provideOrdersRepository(OrdersApi ordersApi) {
    return Preconditions.checkNotNullFromProvides(OrdersDi.INSTANCE.provideOrdersRepository(ordersApi));
  }
}
