/*
 * Registers EditSizeViewModel under its class key in two maps: BindsModule exposes the instance as
 * a ViewModel, and KeyModule puts the constant true under the same key.
 */
package com.zenlelor.editsize;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EditSizeViewModel_HiltModules {
  private EditSizeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EditSizeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EditSizeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EditSizeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
