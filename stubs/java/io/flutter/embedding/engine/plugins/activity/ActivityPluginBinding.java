// Stand-in for the Flutter engine embedding (io.flutter, a host program this build cannot run): a plain
// stand-in with only the members the app uses; no Dart code runs, so nothing is ever delivered.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/** Stands in for io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding. */
public interface ActivityPluginBinding {
  Activity getActivity();
}
