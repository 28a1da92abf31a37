/*
 * Creates FavoriteViewModel instances from ten injected dependencies: the favorites and common
 * product repositories, the settings, authentication and basket preferences, four analytics
 * services and a tracking helper. The constructor or create stores one provider per dependency.
 * get resolves each provider and hands the results to newInstance, which is the only place that
 * calls the view model constructor. No state is shared between calls beyond the stored providers
 * themselves.
 */
package com.zenlelor.checkout.favorite;

import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.analyser.kochava.KochavaService;
import com.zenlelor.common.tracking.TrackingHelper;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.basketManager.IBasketSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.commonproduct.repository.ICommonProductRepository;
import com.zenlelor.network.favorite.repository.IFavoriteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteViewModel_Factory implements Factory<FavoriteViewModel> {
  /**
   * There is one provider per FavoriteViewModel constructor parameter, and each is read exactly
   * once per get call.
   */
  private final Provider<IFavoriteRepository> favoriteRepositoryProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<ICommonProductRepository> commonProductRepositoryProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<IBasketSharedPref> basketSharedPrefProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<KochavaService> kochavaServiceProvider;

  public FavoriteViewModel_Factory(Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<ICommonProductRepository> commonProductRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<KochavaService> kochavaServiceProvider) {
    // The constructor only assigns fields and invokes no provider, so building the factory does
    // not force any dependency into existence.
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.commonProductRepositoryProvider = commonProductRepositoryProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.basketSharedPrefProvider = basketSharedPrefProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.kochavaServiceProvider = kochavaServiceProvider;
  }

  @Override
  public FavoriteViewModel get() {
    // Resolves all ten providers on every call, in the view model's parameter order, so each new
    // view model gets whatever instance each provider returns at that moment. Adding a dependency
    // means updating the field list, both parameter lists and this call together.
    return newInstance(favoriteRepositoryProvider.get(), settingSharedPrefProvider.get(), commonProductRepositoryProvider.get(), authSharedPrefProvider.get(), basketSharedPrefProvider.get(), amplitudeServiceProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get(), trackingHelperProvider.get(), kochavaServiceProvider.get());
  }

  /**
   * Static counterpart to the constructor with the same parameter order. It returns a new factory
   * each time rather than a shared one, since each factory holds its own providers.
   */
  public static FavoriteViewModel_Factory create(
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<ICommonProductRepository> commonProductRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<KochavaService> kochavaServiceProvider) {
    return new FavoriteViewModel_Factory(favoriteRepositoryProvider, settingSharedPrefProvider, commonProductRepositoryProvider, authSharedPrefProvider, basketSharedPrefProvider, amplitudeServiceProvider, insiderServiceProvider, firebaseServiceProvider, trackingHelperProvider, kochavaServiceProvider);
  }

  /**
   * Takes already-resolved dependencies, so a caller holding the values can build the view model
   * without providers. Every parameter has a distinct type, so a misordered call fails to compile
   * rather than silently swapping two services.
   */
  public static FavoriteViewModel newInstance(IFavoriteRepository favoriteRepository,
      ISettingsSharedPref settingSharedPref, ICommonProductRepository commonProductRepository,
      IAuthenticationSharedPref authSharedPref, IBasketSharedPref basketSharedPref,
      AmplitudeService amplitudeService, InsiderService insiderService,
      FirebaseService firebaseService, TrackingHelper trackingHelper,
      KochavaService kochavaService) {
    return new FavoriteViewModel(favoriteRepository, settingSharedPref, commonProductRepository, authSharedPref, basketSharedPref, amplitudeService, insiderService, firebaseService, trackingHelper, kochavaService);
  }
}
