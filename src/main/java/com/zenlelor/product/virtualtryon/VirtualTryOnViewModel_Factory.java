/*
 * Builds VirtualTryOnViewModel instances for dependency injection. The object holds one Provider
 * for each of the ten constructor arguments. get() resolves all ten and hands them to newInstance,
 * which calls the constructor. create is a static alternative to the constructor, and newInstance
 * can be called directly when the arguments are already resolved. The only state kept is the final
 * provider fields, so one factory can serve any number of get() calls.
 */
package com.zenlelor.product.virtualtryon;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.product.repository.ProductRepository;
import com.zenlelor.network.virtualtryon.repository.IVirtualTryOnRepository;
import com.zenlelor.network.virtualtryon.repository.IVirtualTryOnUserRepository;
import com.zenlelor.network.virtualtryon.worker.VirtualTryOnWorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VirtualTryOnViewModel_Factory implements Factory<VirtualTryOnViewModel> {
  /**
   * Providers are stored instead of values so that nothing is resolved until get() runs. The ten
   * fields match the ViewModel constructor's parameters one to one.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<IVirtualTryOnRepository> virtualTryOnRepositoryProvider;

  private final Provider<IVirtualTryOnUserRepository> virtualTryOnUserRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<VirtualTryOnWorkManager> virtualTryOnWorkManagerProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<ISettingsSharedPref> settingsSharedPrefProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  /**
   * Only stores the providers. No provider is called here, so building the factory starts no work
   * in the repositories, services or config it will later supply.
   */
  public VirtualTryOnViewModel_Factory(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IVirtualTryOnRepository> virtualTryOnRepositoryProvider,
      Provider<IVirtualTryOnUserRepository> virtualTryOnUserRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<VirtualTryOnWorkManager> virtualTryOnWorkManagerProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<ISettingsSharedPref> settingsSharedPrefProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<IRemoteConfig> remoteConfigProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.virtualTryOnRepositoryProvider = virtualTryOnRepositoryProvider;
    this.virtualTryOnUserRepositoryProvider = virtualTryOnUserRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.virtualTryOnWorkManagerProvider = virtualTryOnWorkManagerProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.settingsSharedPrefProvider = settingsSharedPrefProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public VirtualTryOnViewModel get() {
    // Each call asks every provider again, in the constructor's parameter order from context to
    // remoteConfig, and returns a new ViewModel. Whether the same repository or service object
    // comes back each time depends on how that provider is bound, not on this class. An exception
    // from any provider ends the call before the ViewModel is built.
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), virtualTryOnRepositoryProvider.get(), virtualTryOnUserRepositoryProvider.get(), productRepositoryProvider.get(), virtualTryOnWorkManagerProvider.get(), amplitudeServiceProvider.get(), settingsSharedPrefProvider.get(), insiderServiceProvider.get(), remoteConfigProvider.get());
  }

  public static VirtualTryOnViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IVirtualTryOnRepository> virtualTryOnRepositoryProvider,
      Provider<IVirtualTryOnUserRepository> virtualTryOnUserRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<VirtualTryOnWorkManager> virtualTryOnWorkManagerProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<ISettingsSharedPref> settingsSharedPrefProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<IRemoteConfig> remoteConfigProvider) {
    // Returns a new factory on every call, with no caching, built exactly as the public
    // constructor would build it.
    return new VirtualTryOnViewModel_Factory(contextProvider, savedStateHandleProvider, virtualTryOnRepositoryProvider, virtualTryOnUserRepositoryProvider, productRepositoryProvider, virtualTryOnWorkManagerProvider, amplitudeServiceProvider, settingsSharedPrefProvider, insiderServiceProvider, remoteConfigProvider);
  }

  public static VirtualTryOnViewModel newInstance(Context context, SavedStateHandle savedStateHandle,
      IVirtualTryOnRepository virtualTryOnRepository,
      IVirtualTryOnUserRepository virtualTryOnUserRepository,
      ProductRepository productRepository, VirtualTryOnWorkManager virtualTryOnWorkManager,
      AmplitudeService amplitudeService, ISettingsSharedPref settingsSharedPref,
      InsiderService insiderService, IRemoteConfig remoteConfig) {
    // Passes the arguments through unchanged and in the same order. If the ViewModel constructor's
    // parameters are reordered, this list and the one in get() must change with them, since
    // position is what matches each argument to its parameter.
    return new VirtualTryOnViewModel(context, savedStateHandle, virtualTryOnRepository, virtualTryOnUserRepository, productRepository, virtualTryOnWorkManager, amplitudeService, settingsSharedPref, insiderService, remoteConfig);
  }
}
