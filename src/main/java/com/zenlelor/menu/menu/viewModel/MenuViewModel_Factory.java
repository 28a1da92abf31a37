/*
 * Assembles MenuViewModel instances from nine dependencies covering content, preferences, saved
 * state, analytics, authentication and tracking. The constructor and create only keep the
 * providers. get() reads each provider and forwards the values through newInstance to the
 * MenuViewModel constructor in a fixed order. Because values are fetched at get() time, a fresh
 * view model is built on every call, using whatever instances the providers hand out at that
 * moment.
 */
package com.zenlelor.menu.menu.viewModel;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.authmanager.AuthenticationManager;
import com.zenlelor.cms.GenderHelper;
import com.zenlelor.common.tracking.TrackingHelper;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.menu.repository.IContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
  private final Provider<IContentRepository> repoProvider;

  private final Provider<GenderHelper> genderHelperProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<ISettingsSharedPref> settingsSharedPrefProvider;

  /**
   * The SavedStateHandle is read from its provider like every other dependency, so each view model
   * receives the handle that provider returns when get() runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  /**
   * The nine providers are stored as given and none is called here, so building the factory
   * touches none of the dependencies.
   */
  public MenuViewModel_Factory(Provider<IContentRepository> repoProvider,
      Provider<GenderHelper> genderHelperProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<ISettingsSharedPref> settingsSharedPrefProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    this.repoProvider = repoProvider;
    this.genderHelperProvider = genderHelperProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.settingsSharedPrefProvider = settingsSharedPrefProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  @Override
  public MenuViewModel get() {
    // Java evaluates these arguments left to right in the constructor's parameter order. If one
    // provider throws, the view model is not built and the providers after it are not queried.
    return newInstance(repoProvider.get(), genderHelperProvider.get(), authSharedPrefProvider.get(), settingsSharedPrefProvider.get(), savedStateHandleProvider.get(), amplitudeServiceProvider.get(), authenticationManagerProvider.get(), firebaseServiceProvider.get(), trackingHelperProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same nine providers in the same order.
   */
  public static MenuViewModel_Factory create(Provider<IContentRepository> repoProvider,
      Provider<GenderHelper> genderHelperProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<ISettingsSharedPref> settingsSharedPrefProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    return new MenuViewModel_Factory(repoProvider, genderHelperProvider, authSharedPrefProvider, settingsSharedPrefProvider, savedStateHandleProvider, amplitudeServiceProvider, authenticationManagerProvider, firebaseServiceProvider, trackingHelperProvider);
  }

  /**
   * Direct path when the nine values are already at hand. It skips the providers and calls the
   * MenuViewModel constructor with the arguments in the same order.
   */
  public static MenuViewModel newInstance(IContentRepository repo, GenderHelper genderHelper,
      IAuthenticationSharedPref authSharedPref, ISettingsSharedPref settingsSharedPref,
      SavedStateHandle savedStateHandle, AmplitudeService amplitudeService,
      AuthenticationManager authenticationManager, FirebaseService firebaseService,
      TrackingHelper trackingHelper) {
    return new MenuViewModel(repo, genderHelper, authSharedPref, settingsSharedPref, savedStateHandle, amplitudeService, authenticationManager, firebaseService, trackingHelper);
  }
}
