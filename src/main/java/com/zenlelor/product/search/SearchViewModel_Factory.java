/*
 * Builds SearchViewModel objects for Dagger and Hilt from eighteen Providers covering
 * repositories, local preferences, analytics services, speech, permissions, tracking and the
 * SavedStateHandle. The constructor and create() only store the providers and resolve nothing.
 * Each get() call reads all eighteen in a fixed order and passes the values to newInstance(),
 * which calls the SearchViewModel constructor with the same order. The final fields are the only
 * state, so one factory can serve many get() calls. Each call produces a separate view model, but
 * the dependencies inside it may be shared, depending on their bindings.
 */
package com.zenlelor.product.search;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.syte.SyteService;
import com.zenlelor.analyser.wawlabs.WawLabsService;
import com.zenlelor.common.tracking.TrackingHelper;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.SearchHistoryPrefs;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.basketManager.IBasketSharedPref;
import com.zenlelor.localStorage.permissionmanager.PermissionManager;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.account.repository.AccountRepository;
import com.zenlelor.network.cms.repository.ICmsModuleRepository;
import com.zenlelor.network.commonproduct.repository.ICommonProductRepository;
import com.zenlelor.network.commonproduct.repository.IDeeplinkRepository;
import com.zenlelor.network.product.repository.IProductRepository;
import com.zenlelor.util.managers.SpeechManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * The eighteen provider fields map one to one onto newInstance() parameters, and get() reads
   * each exactly once per call. Adding a dependency means a new field here, plus a matching
   * parameter in the constructor, create(), get() and newInstance().
   */
  private final Provider<IProductRepository> productRepositoryProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<SearchHistoryPrefs> searchHistoryPrefsProvider;

  private final Provider<SpeechManager> speechManagerProvider;

  private final Provider<ISettingsSharedPref> settingsSharedPrefProvider;

  private final Provider<ICmsModuleRepository> cmsModuleRepositoryProvider;

  private final Provider<IBasketSharedPref> basketSharedPrefProvider;

  private final Provider<ICommonProductRepository> commonProductRepositoryProvider;

  private final Provider<IDeeplinkRepository> deeplinkRepositoryProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  /**
   * The analytics-related providers (Amplitude, Firebase, Syte, WawLabs, tracking) are read just
   * like the rest. The factory gives them no special handling or ordering.
   */
  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<SyteService> syteServiceProvider;

  private final Provider<WawLabsService> wawLabsServiceProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  /**
   * SavedStateHandle comes last here, where the size-guide factory takes it second. Its position
   * follows what newInstance() passes to the SearchViewModel constructor.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Only stores references and calls no provider, so building the factory cannot fail because a
   * dependency is unavailable. Such a failure can surface only later, in get().
   */
  public SearchViewModel_Factory(Provider<IProductRepository> productRepositoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<SearchHistoryPrefs> searchHistoryPrefsProvider,
      Provider<SpeechManager> speechManagerProvider,
      Provider<ISettingsSharedPref> settingsSharedPrefProvider,
      Provider<ICmsModuleRepository> cmsModuleRepositoryProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<ICommonProductRepository> commonProductRepositoryProvider,
      Provider<IDeeplinkRepository> deeplinkRepositoryProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SyteService> syteServiceProvider,
      Provider<WawLabsService> wawLabsServiceProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // The assignments do no null checks. A null provider is noticed only when get() calls it, as a
    // NullPointerException.
    this.productRepositoryProvider = productRepositoryProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.searchHistoryPrefsProvider = searchHistoryPrefsProvider;
    this.speechManagerProvider = speechManagerProvider;
    this.settingsSharedPrefProvider = settingsSharedPrefProvider;
    this.cmsModuleRepositoryProvider = cmsModuleRepositoryProvider;
    this.basketSharedPrefProvider = basketSharedPrefProvider;
    this.commonProductRepositoryProvider = commonProductRepositoryProvider;
    this.deeplinkRepositoryProvider = deeplinkRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.syteServiceProvider = syteServiceProvider;
    this.wawLabsServiceProvider = wawLabsServiceProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SearchViewModel get() {
    // For example, a call resolves productRepositoryProvider first and savedStateHandleProvider
    // eighteenth. If the eighth, commonProductRepositoryProvider, throws, the first seven have
    // already run and the last ten are never called. Nothing is cached between calls, so two get()
    // calls ask every provider twice and return two distinct view models.
    return newInstance(productRepositoryProvider.get(), permissionManagerProvider.get(), searchHistoryPrefsProvider.get(), speechManagerProvider.get(), settingsSharedPrefProvider.get(), cmsModuleRepositoryProvider.get(), basketSharedPrefProvider.get(), commonProductRepositoryProvider.get(), deeplinkRepositoryProvider.get(), remoteConfigProvider.get(), amplitudeServiceProvider.get(), accountRepositoryProvider.get(), authSharedPrefProvider.get(), firebaseServiceProvider.get(), syteServiceProvider.get(), wawLabsServiceProvider.get(), trackingHelperProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor. It keeps the signature identical to
   * the constructor so the two can be used interchangeably.
   */
  public static SearchViewModel_Factory create(
      Provider<IProductRepository> productRepositoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<SearchHistoryPrefs> searchHistoryPrefsProvider,
      Provider<SpeechManager> speechManagerProvider,
      Provider<ISettingsSharedPref> settingsSharedPrefProvider,
      Provider<ICmsModuleRepository> cmsModuleRepositoryProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<ICommonProductRepository> commonProductRepositoryProvider,
      Provider<IDeeplinkRepository> deeplinkRepositoryProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SyteService> syteServiceProvider,
      Provider<WawLabsService> wawLabsServiceProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Arguments are passed positionally. All eighteen Provider types are distinct, so a reordering
    // here fails to compile.
    return new SearchViewModel_Factory(productRepositoryProvider, permissionManagerProvider, searchHistoryPrefsProvider, speechManagerProvider, settingsSharedPrefProvider, cmsModuleRepositoryProvider, basketSharedPrefProvider, commonProductRepositoryProvider, deeplinkRepositoryProvider, remoteConfigProvider, amplitudeServiceProvider, accountRepositoryProvider, authSharedPrefProvider, firebaseServiceProvider, syteServiceProvider, wawLabsServiceProvider, trackingHelperProvider, savedStateHandleProvider);
  }

  /**
   * Skips providers entirely, for a caller that already holds concrete instances. get() routes
   * through this method, so any change to how SearchViewModel is built belongs here.
   */
  public static SearchViewModel newInstance(IProductRepository productRepository,
      PermissionManager permissionManager, SearchHistoryPrefs searchHistoryPrefs,
      SpeechManager speechManager, ISettingsSharedPref settingsSharedPref,
      ICmsModuleRepository cmsModuleRepository, IBasketSharedPref basketSharedPref,
      ICommonProductRepository commonProductRepository, IDeeplinkRepository deeplinkRepository,
      IRemoteConfig remoteConfig, AmplitudeService amplitudeService,
      AccountRepository accountRepository, IAuthenticationSharedPref authSharedPref,
      FirebaseService firebaseService, SyteService syteService, WawLabsService wawLabsService,
      TrackingHelper trackingHelper, SavedStateHandle savedStateHandle) {
    // Always creates a new SearchViewModel, with the argument order fixed to the constructor's
    // parameter list.
    return new SearchViewModel(productRepository, permissionManager, searchHistoryPrefs, speechManager, settingsSharedPref, cmsModuleRepository, basketSharedPref, commonProductRepository, deeplinkRepository, remoteConfig, amplitudeService, accountRepository, authSharedPref, firebaseService, syteService, wawLabsService, trackingHelper, savedStateHandle);
  }
}
