// Stand-in for the Insider SDK's gender values (com.useinsider.insider.InsiderGender); the SDK is not served by any registry.
package com.useinsider.insider;

public enum InsiderGender {
    MALE,
    FEMALE,
    OTHER
}
