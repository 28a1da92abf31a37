/*
 * Dagger's factory for QuickShopDi.provideQuickShopRepo, in the form Dagger writes for a module
 * compiled with it: the component calls create with its providers, and get hands their values to
 * QuickShopDi.INSTANCE.
 */
package com.zenlelor.network.quickshop.di;

import com.zenlelor.network.quickshop.api.QuickShopApi;
import com.zenlelor.network.quickshop.repository.IQuickShopRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuickShopDi_ProvideQuickShopRepoFactory implements Factory<IQuickShopRepository> {
  private final Provider<QuickShopApi> quickShopApiProvider;

  public QuickShopDi_ProvideQuickShopRepoFactory(Provider<QuickShopApi> quickShopApiProvider) {
    this.quickShopApiProvider = quickShopApiProvider;
  }

  @Override
  public IQuickShopRepository get() {
    return provideQuickShopRepo(quickShopApiProvider.get());
  }

  public static QuickShopDi_ProvideQuickShopRepoFactory create(Provider<QuickShopApi> quickShopApiProvider) {
    return new QuickShopDi_ProvideQuickShopRepoFactory(quickShopApiProvider);
  }

  public static IQuickShopRepository provideQuickShopRepo(QuickShopApi quickShopApi) {
    return Preconditions.checkNotNullFromProvides(QuickShopDi.INSTANCE.provideQuickShopRepo(quickShopApi));
  }
}
