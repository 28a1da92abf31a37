/*
 * Produces a ShoppingCartApi from an OkHttpClient through a ShoppingCartModule instance held by
 * the factory, unlike the reviews and settings factories, which call a shared INSTANCE. get
 * fetches a client and passes the stored module and client to the static provideCartApi. That
 * method calls the module method and rejects a null result.
 */
package com.zenlelor.network.shoppingCart.di;

import com.zenlelor.network.shoppingCart.api.ShoppingCartApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ShoppingCartModule_ProvideCartApiFactory implements Factory<ShoppingCartApi> {
  /**
   * The module is a plain instance, not a provider, so the same module object serves every get
   * call.
   */
  private final ShoppingCartModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ShoppingCartModule_ProvideCartApiFactory(ShoppingCartModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ShoppingCartApi get() {
    return provideCartApi(module, okHttpClientProvider.get());
  }

  public static ShoppingCartModule_ProvideCartApiFactory create(ShoppingCartModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ShoppingCartModule_ProvideCartApiFactory(module, okHttpClientProvider);
  }

  public static ShoppingCartApi provideCartApi(ShoppingCartModule instance,
      OkHttpClient okHttpClient) {
    // The module's own provideCartApi does the building, and a null return throws here rather than
    // reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideCartApi(okHttpClient));
  }
}
