/*
 * Registers RewardPointViewModel with Hilt. BindsModule puts it into the ViewModel map under its
 * lazy class key, and KeyModule puts true into a boolean map under the same key.
 */
package com.zenlelor.profile.paymentinfo.rewardpoint;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RewardPointViewModel_HiltModules {
  private RewardPointViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RewardPointViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RewardPointViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RewardPointViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key carries meaning, because the value never varies.
      return true;
    }
  }
}
