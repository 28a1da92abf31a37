/*
 * Builds GuestLoginViewModel objects for dependency injection from five providers kept in fields.
 * The constructor and create() only store the providers. Each get() asks every provider for a
 * value, in field order, and hands the results to newInstance, which calls the view model
 * constructor. The argument order in newInstance must match the constructor's parameter order.
 */
package com.zenlelor.profile.guestlogin;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.adjust.AdjustService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.network.login.repository.ILoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuestLoginViewModel_Factory implements Factory<GuestLoginViewModel> {
  /**
   * Providers are stored here, not resolved. Nothing is fetched until get() runs, so a provider
   * that fails only throws at that point.
   */
  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<ILoginRepository> loginRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<AdjustService> adjustServiceProvider;

  public GuestLoginViewModel_Factory(
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider) {
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.adjustServiceProvider = adjustServiceProvider;
  }

  @Override
  public GuestLoginViewModel get() {
    // Every call resolves all five providers again and builds a new view model. This factory
    // caches nothing, so any sharing of dependencies comes from the providers' own bindings.
    return newInstance(authSharedPrefProvider.get(), loginRepositoryProvider.get(), savedStateHandleProvider.get(), firebaseServiceProvider.get(), adjustServiceProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor and takes the providers in the same
   * order.
   */
  public static GuestLoginViewModel_Factory create(
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider) {
    return new GuestLoginViewModel_Factory(authSharedPrefProvider, loginRepositoryProvider, savedStateHandleProvider, firebaseServiceProvider, adjustServiceProvider);
  }

  /**
   * Lets a caller that already holds resolved dependencies build the view model directly, without
   * going through any provider.
   */
  public static GuestLoginViewModel newInstance(IAuthenticationSharedPref authSharedPref,
      ILoginRepository loginRepository, SavedStateHandle savedStateHandle,
      FirebaseService firebaseService, AdjustService adjustService) {
    return new GuestLoginViewModel(authSharedPref, loginRepository, savedStateHandle, firebaseService, adjustService);
  }
}
