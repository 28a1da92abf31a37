/*
 * Registers GenderSelectionViewModel in two class-keyed maps, once as a ViewModel value and once
 * as a key whose value is true.
 */
package com.zenlelor.home.viewModel.gender;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GenderSelectionViewModel_HiltModules {
  private GenderSelectionViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the concrete view model into the map under the ViewModel type, keyed by its class, with
     * no hand-written provider needed.
     */
    @Binds
    @IntoMap
    @LazyClassKey(GenderSelectionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GenderSelectionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GenderSelectionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
