// Stand-in for the Insider SDK's message centre listener (com.useinsider.insider.MessageCenterData); the SDK is not served by any registry.
package com.useinsider.insider;

import org.json.JSONArray;

public interface MessageCenterData {
    void loadMessageCenterData(JSONArray messages);
}
