/*
 * Builds androidx BiometricPrompt objects for a FragmentActivity and reports which kinds of
 * authentication the device can offer. createBiometricPrompt wraps the caller's success and error
 * callbacks. getBiometricPromptInfo turns the touchId and pin flags into prompt settings.
 * getBiometricCapabilities checks for strong biometrics and a secure lock screen.
 */
package com.zenlelor

import android.app.KeyguardManager
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.Executor

class BiometricAuthenticator(
    private val activity: FragmentActivity
) {
    /**
     * The main executor makes the prompt callbacks run on the UI thread.
     */
    private val executor: Executor = ContextCompat.getMainExecutor(activity)

    data class BiometricCapabilities(
        val canUseFingerprint: Boolean = false,
        val canUsePin: Boolean = false
    )

    fun createBiometricPrompt(
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ): BiometricPrompt {
        return BiometricPrompt(
            activity,
            executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    onSuccess()
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    // This includes user cancellation; the library's message is prefixed before it
                    // reaches onError.
                    onError("Authentication error: $errString")
                }

                override fun onAuthenticationFailed() {
                    // Authentication failed - no immediate action needed
                }
            }
        )
    }

    fun getBiometricPromptInfo(
        touchId: Boolean = false,
        pin: Boolean = false
    ): BiometricPrompt.PromptInfo {
        val builder = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Biometric Authentication")
            .setSubtitle("Authenticate using your biometric credential")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // touchId takes priority: with both flags true, strong biometrics or device credential
            // are allowed; pin alone allows only device credential.
            val allowedAuthenticators = when {
                touchId -> BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL
                pin -> BiometricManager.Authenticators.DEVICE_CREDENTIAL
                else -> null
            }

            if (allowedAuthenticators != null) {
                builder.setAllowedAuthenticators(allowedAuthenticators)
            } else {
                // BiometricPrompt needs negative button text when device credential is not
                // allowed, so a Cancel button is added.
                builder.setNegativeButtonText("Cancel")
            }
        } else {
            // Before Android 11, either flag turns on setDeviceCredentialAllowed, which also
            // permits biometrics, so pin alone does not exclude them.
            if (touchId || pin) {
                builder.setDeviceCredentialAllowed(true)
            } else {
                builder.setNegativeButtonText("Cancel")
            }
        }

        return builder.build()
    }

    fun getBiometricCapabilities(): BiometricCapabilities {
        val hasKeyguard = (activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
            .isKeyguardSecure

        val canUseFingerprint = when {
            // From Android 10 BiometricManager is asked directly; below that, fingerprint hardware
            // must exist and a fingerprint must be enrolled.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                val biometricManager = BiometricManager.from(activity)
                biometricManager.canAuthenticate(
                    BiometricManager.Authenticators.BIOMETRIC_STRONG
                ) == BiometricManager.BIOMETRIC_SUCCESS
            }
            else -> {
                @Suppress("DEPRECATION")
                val fingerprintManager = ContextCompat.getSystemService(
                    activity,
                    FingerprintManager::class.java
                )
                // A missing FingerprintManager service counts as no fingerprint.
                fingerprintManager?.let {
                    it.isHardwareDetected && it.hasEnrolledFingerprints()
                } ?: false
            }
        }

        // canUsePin is true when the lock screen is secured by a PIN, pattern or password.
        return BiometricCapabilities(
            canUseFingerprint = canUseFingerprint,
            canUsePin = hasKeyguard
        )
    }
}
