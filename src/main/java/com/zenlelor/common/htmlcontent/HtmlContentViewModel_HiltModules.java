/*
 * Registers HtmlContentViewModel in two maps keyed by its class. BindsModule adds the instance as
 * a ViewModel value, and KeyModule adds true under the same key.
 */
package com.zenlelor.common.htmlcontent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HtmlContentViewModel_HiltModules {
  /**
   * The private constructor stops outside code from instantiating this grouping class.
   */
  private HtmlContentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HtmlContentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HtmlContentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HtmlContentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
