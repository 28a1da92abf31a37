/*
 * Contributes GiftClubAccountViewModel to two map multibindings under its class key. BindsModule
 * supplies the injected instance as a ViewModel. KeyModule supplies true for the same key, so code
 * that only needs the keys never has to build the view model.
 */
package com.zenlelor.profile.giftClub.viewmodel.giftClubAccount;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GiftClubAccountViewModel_HiltModules {
  private GiftClubAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GiftClubAccountViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GiftClubAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GiftClubAccountViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
