/*
 * The parts of the special gift package sheet between its sticky header and the sticker row: the
 * package with its price, the link that zooms into the package's sticker, and the heading of the
 * sticker choice. isNewVariant is the sheet's basket-variant flag and picks the text sizes, as the
 * sheet's header does.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.model.SpecialGiftPackageState
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

/** The package's picture next to its name and its price including tax. */
@Composable
internal fun SpecialGiftPackageInfo(isNewVariant: Boolean, specialGiftPackageState: SpecialGiftPackageState) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(
            model = specialGiftPackageState.giftPackageShoppingCartModel?.imageFilePath,
            contentDescription = "Gift Package Image",
            modifier = Modifier.size(94.dp, 140.dp)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column {
            Text(
                text = localRemote("paid.gift.package"),
                style = DefactoTypography.current.w400.copy(
                    fontSize = if (isNewVariant) 12.sp else 14.sp,
                    color = LocalColorsPalette.current.textDefaultBlack
                )
            )
            Text(
                text = specialGiftPackageState.giftPackageInclTax.orEmpty(),
                style = DefactoTypography.current.w600.copy(
                    fontSize = if (isNewVariant) 12.sp else 14.sp,
                    color = LocalColorsPalette.current.textDefaultBlack
                )
            )
        }
    }
}

/** Opens the zoom sheet on the package's sticker, when the package has one. */
@Composable
internal fun SpecialGiftPackageActions(
    specialGiftPackageState: SpecialGiftPackageState,
    onTriggerEvent: (ShoppingCartEvent) -> Unit
) {
    if (specialGiftPackageState.topSticker == null) return
    Text(
        text = localRemote("zoom"),
        modifier = Modifier
            .padding(top = 12.dp)
            .safeClickable { onTriggerEvent(ShoppingCartEvent.TopStickerZoomClicked) },
        style = DefactoTypography.current.w500.copy(
            fontSize = 12.sp,
            color = LocalColorsPalette.current.textDefaultBlack
        ),
        textDecoration = TextDecoration.Underline
    )
}

/** The heading above the sticker choice. */
@Composable
internal fun SpecialGiftPackageFooter(isNewVariant: Boolean) {
    Text(
        text = localRemote("paid.gift.package.sticker"),
        modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
        style = DefactoTypography.current.w500.copy(
            fontSize = if (isNewVariant) 12.sp else 14.sp,
            color = LocalColorsPalette.current.textDefaultBlack
        )
    )
}
