// Stand-in for the Flutter engine embedding (io.flutter, a host program this build cannot run): a plain
// stand-in with only the members the app uses; no Dart code runs, so nothing is ever delivered.
package io.flutter.embedding.engine.plugins;

import java.util.ArrayList;
import java.util.List;

/** Stands in for the engine's plugin registry (FlutterEngine.getPlugins()): keeps the plugins added. */
public final class PluginRegistry {
  private final List<FlutterPlugin> plugins = new ArrayList<>();

  public void add(FlutterPlugin plugin) {
    plugins.add(plugin);
  }

  public boolean has(Class<? extends FlutterPlugin> type) {
    for (FlutterPlugin p : plugins) {
      if (type.isInstance(p)) return true;
    }
    return false;
  }
}
