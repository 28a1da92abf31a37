/*
 * Puts ModuleContentViewModel into Dagger's class-keyed ViewModel map, and adds a matching boolean
 * entry under the same LazyClassKey, so a lookup by class finds both.
 */
package com.zenlelor.product.productdetail.moduleContent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ModuleContentViewModel_HiltModules {
  private ModuleContentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ModuleContentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ModuleContentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a constant true, because only the presence of the key matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ModuleContentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
