/*
 * Registers SizeGuideViewModel with Hilt's view-model maps. KeyModule adds a constant true entry
 * under the class key, and BindsModule maps that same key to the injected SizeGuideViewModel,
 * typed as ViewModel.
 */
package com.zenlelor.product.productdetail.sizeguide;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SizeGuideViewModel_HiltModules {
  private SizeGuideViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SizeGuideViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant, so the entry carries information only through its key.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SizeGuideViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SizeGuideViewModel vm);
  }
}
