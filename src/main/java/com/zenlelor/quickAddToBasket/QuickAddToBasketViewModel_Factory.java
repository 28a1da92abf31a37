/*
 * Builds a QuickAddToBasketViewModel from sixteen dependencies: stored preferences, two
 * repositories, a device utility, remote configuration and a set of tracking services. The factory
 * holds one provider per dependency and resolves none of them until get(). get() fetches all
 * sixteen and forwards them to newInstance(), the single place the ViewModel constructor is
 * called. create() builds the factory from providers in the same order. The field list and the
 * parameter lists of the constructor, create() and newInstance() must therefore stay aligned
 * whenever a dependency is added or removed.
 */
package com.zenlelor.quickAddToBasket;

import com.zenlelor.analyser.Analyser;
import com.zenlelor.analyser.adjust.AdjustService;
import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.capi.CapiService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.analyser.kochava.KochavaService;
import com.zenlelor.analyser.syte.SyteService;
import com.zenlelor.analyser.wawlabs.WawLabsService;
import com.zenlelor.common.tracking.TrackingHelper;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.commonproduct.repository.CommonProductRepository;
import com.zenlelor.network.favorite.repository.FavoriteRepository;
import com.zenlelor.util.DeviceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuickAddToBasketViewModel_Factory implements Factory<QuickAddToBasketViewModel> {
  /**
   * Holds the authentication preferences. It is named authManagerProvider here, while the matching
   * newInstance parameter is authSharedPref, but both feed the first constructor argument.
   */
  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<CommonProductRepository> commonProductRepositoryProvider;

  /**
   * The tracking services are injected one by one, alongside analyserProvider and
   * trackingHelperProvider, and each is resolved separately. Adding one means changing the field,
   * the constructor, create(), get() and newInstance().
   */
  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  private final Provider<ISettingsSharedPref> settingsPrefProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<AdjustService> adjustServiceProvider;

  private final Provider<SyteService> syteServiceProvider;

  private final Provider<CapiService> capiServiceProvider;

  private final Provider<WawLabsService> wawLabsServiceProvider;

  private final Provider<Analyser> analyserProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<KochavaService> kochavaServiceProvider;

  /**
   * This is the last provider, and its value becomes the final constructor argument. A new
   * dependency appended here must also be appended at the end of every parameter list.
   */
  private final Provider<IRemoteConfig> remoteConfigProvider;

  /**
   * Only stores the sixteen references and calls no provider. A null provider therefore goes
   * unnoticed until get() dereferences it and throws a NullPointerException.
   */
  public QuickAddToBasketViewModel_Factory(Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<CommonProductRepository> commonProductRepositoryProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<DeviceUtil> deviceUtilProvider, Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider, Provider<SyteService> syteServiceProvider,
      Provider<CapiService> capiServiceProvider, Provider<WawLabsService> wawLabsServiceProvider,
      Provider<Analyser> analyserProvider, Provider<TrackingHelper> trackingHelperProvider,
      Provider<KochavaService> kochavaServiceProvider,
      Provider<IRemoteConfig> remoteConfigProvider) {
    this.authManagerProvider = authManagerProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.commonProductRepositoryProvider = commonProductRepositoryProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.settingsPrefProvider = settingsPrefProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.adjustServiceProvider = adjustServiceProvider;
    this.syteServiceProvider = syteServiceProvider;
    this.capiServiceProvider = capiServiceProvider;
    this.wawLabsServiceProvider = wawLabsServiceProvider;
    this.analyserProvider = analyserProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.kochavaServiceProvider = kochavaServiceProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public QuickAddToBasketViewModel get() {
    // Java evaluates the sixteen get() calls left to right, so dependencies are resolved in field
    // order. If, say, the tenth provider throws, the first nine have already been resolved and no
    // ViewModel is created.
    return newInstance(authManagerProvider.get(), favoriteRepositoryProvider.get(), commonProductRepositoryProvider.get(), amplitudeServiceProvider.get(), deviceUtilProvider.get(), settingsPrefProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get(), adjustServiceProvider.get(), syteServiceProvider.get(), capiServiceProvider.get(), wawLabsServiceProvider.get(), analyserProvider.get(), trackingHelperProvider.get(), kochavaServiceProvider.get(), remoteConfigProvider.get());
  }

  /**
   * Static entry point that mirrors the constructor. It returns a new factory object on every
   * call, unlike the single shared instance handed out by the key module factory.
   */
  public static QuickAddToBasketViewModel_Factory create(
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<CommonProductRepository> commonProductRepositoryProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<DeviceUtil> deviceUtilProvider, Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider, Provider<SyteService> syteServiceProvider,
      Provider<CapiService> capiServiceProvider, Provider<WawLabsService> wawLabsServiceProvider,
      Provider<Analyser> analyserProvider, Provider<TrackingHelper> trackingHelperProvider,
      Provider<KochavaService> kochavaServiceProvider,
      Provider<IRemoteConfig> remoteConfigProvider) {
    return new QuickAddToBasketViewModel_Factory(authManagerProvider, favoriteRepositoryProvider, commonProductRepositoryProvider, amplitudeServiceProvider, deviceUtilProvider, settingsPrefProvider, insiderServiceProvider, firebaseServiceProvider, adjustServiceProvider, syteServiceProvider, capiServiceProvider, wawLabsServiceProvider, analyserProvider, trackingHelperProvider, kochavaServiceProvider, remoteConfigProvider);
  }

  /**
   * The parameters follow the ViewModel constructor order. All sixteen types differ, so a
   * misordered argument fails to compile rather than silently swapping two dependencies.
   */
  public static QuickAddToBasketViewModel newInstance(IAuthenticationSharedPref authSharedPref,
      FavoriteRepository favoriteRepository, CommonProductRepository commonProductRepository,
      AmplitudeService amplitudeService, DeviceUtil deviceUtil, ISettingsSharedPref settingsPref,
      InsiderService insiderService, FirebaseService firebaseService, AdjustService adjustService,
      SyteService syteService, CapiService capiService, WawLabsService wawLabsService,
      Analyser analyser, TrackingHelper trackingHelper, KochavaService kochavaService,
      IRemoteConfig remoteConfig) {
    // Always constructs a fresh ViewModel, because nothing is cached in this factory.
    return new QuickAddToBasketViewModel(authSharedPref, favoriteRepository, commonProductRepository, amplitudeService, deviceUtil, settingsPref, insiderService, firebaseService, adjustService, syteService, capiService, wawLabsService, analyser, trackingHelper, kochavaService, remoteConfig);
  }
}
