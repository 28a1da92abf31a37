/*
 * Creates ComingSoonListViewModel for Dagger from nine providers, following the same path as the
 * buy-similar factory. create wraps the providers, and get resolves each one and passes the
 * results to newInstance, which calls the constructor. Only final provider fields are held, so the
 * factory can be reused and each get returns a new view model. Here the favorites dependency is
 * typed by the IFavoriteRepository interface, and the argument order differs from
 * BuySimilarViewModel_Factory, so parameter lists cannot be copied between the two.
 */
package com.zenlelor.product.comingSoonList;

import com.zenlelor.analyser.adjust.AdjustService;
import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.commonproduct.repository.CommonProductRepository;
import com.zenlelor.network.favorite.repository.IFavoriteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Dagger Factory, this object serves as the Provider of ComingSoonListViewModel and defers
 * construction until get.
 */
public final class ComingSoonListViewModel_Factory implements Factory<ComingSoonListViewModel> {
  /**
   * These fields match the constructor parameters one to one and are written only in the
   * constructor.
   */
  private final Provider<IFavoriteRepository> favoriteRepositoryProvider;

  private final Provider<CommonProductRepository> commonProductRepositoryProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<AdjustService> adjustServiceProvider;

  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  public ComingSoonListViewModel_Factory(Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<CommonProductRepository> commonProductRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.commonProductRepositoryProvider = commonProductRepositoryProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.adjustServiceProvider = adjustServiceProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public ComingSoonListViewModel get() {
    // Resolution runs in field-declaration order, from the favorite repository first to the auth
    // manager last. An exception from any provider stops construction and reaches the caller.
    return newInstance(favoriteRepositoryProvider.get(), commonProductRepositoryProvider.get(), settingSharedPrefProvider.get(), remoteConfigProvider.get(), amplitudeServiceProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get(), adjustServiceProvider.get(), authManagerProvider.get());
  }

  /**
   * Only stores the providers and invokes none of them, so a failing dependency shows up when the
   * view model is created, not when the factory is created.
   */
  public static ComingSoonListViewModel_Factory create(
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<CommonProductRepository> commonProductRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider) {
    return new ComingSoonListViewModel_Factory(favoriteRepositoryProvider, commonProductRepositoryProvider, settingSharedPrefProvider, remoteConfigProvider, amplitudeServiceProvider, insiderServiceProvider, firebaseServiceProvider, adjustServiceProvider, authManagerProvider);
  }

  public static ComingSoonListViewModel newInstance(IFavoriteRepository favoriteRepository,
      CommonProductRepository commonProductRepository, ISettingsSharedPref settingSharedPref,
      IRemoteConfig remoteConfig, AmplitudeService amplitudeService, InsiderService insiderService,
      FirebaseService firebaseService, AdjustService adjustService,
      IAuthenticationSharedPref authManager) {
    // This direct construction path does no validation. The arguments reach the
    // ComingSoonListViewModel constructor in the order given, which must match its nine-parameter
    // signature.
    return new ComingSoonListViewModel(favoriteRepository, commonProductRepository, settingSharedPref, remoteConfig, amplitudeService, insiderService, firebaseService, adjustService, authManager);
  }
}
