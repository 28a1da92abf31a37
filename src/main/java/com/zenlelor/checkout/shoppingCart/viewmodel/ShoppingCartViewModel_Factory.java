/*
 * Builds ShoppingCartViewModel from twenty-one dependencies held as providers, mostly
 * repositories, shared-preference stores and analytics services. The constructor and create() only
 * store the providers. get() asks each provider once, in constructor order, and passes the results
 * to newInstance(), which calls the view model's constructor. Apart from the stored providers
 * there is no state, so every get() returns a new view model. The argument order is the contract
 * that all three paths share, and two of the arguments have the same type.
 */
package com.zenlelor.checkout.shoppingCart.viewmodel;

import com.zenlelor.analyser.Analyser;
import com.zenlelor.analyser.adjust.AdjustService;
import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.capi.CapiService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.analyser.kochava.KochavaService;
import com.zenlelor.analyser.syte.SyteService;
import com.zenlelor.common.tracking.TrackingHelper;
import com.zenlelor.database.analyticsTracking.IAnalyticsTrackingRepository;
import com.zenlelor.insider.IInsiderHelper;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.basketManager.IBasketSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.commonproduct.repository.ICommonProductRepository;
import com.zenlelor.network.favorite.repository.IFavoriteRepository;
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository;
import com.zenlelor.router.DeeplinkHelper;
import com.zenlelor.util.DeviceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingCartViewModel_Factory implements Factory<ShoppingCartViewModel> {
  /**
   * Each field keeps a provider rather than a value, so dependencies are resolved only inside
   * get(), and again on every call.
   */
  private final Provider<IShoppingCartRepository> repositoryProvider;

  /**
   * Holds the ISettingsSharedPref that goes second to the constructor. settingSharedPrefProvider
   * has the same type and goes twelfth, so the two could be swapped without a compile error.
   */
  private final Provider<ISettingsSharedPref> settingsPrefProvider;

  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<IBasketSharedPref> basketSharedPrefProvider;

  /**
   * Supplies the IInsiderHelper. The separate InsiderService comes from insiderServiceProvider,
   * and both are passed on.
   */
  private final Provider<IInsiderHelper> insiderManagerProvider;

  private final Provider<ICommonProductRepository> commonProductRepositoryProvider;

  private final Provider<DeeplinkHelper> deeplinkHelperProvider;

  private final Provider<IFavoriteRepository> favoriteRepositoryProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  /**
   * Has the same type as settingsPrefProvider and reaches the view model as its twelfth argument.
   * If both providers return the same object, the view model receives that object twice.
   */
  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<AdjustService> adjustServiceProvider;

  private final Provider<SyteService> syteServiceProvider;

  private final Provider<CapiService> capiServiceProvider;

  private final Provider<Analyser> analyserProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<KochavaService> kochavaServiceProvider;

  private final Provider<IAnalyticsTrackingRepository> analyticsTrackingRepositoryProvider;

  /**
   * Stores all twenty-one providers in the given order and calls none of them. A null provider is
   * accepted here and fails with a NullPointerException only when get() reaches it.
   */
  public ShoppingCartViewModel_Factory(Provider<IShoppingCartRepository> repositoryProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<IInsiderHelper> insiderManagerProvider,
      Provider<ICommonProductRepository> commonProductRepositoryProvider,
      Provider<DeeplinkHelper> deeplinkHelperProvider,
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<DeviceUtil> deviceUtilProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider, Provider<SyteService> syteServiceProvider,
      Provider<CapiService> capiServiceProvider, Provider<Analyser> analyserProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<KochavaService> kochavaServiceProvider,
      Provider<IAnalyticsTrackingRepository> analyticsTrackingRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsPrefProvider = settingsPrefProvider;
    this.authManagerProvider = authManagerProvider;
    this.basketSharedPrefProvider = basketSharedPrefProvider;
    this.insiderManagerProvider = insiderManagerProvider;
    this.commonProductRepositoryProvider = commonProductRepositoryProvider;
    this.deeplinkHelperProvider = deeplinkHelperProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.adjustServiceProvider = adjustServiceProvider;
    this.syteServiceProvider = syteServiceProvider;
    this.capiServiceProvider = capiServiceProvider;
    this.analyserProvider = analyserProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.kochavaServiceProvider = kochavaServiceProvider;
    this.analyticsTrackingRepositoryProvider = analyticsTrackingRepositoryProvider;
  }

  @Override
  public ShoppingCartViewModel get() {
    // Evaluates the providers left to right, from repositoryProvider to
    // analyticsTrackingRepositoryProvider. For example, if the eighth, favoriteRepositoryProvider,
    // throws, the first seven values have already been fetched, but no view model is built and the
    // remaining thirteen providers are never asked.
    return newInstance(repositoryProvider.get(), settingsPrefProvider.get(), authManagerProvider.get(), basketSharedPrefProvider.get(), insiderManagerProvider.get(), commonProductRepositoryProvider.get(), deeplinkHelperProvider.get(), favoriteRepositoryProvider.get(), remoteConfigProvider.get(), amplitudeServiceProvider.get(), deviceUtilProvider.get(), settingSharedPrefProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get(), adjustServiceProvider.get(), syteServiceProvider.get(), capiServiceProvider.get(), analyserProvider.get(), trackingHelperProvider.get(), kochavaServiceProvider.get(), analyticsTrackingRepositoryProvider.get());
  }

  /**
   * Static shorthand for the constructor with the same parameter list. It returns a new factory on
   * each call and does no caching.
   */
  public static ShoppingCartViewModel_Factory create(
      Provider<IShoppingCartRepository> repositoryProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<IInsiderHelper> insiderManagerProvider,
      Provider<ICommonProductRepository> commonProductRepositoryProvider,
      Provider<DeeplinkHelper> deeplinkHelperProvider,
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<DeviceUtil> deviceUtilProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider, Provider<SyteService> syteServiceProvider,
      Provider<CapiService> capiServiceProvider, Provider<Analyser> analyserProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<KochavaService> kochavaServiceProvider,
      Provider<IAnalyticsTrackingRepository> analyticsTrackingRepositoryProvider) {
    // Arguments are forwarded by position, so settingsPrefProvider must stay second and
    // settingSharedPrefProvider twelfth to match the constructor.
    return new ShoppingCartViewModel_Factory(repositoryProvider, settingsPrefProvider, authManagerProvider, basketSharedPrefProvider, insiderManagerProvider, commonProductRepositoryProvider, deeplinkHelperProvider, favoriteRepositoryProvider, remoteConfigProvider, amplitudeServiceProvider, deviceUtilProvider, settingSharedPrefProvider, insiderServiceProvider, firebaseServiceProvider, adjustServiceProvider, syteServiceProvider, capiServiceProvider, analyserProvider, trackingHelperProvider, kochavaServiceProvider, analyticsTrackingRepositoryProvider);
  }

  /**
   * Lets callers build the view model from ready values without providers. get() also ends here,
   * so a change to the view model's constructor has to be mirrored in this parameter list, in
   * get(), in create() and in the factory constructor.
   */
  public static ShoppingCartViewModel newInstance(IShoppingCartRepository repository,
      ISettingsSharedPref settingsPref, IAuthenticationSharedPref authManager,
      IBasketSharedPref basketSharedPref, IInsiderHelper insiderManager,
      ICommonProductRepository commonProductRepository, DeeplinkHelper deeplinkHelper,
      IFavoriteRepository favoriteRepository, IRemoteConfig remoteConfig,
      AmplitudeService amplitudeService, DeviceUtil deviceUtil,
      ISettingsSharedPref settingSharedPref, InsiderService insiderService,
      FirebaseService firebaseService, AdjustService adjustService, SyteService syteService,
      CapiService capiService, Analyser analyser, TrackingHelper trackingHelper,
      KochavaService kochavaService, IAnalyticsTrackingRepository analyticsTrackingRepository) {
    // Passes settingsPref and settingSharedPref in separate slots, second and twelfth. Both are
    // ISettingsSharedPref, so exchanging them here would still compile.
    return new ShoppingCartViewModel(repository, settingsPref, authManager, basketSharedPref, insiderManager, commonProductRepository, deeplinkHelper, favoriteRepository, remoteConfig, amplitudeService, deviceUtil, settingSharedPref, insiderService, firebaseService, adjustService, syteService, capiService, analyser, trackingHelper, kochavaService, analyticsTrackingRepository);
  }
}
