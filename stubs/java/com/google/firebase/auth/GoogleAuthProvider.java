// Stand-in for firebase-auth's Google provider (com.google.firebase.auth.GoogleAuthProvider); firebase-auth is not served.
package com.google.firebase.auth;

public final class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google.com");
    }
}
