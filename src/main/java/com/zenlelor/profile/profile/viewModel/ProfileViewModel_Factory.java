/*
 * Builds ProfileViewModel from fourteen providers. They cover a version name string, the profile,
 * cart, order and account repositories, the authentication and settings preferences, a permission
 * manager, remote config, saved state, three analytics services and the authentication manager. The constructor only stores
 * the providers; get resolves all of them on each call and hands the values to newInstance, the
 * one place the view model constructor is called. create is a static alias for the constructor.
 */
package com.zenlelor.profile.profile.viewModel;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.authmanager.AuthenticationManager;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.permissionmanager.PermissionManager;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.account.repository.AccountRepository;
import com.zenlelor.network.orders.repository.IOrdersRepository;
import com.zenlelor.network.profile.repository.IProfileRepository;
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * Only its type, String, is visible here; which String arrives is decided by the binding that
   * feeds this provider.
   */
  private final Provider<String> versionNameProvider;

  private final Provider<IProfileRepository> profileRepositoryProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<IShoppingCartRepository> cartRepositoryProvider;

  private final Provider<IOrdersRepository> orderRepositoryProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  /**
   * Unlike the other repositories, this dependency is the concrete AccountRepository class rather
   * than an interface, so the graph must be able to provide that class itself.
   */
  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * Read on every get call, so each new view model receives the SavedStateHandle the provider
   * returns at that moment rather than one captured when the factory was made.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  /**
   * Parameter order here, in create, in get and in newInstance must stay aligned with the
   * ProfileViewModel constructor, since each value is passed purely by position.
   */
  public ProfileViewModel_Factory(Provider<String> versionNameProvider,
      Provider<IProfileRepository> profileRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<IShoppingCartRepository> cartRepositoryProvider,
      Provider<IOrdersRepository> orderRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    this.versionNameProvider = versionNameProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public ProfileViewModel get() {
    // All fourteen providers are queried left to right each time get runs. An exception from any
    // provider stops construction and reaches the caller, and null results are passed through
    // unchecked.
    return newInstance(versionNameProvider.get(), profileRepositoryProvider.get(), authSharedPrefProvider.get(), permissionManagerProvider.get(), cartRepositoryProvider.get(), orderRepositoryProvider.get(), settingSharedPrefProvider.get(), remoteConfigProvider.get(), amplitudeServiceProvider.get(), accountRepositoryProvider.get(), savedStateHandleProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get(), authenticationManagerProvider.get());
  }

  /**
   * Static entry point for building the factory; it only forwards to the constructor and resolves
   * nothing yet.
   */
  public static ProfileViewModel_Factory create(Provider<String> versionNameProvider,
      Provider<IProfileRepository> profileRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<IShoppingCartRepository> cartRepositoryProvider,
      Provider<IOrdersRepository> orderRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    return new ProfileViewModel_Factory(versionNameProvider, profileRepositoryProvider, authSharedPrefProvider, permissionManagerProvider, cartRepositoryProvider, orderRepositoryProvider, settingSharedPrefProvider, remoteConfigProvider, amplitudeServiceProvider, accountRepositoryProvider, savedStateHandleProvider, insiderServiceProvider, firebaseServiceProvider, authenticationManagerProvider);
  }

  /**
   * Takes already-resolved values, so callers can construct ProfileViewModel directly without
   * wrapping each dependency in a Provider.
   */
  public static ProfileViewModel newInstance(String versionName,
      IProfileRepository profileRepository, IAuthenticationSharedPref authSharedPref,
      PermissionManager permissionManager, IShoppingCartRepository cartRepository,
      IOrdersRepository orderRepository, ISettingsSharedPref settingSharedPref,
      IRemoteConfig remoteConfig, AmplitudeService amplitudeService,
      AccountRepository accountRepository, SavedStateHandle savedStateHandle,
      InsiderService insiderService, FirebaseService firebaseService,
      AuthenticationManager authenticationManager) {
    return new ProfileViewModel(versionName, profileRepository, authSharedPref, permissionManager, cartRepository, orderRepository, settingSharedPref, remoteConfig, amplitudeService, accountRepository, savedStateHandle, insiderService, firebaseService, authenticationManager);
  }
}
