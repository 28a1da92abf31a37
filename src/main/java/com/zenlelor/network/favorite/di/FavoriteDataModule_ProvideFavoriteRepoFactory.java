/*
 * Dagger's factory for FavoriteDataModule.provideFavoriteRepo, in the form Dagger writes for a
 * module compiled with it: the component calls create with its providers, and get hands their
 * values to FavoriteDataModule.INSTANCE.
 */
package com.zenlelor.network.favorite.di;

import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.favoritemanager.IFavoriteSharedPref;
import com.zenlelor.network.favorite.api.FavoriteApi;
import com.zenlelor.network.favorite.repository.IFavoriteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the favorites repository from three dependencies: the favorites API, the favorites
 * shared-preference store and the authentication shared-preference store. Nothing is resolved at
 * construction. Each get pulls one value from every provider and passes them through the static
 * method to the module singleton.
 */
public final class FavoriteDataModule_ProvideFavoriteRepoFactory implements Factory<IFavoriteRepository> {
  /**
   * Stored as providers, not values, so the component's scoping decides whether each get sees
   * shared or new instances.
   */
  private final Provider<FavoriteApi> favoriteApiProvider;
  private final Provider<IFavoriteSharedPref> favoriteSharedPrefProvider;
  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  public FavoriteDataModule_ProvideFavoriteRepoFactory(Provider<FavoriteApi> favoriteApiProvider, Provider<IFavoriteSharedPref> favoriteSharedPrefProvider, Provider<IAuthenticationSharedPref> authManagerProvider) {
    this.favoriteApiProvider = favoriteApiProvider;
    this.favoriteSharedPrefProvider = favoriteSharedPrefProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public IFavoriteRepository get() {
    // Java evaluates these arguments left to right, so the API is resolved first; their order must
    // match the module method's parameters.
    return provideFavoriteRepo(favoriteApiProvider.get(), favoriteSharedPrefProvider.get(), authManagerProvider.get());
  }

  public static FavoriteDataModule_ProvideFavoriteRepoFactory create(Provider<FavoriteApi> favoriteApiProvider, Provider<IFavoriteSharedPref> favoriteSharedPrefProvider, Provider<IAuthenticationSharedPref> authManagerProvider) {
    return new FavoriteDataModule_ProvideFavoriteRepoFactory(favoriteApiProvider, favoriteSharedPrefProvider, authManagerProvider);
  }

  public static IFavoriteRepository provideFavoriteRepo(FavoriteApi favoriteApi, IFavoriteSharedPref favoriteSharedPref, IAuthenticationSharedPref authManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // caller never receives a null repository.
    return Preconditions.checkNotNullFromProvides(FavoriteDataModule.INSTANCE.provideFavoriteRepo(favoriteApi, favoriteSharedPref, authManager));
  }
}
