/*
 * Exposes the ChatBotHelpViewModel KeyModule flag as a Dagger factory. get returns provide boxed
 * to Boolean, provide delegates to KeyModule.provide, and create returns a single shared instance.
 */
package com.zenlelor.chatbot.help;

import dagger.internal.Factory;

public final class ChatBotHelpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChatBotHelpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChatBotHelpViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built lazily on the first create call, and class initialization makes it exactly
   * one object.
   */
  private static final class InstanceHolder {
    private static final ChatBotHelpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatBotHelpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
