// Stand-in for the Flutter engine embedding (io.flutter, a host program this build cannot run): a plain
// stand-in with only the members the app uses; no Dart code runs, so nothing is ever delivered.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;

/** Stands in for io.flutter.embedding.engine.FlutterEngine: holds plugins, runs nothing. */
public class FlutterEngine {
  private final PluginRegistry plugins = new PluginRegistry();
  private final DartExecutor dartExecutor = new DartExecutor();

  public PluginRegistry getPlugins() {
    return plugins;
  }

  public DartExecutor getDartExecutor() {
    return dartExecutor;
  }
}
