/*
 * Builds the checkout's payment options from whichever payment types are non-null, plus an
 * optional "other" entry, and shows them as cards in a two-column grid. The order in which entries
 * are added is the order they appear, filled row by row. The grid's height is picked from the item
 * count. The function holds no selection state: the caller passes in selectedMethod and receives
 * taps through onMethodSelect.
 */
package com.zenlelor.checkout.checkoutpayment.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.checkout.checkoutpayment.PaymentMethodType
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.localRemote

/**
 * Dynamic payment methods grid that shows available payment options
 */
@Composable
fun DynamicPaymentMethodGrid(
    creditCard: PaymentType?,
    cashOnDelivery: PaymentType?,
    freePay: PaymentType?,
    payTabsCreditCard: PaymentType?,
    showOther: Boolean,
    selectedMethod: PaymentMethodType,
    onMethodSelect: (PaymentMethodType) -> Unit
) {
    // Build payment methods list dynamically
    val paymentMethods = buildList {
        // Credit Card
        creditCard?.let {
            // The label is the backend name passed through localRemote, falling back to a fixed
            // localization key when the name is null.
            add(PaymentMethodItem(
                type = PaymentMethodType.CREDIT_CARD,
                iconRes = R.drawable.ic_payment_credit_card,
                label = it.name?.localRemote() ?: "checkout.payment.credit.card".localRemote()
            ))
        }

        // Cash on Delivery
        cashOnDelivery?.let {
            add(PaymentMethodItem(
                type = PaymentMethodType.CASH_ON_DELIVERY,
                iconRes = R.drawable.ic_payment_cash_delivery,
                label = it.name?.localRemote() ?: "checkout.payment.cash.delivery".localRemote()
            ))
        }

        // Free Pay
        freePay?.let {
            // Unlike card and cash, a null name here falls back to an empty label rather than to a
            // key.
            add(PaymentMethodItem(
                type = PaymentMethodType.FREE_PAY,
                iconRes = R.drawable.ic_payment_freepay,
                label = it.name?.localRemote() ?: ""
            ))
        }

        // PayTabs Credit Card
        payTabsCreditCard?.let {
            // This reuses the credit card icon, but its distinct type keeps its selection apart
            // from CREDIT_CARD.
            add(
                PaymentMethodItem(
                    type = PaymentMethodType.PAY_TABS_CREDIT_CARD,
                    iconRes = R.drawable.ic_payment_credit_card,
                    label = it.name?.localRemote() ?: ""
                )
            )
        }

        // Other
        if (showOther) {
            // This entry has no backing PaymentType: it depends only on showOther, and its label
            // always comes from the key.
            add(PaymentMethodItem(
                type = PaymentMethodType.OTHER,
                iconRes = R.drawable.ic_payment_other,
                label = "alternative_payment.title".localRemote()
            ))
        }
    }
    // Rows are the count divided by two, rounded up. For example, 3 methods give 2 rows and 200dp,
    // 5 give 300dp, and an empty list still gets 90dp.
    val gridHeight = when {
        paymentMethods.size <= 2 -> 90.dp // 1 row
        paymentMethods.size <= 4 -> 200.dp // 2 rows
        else -> 300.dp // 3 rows
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxWidth()
            .height(gridHeight),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        content = {
            items(paymentMethods.size) { index ->
                val method = paymentMethods[index]
                // Each type is added at most once, so at most one card matches selectedMethod.
                PaymentMethodCard(
                    item = method,
                    selected = selectedMethod == method.type,
                    onClick = { onMethodSelect(method.type) }
                )
            }
        }
    )
}
