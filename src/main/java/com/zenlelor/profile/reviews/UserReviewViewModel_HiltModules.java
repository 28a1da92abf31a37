/*
 * Registers UserReviewViewModel in two multibinding maps keyed lazily by its class. KeyModule
 * contributes a constant true flag for the key, and BindsModule binds the concrete instance into
 * the ViewModel-valued map under that same key.
 */
package com.zenlelor.profile.reviews;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UserReviewViewModel_HiltModules {
  private UserReviewViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UserReviewViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UserReviewViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(UserReviewViewModel vm);
  }
}
