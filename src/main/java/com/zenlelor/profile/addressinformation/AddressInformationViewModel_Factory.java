/*
 * Builds AddressInformationViewModel instances for injection. Seven Providers are stored when the
 * factory is built, and each get() resolves all seven and passes them to newInstance, which calls
 * the ViewModel constructor. create builds a factory exactly as the constructor does, and
 * newInstance can be used when the arguments are already resolved.
 */
package com.zenlelor.profile.addressinformation;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.address.repository.IAddressRepository;
import com.zenlelor.network.checkout.repository.ICheckoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The only state kept is the final provider fields, so one factory can serve repeated get() calls.
 */
public final class AddressInformationViewModel_Factory implements Factory<AddressInformationViewModel> {
  /**
   * One field per ViewModel constructor parameter. The authentication and settings preferences
   * come from separate providers of distinct types.
   */
  private final Provider<IAddressRepository> addressRepositoryProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<ICheckoutRepository> checkoutRepoProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AddressInformationViewModel_Factory(
      Provider<IAddressRepository> addressRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<ICheckoutRepository> checkoutRepoProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Assignments only; no provider is called while the factory is being built.
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.checkoutRepoProvider = checkoutRepoProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AddressInformationViewModel get() {
    // Resolves the providers in constructor order, address repository first and SavedStateHandle
    // last, and returns a new ViewModel on every call. An exception from any provider ends the
    // call before construction.
    return newInstance(addressRepositoryProvider.get(), authSharedPrefProvider.get(), settingSharedPrefProvider.get(), checkoutRepoProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static AddressInformationViewModel_Factory create(
      Provider<IAddressRepository> addressRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<ICheckoutRepository> checkoutRepoProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Returns a new factory on every call; no instance is reused.
    return new AddressInformationViewModel_Factory(addressRepositoryProvider, authSharedPrefProvider, settingSharedPrefProvider, checkoutRepoProvider, insiderServiceProvider, firebaseServiceProvider, savedStateHandleProvider);
  }

  public static AddressInformationViewModel newInstance(IAddressRepository addressRepository,
      IAuthenticationSharedPref authSharedPref, ISettingsSharedPref settingSharedPref,
      ICheckoutRepository checkoutRepository, InsiderService insiderService,
      FirebaseService firebaseService, SavedStateHandle savedStateHandle) {
    // Passes the arguments through unchanged. Keep this order in step with both the ViewModel
    // constructor and the call in get().
    return new AddressInformationViewModel(addressRepository, authSharedPref, settingSharedPref, checkoutRepository, insiderService, firebaseService, savedStateHandle);
  }
}
