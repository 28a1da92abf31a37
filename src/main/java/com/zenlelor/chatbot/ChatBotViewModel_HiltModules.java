/*
 * Registers ChatBotViewModel in two Dagger map multibindings keyed lazily by its class. One maps
 * the class to the view model itself, typed as ViewModel. The other maps the same class key to the
 * flag true.
 */
package com.zenlelor.chatbot;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChatBotViewModel_HiltModules {
  private ChatBotViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no construction logic here; the map entry reuses whatever binding builds
     * ChatBotViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ChatBotViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChatBotViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChatBotViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is the constant true, so this entry only records the class key.
      return true;
    }
  }
}
