// Stand-in for the Insider SDK's callback listener (com.pelteno.insider.InsiderCallback); the SDK is not served by any registry.
package com.pelteno.insider;

import org.json.JSONObject;

public interface InsiderCallback {
    void doAction(JSONObject data, InsiderCallbackType callbackType);
}
