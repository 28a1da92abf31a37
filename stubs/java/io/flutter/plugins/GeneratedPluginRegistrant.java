// Stand-in for the Flutter engine embedding (io.flutter, a host program this build cannot run): a plain
// stand-in with only the members the app uses; no Dart code runs, so nothing is ever delivered.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/** Stands in for the registrant Flutter's tool generates; no generated plugins exist here. */
public final class GeneratedPluginRegistrant {
  private GeneratedPluginRegistrant() {}

  public static void registerWith(FlutterEngine flutterEngine) {
  }
}
