/*
 * Carries out the one-off events of the profile tab that need the Android side: navigation, the
 * store page, WhatsApp and the dialer for customer service, the camera permission request, the
 * Deha AI page and the fingerprint prompt. Events the view model handles itself never arrive here.
 */
package com.zenlelor.profile.profile

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.State
import com.zenlelor.BiometricAuthenticator
import com.zenlelor.extensions.openUrlInBrowserSafe
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.profile.viewModel.ProfileViewEvent
import com.zenlelor.profile.profile.viewModel.ProfileViewModel
import com.zenlelor.profile.profile.viewModel.ProfileViewState
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ProfileEventCollector(
    private val navigate: (NavSources) -> Unit,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<String, Boolean>,
    private val model: ProfileViewModel,
    private val activity: Activity,
    private val canUseFingerprint: () -> Boolean,
    private val biometricAuthentication: BiometricAuthenticator,
    private val state: State<ProfileViewState>
) : FlowCollector<ProfileViewEvent> {

    override suspend fun emit(value: ProfileViewEvent) {
        when (value) {
            is ProfileViewEvent.Navigate -> navigate(value.navSources)

            ProfileViewEvent.OpenPlayStore ->
                context.openUrlInBrowserSafe("https://play.google.com/store/apps/details?id=${activity.packageName}")

            ProfileViewEvent.OpenWhatsApp ->
                context.openUrlInBrowserSafe("https://wa.me/${state.value.phoneNumber.filter { it.isDigit() }}")

            ProfileViewEvent.OpenDialer -> {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${state.value.phoneNumber}"))
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e, "ProfileEventCollector:: no dialer")
                }
            }

            ProfileViewEvent.ShowCameraPermission,
            ProfileViewEvent.CheckCameraPermission -> launcher.launch(Manifest.permission.CAMERA)

            ProfileViewEvent.NavigateDehaAi ->
                navigate(NavSources.NavOrderDfChatWebviewScreen(model.dehaUrl(), "Profile Screen"))

            ProfileViewEvent.BiometricAuthentication -> {
                // The prompt opens only where the device offers fingerprint login; otherwise the
                // attempt counts as failed and fingerprint login stays off.
                if (canUseFingerprint()) {
                    try {
                        biometricAuthentication.createBiometricPrompt(
                            model::onAuthenticationSuccess,
                            model::onAuthenticationFailure
                        ).authenticate(biometricAuthentication.getBiometricPromptInfo(true))
                    } catch (error: Exception) {
                        model.onAuthenticationFailure(error.message.orEmpty())
                    }
                } else {
                    model.onAuthenticationFailure("")
                }
            }

            else -> Unit
        }
    }
}
