/*
 * Holds composable slot contents for the delete-photo bottom sheet as top-level values, so each is
 * one shared instance rather than a new lambda on every recomposition.
 */
package com.zenlelor.profile.mystyles.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.zenlelor.features.common.R
import android.view.Gravity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindowProvider
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

// Empty slot content
private val lambda1: @Composable (() -> Unit) = {}

/**
 * A black close icon whose content description gives screen readers a label.
 */
private val lambda2: @Composable (() -> Unit) = {                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = "Close",
                    tint = Color.Black
                )
            }

/*
 * A delete-photo confirmation sheet: a square-cornered modal bottom sheet with no drag handle
 * opens at full height, and its dialog window is moved to the middle of the screen. It shows a
 * localized title with a close icon, then a confirm text and a cancel text. The sheet keeps no
 * state of its own and only reports through the two callbacks, so the caller decides when to show
 * or remove it.
 */
/**
 * The opt-in is required because ModalBottomSheet and its sheet state are marked experimental in
 * Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeletePhotoBottomSheet(onDeleteClick: () -> Unit, onDismiss: () -> Unit) {

    // A system back press or a tap on the scrim calls onDismiss, just like the close icon and the
    // cancel text do.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        ),
        shape = RectangleShape,
        dragHandle = {}
    ) {
        // Show the sheet's dialog window centered on screen
        val view = LocalView.current
        // The cast assumes the sheet content is hosted in a dialog window whose view parent
        // implements DialogWindowProvider, and the gravity is set again on every recomposition.
        val dialogWindowProvider = view.parent as DialogWindowProvider
        dialogWindowProvider.window.setGravity(Gravity.CENTER)

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .background(LocalColorsPalette.current.white)
                .padding(horizontal = 24.dp, vertical = 24.dp),

            ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = localRemote("my.styles.delete.image"),
                    modifier = Modifier.weight(1f),
                    style = DefactoTypography.current.w300.copy(
                        color = LocalColorsPalette.current.blackDefault,
                        fontSize = 12.sp
                    )
                )

                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier.size(16.dp)
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null
                    )
                }
            }
            Spacer(modifier = Modifier.height(40.dp))
            Text(
                text = localRemote("my.styles.delete.confirm"),
                modifier = Modifier.clickable { onDeleteClick() },
                style = DefactoTypography.current.w300.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 12.sp
                )
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = localRemote("my.styles.delete.cancel"),
                modifier = Modifier.clickable { onDismiss() },
                style = DefactoTypography.current.w300.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 12.sp
                )
            )
        }
    }
}
