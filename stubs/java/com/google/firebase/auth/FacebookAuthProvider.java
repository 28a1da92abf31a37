// Stand-in for firebase-auth's Facebook provider (com.google.firebase.auth.FacebookAuthProvider); firebase-auth is not served.
package com.google.firebase.auth;

public final class FacebookAuthProvider {
    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook.com");
    }
}
