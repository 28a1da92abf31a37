// Stand-in for the Adjust OAID plugin (com.adjust.sdk.oaid.AdjustOaid); adjust-android-oaid is not served by any registry.
// Reading the OAID (a device advertising id of some Android vendors) is refused: nothing is read or sent.
package com.adjust.sdk.oaid;

import android.content.Context;

public final class AdjustOaid {
    private AdjustOaid() {
    }

    public static void readOaid(Context context) {
    }

    public static void doNotReadOaid() {
    }
}
