/*
 * Draws the message currently held by the given SnackbarHostState as a gray row with a status
 * icon, the message text and a close icon. Callers show messages through the host state, and this
 * code only renders them and reports close taps through onCloseClicked. isSuccess picks the icon:
 * a success-tinted check, or an info icon turned upside down and tinted red.
 */
package com.zenlelor.product.productdetail.sizeguide.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * isSuccess defaults to false, so callers that leave it out get the error icon.
 */
@Composable
fun SizeGuideSnackbar(
    isSuccess : Boolean = false,
    hostState : SnackbarHostState,
    modifier : Modifier,
    onCloseClicked : () -> Unit
) {

    // The content lambda runs only while the host has current snackbar data, so nothing is drawn
    // when no message is showing.
    SnackbarHost(
        hostState = hostState,
        modifier = modifier,
    ) { snackbarData ->
        Snackbar(
            containerColor = localColorsPalette.current.gray100
        ) {
            Row(
                modifier = Modifier.padding(
                    vertical = 8.dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon follows the isSuccess parameter at recomposition, not anything stored
                // in snackbarData, so it reflects the current argument rather than how the message
                // was shown.
                if(isSuccess) {
                    Icon(
                        painter = painterResource(R.drawable.ic_circle_outlined_check_personalinformation),
                        contentDescription = "Success Icon",
                        modifier = Modifier.size(24.dp),
                        tint = localColorsPalette.current.successDefault
                    )
                }else {
                    Icon(
                        painter = painterResource(R.drawable.ic_info_common),
                        contentDescription = "Error Icon",
                        modifier = Modifier
                            .size(24.dp)
                            .rotate(180f),
                        tint = localColorsPalette.current.red400
                    )
                }

                Spacer(modifier = Modifier.width(8.dp))

                // weight(1f) gives the message all width left after the fixed 24dp icons and 8dp
                // spacers, keeping the close icon at the end however long the text is.
                Text(
                    text = snackbarData.visuals.message,
                    modifier = Modifier.weight(1f),
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 14.sp
                    )
                )

                Spacer(modifier = Modifier.width(8.dp))

                // The close handler only calls onCloseClicked and never dismisses snackbarData, so
                // hiding the snackbar is up to the caller.
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_bold_remove),
                    contentDescription = "Close Icon",
                    modifier = Modifier
                        .size(24.dp)
                        .safeClickable(
                            onClick = {
                                onCloseClicked()
                            },
                        )
                )
            }
        }
    }
}
