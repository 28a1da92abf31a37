/*
 * Builds ChatBotViewModel instances for Dagger. The two providers passed to create or to the
 * constructor are stored. Each get call then pulls one FirebaseService and one SavedStateHandle
 * from them and hands both to newInstance, which calls the view model constructor.
 */
package com.zenlelor.chatbot;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatBotViewModel_Factory implements Factory<ChatBotViewModel> {
  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ChatBotViewModel_Factory(Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ChatBotViewModel get() {
    // Both providers are queried again on every call, so each new view model receives whatever
    // instances the providers return at that moment. The argument order must match the
    // constructor.
    return newInstance(firebaseServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static ChatBotViewModel_Factory create(
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ChatBotViewModel_Factory(firebaseServiceProvider, savedStateHandleProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold both dependencies.
   */
  public static ChatBotViewModel newInstance(FirebaseService firebaseService,
      SavedStateHandle savedStateHandle) {
    return new ChatBotViewModel(firebaseService, savedStateHandle);
  }
}
