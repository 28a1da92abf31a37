/*
 * Registers MeasurementScreenViewModel in two Dagger maps keyed by its class through LazyClassKey:
 * one map of ViewModel bindings and one of boolean flags.
 */
package com.zenlelor.product.productdetail.measurement;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MeasurementScreenViewModel_HiltModules {
  private MeasurementScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method needs no body, because Dagger resolves this ViewModel entry to the view
     * model's own injected binding.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MeasurementScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MeasurementScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; what matters is that an entry exists under this class key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MeasurementScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
