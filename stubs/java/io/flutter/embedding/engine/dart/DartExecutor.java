// Stand-in for the Flutter engine embedding (io.flutter, a host program this build cannot run): a plain
// stand-in with only the members the app uses; no Dart code runs, so nothing is ever delivered.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

/** Stands in for the engine's Dart executor; runs no Dart code. */
public final class DartExecutor implements BinaryMessenger {
  public BinaryMessenger getBinaryMessenger() {
    return this;
  }
}
