// Stand-in for the Insider SDK's message centre listener (com.pelteno.insider.MessageCenterData); the SDK is not served by any registry.
package com.pelteno.insider;

import org.json.JSONArray;

public interface MessageCenterData {
    void loadMessageCenterData(JSONArray messages);
}
