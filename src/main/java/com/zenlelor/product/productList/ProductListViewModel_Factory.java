/*
 * Builds ProductListViewModel instances on demand from seventeen injected providers. The
 * constructor and create only store the providers. Each get call then resolves every provider once
 * and passes the seventeen results, in the same order, to newInstance, which calls the view model
 * constructor. Nothing is cached here, so every get returns a new view model. Whether two view
 * models share a dependency depends only on what each provider returns.
 */
package com.zenlelor.product.productList;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.adjust.AdjustService;
import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.analyser.kochava.KochavaService;
import com.zenlelor.analyser.wawlabs.WawLabsService;
import com.zenlelor.common.tracking.TrackingHelper;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.basketManager.IBasketSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.cms.repository.ICmsModuleRepository;
import com.zenlelor.network.commonproduct.repository.CommonProductRepository;
import com.zenlelor.network.commonproduct.repository.IDeeplinkRepository;
import com.zenlelor.network.favorite.repository.IFavoriteRepository;
import com.zenlelor.network.product.repository.IProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements dagger's Factory contract, so the injection framework can hold this object and call
 * get each time it needs a ProductListViewModel.
 */
public final class ProductListViewModel_Factory implements Factory<ProductListViewModel> {
  /**
   * Each field holds a provider rather than an instance, so no dependency is resolved until get
   * runs; the fields are final and set once by the constructor.
   */
  private final Provider<IProductRepository> productRepositoryProvider;

  private final Provider<CommonProductRepository> commonProductRepositoryProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<IFavoriteRepository> favoriteRepositoryProvider;

  private final Provider<IBasketSharedPref> basketSharedPrefProvider;

  private final Provider<ICmsModuleRepository> cmsModuleRepositoryProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<IDeeplinkRepository> deeplinkRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<AdjustService> adjustServiceProvider;

  private final Provider<WawLabsService> wawLabsServiceProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<KochavaService> kochavaServiceProvider;

  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  /**
   * Stores the providers without checking them; a null provider only shows up as a
   * NullPointerException when get calls it.
   */
  public ProductListViewModel_Factory(Provider<IProductRepository> productRepositoryProvider,
      Provider<CommonProductRepository> commonProductRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<ICmsModuleRepository> cmsModuleRepositoryProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<IDeeplinkRepository> deeplinkRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider,
      Provider<WawLabsService> wawLabsServiceProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<KochavaService> kochavaServiceProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider) {
    // Parameter order is positional across the constructor, create, get and newInstance. Adding or
    // removing a dependency means changing it at the same position in all four and in
    // ProductListViewModel's constructor.
    this.productRepositoryProvider = productRepositoryProvider;
    this.commonProductRepositoryProvider = commonProductRepositoryProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.basketSharedPrefProvider = basketSharedPrefProvider;
    this.cmsModuleRepositoryProvider = cmsModuleRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.deeplinkRepositoryProvider = deeplinkRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.adjustServiceProvider = adjustServiceProvider;
    this.wawLabsServiceProvider = wawLabsServiceProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.kochavaServiceProvider = kochavaServiceProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public ProductListViewModel get() {
    // Java evaluates the arguments left to right, so the providers are asked in field order, the
    // product repository first and the auth manager last. If one throws, the later ones are never
    // asked and no view model is built. Calling get twice asks every provider twice and yields two
    // distinct view models.
    return newInstance(productRepositoryProvider.get(), commonProductRepositoryProvider.get(), settingSharedPrefProvider.get(), favoriteRepositoryProvider.get(), basketSharedPrefProvider.get(), cmsModuleRepositoryProvider.get(), remoteConfigProvider.get(), deeplinkRepositoryProvider.get(), savedStateHandleProvider.get(), amplitudeServiceProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get(), adjustServiceProvider.get(), wawLabsServiceProvider.get(), trackingHelperProvider.get(), kochavaServiceProvider.get(), authManagerProvider.get());
  }

  /**
   * Static entry point that only forwards to the constructor and resolves nothing itself.
   */
  public static ProductListViewModel_Factory create(
      Provider<IProductRepository> productRepositoryProvider,
      Provider<CommonProductRepository> commonProductRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<ICmsModuleRepository> cmsModuleRepositoryProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<IDeeplinkRepository> deeplinkRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider,
      Provider<WawLabsService> wawLabsServiceProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<KochavaService> kochavaServiceProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider) {
    // Returns a new factory on every call; two create calls with the same providers give two
    // factories that still produce independent view models.
    return new ProductListViewModel_Factory(productRepositoryProvider, commonProductRepositoryProvider, settingSharedPrefProvider, favoriteRepositoryProvider, basketSharedPrefProvider, cmsModuleRepositoryProvider, remoteConfigProvider, deeplinkRepositoryProvider, savedStateHandleProvider, amplitudeServiceProvider, insiderServiceProvider, firebaseServiceProvider, adjustServiceProvider, wawLabsServiceProvider, trackingHelperProvider, kochavaServiceProvider, authManagerProvider);
  }

  /**
   * Builds a view model straight from already resolved instances, bypassing the providers. get
   * delegates here, so both paths construct ProductListViewModel the same way.
   */
  public static ProductListViewModel newInstance(IProductRepository productRepository,
      CommonProductRepository commonProductRepository, ISettingsSharedPref settingSharedPref,
      IFavoriteRepository favoriteRepository, IBasketSharedPref basketSharedPref,
      ICmsModuleRepository cmsModuleRepository, IRemoteConfig remoteConfig,
      IDeeplinkRepository deeplinkRepository, SavedStateHandle savedStateHandle,
      AmplitudeService amplitudeService, InsiderService insiderService,
      FirebaseService firebaseService, AdjustService adjustService,
      WawLabsService wawLabsService, TrackingHelper trackingHelper,
      KochavaService kochavaService, IAuthenticationSharedPref authManager) {
    // Arguments are passed through unchanged, including null, so any checks on them are left to
    // ProductListViewModel's constructor.
    return new ProductListViewModel(productRepository, commonProductRepository, settingSharedPref, favoriteRepository, basketSharedPref, cmsModuleRepository, remoteConfig, deeplinkRepository, savedStateHandle, amplitudeService, insiderService, firebaseService, adjustService, wawLabsService, trackingHelper, kochavaService, authManager);
  }
}
