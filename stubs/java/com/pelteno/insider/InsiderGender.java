// Stand-in for the Insider SDK's gender values (com.pelteno.insider.InsiderGender); the SDK is not served by any registry.
package com.pelteno.insider;

public enum InsiderGender {
    MALE,
    FEMALE,
    OTHER
}
