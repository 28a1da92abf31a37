/*
 * Builds CheckoutDeliveryViewModel from ten dependencies that are held as providers, following
 * Dagger's Factory contract. The constructor and create() only store the providers. The work
 * happens in get(), which pulls one value from each provider and hands them to newInstance(),
 * which calls the view model's constructor. No state is kept between calls apart from the stored
 * providers, so each get() returns a new view model built from whatever the providers give at that
 * moment.
 */
package com.zenlelor.checkout.precheckout;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.Analyser;
import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.common.tracking.TrackingHelper;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.permissionmanager.PermissionManager;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.checkout.repository.ICheckoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutDeliveryViewModel_Factory implements Factory<CheckoutDeliveryViewModel> {
  /**
   * Providers are stored instead of values, so nothing is resolved until get() runs, and every
   * call to get() fetches each dependency again.
   */
  private final Provider<ICheckoutRepository> checkoutRepoProvider;

  private final Provider<ISettingsSharedPref> settingsPrefProvider;

  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<Analyser> analyserProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Only assigns the ten providers and calls none of them. A null provider is accepted here and
   * fails with a NullPointerException only when get() calls it.
   */
  public CheckoutDeliveryViewModel_Factory(Provider<ICheckoutRepository> checkoutRepoProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<Analyser> analyserProvider, Provider<TrackingHelper> trackingHelperProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.checkoutRepoProvider = checkoutRepoProvider;
    this.settingsPrefProvider = settingsPrefProvider;
    this.authManagerProvider = authManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.analyserProvider = analyserProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CheckoutDeliveryViewModel get() {
    // Calls the providers left to right, in the same order as the view model's constructor
    // parameters. If a provider throws, the build stops before the later providers are asked and
    // before any view model exists.
    return newInstance(checkoutRepoProvider.get(), settingsPrefProvider.get(), authManagerProvider.get(), remoteConfigProvider.get(), firebaseServiceProvider.get(), amplitudeServiceProvider.get(), analyserProvider.get(), trackingHelperProvider.get(), permissionManagerProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static shorthand for the constructor with the same argument order. It adds no checks or
   * caching, so each call returns a separate factory.
   */
  public static CheckoutDeliveryViewModel_Factory create(
      Provider<ICheckoutRepository> checkoutRepoProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<Analyser> analyserProvider, Provider<TrackingHelper> trackingHelperProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CheckoutDeliveryViewModel_Factory(checkoutRepoProvider, settingsPrefProvider, authManagerProvider, remoteConfigProvider, firebaseServiceProvider, amplitudeServiceProvider, analyserProvider, trackingHelperProvider, permissionManagerProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model directly from ready values and skips the providers. get() also goes
   * through here, so both paths call the constructor the same way.
   */
  public static CheckoutDeliveryViewModel newInstance(ICheckoutRepository checkoutRepo,
      ISettingsSharedPref settingsPref, IAuthenticationSharedPref authManager,
      IRemoteConfig remoteConfig, FirebaseService firebaseService,
      AmplitudeService amplitudeService, Analyser analyser, TrackingHelper trackingHelper,
      PermissionManager permissionManager, SavedStateHandle savedStateHandle) {
    return new CheckoutDeliveryViewModel(checkoutRepo, settingsPref, authManager, remoteConfig, firebaseService, amplitudeService, analyser, trackingHelper, permissionManager, savedStateHandle);
  }
}
