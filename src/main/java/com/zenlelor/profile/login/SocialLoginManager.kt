/*
 * Signs a user in to Firebase with a Google ID token obtained through Android Credential Manager.
 * googleCredentialSignIn drives the whole flow. It builds a SHA-256 hashed random nonce and wraps
 * it with the server client ID in a Google ID option. It then asks Credential Manager for a
 * credential, turns the returned Google ID token into a Firebase credential and awaits Firebase
 * sign-in. No state is kept between calls apart from the lazily computed client ID.
 */
package com.zenlelor.profile.login

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import java.security.MessageDigest
import java.util.UUID

class SocialLoginManager {
    /**
     * Computed once, on first access from getRequest, and then reused as the server client ID for
     * every later request.
     */
    private val androidClientId: String by lazy {
        "YOUR_GOOGLE_OAUTH_CLIENT_ID.apps.googleusercontent.com".takeIf { it.isNotBlank() } ?: run {
            Timber.tag("GoogleSignIn").e("Google OAuth Client ID not found!")
            ""
        }
    }

    suspend fun googleCredentialSignIn(context: Context): FirebaseUser? {
        // Only GetCredentialException, such as the user dismissing the picker or no matching
        // account, becomes null; failures while parsing the credential or during Firebase sign-in
        // propagate to the caller.
        return try {
            val auth = FirebaseAuth.getInstance()
            val credentialManager = CredentialManager.create(context)

            val hashedNonce = hashNonce()
            val request = getRequest(hashedNonce)

            val result = credentialManager.getCredential(context, request)

            val credential = getGoogleCredential(result)

            val authResult = auth.signInWithCredential(credential).await()
            authResult.user
        } catch (e: GetCredentialException) {
            Timber.tag("GoogleSignIn").e(e, "Google Sign-In failed")
            null
        }
    }

    private fun hashNonce(): String {
        val rawNonce = UUID.randomUUID().toString()
        val bytes = rawNonce.toByteArray()
        val digest = MessageDigest.getInstance("SHA-256")
        // SHA-256 yields 32 bytes, each formatted as two lowercase hex digits, so the nonce is
        // always 64 characters long; a negative byte such as -1 is formatted as ff.
        return digest.digest(bytes).joinToString("") { "%02x".format(it) }
    }


    private fun getRequest(hashedNonce: String): GetCredentialRequest {
        val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(androidClientId)
            .setAutoSelectEnabled(true)
            .setNonce(hashedNonce)
            .build()
        return GetCredentialRequest.Builder().addCredentialOption(googleIdOption).build()
    }

    private fun getGoogleCredential(result: GetCredentialResponse): AuthCredential {
        val googleIdTokenCredential = GoogleIdTokenCredential
            .createFrom(result.credential.data)
        val googleIdToken = googleIdTokenCredential.idToken
        // Only the ID token is passed; the access token argument is null.
        return GoogleAuthProvider.getCredential(googleIdToken, null)
    }


}
