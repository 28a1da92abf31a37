// Stand-in for the Insider SDK's current user (com.useinsider.insider.InsiderUser); the SDK is not served by any registry.
// Attributes are accepted and dropped; login and logout send nothing.
package com.useinsider.insider;

import java.util.Date;

/**
 * Each setter drops its value and returns the same user for chaining. login and logout send
 * nothing, so identifiers given to login go nowhere.
 */
public class InsiderUser {
    public InsiderUser setName(String name) {
        return this;
    }

    public InsiderUser setSurname(String surname) {
        return this;
    }

    public InsiderUser setGender(InsiderGender gender) {
        return this;
    }

    public InsiderUser setBirthday(Date birthday) {
        return this;
    }

    public InsiderUser setAge(int age) {
        return this;
    }

    public InsiderUser setLanguage(String language) {
        return this;
    }

    public InsiderUser setEmailOptin(boolean optin) {
        return this;
    }

    public InsiderUser setSMSOptin(boolean optin) {
        return this;
    }

    public InsiderUser setPushOptin(boolean optin) {
        return this;
    }

    public InsiderUser setLocationOptin(boolean optin) {
        return this;
    }

    public InsiderUser setCustomAttributeWithString(String key, String value) {
        return this;
    }

    public InsiderUser setCustomAttributeWithInt(String key, int value) {
        return this;
    }

    public InsiderUser setCustomAttributeWithDouble(String key, double value) {
        return this;
    }

    public InsiderUser setCustomAttributeWithBoolean(String key, boolean value) {
        return this;
    }

    public void login(InsiderIdentifiers identifiers) {
    }

    public void logout() {
    }
}
