/*
 * Builds a DeviceUtil from a Context through the stored SettingsModule. The result is the type
 * HelperModule_ProvideTrackingManagerFactory takes for its device input.
 */
package com.zenlelor.di;

import android.content.Context;

import com.zenlelor.util.DeviceUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideDeviceUtilFactory implements Factory<DeviceUtil> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  public SettingsModule_ProvideDeviceUtilFactory(SettingsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceUtil get() {
    // The context is resolved on each get(), and the factory caches no DeviceUtil.
    return provideDeviceUtil(module, contextProvider.get());
  }

  public static SettingsModule_ProvideDeviceUtilFactory create(SettingsModule module,
      Provider<Context> contextProvider) {
    return new SettingsModule_ProvideDeviceUtilFactory(module, contextProvider);
  }

  public static DeviceUtil provideDeviceUtil(SettingsModule instance, Context context) {
    // A null DeviceUtil from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceUtil(context));
  }
}
