/*
 * Declares one callback that takes a MainActivity so its fields can be injected.
 */
package com.zenlelor;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
