/*
 * Builds BuyCombineViewModel for Dagger from fourteen Providers. create() or the constructor
 * records the providers without resolving them. get() resolves every provider once per call and
 * passes the fourteen values to newInstance, which invokes the view model constructor. The
 * providers are the only state, fixed at construction and reused by each get(), so a single
 * factory can produce many view models, one per get() call.
 */
package com.zenlelor.product.buyCombine;

import com.zenlelor.analyser.adjust.AdjustService;
import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.capi.CapiService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.analyser.kochava.KochavaService;
import com.zenlelor.common.tracking.TrackingHelper;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.commonproduct.repository.CommonProductRepository;
import com.zenlelor.network.favorite.repository.FavoriteRepository;
import com.zenlelor.network.product.repository.IProductRepository;
import com.zenlelor.util.DeviceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuyCombineViewModel_Factory implements Factory<BuyCombineViewModel> {
  private final Provider<IProductRepository> productRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<CommonProductRepository> commonProductRepositoryProvider;

  /**
   * Holds the IAuthenticationSharedPref dependency. Despite the manager name, it feeds the
   * authSharedPref parameter of newInstance, fourth in order.
   */
  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<AdjustService> adjustServiceProvider;

  private final Provider<CapiService> capiServiceProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  /**
   * Last provider in every argument list. A dependency added after it must be appended in the same
   * position to the fields, the constructor, create(), get() and newInstance.
   */
  private final Provider<KochavaService> kochavaServiceProvider;

  public BuyCombineViewModel_Factory(Provider<IProductRepository> productRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<CommonProductRepository> commonProductRepositoryProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<InsiderService> insiderServiceProvider, Provider<DeviceUtil> deviceUtilProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider, Provider<CapiService> capiServiceProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<KochavaService> kochavaServiceProvider) {
    // Assignments only. A null provider is not checked here and would surface as a
    // NullPointerException on the first get().
    this.productRepositoryProvider = productRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.commonProductRepositoryProvider = commonProductRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.adjustServiceProvider = adjustServiceProvider;
    this.capiServiceProvider = capiServiceProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.kochavaServiceProvider = kochavaServiceProvider;
  }

  @Override
  public BuyCombineViewModel get() {
    // Arguments are evaluated left to right, so productRepositoryProvider is resolved first and
    // kochavaServiceProvider fourteenth. If a provider throws, none after it is called and no view
    // model is built. Each call resolves all fourteen again, so whether view models share
    // instances rests on each binding's scope.
    return newInstance(productRepositoryProvider.get(), favoriteRepositoryProvider.get(), commonProductRepositoryProvider.get(), authManagerProvider.get(), remoteConfigProvider.get(), settingSharedPrefProvider.get(), amplitudeServiceProvider.get(), insiderServiceProvider.get(), deviceUtilProvider.get(), firebaseServiceProvider.get(), adjustServiceProvider.get(), capiServiceProvider.get(), trackingHelperProvider.get(), kochavaServiceProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same fourteen providers in the same order.
   * It returns a new factory on every call, unlike the key module factory, which always hands back
   * one kept instance.
   */
  public static BuyCombineViewModel_Factory create(
      Provider<IProductRepository> productRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<CommonProductRepository> commonProductRepositoryProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<InsiderService> insiderServiceProvider, Provider<DeviceUtil> deviceUtilProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider, Provider<CapiService> capiServiceProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<KochavaService> kochavaServiceProvider) {
    return new BuyCombineViewModel_Factory(productRepositoryProvider, favoriteRepositoryProvider, commonProductRepositoryProvider, authManagerProvider, remoteConfigProvider, settingSharedPrefProvider, amplitudeServiceProvider, insiderServiceProvider, deviceUtilProvider, firebaseServiceProvider, adjustServiceProvider, capiServiceProvider, trackingHelperProvider, kochavaServiceProvider);
  }

  /**
   * Calls the view model constructor directly with values already resolved, so code holding
   * concrete dependencies can build the view model without providers. Parameter i receives
   * argument i from get().
   */
  public static BuyCombineViewModel newInstance(IProductRepository productRepository,
      FavoriteRepository favoriteRepository, CommonProductRepository commonProductRepository,
      IAuthenticationSharedPref authSharedPref, IRemoteConfig remoteConfig,
      ISettingsSharedPref settingSharedPref, AmplitudeService amplitudeService,
      InsiderService insiderService, DeviceUtil deviceUtil, FirebaseService firebaseService,
      AdjustService adjustService, CapiService capiService, TrackingHelper trackingHelper,
      KochavaService kochavaService) {
    return new BuyCombineViewModel(productRepository, favoriteRepository, commonProductRepository, authSharedPref, remoteConfig, settingSharedPref, amplitudeService, insiderService, deviceUtil, firebaseService, adjustService, capiService, trackingHelper, kochavaService);
  }
}
