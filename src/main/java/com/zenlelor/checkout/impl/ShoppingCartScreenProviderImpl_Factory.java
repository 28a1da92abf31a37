/*
 * Builds ShoppingCartScreenProviderImpl, which needs no dependencies. create always returns the
 * one lazily initialised factory from InstanceHolder, while get and newInstance construct a new
 * implementation on every call.
 */
package com.zenlelor.checkout.impl;

import dagger.internal.Factory;

public final class ShoppingCartScreenProviderImpl_Factory implements Factory<ShoppingCartScreenProviderImpl> {
  @Override
  public ShoppingCartScreenProviderImpl get() {
    return newInstance();
  }

  public static ShoppingCartScreenProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShoppingCartScreenProviderImpl newInstance() {
    return new ShoppingCartScreenProviderImpl();
  }

  private static final class InstanceHolder {
    private static final ShoppingCartScreenProviderImpl_Factory INSTANCE = new ShoppingCartScreenProviderImpl_Factory();
  }
}
