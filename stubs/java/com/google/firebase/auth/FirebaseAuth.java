// Stand-in for firebase-auth's entry point (com.google.firebase.auth.FirebaseAuth); firebase-auth is not served.
// Sign-in is refused: the task fails, so callers take their failure path.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new UnsupportedOperationException("Firebase sign-in is not available in this build"));
    }

    public void signOut() {
    }
}
