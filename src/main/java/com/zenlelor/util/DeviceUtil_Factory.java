/*
 * Creates a DeviceUtil around the Context obtained from its provider, and every get() builds a new
 * DeviceUtil unless the component scopes this binding. create handles the wiring, while
 * newInstance does the construction.
 */
package com.zenlelor.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceUtil_Factory implements Factory<DeviceUtil> {
  private final Provider<Context> contextProvider;

  public DeviceUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceUtil get() {
    return newInstance(contextProvider.get());
  }

  public static DeviceUtil_Factory create(Provider<Context> contextProvider) {
    return new DeviceUtil_Factory(contextProvider);
  }

  public static DeviceUtil newInstance(Context context) {
    return new DeviceUtil(context);
  }
}
