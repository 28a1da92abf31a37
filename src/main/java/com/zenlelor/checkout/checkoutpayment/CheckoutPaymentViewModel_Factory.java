/*
 * Builds CheckoutPaymentViewModel instances for dependency injection from eleven providers. The
 * constructor or create stores the providers. Each get call then pulls one value from every
 * provider and passes them to newInstance, which calls the view model constructor. The factory
 * keeps no state beyond the stored providers, so each get yields a new view model. The parameter
 * order is the same in the constructor, create, newInstance and the view model constructor, and it
 * must stay aligned because arguments are passed by position.
 */
package com.zenlelor.checkout.checkoutpayment;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.adjust.AdjustService;
import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.checkout.util.CreditCardValidator;
import com.zenlelor.common.tracking.TrackingHelper;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.checkout.repository.ICheckoutRepository;
import com.zenlelor.network.savedcards.repository.ISavedCardsRepository;
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutPaymentViewModel_Factory implements Factory<CheckoutPaymentViewModel> {
  /**
   * The factory holds providers rather than values, so no dependency is resolved when the factory
   * is built, only when get runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ICheckoutRepository> checkoutRepositoryProvider;

  private final Provider<ISavedCardsRepository> savedCardsRepositoryProvider;

  private final Provider<IShoppingCartRepository> shoppingCartRepositoryProvider;

  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<ISettingsSharedPref> settingsPrefProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<AdjustService> adjustServiceProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<CreditCardValidator> creditCardValidatorProvider;

  public CheckoutPaymentViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ICheckoutRepository> checkoutRepositoryProvider,
      Provider<ISavedCardsRepository> savedCardsRepositoryProvider,
      Provider<IShoppingCartRepository> shoppingCartRepositoryProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CreditCardValidator> creditCardValidatorProvider) {
    // Providers are stored without checks, so a null provider only fails later, when get calls it.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.savedCardsRepositoryProvider = savedCardsRepositoryProvider;
    this.shoppingCartRepositoryProvider = shoppingCartRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.settingsPrefProvider = settingsPrefProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.adjustServiceProvider = adjustServiceProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.creditCardValidatorProvider = creditCardValidatorProvider;
  }

  /**
   * Java evaluates the provider calls left to right, in parameter order, before the view model
   * exists. If any provider throws, construction stops and no view model is returned. Every
   * provider is asked again on each call, so two calls give two distinct view models. Whether
   * those view models share the same dependency objects depends on how each provider is scoped.
   */
  @Override
  public CheckoutPaymentViewModel get() {
    return newInstance(savedStateHandleProvider.get(), checkoutRepositoryProvider.get(), savedCardsRepositoryProvider.get(), shoppingCartRepositoryProvider.get(), authManagerProvider.get(), settingsPrefProvider.get(), firebaseServiceProvider.get(), adjustServiceProvider.get(), amplitudeServiceProvider.get(), trackingHelperProvider.get(), creditCardValidatorProvider.get());
  }

  /**
   * Static entry point that does the same job as the constructor. Adding or removing a dependency
   * means changing the fields, constructor, get, create and newInstance together, keeping one
   * order throughout.
   */
  public static CheckoutPaymentViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ICheckoutRepository> checkoutRepositoryProvider,
      Provider<ISavedCardsRepository> savedCardsRepositoryProvider,
      Provider<IShoppingCartRepository> shoppingCartRepositoryProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CreditCardValidator> creditCardValidatorProvider) {
    return new CheckoutPaymentViewModel_Factory(savedStateHandleProvider, checkoutRepositoryProvider, savedCardsRepositoryProvider, shoppingCartRepositoryProvider, authManagerProvider, settingsPrefProvider, firebaseServiceProvider, adjustServiceProvider, amplitudeServiceProvider, trackingHelperProvider, creditCardValidatorProvider);
  }

  /**
   * Builds the view model straight from ready values without touching any provider. Each argument
   * maps by position onto the CheckoutPaymentViewModel constructor, so SavedStateHandle comes
   * first and CreditCardValidator last.
   */
  public static CheckoutPaymentViewModel newInstance(SavedStateHandle savedStateHandle,
      ICheckoutRepository checkoutRepository, ISavedCardsRepository savedCardsRepository,
      IShoppingCartRepository shoppingCartRepository, IAuthenticationSharedPref authManager,
      ISettingsSharedPref settingsPref, FirebaseService firebaseService,
      AdjustService adjustService, AmplitudeService amplitudeService,
      TrackingHelper trackingHelper, CreditCardValidator creditCardValidator) {
    return new CheckoutPaymentViewModel(savedStateHandle, checkoutRepository, savedCardsRepository, shoppingCartRepository, authManager, settingsPref, firebaseService, adjustService, amplitudeService, trackingHelper, creditCardValidator);
  }
}
