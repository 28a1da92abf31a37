/*
 * Builds ImageSearchListViewModel instances from thirteen providers covering repositories, shared
 * preference stores, several services, remote config and saved state. The providers are stored at
 * construction, and each get call resolves all of them and passes the results straight to
 * newInstance, which calls the view model constructor. create is a static way to build the factory
 * from the same providers. newInstance can also be called directly with already resolved
 * dependencies.
 */
package com.zenlelor.product.search.imagesearchlist;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.adjust.AdjustService;
import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.localStorage.IFileRepository;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.basketManager.IBasketSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.commonproduct.repository.ICommonProductRepository;
import com.zenlelor.network.favorite.repository.IFavoriteRepository;
import com.zenlelor.network.product.repository.IProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageSearchListViewModel_Factory implements Factory<ImageSearchListViewModel> {
  /**
   * Each field holds a provider, not a value, so the dependencies are only resolved when get runs
   * and a fresh set goes to every new view model.
   */
  private final Provider<IProductRepository> productRepositoryProvider;

  private final Provider<IFileRepository> fileRepositoryProvider;

  /**
   * The field is named authManagerProvider, but it supplies the value that newInstance receives as
   * authSharedPref, so renaming one side does not require renaming the other.
   */
  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<IFavoriteRepository> favoriteRepositoryProvider;

  private final Provider<ICommonProductRepository> commonProductRepositoryProvider;

  private final Provider<IBasketSharedPref> basketSharedPrefProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<AdjustService> adjustServiceProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  /**
   * The saved state provider comes last in every parameter list here and is read last in get.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ImageSearchListViewModel_Factory(Provider<IProductRepository> productRepositoryProvider,
      Provider<IFileRepository> fileRepositoryProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<ICommonProductRepository> commonProductRepositoryProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider, Provider<IRemoteConfig> remoteConfigProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Each assignment pairs a constructor parameter with the field of the same name, with no null
    // check, so a missing provider only fails when get reads it.
    this.productRepositoryProvider = productRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.commonProductRepositoryProvider = commonProductRepositoryProvider;
    this.basketSharedPrefProvider = basketSharedPrefProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.adjustServiceProvider = adjustServiceProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ImageSearchListViewModel get() {
    // Every call creates a new view model and reads all thirteen providers in constructor order,
    // none of them lazily. Each resolution happens again on the next call, and whether it returns
    // a shared or fresh instance depends on the provider. Because every parameter type is
    // distinct, a wrong argument order does not compile.
    return newInstance(productRepositoryProvider.get(), fileRepositoryProvider.get(), authManagerProvider.get(), favoriteRepositoryProvider.get(), commonProductRepositoryProvider.get(), basketSharedPrefProvider.get(), amplitudeServiceProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get(), adjustServiceProvider.get(), remoteConfigProvider.get(), settingSharedPrefProvider.get(), savedStateHandleProvider.get());
  }

  public static ImageSearchListViewModel_Factory create(
      Provider<IProductRepository> productRepositoryProvider,
      Provider<IFileRepository> fileRepositoryProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<ICommonProductRepository> commonProductRepositoryProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider, Provider<IRemoteConfig> remoteConfigProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // The factory is built without validation, and the providers stay fixed for its lifetime.
    return new ImageSearchListViewModel_Factory(productRepositoryProvider, fileRepositoryProvider, authManagerProvider, favoriteRepositoryProvider, commonProductRepositoryProvider, basketSharedPrefProvider, amplitudeServiceProvider, insiderServiceProvider, firebaseServiceProvider, adjustServiceProvider, remoteConfigProvider, settingSharedPrefProvider, savedStateHandleProvider);
  }

  public static ImageSearchListViewModel newInstance(IProductRepository productRepository,
      IFileRepository fileRepository, IAuthenticationSharedPref authSharedPref,
      IFavoriteRepository favoriteRepository, ICommonProductRepository commonProductRepository,
      IBasketSharedPref basketSharedPref, AmplitudeService amplitudeService,
      InsiderService insiderService, FirebaseService firebaseService, AdjustService adjustService,
      IRemoteConfig remoteConfig, ISettingsSharedPref settingSharedPref,
      SavedStateHandle savedStateHandle) {
    // The argument order here must match the ImageSearchListViewModel constructor exactly. Adding
    // or removing a dependency means changing the field list, both constructors' parameter lists,
    // the get call and this call together.
    return new ImageSearchListViewModel(productRepository, fileRepository, authSharedPref, favoriteRepository, commonProductRepository, basketSharedPref, amplitudeService, insiderService, firebaseService, adjustService, remoteConfig, settingSharedPref, savedStateHandle);
  }
}
