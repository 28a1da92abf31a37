/*
 * Registers StorylyModuleViewModel in Hilt's view model maps under one lazy class key. BindsModule
 * puts the injected instance into a map of ViewModel, and KeyModule puts a marker entry into a map
 * of Boolean so the class is listed as injectable.
 */
package com.zenlelor.home.viewModel.storylyModule;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StorylyModuleViewModel_HiltModules {
  private StorylyModuleViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StorylyModuleViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StorylyModuleViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StorylyModuleViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; only the presence of the key carries meaning.
      return true;
    }
  }
}
