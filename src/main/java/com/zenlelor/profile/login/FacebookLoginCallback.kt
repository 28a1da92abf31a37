/*
 * Turns a Facebook login result into a Firebase sign-in. On success, the access token becomes a
 * Firebase credential, and sign-in then reports either onSignedIn or onSignInFailed. Facebook
 * errors go straight to onSignInFailed, and a cancel reports nothing.
 */
package com.zenlelor.profile.login

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class FacebookLoginCallback(
    private val onSignInFailed: (Exception) -> Unit,
    private val scope: CoroutineScope,
    private val onSignedIn: () -> Unit
) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        // Both result callbacks run inside this coroutine, on whatever dispatcher the given scope
        // uses.
        scope.launch {
            val credential = FacebookAuthProvider.getCredential(result.accessToken.token)
            try {
                val authResult = Firebase.auth.signInWithCredential(credential).await()
                // A sign-in that completes but has no user is still reported as a failure.
                if (authResult.user != null) {
                    onSignedIn()
                } else {
                    onSignInFailed(RuntimeException("Could not sign in with Firebase"))
                }
            } catch (e: Exception) {
                // Any exception thrown while awaiting the sign-in, such as a rejected credential,
                // is passed on unchanged.
                onSignInFailed(e)
            }
        }
    }

    override fun onCancel() {}

    override fun onError(error: FacebookException) {
        onSignInFailed(error)
    }
}
