// Stand-in for firebase-auth's signed-in user (com.google.firebase.auth.FirebaseUser); firebase-auth is not served.
// The stand-in never signs anybody in, so no instance is ever handed out.
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract String getEmail();

    public abstract String getDisplayName();
}
