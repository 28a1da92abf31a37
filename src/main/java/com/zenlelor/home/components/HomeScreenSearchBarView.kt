/*
 * Draws a read-only search field at the top of the home screen. Tapping it asks the caller to open
 * the search screen, with the home screen named as the source. The field never holds text. It only
 * shows a label, a magnifier icon and a barcode icon, and every action leaves through
 * onTriggerEvent as a HomeLandingEvent.
 */
package com.zenlelor.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.content.R
import com.zenlelor.safeClickable
import com.zenlelor.enums.BarcodeScreenSourcePageTypeEnum
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.navigation.NavSources
import com.zenlelor.theme.localColorsPalette

@Composable
fun HomeScreenSearchBarView(onTriggerEvent: (HomeLandingEvent) -> Unit) {
    // Padding comes before background, so the white fill covers only the area inside the 10, 16,
    // 10 and 12 dp insets.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 16.dp, end = 10.dp, bottom = 12.dp)
            .background(Color.White),
        contentAlignment = Alignment.TopStart,
    ) {
        // The field is disabled, with its value fixed to an empty string and a no-op
        // onValueChange, so it never takes input. Taps are handled by safeClickable on its
        // modifier instead. The disabled container and indicator colours are set to the palette's
        // light gray so that the disabled field keeps a consistent look.
        TextField(
            value = "", onValueChange = {}, modifier = Modifier
                .fillMaxWidth()
                .safeClickable {
                    // The source type string tells the search screen it was opened from the home
                    // screen. The navigation event goes to the caller, which decides how to
                    // navigate.
                    onTriggerEvent.invoke(
                        HomeLandingEvent.NavigateNext(
                            NavSources.NavSearchMainScreen(
                                BarcodeScreenSourcePageTypeEnum.HOME_SCREEN.type
                            )
                        )
                    )
                }, colors = TextFieldDefaults.colors().copy(
                disabledContainerColor = localColorsPalette.current.lightGray,
                disabledIndicatorColor = localColorsPalette.current.lightGray
            ), label = {
                Text(
                    text = stringResource(id = R.string.search_products),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500
                )
            },
            leadingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_magnifying_gray),
                    contentDescription = "magnifying"
                )
            },
            trailingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_barcode),
                    contentDescription = "barcode"
                )
            }, enabled = false
        )

    }
}
