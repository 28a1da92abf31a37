/*
 * Builds EditSizeViewModel instances for dependency injection from four providers: authentication
 * preferences, favorites, common products and the Insider service. The container calls create once
 * to capture the providers, then calls get whenever it needs a view model. get resolves each
 * provider and passes the values to newInstance, which calls the constructor.
 */
package com.zenlelor.editsize;

import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.network.commonproduct.repository.CommonProductRepository;
import com.zenlelor.network.favorite.repository.FavoriteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditSizeViewModel_Factory implements Factory<EditSizeViewModel> {
  /**
   * Each field keeps a Provider rather than a value, so no dependency is looked up until get runs,
   * and every get call asks each provider again.
   */
  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<CommonProductRepository> commonProductRepositoryProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  public EditSizeViewModel_Factory(Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<CommonProductRepository> commonProductRepositoryProvider,
      Provider<InsiderService> insiderServiceProvider) {
    this.authManagerProvider = authManagerProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.commonProductRepositoryProvider = commonProductRepositoryProvider;
    this.insiderServiceProvider = insiderServiceProvider;
  }

  @Override
  public EditSizeViewModel get() {
    // Arguments are resolved left to right in constructor order; if any provider throws, the later
    // ones are never called and no view model is made.
    return newInstance(authManagerProvider.get(), favoriteRepositoryProvider.get(), commonProductRepositoryProvider.get(), insiderServiceProvider.get());
  }

  public static EditSizeViewModel_Factory create(
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<CommonProductRepository> commonProductRepositoryProvider,
      Provider<InsiderService> insiderServiceProvider) {
    return new EditSizeViewModel_Factory(authManagerProvider, favoriteRepositoryProvider, commonProductRepositoryProvider, insiderServiceProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build the view model without providers;
   * values pass through unchecked, so a null reaches the constructor as is.
   */
  public static EditSizeViewModel newInstance(IAuthenticationSharedPref authManager,
      FavoriteRepository favoriteRepository, CommonProductRepository commonProductRepository,
      InsiderService insiderService) {
    return new EditSizeViewModel(authManager, favoriteRepository, commonProductRepository, insiderService);
  }
}
