/*
 * Builds a SpeechManager from the Context supplied by its provider. The Context is resolved at
 * each get() rather than when the factory is created, so the factory can exist before any Context
 * is requested.
 */
package com.zenlelor.util.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeechManager_Factory implements Factory<SpeechManager> {
  private final Provider<Context> contextProvider;

  public SpeechManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SpeechManager get() {
    return newInstance(contextProvider.get());
  }

  public static SpeechManager_Factory create(Provider<Context> contextProvider) {
    return new SpeechManager_Factory(contextProvider);
  }

  public static SpeechManager newInstance(Context context) {
    return new SpeechManager(context);
  }
}
