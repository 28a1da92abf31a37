/*
 * Builds a ProductDetailViewModel on demand from twenty-three dependency providers. The providers
 * are stored when the factory is made, through the constructor or create, and nothing is resolved
 * at that point. Each call to get asks every provider for one value and hands the values, in a
 * fixed order, to newInstance, which passes them straight into the view model constructor. No
 * state is kept between calls, so two get calls yield two separate view models, each wired with
 * whatever the providers returned at that moment.
 */
package com.zenlelor.product.productdetail;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.adjust.AdjustService;
import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.capi.CapiService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.analyser.kochava.KochavaService;
import com.zenlelor.analyser.syte.SyteService;
import com.zenlelor.analyser.wawlabs.WawLabsService;
import com.zenlelor.common.tracking.TrackingHelper;
import com.zenlelor.insider.IInsiderHelper;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.basketManager.IBasketSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.cms.repository.ICmsModuleRepository;
import com.zenlelor.network.commonproduct.repository.ICommonProductRepository;
import com.zenlelor.network.favorite.repository.IFavoriteRepository;
import com.zenlelor.network.product.repository.IProductRepository;
import com.zenlelor.network.virtualtryon.repository.IVirtualTryOnUserRepository;
import com.zenlelor.router.DeeplinkHelper;
import com.zenlelor.util.DeviceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class ProductDetailViewModel_Factory implements Factory<ProductDetailViewModel> {
  /**
   * Each field holds a provider rather than a value, so the dependency is fetched only when get
   * runs; whether repeated fetches return the same object depends on how the provider passed in
   * was bound, not on this class.
   */
  private final Provider<IProductRepository> productUseRepositoryProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  /**
   * The saved state handle arrives through a provider like every other dependency; this factory
   * does nothing to tie it to a particular screen or back-stack entry, which is left to whoever
   * supplies the provider.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<IInsiderHelper> insiderManagerProvider;

  private final Provider<IBasketSharedPref> basketSharedPrefProvider;

  private final Provider<IFavoriteRepository> favoriteRepositoryProvider;

  private final Provider<ICommonProductRepository> commonRepositoryProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<DeeplinkHelper> deeplinkHelperProvider;

  /**
   * Typed as the general okhttp3 Interceptor, so which interceptor reaches the view model is
   * decided entirely by the provider handed to the constructor; this class adds no header logic of
   * its own.
   */
  private final Provider<Interceptor> headerInterceptorProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<AdjustService> adjustServiceProvider;

  private final Provider<SyteService> syteServiceProvider;

  private final Provider<CapiService> capiServiceProvider;

  private final Provider<WawLabsService> wawLabsServiceProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<ICmsModuleRepository> cmsModuleRepositoryProvider;

  private final Provider<KochavaService> kochavaServiceProvider;

  private final Provider<IVirtualTryOnUserRepository> virtualTryOnUserRepositoryProvider;

  /**
   * Stores the providers exactly as given, with no null checks; a null provider is accepted here
   * and only fails with a NullPointerException on the first get call, when its get method is
   * invoked.
   */
  public ProductDetailViewModel_Factory(
      Provider<IProductRepository> productUseRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<IInsiderHelper> insiderManagerProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<ICommonProductRepository> commonRepositoryProvider,
      Provider<IRemoteConfig> remoteConfigProvider, Provider<DeeplinkHelper> deeplinkHelperProvider,
      Provider<Interceptor> headerInterceptorProvider,
      Provider<AmplitudeService> amplitudeServiceProvider, Provider<DeviceUtil> deviceUtilProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider, Provider<SyteService> syteServiceProvider,
      Provider<CapiService> capiServiceProvider,
      Provider<WawLabsService> wawLabsServiceProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ICmsModuleRepository> cmsModuleRepositoryProvider,
      Provider<KochavaService> kochavaServiceProvider,
      Provider<IVirtualTryOnUserRepository> virtualTryOnUserRepositoryProvider) {
    this.productUseRepositoryProvider = productUseRepositoryProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.authManagerProvider = authManagerProvider;
    this.insiderManagerProvider = insiderManagerProvider;
    this.basketSharedPrefProvider = basketSharedPrefProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.deeplinkHelperProvider = deeplinkHelperProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.adjustServiceProvider = adjustServiceProvider;
    this.syteServiceProvider = syteServiceProvider;
    this.capiServiceProvider = capiServiceProvider;
    this.wawLabsServiceProvider = wawLabsServiceProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.cmsModuleRepositoryProvider = cmsModuleRepositoryProvider;
    this.kochavaServiceProvider = kochavaServiceProvider;
    // The field assignments are independent of one another, so their order carries no meaning;
    // only the order of the arguments at each call site must match the parameter lists.
    this.virtualTryOnUserRepositoryProvider = virtualTryOnUserRepositoryProvider;
  }

  @Override
  public ProductDetailViewModel get() {
    // Java evaluates these arguments left to right, so the providers are asked in the listed
    // order; if one throws, the later ones are never called and no view model is made. The
    // arguments are positional and must line up with the parameters of newInstance one for one;
    // all twenty-three types differ, so a swap would fail to compile rather than pass a wrong
    // object.
    return newInstance(productUseRepositoryProvider.get(), settingSharedPrefProvider.get(), savedStateHandleProvider.get(), authManagerProvider.get(), insiderManagerProvider.get(), basketSharedPrefProvider.get(), favoriteRepositoryProvider.get(), commonRepositoryProvider.get(), remoteConfigProvider.get(), deeplinkHelperProvider.get(), headerInterceptorProvider.get(), amplitudeServiceProvider.get(), deviceUtilProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get(), adjustServiceProvider.get(), syteServiceProvider.get(), capiServiceProvider.get(), wawLabsServiceProvider.get(), trackingHelperProvider.get(), cmsModuleRepositoryProvider.get(), kochavaServiceProvider.get(), virtualTryOnUserRepositoryProvider.get());
  }

  /**
   * Static entry point that wraps the constructor; it returns a fresh factory on every call,
   * unlike the ProductInfoViewModel key provide factory, which always hands out one shared
   * instance.
   */
  public static ProductDetailViewModel_Factory create(
      Provider<IProductRepository> productUseRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<IInsiderHelper> insiderManagerProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<ICommonProductRepository> commonRepositoryProvider,
      Provider<IRemoteConfig> remoteConfigProvider, Provider<DeeplinkHelper> deeplinkHelperProvider,
      Provider<Interceptor> headerInterceptorProvider,
      Provider<AmplitudeService> amplitudeServiceProvider, Provider<DeviceUtil> deviceUtilProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider, Provider<SyteService> syteServiceProvider,
      Provider<CapiService> capiServiceProvider,
      Provider<WawLabsService> wawLabsServiceProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ICmsModuleRepository> cmsModuleRepositoryProvider,
      Provider<KochavaService> kochavaServiceProvider,
      Provider<IVirtualTryOnUserRepository> virtualTryOnUserRepositoryProvider) {
    // Passes the providers through in the constructor's order without touching them; no provider
    // is invoked, so creating the factory cannot fail because a dependency is unavailable.
    return new ProductDetailViewModel_Factory(productUseRepositoryProvider, settingSharedPrefProvider, savedStateHandleProvider, authManagerProvider, insiderManagerProvider, basketSharedPrefProvider, favoriteRepositoryProvider, commonRepositoryProvider, remoteConfigProvider, deeplinkHelperProvider, headerInterceptorProvider, amplitudeServiceProvider, deviceUtilProvider, insiderServiceProvider, firebaseServiceProvider, adjustServiceProvider, syteServiceProvider, capiServiceProvider, wawLabsServiceProvider, trackingHelperProvider, cmsModuleRepositoryProvider, kochavaServiceProvider, virtualTryOnUserRepositoryProvider);
  }

  /**
   * Builds the view model from ready instances instead of providers, so a caller that already
   * holds every dependency can skip the providers; get also routes through here, keeping a single
   * place where the constructor is called.
   */
  public static ProductDetailViewModel newInstance(IProductRepository productUseRepository,
      ISettingsSharedPref settingSharedPref, SavedStateHandle savedStateHandle,
      IAuthenticationSharedPref authManager, IInsiderHelper insiderManager,
      IBasketSharedPref basketSharedPref, IFavoriteRepository favoriteRepository,
      ICommonProductRepository commonRepository, IRemoteConfig remoteConfig,
      DeeplinkHelper deeplinkHelper, Interceptor headerInterceptor,
      AmplitudeService amplitudeService, DeviceUtil deviceUtil, InsiderService insiderService,
      FirebaseService firebaseService, AdjustService adjustService, SyteService syteService,
      CapiService capiService, WawLabsService wawLabsService, TrackingHelper trackingHelper,
      ICmsModuleRepository cmsModuleRepository, KochavaService kochavaService,
      IVirtualTryOnUserRepository virtualTryOnUserRepository) {
    // Values go to the constructor unchanged and in the same order; any checking of nulls or state
    // happens inside ProductDetailViewModel, not here.
    return new ProductDetailViewModel(productUseRepository, settingSharedPref, savedStateHandle, authManager, insiderManager, basketSharedPref, favoriteRepository, commonRepository, remoteConfig, deeplinkHelper, headerInterceptor, amplitudeService, deviceUtil, insiderService, firebaseService, adjustService, syteService, capiService, wawLabsService, trackingHelper, cmsModuleRepository, kochavaService, virtualTryOnUserRepository);
  }
}
