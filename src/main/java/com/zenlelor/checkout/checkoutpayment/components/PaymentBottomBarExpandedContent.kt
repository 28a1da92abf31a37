/*
 * The opened part of the payment step's bottom bar: item count and subtotal, cargo, the
 * on-delivery fee and a paid gift package when they apply, then the total discount, which opens
 * to show the product discount and the reward point, gift club and gift card amounts used.
 * Amounts are formatted with getPriceWithCurrency; a missing or zero line is left out.
 */
package com.zenlelor.checkout.checkoutpayment.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable

/**
 * Builds the price breakdown as a column of label and value rows, each drawn by BottomBarDetailRow
 * with an 8 dp gap above it. The subtotal and cargo rows are always present, while the on-delivery
 * fee, gift package and discount rows depend on their flags and amounts. The caller holds the
 * breakdown's open state and its arrow angle. A tap on the total discount row only reports the
 * flipped flag through onDiscountExpandedChange, so nothing opens until the caller passes
 * isDiscountExpanded back as true.
 */
@Composable
internal fun PaymentBottomBarExpandedContent(
    hasPaidGiftPackage: Boolean,
    giftPackagePrice: Double?,
    isOnDeliverySelected: Boolean,
    cargoOnDeliveryPrice: Double?,
    totalDiscountExcludingShipping: Double?,
    totalProductDiscount: String?,
    usedRewardPointAmount: Double?,
    usedGiftClubPointPriceAmount: Double?,
    usedGiftCardPointPriceAmount: Double?,
    itemQty: Int?,
    subTotal: Double?,
    cargoPrice: Double?,
    isDiscountExpanded: Boolean,
    onDiscountExpandedChange: (Boolean) -> Unit,
    discountArrowRotation: Float,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        // The "@count" placeholder is replaced without regard to case, and a null itemQty is
        // written as 0, so a label like "@count items" reads "0 items".
        BottomBarDetailRow(
            label = localRemote("order.summary.withcount").replace("@count", (itemQty ?: 0).toString(), ignoreCase = true),
            value = subTotal.getPriceWithCurrency()
        )
        // A null, zero or negative cargo price shows the "free" text instead of an amount: 0.0 and
        // -5.0 both read as free, while 12.5 is formatted.
        BottomBarDetailRow(
            label = localRemote("cargo"),
            value = if (cargoPrice == null || cargoPrice <= 0.0) localRemote("free") else cargoPrice.getPriceWithCurrency()
        )
        // A null fee counts as 0.0, so this row needs both the on-delivery choice and a fee above
        // zero.
        if (isOnDeliverySelected && (cargoOnDeliveryPrice ?: 0.0) > 0.0) {
            BottomBarDetailRow(localRemote("payment.ondelivery.price"), cargoOnDeliveryPrice.getPriceWithCurrency())
        }
        // The price is only checked for null here, so with the flag set a price of 0.0 still gets
        // a row.
        if (hasPaidGiftPackage && giftPackagePrice != null) {
            BottomBarDetailRow(localRemote("paid.gift.package.title"), giftPackagePrice.getPriceWithCurrency())
        }
        // A null or non-positive total hides the whole discount block, breakdown included, even
        // while isDiscountExpanded is true.
        if ((totalDiscountExcludingShipping ?: 0.0) > 0.0) {
            Spacer(modifier = Modifier.height(8.dp))
            // The whole row is the tap target, and it sends the negation of the current flag, so
            // each tap asks the caller to toggle.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .safeClickable { onDiscountExpandedChange(!isDiscountExpanded) },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(modifier = Modifier.weight(1f), text = localRemote("total.discount.w.cargo"), fontSize = 10.sp)
                Text(text = "-" + totalDiscountExcludingShipping.getPriceWithCurrency(), fontSize = 10.sp)
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowDown,
                    contentDescription = null,
                    modifier = Modifier.rotate(discountArrowRotation)
                )
            }
            if (isDiscountExpanded) {
                // The product discount arrives as ready text and is shown as given, with no
                // formatting and no minus sign; a null or empty string leaves the row out.
                totalProductDiscount?.takeIf { it.isNotEmpty() }?.let {
                    BottomBarDetailRow(localRemote("product.discount"), it)
                }
                // Each used amount below is shown with a leading minus, and only when it is above
                // zero, with null counting as zero.
                if ((usedRewardPointAmount ?: 0.0) > 0.0) {
                    BottomBarDetailRow(localRemote("moneypoint"), "-" + usedRewardPointAmount.getPriceWithCurrency())
                }
                if ((usedGiftClubPointPriceAmount ?: 0.0) > 0.0) {
                    BottomBarDetailRow(localRemote("usedGiftClub"), "-" + usedGiftClubPointPriceAmount.getPriceWithCurrency())
                }
                if ((usedGiftCardPointPriceAmount ?: 0.0) > 0.0) {
                    BottomBarDetailRow(localRemote("giftCard"), "-" + usedGiftCardPointPriceAmount.getPriceWithCurrency())
                }
            }
        }
    }
}

/**
 * The label takes the leftover width and wraps, while the value keeps its own width at the right
 * end; top alignment keeps the value level with the label's first line.
 */
@Composable
private fun BottomBarDetailRow(label: String, value: String) {
    Spacer(modifier = Modifier.height(8.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(modifier = Modifier.weight(1f), text = label, fontSize = 10.sp)
        Text(text = value, fontSize = 10.sp)
    }
}
