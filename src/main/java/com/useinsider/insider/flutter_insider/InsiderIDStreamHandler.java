/*
 * Forwards string events from native code to a Flutter event stream: onListen and onCancel store
 * or clear one static sink, and triggerEvent posts each event to the main thread, dropping it
 * while no listener is attached.
 */
package com.useinsider.insider.flutter_insider;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.EventChannel;

public class InsiderIDStreamHandler implements EventChannel.StreamHandler {


    /**
     * Static, so every handler instance shares one sink and the latest onListen replaces it.
     */
    private static EventChannel.EventSink eventSink;
    private static Handler handler;

    public static void triggerEvent(final String event) {
        try {
            if (handler == null) {
                // Created lazily; Flutter expects EventSink calls on the main thread, hence its
                // looper.
                handler = new Handler(Looper.getMainLooper());
            }
            if (eventSink != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // the stream may have been cancelled before this ran
                        if (eventSink != null) {
                            eventSink.success(event);
                        }
                    }
                });
            }
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public void onCancel(Object arguments) {
        eventSink = null;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink eventSink) {
        InsiderIDStreamHandler.eventSink = eventSink;
    }
}
