// Stand-in for the Insider SDK's callback listener (com.useinsider.insider.InsiderCallback); the SDK is not served by any registry.
package com.useinsider.insider;

import org.json.JSONObject;

public interface InsiderCallback {
    void doAction(JSONObject data, InsiderCallbackType callbackType);
}
