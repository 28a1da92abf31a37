// Stand-in for the Kochava tracker SDK (com.kochava.tracker.Tracker); the SDK is not served by any registry.
// Starting is accepted and nothing is tracked or sent.
package com.kochava.tracker;

import android.content.Context;

public final class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void startWithAppGuid(Context context, String appGuid) {
    }
}
