/*
 * Gives Hilt two entries for GiftClubQrViewModel, both keyed by its class through LazyClassKey.
 * BindsModule maps the key to the ViewModel instance, and KeyModule maps it to true.
 */
package com.zenlelor.profile.giftClub.viewmodel.qr;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GiftClubQrViewModel_HiltModules {
  /**
   * Never instantiated, since it only groups the two modules.
   */
  private GiftClubQrViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GiftClubQrViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GiftClubQrViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GiftClubQrViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
