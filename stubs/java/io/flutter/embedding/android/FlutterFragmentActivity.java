// Stand-in for the Flutter engine embedding (io.flutter, a host program this build cannot run): a plain
// stand-in with only the members the app uses; no Dart code runs, so nothing is ever delivered.
package io.flutter.embedding.android;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * Stands in for io.flutter.embedding.android.FlutterFragmentActivity: a plain FragmentActivity
 * that creates an engine stand-in and lets the subclass configure it; it shows no Flutter UI.
 */
public class FlutterFragmentActivity extends FragmentActivity {
  private FlutterEngine flutterEngine;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    flutterEngine = new FlutterEngine();
    configureFlutterEngine(flutterEngine);
  }

  public void configureFlutterEngine(FlutterEngine flutterEngine) {
  }

  public FlutterEngine getFlutterEngine() {
    return flutterEngine;
  }
}
