/*
 * Renders the delivery part of a checkout preview by picking one of three layouts from the
 * delivery type. DeliverySection chooses the layout and passes each one only its own model and
 * edit callback. StoreSection and PickupPointSection use the same layout: a full-width box with a
 * small arrow icon in the top-right corner and a text column beside it. Both draw nothing when
 * their model is null. In both, the icon and the underlined edit label call the same callback. All
 * fixed labels are looked up through localRemote keys.
 */
package com.zenlelor.checkout.checkoutpreview.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.checkout.checkout.model.InStockStoreUiModel
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.shoppingCart.model.AddressMobileModel
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun DeliverySection(
    deliveryType: DeliveryTypeEnum,
    model: AddressMobileModel?,
    storeModel: InStockStoreUiModel?,
    pickupPointModel: InStockStoreUiModel?,
    onEditAddressClick: () -> Unit,
    onEditCurrentAddress: () -> Unit,
    onEditStoreClick: () -> Unit,
    onEditPickupPointClick: () -> Unit
) {
    // Any delivery type other than the three named below falls to the else branch and renders
    // nothing, so the section takes up no space.
    when (deliveryType) {
        // The arguments are passed by position, and both callbacks are () -> Unit, so swapping
        // onEditAddressClick and onEditCurrentAddress would still compile but would wire each
        // action to the wrong handler.
        DeliveryTypeEnum.Address -> AddressSection(
            model,
            onEditAddressClick,
            onEditCurrentAddress
        )

        // storeModel and pickupPointModel share the type InStockStoreUiModel, so passing the wrong
        // one to a branch would compile silently.
        DeliveryTypeEnum.Store -> StoreSection(model = storeModel, onEditClick = onEditStoreClick)
        DeliveryTypeEnum.PickupPoint -> PickupPointSection(model = pickupPointModel, onEditClick = onEditPickupPointClick)
        else -> {
            // No content for other delivery types
        }
    }
}

@Composable
fun StoreSection(
    model: InStockStoreUiModel?,
    onEditClick: () -> Unit
) {
    // Returning early emits no Box, so a missing store also adds none of the 16dp vertical
    // padding.
    if (model == null) return
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
    ) {
        // The icon is drawn over the Box's top-right corner. The column's 24dp end padding keeps
        // text clear of the 16dp icon and leaves an 8dp gap between them.
        Image(
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.TopEnd)
                .clickable { onEditClick() },
            painter = painterResource(id = R.drawable.ic_arrow_right_24_common),
            contentDescription = null,
        )
        Column(
            modifier = Modifier.padding(end = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header key "clickandcollect" is the only visible difference from
            // PickupPointSection, which uses "pickupPoint.title".
            Text(
                modifier = Modifier.padding(bottom = 8.dp),
                text = localRemote("clickandcollect"),
                style = DefactoTypography.current.w500.copy(fontSize = 12.sp),
            )
            // The name and address lines are skipped separately when null. A model with both null
            // still shows the header and the edit link.
            model.storeName?.let {
                Text(
                    modifier = Modifier.padding(bottom = 8.dp),
                    text = it,
                    style = DefactoTypography.current.w400.copy(fontSize = 10.sp),
                )
            }
            model.storeAddress?.let {
                Text(
                    modifier = Modifier.padding(bottom = 8.dp),
                    text = it,
                    style = DefactoTypography.current.w300.copy(
                        color = LocalColorsPalette.current.blackDefault,
                        fontSize = 10.sp
                    ),
                )
            }
            // The label is uppercased with Kotlin's locale-invariant rules, so casing rules
            // specific to a language are not applied to the translated text.
            Text(
                modifier = Modifier.clickable(onClick = onEditClick),
                text = localRemote("address.edit").uppercase(),
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 10.sp,
                    textDecoration = TextDecoration.Underline
                ),
            )
        }
    }
}

@Composable
fun PickupPointSection(
    model: InStockStoreUiModel?,
    onEditClick: () -> Unit
) {
    // As in StoreSection, a null model emits nothing, including the padding.
    if (model == null) return
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
    ) {
        // The 16dp icon sits in the top-right corner, 8dp clear of the column's 24dp end padding.
        Image(
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.TopEnd)
                .clickable { onEditClick() },
            painter = painterResource(id = R.drawable.ic_arrow_right_24_common),
            contentDescription = null,
        )
        Column(
            modifier = Modifier.padding(end = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.padding(bottom = 8.dp),
                text = localRemote("pickupPoint.title"),
                style = DefactoTypography.current.w500.copy(fontSize = 12.sp),
            )
            // Each optional line is skipped on its own when null, so the header and edit link
            // always remain.
            model.storeName?.let {
                Text(
                    modifier = Modifier.padding(bottom = 8.dp),
                    text = it,
                    style = DefactoTypography.current.w400.copy(fontSize = 10.sp),
                )
            }
            model.storeAddress?.let {
                Text(
                    modifier = Modifier.padding(bottom = 8.dp),
                    text = it,
                    style = DefactoTypography.current.w300.copy(
                        color = LocalColorsPalette.current.blackDefault,
                        fontSize = 10.sp
                    ),
                )
            }
            // This edit label calls the same onEditClick as the arrow icon above, so both give the
            // same result.
            Text(
                modifier = Modifier.clickable(onClick = onEditClick),
                text = localRemote("address.edit").uppercase(),
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 10.sp,
                    textDecoration = TextDecoration.Underline
                ),
            )
        }
    }
}
