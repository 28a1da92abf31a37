/*
 * Keeps one shared composable lambda that shows a centered DialogContent with the common success
 * icon and a remotely localized title. Because it is a var on an object, every caller reads the
 * current instance.
 */
package com.zenlelor.profile.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

import com.zenlelor.localStorage.localRemote
import com.zenlelor.popup.DialogContent

internal object ComposableSingletonsProfileScreen {
    // Success dialog content shown after fingerprint login has been activated
    internal var lambda1: @Composable () -> Unit = {
        DialogContent(
            horizontalAlignment = Alignment.CenterHorizontally,
            imageRes = com.zenlelor.features.common.R.drawable.ic_success_24_common,
            title = localRemote("fastlogin.fingerprint.activated"),
        )
    }
}
