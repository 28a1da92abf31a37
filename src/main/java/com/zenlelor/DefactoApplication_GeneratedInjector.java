/*
 * Declares one callback that takes a DefactoApplication instance for member injection.
 */
package com.zenlelor;

public interface DefactoApplication_GeneratedInjector {
  void injectDefactoApplication(DefactoApplication defactoApplication);
}
