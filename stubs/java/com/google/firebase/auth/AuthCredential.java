// Stand-in for firebase-auth's credential (com.google.firebase.auth.AuthCredential); firebase-auth is not served.
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;

    AuthCredential(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}
