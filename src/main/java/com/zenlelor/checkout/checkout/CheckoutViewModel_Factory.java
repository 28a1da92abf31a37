/*
 * Builds CheckoutViewModel for Dagger. Seventeen Providers are stored at construction. Each get()
 * asks every Provider for its current value in a fixed order and hands the results to newInstance,
 * which calls the CheckoutViewModel constructor. The class keeps no other state and caches
 * nothing, so every get() yields a fresh view model even when some dependencies come back shared.
 * create() is a static route to the same constructor, and newInstance lets a caller that already
 * holds the dependencies skip the Providers entirely.
 */
package com.zenlelor.checkout.checkout;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.Analyser;
import com.zenlelor.analyser.adjust.AdjustService;
import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.checkout.util.CreditCardValidator;
import com.zenlelor.common.tracking.TrackingHelper;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.basketManager.IBasketSharedPref;
import com.zenlelor.localStorage.permissionmanager.PermissionManager;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.checkout.repository.ICheckoutRepository;
import com.zenlelor.network.savedcards.repository.ISavedCardsRepository;
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository;
import com.zenlelor.util.DeviceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the graph can treat this class as a Provider<CheckoutViewModel>
 * and call get() whenever a view model is needed.
 */
public final class CheckoutViewModel_Factory implements Factory<CheckoutViewModel> {
  /**
   * Each Provider field is read only in get() and none is resolved at construction, so a
   * dependency is not obtained until a view model is actually requested.
   */
  private final Provider<ICheckoutRepository> checkoutRepoProvider;

  private final Provider<ISavedCardsRepository> savedCardRepoProvider;

  private final Provider<ISettingsSharedPref> settingsPrefProvider;

  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<IShoppingCartRepository> cartRepositoryProvider;

  private final Provider<CreditCardValidator> creditCardValidatorProvider;

  private final Provider<IBasketSharedPref> basketSharedPrefProvider;

  /**
   * The SavedStateHandle comes through a Provider like the rest, so each get() takes whichever
   * handle that Provider returns at that moment rather than one fixed when this factory was built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  /**
   * The tracking service Providers, together with analyserProvider and trackingHelperProvider, are
   * resolved exactly like the repositories; nothing in this class chooses between them.
   */
  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<AdjustService> adjustServiceProvider;

  private final Provider<Analyser> analyserProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  /**
   * Stores the Providers without null checks; a null Provider only fails later, with a
   * NullPointerException, the first time get() dereferences it.
   */
  public CheckoutViewModel_Factory(Provider<ICheckoutRepository> checkoutRepoProvider,
      Provider<ISavedCardsRepository> savedCardRepoProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<IShoppingCartRepository> cartRepositoryProvider,
      Provider<CreditCardValidator> creditCardValidatorProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<DeviceUtil> deviceUtilProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider, Provider<Analyser> analyserProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    this.checkoutRepoProvider = checkoutRepoProvider;
    this.savedCardRepoProvider = savedCardRepoProvider;
    this.settingsPrefProvider = settingsPrefProvider;
    this.authManagerProvider = authManagerProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.creditCardValidatorProvider = creditCardValidatorProvider;
    this.basketSharedPrefProvider = basketSharedPrefProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.adjustServiceProvider = adjustServiceProvider;
    this.analyserProvider = analyserProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  /**
   * Java evaluates the arguments left to right in constructor order, so a Provider whose get()
   * throws ends the call before the later Providers are asked, and no view model is returned.
   */
  @Override
  public CheckoutViewModel get() {
    // Argument order must match newInstance exactly; every parameter type differs here, so a swap
    // would not compile, but adding a dependency means updating the field, constructor, create,
    // get and newInstance together.
    return newInstance(checkoutRepoProvider.get(), savedCardRepoProvider.get(), settingsPrefProvider.get(), authManagerProvider.get(), cartRepositoryProvider.get(), creditCardValidatorProvider.get(), basketSharedPrefProvider.get(), savedStateHandleProvider.get(), remoteConfigProvider.get(), permissionManagerProvider.get(), deviceUtilProvider.get(), amplitudeServiceProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get(), adjustServiceProvider.get(), analyserProvider.get(), trackingHelperProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order; it returns a new factory
   * on each call rather than a shared one.
   */
  public static CheckoutViewModel_Factory create(Provider<ICheckoutRepository> checkoutRepoProvider,
      Provider<ISavedCardsRepository> savedCardRepoProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<IShoppingCartRepository> cartRepositoryProvider,
      Provider<CreditCardValidator> creditCardValidatorProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<DeviceUtil> deviceUtilProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider, Provider<Analyser> analyserProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    return new CheckoutViewModel_Factory(checkoutRepoProvider, savedCardRepoProvider, settingsPrefProvider, authManagerProvider, cartRepositoryProvider, creditCardValidatorProvider, basketSharedPrefProvider, savedStateHandleProvider, remoteConfigProvider, permissionManagerProvider, deviceUtilProvider, amplitudeServiceProvider, insiderServiceProvider, firebaseServiceProvider, adjustServiceProvider, analyserProvider, trackingHelperProvider);
  }

  /**
   * Builds the view model from ready instances with no Provider lookup, for callers such as tests
   * that already hold every dependency.
   */
  public static CheckoutViewModel newInstance(ICheckoutRepository checkoutRepo,
      ISavedCardsRepository savedCardRepo, ISettingsSharedPref settingsPref,
      IAuthenticationSharedPref authManager, IShoppingCartRepository cartRepository,
      CreditCardValidator creditCardValidator, IBasketSharedPref basketSharedPref,
      SavedStateHandle savedStateHandle, IRemoteConfig remoteConfig, PermissionManager permissionManager,
      DeviceUtil deviceUtil, AmplitudeService amplitudeService, InsiderService insiderService,
      FirebaseService firebaseService, AdjustService adjustService, Analyser analyser,
      TrackingHelper trackingHelper) {
    // Passes the arguments straight through in the order the CheckoutViewModel constructor
    // declares them.
    return new CheckoutViewModel(checkoutRepo, savedCardRepo, settingsPref, authManager, cartRepository, creditCardValidator, basketSharedPref, savedStateHandle, remoteConfig, permissionManager, deviceUtil, amplitudeService, insiderService, firebaseService, adjustService, analyser, trackingHelper);
  }
}
