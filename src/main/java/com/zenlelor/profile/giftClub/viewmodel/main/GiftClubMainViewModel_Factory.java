/*
 * Builds GiftClubMainViewModel for Dagger. It keeps one Provider per constructor parameter, and
 * each get() pulls a value from all nine in turn and passes them by position to newInstance(),
 * which calls the constructor. create() is the static way to assemble the factory from providers.
 * newInstance() can also be called directly with ready objects, skipping the providers. The
 * factory has no state beyond its final provider fields.
 */
package com.zenlelor.profile.giftClub.viewmodel.main;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.cms.repository.ICmsModuleRepository;
import com.zenlelor.network.profile.repository.IProfileRepository;
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiftClubMainViewModel_Factory implements Factory<GiftClubMainViewModel> {
  private final Provider<IProfileRepository> repositoryProvider;

  private final Provider<ICmsModuleRepository> cmsModuleRepositoryProvider;

  private final Provider<IShoppingCartRepository> cartRepositoryProvider;

  /**
   * authSharedPrefProvider and authManagerProvider have the same type, IAuthenticationSharedPref,
   * so the compiler cannot catch them being swapped. Keep their order identical in the
   * constructor, create(), get() and newInstance().
   */
  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  /**
   * This is requested as a separate argument even though its type matches authSharedPrefProvider.
   * Any difference between the two values comes only from the providers passed in.
   */
  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public GiftClubMainViewModel_Factory(Provider<IProfileRepository> repositoryProvider,
      Provider<ICmsModuleRepository> cmsModuleRepositoryProvider,
      Provider<IShoppingCartRepository> cartRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cmsModuleRepositoryProvider = cmsModuleRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.authManagerProvider = authManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public GiftClubMainViewModel get() {
    // Every provider is resolved again on each call, so each get() builds a new
    // GiftClubMainViewModel from whatever the providers return at that moment. A provider that
    // throws stops construction before the constructor runs.
    return newInstance(repositoryProvider.get(), cmsModuleRepositoryProvider.get(), cartRepositoryProvider.get(), authSharedPrefProvider.get(), authManagerProvider.get(), remoteConfigProvider.get(), settingSharedPrefProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get());
  }

  public static GiftClubMainViewModel_Factory create(
      Provider<IProfileRepository> repositoryProvider,
      Provider<ICmsModuleRepository> cmsModuleRepositoryProvider,
      Provider<IShoppingCartRepository> cartRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    // Plain pass-through to the constructor, so the argument order must match it exactly.
    return new GiftClubMainViewModel_Factory(repositoryProvider, cmsModuleRepositoryProvider, cartRepositoryProvider, authSharedPrefProvider, authManagerProvider, remoteConfigProvider, settingSharedPrefProvider, insiderServiceProvider, firebaseServiceProvider);
  }

  public static GiftClubMainViewModel newInstance(IProfileRepository repository,
      ICmsModuleRepository cmsModuleRepository, IShoppingCartRepository cartRepository,
      IAuthenticationSharedPref authSharedPref, IAuthenticationSharedPref authManager,
      IRemoteConfig remoteConfig, ISettingsSharedPref settingSharedPref,
      InsiderService insiderService, FirebaseService firebaseService) {
    // The argument order mirrors GiftClubMainViewModel's constructor. A change there needs the
    // same change here and in get().
    return new GiftClubMainViewModel(repository, cmsModuleRepository, cartRepository, authSharedPref, authManager, remoteConfig, settingSharedPref, insiderService, firebaseService);
  }
}
