/*
 * Builds GuestWithAddressViewModel objects for dependency injection from eight providers kept in
 * fields. The constructor and create() only store them. Each get() resolves every provider in
 * field order and forwards the values to newInstance, which calls the view model constructor in
 * that same order. Any change to the constructor's parameters has to be mirrored in the fields,
 * both constructors, get() and newInstance.
 */
package com.zenlelor.profile.guestwithaddress;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.adjust.AdjustService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.address.repository.IAddressRepository;
import com.zenlelor.network.phoneconfirmationsms.repository.IPhoneConfirmationSmsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuestWithAddressViewModel_Factory implements Factory<GuestWithAddressViewModel> {
  /**
   * Each field holds a provider rather than a value, so dependencies are looked up on each get()
   * call instead of once when the factory is built.
   */
  private final Provider<IAddressRepository> addressRepositoryProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<AdjustService> adjustServiceProvider;

  /**
   * Last in every parameter list. It maps to the constructor's eighth argument.
   */
  private final Provider<IPhoneConfirmationSmsRepository> phoneConfirmationRepositoryProvider;

  public GuestWithAddressViewModel_Factory(
      Provider<IAddressRepository> addressRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider,
      Provider<IPhoneConfirmationSmsRepository> phoneConfirmationRepositoryProvider) {
    // Only assignments. Construction calls no provider, so a failing binding surfaces later, in
    // get().
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.adjustServiceProvider = adjustServiceProvider;
    this.phoneConfirmationRepositoryProvider = phoneConfirmationRepositoryProvider;
  }

  @Override
  public GuestWithAddressViewModel get() {
    // One call makes eight provider calls, one per field, and then one constructor call. It
    // returns a new view model every time because nothing is cached in this factory.
    return newInstance(addressRepositoryProvider.get(), authSharedPrefProvider.get(), settingSharedPrefProvider.get(), savedStateHandleProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get(), adjustServiceProvider.get(), phoneConfirmationRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor. The eight providers go through in the same order.
   */
  public static GuestWithAddressViewModel_Factory create(
      Provider<IAddressRepository> addressRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider,
      Provider<IPhoneConfirmationSmsRepository> phoneConfirmationRepositoryProvider) {
    return new GuestWithAddressViewModel_Factory(addressRepositoryProvider, authSharedPrefProvider, settingSharedPrefProvider, savedStateHandleProvider, insiderServiceProvider, firebaseServiceProvider, adjustServiceProvider, phoneConfirmationRepositoryProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, skipping the providers. The
   * parameters pass unchanged to the constructor, in order.
   */
  public static GuestWithAddressViewModel newInstance(IAddressRepository addressRepository,
      IAuthenticationSharedPref authSharedPref, ISettingsSharedPref settingSharedPref,
      SavedStateHandle savedStateHandle, InsiderService insiderService,
      FirebaseService firebaseService, AdjustService adjustService,
      IPhoneConfirmationSmsRepository phoneConfirmationRepository) {
    return new GuestWithAddressViewModel(addressRepository, authSharedPref, settingSharedPref, savedStateHandle, insiderService, firebaseService, adjustService, phoneConfirmationRepository);
  }
}
