// Stand-in for the Flutter engine embedding (io.flutter, a host program this build cannot run): a plain
// stand-in with only the members the app uses; no Dart code runs, so nothing is ever delivered.
package io.flutter.plugin.common;

/** Stands in for io.flutter.plugin.common.BinaryMessenger: the engine's message pipe to Dart. */
public interface BinaryMessenger {
}
