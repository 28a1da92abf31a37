/*
 * Registers WebViewContentViewModel with Hilt's ViewModel handling through two map contributions
 * keyed by the class. BindsModule puts the ViewModel itself into a map of ViewModels, and
 * KeyModule puts a true flag under the same key to mark the class as present.
 */
package com.zenlelor.webContent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WebViewContentViewModel_HiltModules {
  private WebViewContentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WebViewContentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WebViewContentViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WebViewContentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
