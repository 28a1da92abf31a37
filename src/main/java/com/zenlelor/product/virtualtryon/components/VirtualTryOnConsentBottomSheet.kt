/*
 * Shows a consent prompt about image use for virtual try-on in a modal sheet whose dialog window
 * is moved to the centre of the screen. The title, description and button label are looked up with
 * localRemote by key. The sheet's own dismiss request and the small close button both call
 * onDismiss, and the full-width button calls onAccept. The caller owns sheetState and decides what
 * happens after either callback, because nothing here hides the sheet or changes its state.
 */
package com.zenlelor.product.virtualtryon.components

import android.view.Gravity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindowProvider

import com.zenlelor.DefactoTypography
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VirtualTryOnConsentBottomSheet(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onAccept: () -> Unit
) {
    // The empty dragHandle lambda draws no handle, and RectangleShape removes the default rounded
    // top corners.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RectangleShape,
        dragHandle = { }
    ) {
        val view = LocalView.current
        // The cast requires the host view's parent to implement DialogWindowProvider. The window's
        // gravity is set again each time this content recomposes.
        val parent = view.parent as DialogWindowProvider
        // Center the sheet's dialog window on screen
        parent.window.setGravity(Gravity.CENTER)
        Column(
            modifier = Modifier
                .background(LocalColorsPalette.current.white)
                .padding(vertical = 24.dp, horizontal = 24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the title all the width left over after the 16 dp close button.
                // This pushes the button to the end of the row and wraps long titles.
                Text(
                    text = localRemote("vto.image.usage.permission.title"),
                    modifier = Modifier.weight(1f),
                    style = DefactoTypography.current.w400.copy(
                        fontSize = 14.sp,
                        color = LocalColorsPalette.current.blackDefault
                    )
                )

                // Tapping this button calls the same onDismiss as the sheet's own dismiss request.
                IconButton(
                    modifier = Modifier.size(16.dp),
                    onClick = { onDismiss() }
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                        tint = LocalColorsPalette.current.blackDefault
                    )
                }
            }
            Spacer(
                modifier = Modifier.height(20.dp)
            )
            Text(
                text = localRemote("vto.image.usage.permission.description"),
                style = DefactoTypography.current.w400.copy(
                    fontSize = 12.sp,
                    color = LocalColorsPalette.current.blackDefault
                )
            )
            Spacer(
                modifier = Modifier.height(20.dp)
            )
            // onAccept is passed straight through, so the sheet stays open unless the caller hides
            // it through sheetState or stops composing it.
            OutlinedIconTextButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onAccept,
                text = localRemote("virtual.try.on.dialog.button.text"),
                colors = ButtonDefaults.buttonColors(
                    containerColor = LocalColorsPalette.current.blackDefault,
                    contentColor = LocalColorsPalette.current.white
                )
            )
        }
    }
}
