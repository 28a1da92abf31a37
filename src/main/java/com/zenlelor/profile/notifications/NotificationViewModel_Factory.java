/*
 * Builds NotificationViewModel instances for the injection graph by holding one Provider for each
 * constructor dependency and resolving them only when get() is called. The constructor and
 * create() just store the six providers. get() pulls a value from each provider and passes them to
 * newInstance, which calls the ViewModel constructor. The providers are the only state kept, so
 * whether two ViewModels share a dependency depends on how each Provider is scoped.
 */
package com.zenlelor.profile.notifications;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.insider.IInsiderHelper;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.router.DeeplinkHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<IInsiderHelper> insiderManagerProvider;

  private final Provider<DeeplinkHelper> deeplinkHelperProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public NotificationViewModel_Factory(Provider<IInsiderHelper> insiderManagerProvider,
      Provider<DeeplinkHelper> deeplinkHelperProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.insiderManagerProvider = insiderManagerProvider;
    this.deeplinkHelperProvider = deeplinkHelperProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public NotificationViewModel get() {
    // Every call asks all six providers in constructor-parameter order. If one of them throws,
    // construction stops before any ViewModel exists.
    return newInstance(insiderManagerProvider.get(), deeplinkHelperProvider.get(), authSharedPrefProvider.get(), settingSharedPrefProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get());
  }

  /**
   * This is a static route to the constructor and does no checking of its own. A null provider is
   * stored as is and only fails later, inside get().
   */
  public static NotificationViewModel_Factory create(
      Provider<IInsiderHelper> insiderManagerProvider,
      Provider<DeeplinkHelper> deeplinkHelperProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new NotificationViewModel_Factory(insiderManagerProvider, deeplinkHelperProvider, authSharedPrefProvider, settingSharedPrefProvider, insiderServiceProvider, firebaseServiceProvider);
  }

  /**
   * Callers that already hold resolved dependencies can build the ViewModel here without
   * Providers. The arguments go through unchanged, and insiderApiService fills the fifth
   * constructor slot.
   */
  public static NotificationViewModel newInstance(IInsiderHelper insiderManager,
      DeeplinkHelper deeplinkHelper, IAuthenticationSharedPref authSharedPref,
      ISettingsSharedPref settingSharedPref, InsiderService insiderApiService,
      FirebaseService firebaseService) {
    return new NotificationViewModel(insiderManager, deeplinkHelper, authSharedPref, settingSharedPref, insiderApiService, firebaseService);
  }
}
