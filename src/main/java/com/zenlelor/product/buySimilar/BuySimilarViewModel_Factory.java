/*
 * Builds BuySimilarViewModel instances for Dagger by holding one Provider per constructor
 * dependency. A caller gets the factory through create with the providers wired by the dependency
 * graph, then calls get. get pulls a value from every provider and hands all thirteen to
 * newInstance, which is the only place the constructor is called. The only state is the final
 * provider references, so the factory can be shared and called repeatedly, and each get returns a
 * new view model.
 */
package com.zenlelor.product.buySimilar;

import com.zenlelor.analyser.adjust.AdjustService;
import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.analyser.kochava.KochavaService;
import com.zenlelor.analyser.syte.SyteService;
import com.zenlelor.common.tracking.TrackingHelper;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.commonproduct.repository.CommonProductRepository;
import com.zenlelor.network.favorite.repository.FavoriteRepository;
import com.zenlelor.network.product.repository.IProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementing Dagger's Factory lets the graph use this class as the Provider of
 * BuySimilarViewModel, so the view model is built only when get is called, not when the graph is
 * assembled.
 */
public final class BuySimilarViewModel_Factory implements Factory<BuySimilarViewModel> {
  /**
   * The thirteen provider fields are assigned once in the constructor and never changed. None is
   * null-checked here, so a null provider only fails when get dereferences it.
   */
  private final Provider<IProductRepository> productRepositoryProvider;

  private final Provider<CommonProductRepository> commonProductRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<AdjustService> adjustServiceProvider;

  private final Provider<SyteService> syteServiceProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<KochavaService> kochavaServiceProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  /**
   * The parameter order is the same in create, get and newInstance. A new dependency has to be
   * added in all four places, in the matching position.
   */
  public BuySimilarViewModel_Factory(Provider<IProductRepository> productRepositoryProvider,
      Provider<CommonProductRepository> commonProductRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider, Provider<SyteService> syteServiceProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<KochavaService> kochavaServiceProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.commonProductRepositoryProvider = commonProductRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.adjustServiceProvider = adjustServiceProvider;
    this.syteServiceProvider = syteServiceProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.kochavaServiceProvider = kochavaServiceProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
  }

  @Override
  public BuySimilarViewModel get() {
    // Every provider is queried on each call, left to right in constructor order, so a provider
    // that builds fresh objects gives each view model its own instance. If any provider throws,
    // the exception propagates and no view model is returned.
    return newInstance(productRepositoryProvider.get(), commonProductRepositoryProvider.get(), favoriteRepositoryProvider.get(), authManagerProvider.get(), amplitudeServiceProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get(), adjustServiceProvider.get(), syteServiceProvider.get(), trackingHelperProvider.get(), kochavaServiceProvider.get(), remoteConfigProvider.get(), settingSharedPrefProvider.get());
  }

  /**
   * The dependency graph calls this static entry point instead of the constructor. It only
   * forwards the providers and calls none of them, so nothing is resolved until get.
   */
  public static BuySimilarViewModel_Factory create(
      Provider<IProductRepository> productRepositoryProvider,
      Provider<CommonProductRepository> commonProductRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider, Provider<SyteService> syteServiceProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<KochavaService> kochavaServiceProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider) {
    return new BuySimilarViewModel_Factory(productRepositoryProvider, commonProductRepositoryProvider, favoriteRepositoryProvider, authManagerProvider, amplitudeServiceProvider, insiderServiceProvider, firebaseServiceProvider, adjustServiceProvider, syteServiceProvider, trackingHelperProvider, kochavaServiceProvider, remoteConfigProvider, settingSharedPrefProvider);
  }

  public static BuySimilarViewModel newInstance(IProductRepository productRepository,
      CommonProductRepository commonProductRepository, FavoriteRepository favoriteRepository,
      IAuthenticationSharedPref authManager, AmplitudeService amplitudeService,
      InsiderService insiderService, FirebaseService firebaseService, AdjustService adjustService,
      SyteService syteService, TrackingHelper trackingHelper, KochavaService kochavaService,
      IRemoteConfig remoteConfig, ISettingsSharedPref settingSharedPref) {
    // Callers can also use this directly with values that are already resolved, bypassing the
    // providers. It adds no checks, so the arguments reach the constructor exactly as given, in
    // the same thirteen-argument order.
    return new BuySimilarViewModel(productRepository, commonProductRepository, favoriteRepository, authManager, amplitudeService, insiderService, firebaseService, adjustService, syteService, trackingHelper, kochavaService, remoteConfig, settingSharedPref);
  }
}
