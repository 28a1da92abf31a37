/*
 * Builds AddressFormViewModel instances for injection. Six Providers are stored by the
 * constructor, and each get() resolves all six and passes them to newInstance, which calls the
 * ViewModel constructor. create makes a factory the same way the constructor does, and newInstance
 * builds a ViewModel from arguments that are already resolved.
 */
package com.zenlelor.profile.addressform.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.address.repository.IAddressRepository;
import com.zenlelor.network.phoneconfirmationsms.repository.PhoneConfirmationSmsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressFormViewModel_Factory implements Factory<AddressFormViewModel> {
  /**
   * Each field matches one AddressFormViewModel constructor parameter, in the same order. None is
   * read until get() runs.
   */
  private final Provider<IAddressRepository> addressRepositoryProvider;

  private final Provider<PhoneConfirmationSmsRepository> phoneConfirmationRepositoryProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public AddressFormViewModel_Factory(Provider<IAddressRepository> addressRepositoryProvider,
      Provider<PhoneConfirmationSmsRepository> phoneConfirmationRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    // Only stores the providers; nothing is resolved until get() runs.
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.phoneConfirmationRepositoryProvider = phoneConfirmationRepositoryProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public AddressFormViewModel get() {
    // Providers are queried in parameter order, from the address repository to the Firebase
    // service, and every call returns a new ViewModel. If any provider throws, no ViewModel is
    // created.
    return newInstance(addressRepositoryProvider.get(), phoneConfirmationRepositoryProvider.get(), settingSharedPrefProvider.get(), savedStateHandleProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get());
  }

  public static AddressFormViewModel_Factory create(
      Provider<IAddressRepository> addressRepositoryProvider,
      Provider<PhoneConfirmationSmsRepository> phoneConfirmationRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    // Returns a new factory each time; nothing is cached.
    return new AddressFormViewModel_Factory(addressRepositoryProvider, phoneConfirmationRepositoryProvider, settingSharedPrefProvider, savedStateHandleProvider, insiderServiceProvider, firebaseServiceProvider);
  }

  public static AddressFormViewModel newInstance(IAddressRepository addressRepository,
      PhoneConfirmationSmsRepository phoneConfirmationRepository,
      ISettingsSharedPref settingSharedPref, SavedStateHandle savedStateHandle,
      InsiderService insiderService, FirebaseService firebaseService) {
    // The argument order here must follow the ViewModel constructor exactly. get() relies on the
    // same order when it passes in the provider values.
    return new AddressFormViewModel(addressRepository, phoneConfirmationRepository, settingSharedPref, savedStateHandle, insiderService, firebaseService);
  }
}
