/*
 * Dagger's factory for OrdersDi.provideFormOkHttpClient, in the form Dagger writes for a module
 * compiled with it: the component calls create with its providers, and get hands their values to
 * OrdersDi.INSTANCE.
 */
package com.zenlelor.network.orders.di;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrdersDi_ProvideFormOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideFormOkHttpClient();
  }

  public static OrdersDi_ProvideFormOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideFormOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(OrdersDi.INSTANCE.provideFormOkHttpClient());
  }

  private static final class InstanceHolder {
    private static final OrdersDi_ProvideFormOkHttpClientFactory INSTANCE = new OrdersDi_ProvideFormOkHttpClientFactory();
  }
}
