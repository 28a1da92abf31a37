/*
 * Supplies FileRepository objects from a Context provider. The Context is fetched only when get
 * runs, and every get builds a new FileRepository through newInstance, the one place that calls
 * its constructor.
 */
package com.zenlelor.localStorage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileRepository_Factory implements Factory<FileRepository> {
  private final Provider<Context> contextProvider;

  public FileRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileRepository get() {
    return newInstance(contextProvider.get());
  }

  public static FileRepository_Factory create(Provider<Context> contextProvider) {
    return new FileRepository_Factory(contextProvider);
  }

  public static FileRepository newInstance(Context context) {
    return new FileRepository(context);
  }
}
