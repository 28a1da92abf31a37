/*
 * Builds OrderSuccessViewModel for Dagger in the same way. Seventeen Providers are kept from
 * construction, and get() resolves each one in a fixed order and passes the values to newInstance,
 * which calls the view model's constructor. No result is cached, so each get() returns a new view
 * model. create() is the static form of the constructor, and newInstance builds from instances
 * already in hand without the Providers.
 */
package com.zenlelor.checkout.checkout.orderSuccess;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.adjust.AdjustService;
import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.capi.CapiService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.analyser.kochava.KochavaService;
import com.zenlelor.analyser.syte.SyteService;
import com.zenlelor.common.tracking.TrackingHelper;
import com.zenlelor.database.analyticsTracking.IAnalyticsTrackingRepository;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.checkout.repository.ICheckoutRepository;
import com.zenlelor.network.savedcards.repository.ISavedCardsRepository;
import com.zenlelor.util.DeviceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderSuccessViewModel_Factory implements Factory<OrderSuccessViewModel> {
  private final Provider<ICheckoutRepository> checkoutRepoProvider;

  private final Provider<ISavedCardsRepository> saveCardRepoProvider;

  /**
   * The SavedStateHandle is resolved on each get() call, so each view model takes whatever handle
   * this Provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  /**
   * settingProvider and settingSharedPrefProvider both supply ISettingsSharedPref and are kept
   * apart. Each is passed in its own position, so the view model receives two separately resolved
   * values that are the same object only if that Provider makes them so.
   */
  private final Provider<ISettingsSharedPref> settingProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  /**
   * Second ISettingsSharedPref Provider; it sits between remoteConfigProvider and
   * insiderServiceProvider in every parameter list, and that position alone routes it to the
   * matching constructor argument.
   */
  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<AdjustService> adjustServiceProvider;

  private final Provider<SyteService> syteServiceProvider;

  private final Provider<CapiService> capiServiceProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<KochavaService> kochavaServiceProvider;

  /**
   * The only dependency from the database package; like the others it is resolved on each get(),
   * not at construction.
   */
  private final Provider<IAnalyticsTrackingRepository> analyticsTrackingRepositoryProvider;

  /**
   * Fields are assigned without null checks; a null Provider surfaces as a NullPointerException
   * when get() first calls it.
   */
  public OrderSuccessViewModel_Factory(Provider<ICheckoutRepository> checkoutRepoProvider,
      Provider<ISavedCardsRepository> saveCardRepoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<ISettingsSharedPref> settingProvider, Provider<DeviceUtil> deviceUtilProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider, Provider<SyteService> syteServiceProvider,
      Provider<CapiService> capiServiceProvider, Provider<TrackingHelper> trackingHelperProvider,
      Provider<KochavaService> kochavaServiceProvider,
      Provider<IAnalyticsTrackingRepository> analyticsTrackingRepositoryProvider) {
    this.checkoutRepoProvider = checkoutRepoProvider;
    this.saveCardRepoProvider = saveCardRepoProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.authManagerProvider = authManagerProvider;
    this.settingProvider = settingProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.adjustServiceProvider = adjustServiceProvider;
    this.syteServiceProvider = syteServiceProvider;
    this.capiServiceProvider = capiServiceProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.kochavaServiceProvider = kochavaServiceProvider;
    this.analyticsTrackingRepositoryProvider = analyticsTrackingRepositoryProvider;
  }

  /**
   * Each call asks all seventeen Providers again, so two calls produce two view models, and a
   * Provider that throws ends the call before the Providers to its right are asked.
   */
  @Override
  public OrderSuccessViewModel get() {
    // Two arguments share the ISettingsSharedPref type, so swapping settingProvider.get() and
    // settingSharedPrefProvider.get() here would still compile yet hand each value to the other
    // constructor parameter; keep this order identical to newInstance.
    return newInstance(checkoutRepoProvider.get(), saveCardRepoProvider.get(), savedStateHandleProvider.get(), authManagerProvider.get(), settingProvider.get(), deviceUtilProvider.get(), amplitudeServiceProvider.get(), remoteConfigProvider.get(), settingSharedPrefProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get(), adjustServiceProvider.get(), syteServiceProvider.get(), capiServiceProvider.get(), trackingHelperProvider.get(), kochavaServiceProvider.get(), analyticsTrackingRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical parameter order; it creates a new factory
   * on each call.
   */
  public static OrderSuccessViewModel_Factory create(
      Provider<ICheckoutRepository> checkoutRepoProvider,
      Provider<ISavedCardsRepository> saveCardRepoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<ISettingsSharedPref> settingProvider, Provider<DeviceUtil> deviceUtilProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider, Provider<SyteService> syteServiceProvider,
      Provider<CapiService> capiServiceProvider, Provider<TrackingHelper> trackingHelperProvider,
      Provider<KochavaService> kochavaServiceProvider,
      Provider<IAnalyticsTrackingRepository> analyticsTrackingRepositoryProvider) {
    return new OrderSuccessViewModel_Factory(checkoutRepoProvider, saveCardRepoProvider, savedStateHandleProvider, authManagerProvider, settingProvider, deviceUtilProvider, amplitudeServiceProvider, remoteConfigProvider, settingSharedPrefProvider, insiderServiceProvider, firebaseServiceProvider, adjustServiceProvider, syteServiceProvider, capiServiceProvider, trackingHelperProvider, kochavaServiceProvider, analyticsTrackingRepositoryProvider);
  }

  /**
   * Takes resolved instances rather than Providers, so a caller holding the dependencies can build
   * the view model without a Dagger graph.
   */
  public static OrderSuccessViewModel newInstance(ICheckoutRepository checkoutRepo,
      ISavedCardsRepository saveCardRepo, SavedStateHandle savedStateHandle,
      IAuthenticationSharedPref authManager, ISettingsSharedPref setting, DeviceUtil deviceUtil,
      AmplitudeService amplitudeService, IRemoteConfig remoteConfig,
      ISettingsSharedPref settingSharedPref, InsiderService insiderService,
      FirebaseService firebaseService, AdjustService adjustService, SyteService syteService,
      CapiService capiService, TrackingHelper trackingHelper, KochavaService kochavaService,
      IAnalyticsTrackingRepository analyticsTrackingRepository) {
    // Forwards every argument unchanged in declared order; setting and settingSharedPref land in
    // their constructor slots purely by position.
    return new OrderSuccessViewModel(checkoutRepo, saveCardRepo, savedStateHandle, authManager, setting, deviceUtil, amplitudeService, remoteConfig, settingSharedPref, insiderService, firebaseService, adjustService, syteService, capiService, trackingHelper, kochavaService, analyticsTrackingRepository);
  }
}
