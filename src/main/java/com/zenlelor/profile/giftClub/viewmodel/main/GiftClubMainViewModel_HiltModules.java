/*
 * Connects GiftClubMainViewModel to Hilt's ViewModel lookup. BindsModule adds the instance to a
 * map keyed by its class, and KeyModule adds a true marker under the same LazyClassKey.
 */
package com.zenlelor.profile.giftClub.viewmodel.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GiftClubMainViewModel_HiltModules {
  private GiftClubMainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GiftClubMainViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GiftClubMainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GiftClubMainViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
