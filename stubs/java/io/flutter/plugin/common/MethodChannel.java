// Stand-in for the Flutter engine embedding (io.flutter, a host program this build cannot run): a plain
// stand-in with only the members the app uses; no Dart code runs, so nothing is ever delivered.
package io.flutter.plugin.common;

/**
 * Stands in for io.flutter.plugin.common.MethodChannel. Calls to Dart (invokeMethod) go nowhere,
 * since no Dart side runs on this host; the handler is kept so a caller can feed it calls.
 */
public class MethodChannel {
  public interface Result {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
  }

  public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result);
  }

  private final BinaryMessenger messenger;
  private final String name;
  private MethodCallHandler handler;

  public MethodChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setMethodCallHandler(MethodCallHandler handler) {
    this.handler = handler;
  }

  public MethodCallHandler getMethodCallHandler() {
    return handler;
  }

  public void invokeMethod(String method, Object arguments) {
    // no Dart side: the call is dropped
  }
}
