/*
 * Draws one fixed-height header row for a buy-similar section, with an optional back button, a
 * title that fills the free width and a smaller gray description at the end. BuySimilarHeaderView
 * chooses whether to include the private BackButton, which passes taps back through the caller's
 * callback. A preview renders it with the button shown.
 */
package com.zenlelor.product.buySimilar.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun BuySimilarHeaderView(
    modifier: Modifier = Modifier,
    header: String,
    description: String,
    showBackButton: Boolean = false,
    onBackButtonTap: () -> Unit
) {
    // Padding is applied after the fixed 48dp height, so 16dp of vertical padding on each side
    // leaves a 16dp tall content area for the children.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 8.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showBackButton)
            BackButton(onBackButtonTap)

        // Weight 1f gives the header all width left after the button and description, which pushes
        // the description to the row's end.
        Text(
            text = header,
            modifier = Modifier.weight(1f),
            style = DefactoTypography.current.w500.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 12.sp
            )
        )
        Text(
            text = description,
            style = DefactoTypography.current.w500.copy(
                color = LocalColorsPalette.current.productDetailColorHeaderGray,
                fontSize = 10.sp
            )
        )
    }
    // The Spacer sits outside the Row, so it becomes an 8dp sibling gap in the caller's layout,
    // added only when the back button is shown.
    if (showBackButton)
        Spacer(modifier = Modifier.height(8.dp))
}

@Composable
private fun BackButton(onBackButtonTap: () -> Unit) {
    val painter = painterResource(id = R.drawable.ic_product_back)
    // The modifier order is size, then padding, then click, so the 3dp padding leaves a 22dp inner
    // area for the icon and the click handler.
    Image(
        painter = painter,
        contentDescription = "Back Button",
        modifier = Modifier
            .size(28.dp)
            .padding(3.dp)
            .safeClickable { onBackButtonTap() }
    )
}

@Preview
@Composable
fun BuySimilarHeaderViewPreview() {
    // The trailing empty lambda supplies onBackButtonTap, so tapping the button in the preview
    // does nothing.
    BuySimilarHeaderView(
        header = "Header Text",
        description = "Description Text",
        showBackButton = true

    ) { }
}
