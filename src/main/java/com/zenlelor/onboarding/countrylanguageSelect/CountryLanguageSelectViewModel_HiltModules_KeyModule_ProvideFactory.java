package com.zenlelor.onboarding.countrylanguageSelect;

import dagger.internal.Factory;

public final class CountryLanguageSelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CountryLanguageSelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CountryLanguageSelectViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CountryLanguageSelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CountryLanguageSelectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
