/*
 * Creates DfChatWebviewViewModel instances for Dagger from ten Providers. The injection graph
 * calls create() once to get the factory, which only stores the providers. Each later get()
 * resolves all ten providers and hands the values, in a fixed order, to newInstance, which calls
 * the view model constructor. The providers are final and shared by every get() call, so one
 * factory can build any number of view models.
 */
package com.zenlelor.product.aideha;

import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.basketManager.IBasketSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.moduleinterface.ShoppingCartScreenProvider;
import com.zenlelor.network.commonproduct.repository.CommonProductRepository;
import com.zenlelor.util.DeviceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DfChatWebviewViewModel_Factory implements Factory<DfChatWebviewViewModel> {
  private final Provider<ShoppingCartScreenProvider> shoppingCartScreenProvider;

  private final Provider<ISettingsSharedPref> settingsSharedPrefProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<CommonProductRepository> commonProductRepositoryProvider;

  private final Provider<IBasketSharedPref> basketSharedPrefProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  /**
   * Typed only by String, so its value is whatever String binding the component supplies here. It
   * reaches the view model as the last constructor argument, versionName.
   */
  private final Provider<String> versionNameProvider;

  public DfChatWebviewViewModel_Factory(
      Provider<ShoppingCartScreenProvider> shoppingCartScreenProvider,
      Provider<ISettingsSharedPref> settingsSharedPrefProvider,
      Provider<DeviceUtil> deviceUtilProvider, Provider<IRemoteConfig> remoteConfigProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<CommonProductRepository> commonProductRepositoryProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<String> versionNameProvider) {
    // Only stores the providers and calls none of them, so no dependency is resolved, and no
    // failure from the graph can occur, until get() runs.
    this.shoppingCartScreenProvider = shoppingCartScreenProvider;
    this.settingsSharedPrefProvider = settingsSharedPrefProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.commonProductRepositoryProvider = commonProductRepositoryProvider;
    this.basketSharedPrefProvider = basketSharedPrefProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.versionNameProvider = versionNameProvider;
  }

  @Override
  public DfChatWebviewViewModel get() {
    // Java evaluates these arguments left to right, so shoppingCartScreenProvider is resolved
    // first and versionNameProvider last. If one throws, later providers are not called and no
    // view model is made. Whether repeated calls share instances depends on each binding's scope,
    // not on this factory.
    return newInstance(shoppingCartScreenProvider.get(), settingsSharedPrefProvider.get(), deviceUtilProvider.get(), remoteConfigProvider.get(), authSharedPrefProvider.get(), commonProductRepositoryProvider.get(), basketSharedPrefProvider.get(), amplitudeServiceProvider.get(), firebaseServiceProvider.get(), versionNameProvider.get());
  }

  public static DfChatWebviewViewModel_Factory create(
      Provider<ShoppingCartScreenProvider> shoppingCartScreenProvider,
      Provider<ISettingsSharedPref> settingsSharedPrefProvider,
      Provider<DeviceUtil> deviceUtilProvider, Provider<IRemoteConfig> remoteConfigProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<CommonProductRepository> commonProductRepositoryProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<String> versionNameProvider) {
    return new DfChatWebviewViewModel_Factory(shoppingCartScreenProvider, settingsSharedPrefProvider, deviceUtilProvider, remoteConfigProvider, authSharedPrefProvider, commonProductRepositoryProvider, basketSharedPrefProvider, amplitudeServiceProvider, firebaseServiceProvider, versionNameProvider);
  }

  /**
   * This is the single place that calls the view model constructor. A change to that constructor's
   * parameters must be mirrored here, in get(), in create() and in the fields, with each position
   * kept in step, because argument i of get() feeds parameter i here.
   */
  public static DfChatWebviewViewModel newInstance(
      ShoppingCartScreenProvider shoppingCartScreenProvider,
      ISettingsSharedPref settingsSharedPref, DeviceUtil deviceUtil,
      IRemoteConfig remoteConfig, IAuthenticationSharedPref authSharedPref,
      CommonProductRepository commonProductRepository, IBasketSharedPref basketSharedPref,
      AmplitudeService amplitudeService, FirebaseService firebaseService, String versionName) {
    return new DfChatWebviewViewModel(shoppingCartScreenProvider, settingsSharedPref, deviceUtil, remoteConfig, authSharedPref, commonProductRepository, basketSharedPref, amplitudeService, firebaseService, versionName);
  }
}
