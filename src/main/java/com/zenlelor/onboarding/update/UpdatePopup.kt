/*
 * The app update notice shown by the splash and country/language screens when the version check
 * returns an update. Its button opens the update address; an optional update can be put off with
 * the second button, which calls onDismiss, while a mandatory one (type FORCE_UPDATE) cannot be
 * dismissed.
 */
package com.zenlelor.onboarding.update

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.settings.responseModel.UpdateModel
import com.zenlelor.popup.DialogButtons
import com.zenlelor.popup.DialogContent
import com.zenlelor.popup.SuccessDialog

private const val FORCE_UPDATE = 2

@Composable
fun UpdatePopup(updateModel: UpdateModel, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val isForced = updateModel.type == FORCE_UPDATE
    val openUpdate = {
        updateModel.url?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        Unit
    }
    SuccessDialog(
        dialogContent = {
            DialogContent(
                title = localRemote("update.version"),
                body = updateModel.message
            )
        },
        buttonsContent = {
            DialogButtons(
                primaryText = localRemote("update.version"),
                secondaryText = if (isForced) null else localRemote("update.later"),
                onPrimaryClick = openUpdate,
                onSecondaryClick = if (isForced) null else onDismiss,
            )
        },
        dismissible = !isForced,
        onDismiss = onDismiss,
    )
}
