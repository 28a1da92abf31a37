/*
 * Shows a white confirmation bar with a success icon and message on the left and a tappable
 * go-to-cart link with an arrow on the right, followed by an empty gap. A tap on the link looks up
 * a Kotlin file name from the current call stack, logs it and passes it to onGoToCart, so the
 * caller learns where the tap came from.
 */
package com.zenlelor.quickAddToBasket.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

import timber.log.Timber

/**
 * The caller's modifier is applied to the inner bar Row, not the outer Column, so it never affects
 * the 18dp gap below the bar.
 */
@Composable
fun CartConfirmationBar(
    onGoToCart: (String) -> Unit,
    message: String,
    modifier: Modifier = Modifier
) {


    Column {

        Row(
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = 56.dp)
                .background(localColorsPalette.current.white),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {


            // The weight of 1f gives the message all width left over after the link, so a long
            // message wraps here while the link keeps its natural width.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(8.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_success_24_common),
                    contentDescription = "Success Icon",
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))

                Text(
                    text = message,
                    style = DefactoTypography.current.w300.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 12.sp,
                    )
                )

            }



            Spacer(modifier = Modifier.width(8.dp))

            Row(
                modifier = Modifier.safeClickable {
                    // Reports the name of the first Kotlin source file on the call stack
                    val currentClassName = Thread.currentThread().stackTrace.firstOrNull {
                        // Frames run from the innermost call outward, so this picks the Kotlin
                        // frame nearest this click lambda; "Unknown" if no frame's file name
                        // ends in .kt.
                        it.fileName?.endsWith(".kt") == true
                    }?.fileName?.removeSuffix(".kt") ?: "Unknown"
                    Timber.d("ClassNameLog:: className: $currentClassName")
                    // The callback runs only after the name is resolved and logged.
                    onGoToCart(currentClassName)
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The key "gotocard" supplies both this label and the arrow's content description,
                // so screen readers read the same text.
                Text(
                    text = localRemote("gotocard"),
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 12.sp,
                        textDecoration = TextDecoration.Underline,
                    )
                )
                Spacer(modifier = Modifier.width(4.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_right_24_common),
                    contentDescription = localRemote("gotocard"),
                    modifier = Modifier
                        .size(24.dp)
                        .rtl()
                )
                // This trailing space sits inside the clickable Row, so taps on it also count as
                // link taps.
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
        // The gap is outside the Row that holds the white background, so it shows whatever lies
        // behind the bar.
        Spacer(modifier = Modifier.height(18.dp))
    }
}

/**
 * The message repeats a sentence three times to preview how a long message wraps next to the link.
 */
@Preview(showSystemUi = false, showBackground = true)
@Composable
fun CartConfirmationBarPreview() {
    CartConfirmationBar(
        onGoToCart = {},
        message = "Ürün sepetinize eklendi.Ürün sepetinize eklendi.Ürün sepetinize eklendi."
    )
}
