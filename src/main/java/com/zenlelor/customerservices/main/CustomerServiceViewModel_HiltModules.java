/*
 * Registers CustomerServiceViewModel with Hilt. BindsModule adds it to a ViewModel map keyed by
 * its class, and KeyModule adds a true flag under the same key, so a lookup by class finds both
 * entries.
 */
package com.zenlelor.customerservices.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A generated module to expose bindings for the {@link CustomerServiceViewModel}.
 */
public final class CustomerServiceViewModel_HiltModules {
  /**
   * Private constructors here and below stop the holders from being instantiated.
   */
  private CustomerServiceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CustomerServiceViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CustomerServiceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CustomerServiceViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
