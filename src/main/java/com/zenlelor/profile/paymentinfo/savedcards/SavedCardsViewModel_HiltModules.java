/*
 * Registers SavedCardsViewModel with Hilt. BindsModule places it in the ViewModel map under its
 * lazy class key, and KeyModule places true in a boolean map under that same key.
 */
package com.zenlelor.profile.paymentinfo.savedcards;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SavedCardsViewModel_HiltModules {
  private SavedCardsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SavedCardsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SavedCardsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SavedCardsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; the entry is meaningful only through its key.
      return true;
    }
  }
}
