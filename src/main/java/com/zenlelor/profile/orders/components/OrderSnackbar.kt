/*
 * Shows order-screen messages: a SnackbarHost tied to the given host state draws, for each message
 * shown through that state, a white bar with a status icon, the message text and a close icon. The
 * success flag chooses a check icon or an error icon. It is a parameter and not part of the
 * snackbar data, so the caller must set it to match the message before showing it. Tapping the
 * close icon only calls onCloseClicked and never dismisses the snackbar here.
 */
package com.zenlelor.profile.orders.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun OrderSnackbar(isSuccess: Boolean = false,hostState: SnackbarHostState,modifier : Modifier,onCloseClicked : () -> Unit) {
    SnackbarHost(hostState = hostState, modifier = modifier) {
            // This lambda runs for the snackbar that hostState is currently showing; data carries
            // that snackbar's message text.
            data: SnackbarData ->
        Snackbar(containerColor = localColorsPalette.current.white){
            Row (modifier = Modifier.padding(vertical = 8.dp), horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.CenterVertically) {
               // isSuccess is read each time the content composes, so changing it while a snackbar
               // is visible also changes the icon it shows.
               if(isSuccess){
                   Icon(painterResource(R.drawable.ic_circle_outlined_check_personalinformation), contentDescription = "Success Icon", modifier = Modifier.size(24.dp),tint = localColorsPalette.current.successDefault)
               }else{
                   Icon(painterResource(R.drawable.ic_error_scan_and_go_snackbar), contentDescription = "Error Icon", modifier = Modifier.size(24.dp), tint = localColorsPalette.current.red400)
               }
                Spacer(Modifier.width(8.dp))
                // weight(1f) gives the message all width left after the 24dp icon, 8dp gap and
                // 16dp close icon, so long text wraps and the close icon stays in the row.
                Text(modifier = Modifier.weight(1f), text = data.visuals.message, style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 14.sp
                ))
                // The close icon has no content of its own beyond its click handler, so a tap on
                // it does only what the caller's onCloseClicked does.
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_bold_remove),
                    contentDescription = "Close Icon",
                    modifier = Modifier
                        .size(16.dp)
                        .safeClickable {
                            onCloseClicked()
                        }
                )
            }
        }
    }
}
