/*
 * Adds ChatBotHelpViewModel to two Dagger map multibindings under a lazy class key. One entry maps
 * the class to the view model as a ViewModel. The other maps the same key to true.
 */
package com.zenlelor.chatbot.help;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChatBotHelpViewModel_HiltModules {
  private ChatBotHelpViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method only declares the binding; the instance comes from whatever binding
     * produces ChatBotHelpViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ChatBotHelpViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChatBotHelpViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChatBotHelpViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true carries no data; the entry exists for its class key.
      return true;
    }
  }
}
