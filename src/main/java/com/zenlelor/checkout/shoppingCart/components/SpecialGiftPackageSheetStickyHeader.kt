/*
 * Draws one full-width white header row for a lazy list, with a localized title at the start and
 * an 18 dp close icon at the end, spaced apart and vertically centered. The instance keeps only
 * the variant flag and an event callback, and a tap on the icon is its only output, sent through
 * that callback.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

/**
 * Sticky header of the special gift package sheet: the title and a close button.
 */
internal class SpecialGiftPackageSheetStickyHeader(
    private val newBasketVariant: Boolean,
    private val onTriggerEvent: (ShoppingCartEvent) -> Unit
) {
    /**
     * The operator lets the instance be called like a composable function, and the row is drawn
     * the same for any scope or index passed.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val isNewVariant = newBasketVariant
        // The background comes before the padding, so the 24 dp above and 36 dp below are white as
        // well.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = LocalColorsPalette.current.white)
                .padding(top = 24.dp, bottom = 36.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The new variant uses the w400 weight at 14 sp, otherwise w500 at 16 sp, both in
            // default black.
            Text(
                text = localRemote("paid.gift.package.title"),
                style = if (isNewVariant)
                    DefactoTypography.current.w400.copy(
                        color = LocalColorsPalette.current.textDefaultBlack,
                        fontSize = 14.sp
                    )
                else DefactoTypography.current.w500.copy(
                    color = LocalColorsPalette.current.textDefaultBlack,
                    fontSize = 16.sp
                )
            )
            Image(
                modifier = Modifier
                    .size(18.dp)
                    .safeClickable {
                        // The header does not close the sheet itself; whoever handles this event
                        // does.
                        onTriggerEvent(
                            ShoppingCartEvent.OnCloseSpecialGiftPackageSheet
                        )
                    },
                painter = painterResource(id = R.drawable.ic_remove_common),
                contentDescription = "Icon Close"

            )
        }
    }
}
