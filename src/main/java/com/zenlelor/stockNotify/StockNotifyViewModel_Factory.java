/*
 * Creates StockNotifyViewModel objects for Dagger from a favorites repository provider and an
 * Insider service provider. The providers are stored as given and read only when get runs.
 */
package com.zenlelor.stockNotify;

import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.network.favorite.repository.FavoriteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StockNotifyViewModel_Factory implements Factory<StockNotifyViewModel> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  public StockNotifyViewModel_Factory(Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<InsiderService> insiderServiceProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.insiderServiceProvider = insiderServiceProvider;
  }

  @Override
  public StockNotifyViewModel get() {
    // Each call reads both providers again and returns a new view model.
    return newInstance(favoriteRepositoryProvider.get(), insiderServiceProvider.get());
  }

  public static StockNotifyViewModel_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<InsiderService> insiderServiceProvider) {
    return new StockNotifyViewModel_Factory(favoriteRepositoryProvider, insiderServiceProvider);
  }

  /**
   * Direct constructor call, so the argument order must match the StockNotifyViewModel
   * constructor.
   */
  public static StockNotifyViewModel newInstance(FavoriteRepository favoriteRepository,
      InsiderService insiderService) {
    return new StockNotifyViewModel(favoriteRepository, insiderService);
  }
}
