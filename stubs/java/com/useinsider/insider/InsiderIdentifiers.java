// Stand-in for the Insider SDK's login identifiers (com.useinsider.insider.InsiderIdentifiers); the SDK is not served by any registry.
// It only collects the identifiers that callers add.
package com.useinsider.insider;

import java.util.HashMap;
import java.util.Map;

public class InsiderIdentifiers {
    private final Map<String, String> identifiers = new HashMap<>();

    public InsiderIdentifiers addEmail(String email) {
        identifiers.put("email", email);
        return this;
    }

    public InsiderIdentifiers addPhoneNumber(String phoneNumber) {
        identifiers.put("phone_number", phoneNumber);
        return this;
    }

    public InsiderIdentifiers addUserID(String userId) {
        identifiers.put("uuid", userId);
        return this;
    }

    public Map<String, String> getIdentifiers() {
        return identifiers;
    }
}
