/*
 * Builds ChatBotHelpViewModel instances for Dagger. A provider of ISettingsSharedPref and a
 * provider of FirebaseService are kept as fields. Each get call draws one value from each and
 * passes them, in that order, to newInstance, which runs the view model constructor.
 */
package com.zenlelor.chatbot.help;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatBotHelpViewModel_Factory implements Factory<ChatBotHelpViewModel> {
  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public ChatBotHelpViewModel_Factory(Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public ChatBotHelpViewModel get() {
    // Providers are read on every call rather than once at construction, so repeated calls may
    // yield distinct dependencies if the providers do.
    return newInstance(settingSharedPrefProvider.get(), firebaseServiceProvider.get());
  }

  public static ChatBotHelpViewModel_Factory create(
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new ChatBotHelpViewModel_Factory(settingSharedPrefProvider, firebaseServiceProvider);
  }

  /**
   * Lets callers build the view model directly from ready dependencies, bypassing the providers.
   */
  public static ChatBotHelpViewModel newInstance(ISettingsSharedPref settingSharedPref,
      FirebaseService firebaseService) {
    return new ChatBotHelpViewModel(settingSharedPref, firebaseService);
  }
}
