/*
 * Builds StorylyModuleViewModel objects for Dagger from ten injected providers, one per
 * constructor dependency. The constructor and create only store the providers, and nothing is
 * resolved until get runs. get pulls one value from every provider in a fixed order and hands them
 * all to newInstance. newInstance is the single place that calls the view model constructor, so
 * get and any caller that already holds the dependencies build the object the same way.
 */
package com.zenlelor.home.viewModel.storylyModule;

import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.basketManager.IBasketSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.commonproduct.repository.ICommonProductRepository;
import com.zenlelor.network.favorite.repository.IFavoriteRepository;
import com.zenlelor.network.product.repository.IProductRepository;
import com.zenlelor.router.DeeplinkHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorylyModuleViewModel_Factory implements Factory<StorylyModuleViewModel> {
  /**
   * Each field keeps a Provider rather than a resolved value, so a dependency is only obtained
   * when get is called, and each get asks every provider again.
   */
  private final Provider<IBasketSharedPref> basketSharedPrefProvider;

  private final Provider<IProductRepository> productRepositoryProvider;

  private final Provider<ICommonProductRepository> commonRepositoryProvider;

  private final Provider<IFavoriteRepository> favoriteRepositoryProvider;

  private final Provider<DeeplinkHelper> deeplinkHelperProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  /**
   * Stores the providers as given without checking them; a null provider shows up only later, as a
   * NullPointerException inside get.
   */
  public StorylyModuleViewModel_Factory(Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<IProductRepository> productRepositoryProvider,
      Provider<ICommonProductRepository> commonRepositoryProvider,
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<DeeplinkHelper> deeplinkHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IRemoteConfig> remoteConfigProvider) {
    this.basketSharedPrefProvider = basketSharedPrefProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.deeplinkHelperProvider = deeplinkHelperProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.authManagerProvider = authManagerProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public StorylyModuleViewModel get() {
    // Arguments are resolved left to right, basket prefs first and remote config last, so if one
    // provider throws, the ones after it are never asked. Each call constructs a fresh
    // StorylyModuleViewModel, and whether the objects inside it are shared depends only on what
    // each provider returns.
    return newInstance(basketSharedPrefProvider.get(), productRepositoryProvider.get(), commonRepositoryProvider.get(), favoriteRepositoryProvider.get(), deeplinkHelperProvider.get(), firebaseServiceProvider.get(), amplitudeServiceProvider.get(), authManagerProvider.get(), settingSharedPrefProvider.get(), remoteConfigProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it always returns a new factory, never a
   * cached one.
   */
  public static StorylyModuleViewModel_Factory create(
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<IProductRepository> productRepositoryProvider,
      Provider<ICommonProductRepository> commonRepositoryProvider,
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<DeeplinkHelper> deeplinkHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IRemoteConfig> remoteConfigProvider) {
    return new StorylyModuleViewModel_Factory(basketSharedPrefProvider, productRepositoryProvider, commonRepositoryProvider, favoriteRepositoryProvider, deeplinkHelperProvider, firebaseServiceProvider, amplitudeServiceProvider, authManagerProvider, settingSharedPrefProvider, remoteConfigProvider);
  }

  /**
   * Positional pass-through to the StorylyModuleViewModel constructor, so this parameter order
   * must match that constructor. Adding or reordering a dependency means changing the fields, the
   * constructor, create, get and this method together.
   */
  public static StorylyModuleViewModel newInstance(IBasketSharedPref basketSharedPref,
      IProductRepository productRepository, ICommonProductRepository commonRepository,
      IFavoriteRepository favoriteRepository, DeeplinkHelper deeplinkHelper,
      FirebaseService firebaseService, AmplitudeService amplitudeService,
      IAuthenticationSharedPref authManager, ISettingsSharedPref settingSharedPref,
      IRemoteConfig remoteConfig) {
    return new StorylyModuleViewModel(basketSharedPref, productRepository, commonRepository, favoriteRepository, deeplinkHelper, firebaseService, amplitudeService, authManager, settingSharedPref, remoteConfig);
  }
}
