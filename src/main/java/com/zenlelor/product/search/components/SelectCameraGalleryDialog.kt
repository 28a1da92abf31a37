/*
 * Shows a modal dialog that offers two ways to get an image: take it with the camera or pick it
 * from the gallery. Each choice is a full-width clickable row with an icon and a label whose text
 * is looked up by key through localRemote. Tapping a row calls that row's own callback and then
 * onDismiss, so the caller never has to close the dialog after a choice. A back press or a tap
 * outside calls only onDismiss. A private composable at the end renders the dialog with empty
 * callbacks.
 */
package com.zenlelor.product.search.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun SelectCameraGalleryDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onCameraClick: () -> Unit,
    onGalleryClick: () -> Unit,
) {
    val colorPalette = LocalColorsPalette.current
    // Turning off usePlatformDefaultWidth means the dialog does not apply the platform's default
    // width, so the size fractions on the box below are taken of the available window space.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // The caller's modifier comes first, and the fixed fractions are added after it. For
        // example, in a 400dp by 800dp window the white box is 300dp wide and 120dp tall.
        Box(
            modifier = modifier
                .fillMaxWidth(0.75f)
                .fillMaxHeight(0.15f)
                .background(Color.White, RectangleShape)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Inside the click handler the camera callback always runs before onDismiss, so
                // the caller sees the choice before the dialog is closed.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .safeClickable {
                            onCameraClick()
                            onDismiss()
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start)
                ) {
                    // The content description is null because the label next to the icon already
                    // names the action.
                    Icon(
                        painter = painterResource(id = com.zenlelor.features.common.R.drawable.ic_camera),
                        contentDescription = null
                    )
                    // The 16dp vertical padding on the label is what gives each row its touch
                    // height.
                    Text(
                        text = "imageselect.fromcamera".localRemote(),
                        modifier = Modifier.padding(vertical = 16.dp),
                        style = DefactoTypography.current.w400.copy(
                            color = colorPalette.blackDefault,
                            fontSize = 14.sp
                        )
                    )
                }

                // This row follows the camera row's pattern: onGalleryClick runs, then onDismiss.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .safeClickable {
                            onGalleryClick()
                            onDismiss()
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start)
                ) {
                    Icon(
                        painter = painterResource(id = com.zenlelor.features.common.R.drawable.ic_upload_with_gallery),
                        contentDescription = null
                    )
                    Text(
                        text = "imageselect.fromgallery".localRemote(),
                        modifier = Modifier.padding(vertical = 16.dp),
                        style = DefactoTypography.current.w400.copy(
                            color = colorPalette.blackDefault,
                            fontSize = 14.sp
                        )
                    )
                }
            }
        }
    }
}

/**
 * Because every callback here is empty, clicking a row or dismissing does nothing, and the dialog
 * stays on screen.
 */
@Composable
private fun PreviewComponent() {
    SelectCameraGalleryDialog(
        onDismiss = {}, onCameraClick = {}, onGalleryClick = {}
    )
}
