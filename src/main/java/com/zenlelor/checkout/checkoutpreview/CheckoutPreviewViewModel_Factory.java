/*
 * Builds CheckoutPreviewViewModel instances from six providers. The constructor or create stores
 * the providers, and each get call resolves all six and passes them to newInstance. Here the
 * checkout repository comes first and the saved state handle second, unlike the payment factory,
 * so the order must match this view model's constructor.
 */
package com.zenlelor.checkout.checkoutpreview;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.checkout.repository.ICheckoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutPreviewViewModel_Factory implements Factory<CheckoutPreviewViewModel> {
  /**
   * Only providers are held, so each dependency is resolved at get time, not at construction.
   */
  private final Provider<ICheckoutRepository> checkoutRepoProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<ISettingsSharedPref> settingsPrefProvider;

  public CheckoutPreviewViewModel_Factory(Provider<ICheckoutRepository> checkoutRepoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider) {
    // Assigned without checks; a null provider fails only when get calls it.
    this.checkoutRepoProvider = checkoutRepoProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.authManagerProvider = authManagerProvider;
    this.settingsPrefProvider = settingsPrefProvider;
  }

  /**
   * Resolves the six providers left to right, then builds a new view model on every call. An
   * exception from any provider means no view model is returned.
   */
  @Override
  public CheckoutPreviewViewModel get() {
    return newInstance(checkoutRepoProvider.get(), savedStateHandleProvider.get(), firebaseServiceProvider.get(), amplitudeServiceProvider.get(), authManagerProvider.get(), settingsPrefProvider.get());
  }

  /**
   * Same as the constructor; any new dependency must be added here in the same position as in the
   * constructor, get and newInstance.
   */
  public static CheckoutPreviewViewModel_Factory create(
      Provider<ICheckoutRepository> checkoutRepoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider) {
    return new CheckoutPreviewViewModel_Factory(checkoutRepoProvider, savedStateHandleProvider, firebaseServiceProvider, amplitudeServiceProvider, authManagerProvider, settingsPrefProvider);
  }

  /**
   * Creates the view model from ready values, with each argument passed by position into
   * CheckoutPreviewViewModel's constructor.
   */
  public static CheckoutPreviewViewModel newInstance(ICheckoutRepository checkoutRepo,
      SavedStateHandle savedStateHandle, FirebaseService firebaseService,
      AmplitudeService amplitudeService, IAuthenticationSharedPref authManager,
      ISettingsSharedPref settingsPref) {
    return new CheckoutPreviewViewModel(checkoutRepo, savedStateHandle, firebaseService, amplitudeService, authManager, settingsPref);
  }
}
