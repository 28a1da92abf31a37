// Stand-in for the Flutter engine embedding (io.flutter, a host program this build cannot run): a plain
// stand-in with only the members the app uses; no Dart code runs, so nothing is ever delivered.
package io.flutter.embedding.engine.plugins;

import android.content.Context;
import io.flutter.plugin.common.BinaryMessenger;

/** Stands in for io.flutter.embedding.engine.plugins.FlutterPlugin. */
public interface FlutterPlugin {
  void onAttachedToEngine(FlutterPluginBinding binding);

  void onDetachedFromEngine(FlutterPluginBinding binding);

  /** Maps Flutter asset names to their path in the app's assets (Flutter keeps them under flutter_assets/). */
  interface FlutterAssets {
    String getAssetFilePathByName(String assetFileName);
  }

  final class FlutterPluginBinding {
    private final Context applicationContext;
    private final BinaryMessenger binaryMessenger;
    private final FlutterAssets flutterAssets;

    public FlutterPluginBinding(Context applicationContext, BinaryMessenger binaryMessenger,
        FlutterAssets flutterAssets) {
      this.applicationContext = applicationContext;
      this.binaryMessenger = binaryMessenger;
      this.flutterAssets = flutterAssets;
    }

    public Context getApplicationContext() {
      return applicationContext;
    }

    public BinaryMessenger getBinaryMessenger() {
      return binaryMessenger;
    }

    public FlutterAssets getFlutterAssets() {
      return flutterAssets;
    }
  }
}
