/*
 * Builds GiftClubHistoryViewModel for Dagger. It holds one Provider per constructor dependency,
 * and each get() asks all three for a value and passes them to newInstance(), which calls the
 * constructor. create() builds the factory from providers, and newInstance() also works with ready
 * objects.
 */
package com.zenlelor.profile.giftClub.viewmodel.history;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiftClubHistoryViewModel_Factory implements Factory<GiftClubHistoryViewModel> {
  /**
   * The providers are stored rather than their values, so every get() resolves the dependencies
   * again. Whether that gives shared or fresh objects depends on each provider's own scoping.
   */
  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public GiftClubHistoryViewModel_Factory(
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public GiftClubHistoryViewModel get() {
    // Each call constructs a new ViewModel. The three argument types differ, so a reordered call
    // would not compile.
    return newInstance(settingSharedPrefProvider.get(), savedStateHandleProvider.get(), firebaseServiceProvider.get());
  }

  public static GiftClubHistoryViewModel_Factory create(
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new GiftClubHistoryViewModel_Factory(settingSharedPrefProvider, savedStateHandleProvider, firebaseServiceProvider);
  }

  public static GiftClubHistoryViewModel newInstance(ISettingsSharedPref settingSharedPref,
      SavedStateHandle savedStateHandle, FirebaseService firebaseService) {
    return new GiftClubHistoryViewModel(settingSharedPref, savedStateHandle, firebaseService);
  }
}
