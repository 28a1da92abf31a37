/*
 * Builds a new InsiderService on each get(), wrapping whatever Insider object the stored provider
 * returns at that moment.
 */
package com.zenlelor.analyser.insider;

import com.useinsider.insider.Insider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsiderService_Factory implements Factory<InsiderService> {
  private final Provider<Insider> insiderProvider;

  public InsiderService_Factory(Provider<Insider> insiderProvider) {
    this.insiderProvider = insiderProvider;
  }

  @Override
  public InsiderService get() {
    // The Insider is fetched on every call, so whether services share one depends on the supplied
    // provider.
    return newInstance(insiderProvider.get());
  }

  public static InsiderService_Factory create(Provider<Insider> insiderProvider) {
    return new InsiderService_Factory(insiderProvider);
  }

  public static InsiderService newInstance(Insider insider) {
    return new InsiderService(insider);
  }
}
