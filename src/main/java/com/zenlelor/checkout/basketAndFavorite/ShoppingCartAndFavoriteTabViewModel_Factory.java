/*
 * Builds ShoppingCartAndFavoriteTabViewModel instances for Dagger from four dependencies: an
 * AmplitudeService, an IRemoteConfig, an IAuthenticationSharedPref and an ISettingsSharedPref.
 * create and the constructor only store one provider for each. get resolves all four and passes
 * them to newInstance, which calls the view model constructor. The positional order is amplitude,
 * remote config, auth, settings.
 */
package com.zenlelor.checkout.basketAndFavorite;

import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingCartAndFavoriteTabViewModel_Factory implements Factory<ShoppingCartAndFavoriteTabViewModel> {
  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  /**
   * Named authManager, but it supplies the authentication shared-preferences interface, not a
   * separate manager type.
   */
  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<ISettingsSharedPref> settingsPrefProvider;

  public ShoppingCartAndFavoriteTabViewModel_Factory(
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider) {
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.authManagerProvider = authManagerProvider;
    this.settingsPrefProvider = settingsPrefProvider;
  }

  @Override
  public ShoppingCartAndFavoriteTabViewModel get() {
    // All four providers are read on every call. The arguments go in the same order as
    // newInstance's parameters, so reordering the fields or parameters here must be done in both
    // places.
    return newInstance(amplitudeServiceProvider.get(), remoteConfigProvider.get(),
        authManagerProvider.get(), settingsPrefProvider.get());
  }

  public static ShoppingCartAndFavoriteTabViewModel_Factory create(
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider) {
    return new ShoppingCartAndFavoriteTabViewModel_Factory(amplitudeServiceProvider, remoteConfigProvider, authManagerProvider, settingsPrefProvider);
  }

  /**
   * Static construction path for callers that already hold all four dependencies. It passes them
   * straight to the constructor in the same order.
   */
  public static ShoppingCartAndFavoriteTabViewModel newInstance(AmplitudeService amplitudeService,
      IRemoteConfig remoteConfig, IAuthenticationSharedPref authManager,
      ISettingsSharedPref settingsPref) {
    return new ShoppingCartAndFavoriteTabViewModel(amplitudeService, remoteConfig, authManager, settingsPref);
  }
}
