/*
 * Registers MainViewModel in two Dagger maps keyed by its class. One map binds the instance as a
 * ViewModel; the other maps the same class key to true.
 */
package com.zenlelor;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes a MainViewModel as a ViewModel entry under its class key, without creating anything
     * itself.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MainViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Records a constant true under the MainViewModel class key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MainViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
