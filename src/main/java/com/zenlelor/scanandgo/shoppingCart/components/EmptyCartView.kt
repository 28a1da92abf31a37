/*
 * Provides label content for the empty-cart button: centered text fetched by a localized remote
 * key, drawn white at 12sp.
 */
package com.zenlelor.scanandgo.shoppingCart.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenlelor.safeClick
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.features.checkout.R

/**
 * The RowScope receiver lets this lambda fill slots that expect Row content, such as Material
 * button content.
 */
val emptyCartButtonLabel: @Composable RowScope.() -> Unit = {
    val titleText = localRemote("welcomescreen.shopping")

    val textStyle = DefactoTypography.current.w500.copy(
        color = localColorsPalette.current.white,
        fontSize = 12.sp,
    )

    Text(
        text = titleText,
        style = textStyle,
        textAlign = TextAlign.Center,
    )
}

// ---- from EmptyCartView.2.kt ----
/*
 * Renders the empty-cart screen: a header bar pinned at the top, then a column with a basket icon,
 * a bold title, a smaller info line and a full-width black button. The button's only action is the
 * navigateBack callback, so the caller decides where the user goes. All visible text is looked up
 * by key through localRemote.
 */

@Composable
internal fun EmptyCartSAGView(navigateBack: () -> Unit) {
    // Arrangement.Top stacks the header first and the content directly beneath it.
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            Column(modifier = Modifier.align(Alignment.TopCenter)) {
                NavHeaderBar(title = localRemote("cart.header.count"))
            }
        }
        // With no size modifier this column only wraps its children, so Arrangement.Center has no
        // spare height to use; the vertical gaps come only from the Spacers.
        Column(modifier = Modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(32.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_empty_cart_basket),
                contentDescription = "ic_empty_cart_basket",
                modifier = Modifier.size(80.dp)
            )

            Spacer(modifier = Modifier.height(32.dp))
            // fillMaxWidth makes TextAlign.Center center the title across the whole screen width.
            Text(
                text = localRemote("basket.empty.title"),
                style = DefactoTypography.current.w700,
                modifier = Modifier.fillMaxWidth(),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Without fillMaxWidth this text is centered by the column's horizontal alignment;
            // TextAlign.Center only affects how wrapped lines sit against each other.
            Text(
                text = localRemote("basket.emty.info"),
                style = DefactoTypography.current.w400,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(24.dp))
            // Padding comes after fillMaxWidth, so the visible black rectangle is inset 16dp on
            // each side of the full width.
            Button(
                onClick = safeClick { navigateBack() },
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(containerColor = Color.Black)
            ) {
                emptyCartButtonLabel(this)
            }

            // Leaves 48dp of space below the button.
            Spacer(modifier = Modifier.height(48.dp))
        }
    }
}
