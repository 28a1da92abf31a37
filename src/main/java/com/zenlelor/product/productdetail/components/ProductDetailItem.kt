/*
 * Draws two stateless Compose rows for product detail menu entries. The accordion variant shows a
 * clickable header with the label and a plus or minus icon, and shows the supplied content below
 * it only while expanded. It keeps no state, so the caller owns the expanded flag and must flip it
 * in onClick. The plain variant is a single clickable label row with an adjustable font size.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.common.noRippleClick
import com.zenlelor.features.common.R
import com.zenlelor.theme.localColorsPalette

/**
 * Only the header row takes clicks, so taps inside the expanded content never reach onClick.
 */
@Composable
fun AccordionProductDetailItemView(
    modifier: Modifier = Modifier,
    menuItem: String,
    expanded: Boolean,
    onClick: () -> Unit = {},
    content: @Composable() (() -> Unit)? = null
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The click modifier comes before the padding, so the 12dp vertical padding is part of the
        // tappable area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClick { onClick() }
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label switches from w300 to w400 while expanded, which marks the open entry.
            Text(
                text = menuItem,
                color = localColorsPalette.current.blackDefault,
                fontSize = 12.sp,
                style = if (expanded) DefactoTypography.current.w400 else DefactoTypography.current.w300
            )

            Spacer(modifier = Modifier.width(10.dp))
            // This holds a drawable resource id: minus while open and plus while closed.
            val painter = if (expanded) R.drawable.ic_menu_minus else R.drawable.ic_menu_plus

            // The contentDescription is null, so accessibility services rely on the label text
            // alone.
            Icon(
                painter = painterResource(painter),
                contentDescription = null,
                modifier = Modifier.size(10.dp),
                tint = localColorsPalette.current.blackDefault
            )
        }
        // If content is null, expanding changes only the label weight and the icon.
        if (expanded) {
            content?.invoke()
        }
    }
}

/**
 * fontSize is in sp and defaults to 10, which is smaller than the accordion's fixed 12.
 */
@Composable
fun ProductDetailItemView(
    modifier: Modifier = Modifier,
    menuItem: String,
    onClick: () -> Unit = {},
    fontSize : Int = 10
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .noRippleClick { onClick() }
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = menuItem,
            color = localColorsPalette.current.blackDefault,
            fontSize = fontSize.sp,
            style = DefactoTypography.current.w300
        )
    }
}
