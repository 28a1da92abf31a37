/*
 * One cell of the Hepsipay CVV entry: a bordered square showing the digit typed for its place, or
 * nothing while that place is still empty.
 */
package com.zenlelor.checkout.checkout.component.payment3d

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun CvvSequentialItem(value: String) {
    Box(
        modifier = Modifier
            .size(40.dp)
            .border(
                1.dp,
                if (value.isEmpty()) LocalColorsPalette.current.black300 else LocalColorsPalette.current.blackDefault,
                RoundedCornerShape(4.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = value,
            style = DefactoTypography.current.w700.copy(
                color = LocalColorsPalette.current.textDefaultBlack,
                fontSize = 18.sp
            )
        )
    }
}
