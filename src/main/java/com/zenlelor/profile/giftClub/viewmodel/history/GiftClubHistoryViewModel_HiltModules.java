/*
 * Registers GiftClubHistoryViewModel in Hilt's ViewModel maps. BindsModule adds the instance under
 * its class key, and KeyModule adds a true flag under the same key.
 */
package com.zenlelor.profile.giftClub.viewmodel.history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GiftClubHistoryViewModel_HiltModules {
  private GiftClubHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GiftClubHistoryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GiftClubHistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GiftClubHistoryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant, and the map entry is identified by the class key.
      return true;
    }
  }
}
