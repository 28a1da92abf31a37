/*
 * Draws a fixed-height top bar with a back arrow that calls navToBack and, when showTitle is true,
 * the screen title beside it; with the default false, only the arrow is shown.
 */
package com.zenlelor.product.productList.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun HeaderView(
    screenTitle: String,
    navToBack: () -> Unit,
    showTitle: Boolean = false
){
    // The 50 dp height includes the 8 dp top and bottom padding, leaving 34 dp in which the arrow
    // and title are vertically centred.
    Row(
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Back arrow, debounced to ignore repeated taps within 1000 ms
        Icon(
            painter = painterResource(R.drawable.ic_arrow_left_common),
            modifier = Modifier.rtl().safeClickable(1000L) { navToBack() },
            contentDescription = "Back",
        )

        if (showTitle) {
            Text(
                text = screenTitle,
                modifier = Modifier.fillMaxWidth(),
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp
                )
            )
        }
    }
}
