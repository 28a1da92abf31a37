/*
 * Renders the order-detail blocks for the contract links and the payment summary from an
 * OrderDetailUiModel, with every label looked up through localRemote keys. OrderDetailFormRow
 * draws no document itself. Its two click callbacks send OrderDetailEvent.GetPdfUrl with the
 * matching link to onTriggerEvent, and whoever receives that event resolves the link.
 * OrderDetailPaymentInfo stacks rows in a fixed order: payment method, subtotal, installments,
 * shipping, optional deduction rows, per-discount rows, and finally the total. Every amount is
 * formatted with safePriceWithCurrency using order.currency, and a null amount becomes an empty
 * value through orEmpty.
 */
package com.zenlelor.profile.orders.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safePriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.toNegative
import com.zenlelor.profile.orders.model.OrderDetailUiModel
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun OrderDetailFormRow(
    onTriggerEvent: (OrderDetailEvent) -> Unit,
    order: OrderDetailUiModel
) {

    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Spacer(modifier = Modifier.height(32.dp))
        // One row holds both entries, and each callback forwards its own link unchanged, so the
        // sales-contract and pre-information links must not be swapped.
        OrderDetailPaymentInfoRowBold(
            title = localRemote("sales.contract"),
            value = localRemote("pre.information.form"),
            bold = true,
            onSalesFormClick = {
                onTriggerEvent(
                    OrderDetailEvent.GetPdfUrl(order.salesFormLink)
                )
            },
            onPreInformationClick = {
                onTriggerEvent(
                    OrderDetailEvent.GetPdfUrl(order.preInformationLink)
                )
            })
        Spacer(modifier = Modifier.height(16.dp))

    }
}

@Composable
fun OrderDetailPaymentInfo(
    order: OrderDetailUiModel
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Text(
            text = localRemote("payment.info"),
            style = DefactoTypography.current.w700.copy(
                color = LocalColorsPalette.current.ordersListColorBlack,
                fontSize = 14.sp
            ), textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(24.dp))

        OrderDetailPaymentInfoRowBold(
            localRemote("od.paymentmethod"), order.paymentMethod.orEmpty()
        )

        Spacer(modifier = Modifier.height(12.dp))

        OrderDetailPaymentInfoRow(
            localRemote("od.subtotal"),
            order.totalPriceWithoutDiscount?.safePriceWithCurrency(order.currency).orEmpty()
        )

        Spacer(modifier = Modifier.height(12.dp))

        OrderDetailPaymentInfoRow(
            localRemote("installment.count"),
            when {
                // The count is checked through safeGet. A value of 0 or 1 shows the
                // single-purchase label, while 3 shows "3".
                order.installmentCount.safeGet() < 2 -> localRemote("single.purchase")
                else -> order.installmentCount.toString()
            }
        )

        Spacer(modifier = Modifier.height(12.dp))

        OrderDetailPaymentInfoRow(
            localRemote("od.shipment"),
            order.cargoPrice?.safePriceWithCurrency(order.currency).orEmpty()
        )

        // Each optional row is drawn only when its amount is not 0.0. Its spacer sits inside the
        // same if, so a hidden row leaves no extra gap.
        if (order.specialGiftPackagePrice.safeGet() != 0.0) {

            Spacer(modifier = Modifier.height(12.dp))

            OrderDetailPaymentInfoRow(
                localRemote("paid.gift.package.title"),
                order.specialGiftPackagePrice?.safePriceWithCurrency(order.currency)
                    .orEmpty()
            )
        }

        if (order.moneyPoint.safeGet() != 0.0) {
            Spacer(modifier = Modifier.height(12.dp))

            OrderDetailPaymentInfoRow(
                localRemote("od.rewardpoints"),
                order.moneyPoint?.toNegative()?.safePriceWithCurrency(order.currency)
                    .orEmpty()
            )
        }

        if (order.giftCardPrice.safeGet() != 0.0) {
            Spacer(modifier = Modifier.height(12.dp))

            OrderDetailPaymentInfoRow(
                localRemote("od.giftcard"),
                order.giftCardPrice?.toNegative()?.safePriceWithCurrency(order.currency)
                    .orEmpty()
            )
        }
        if (order.giftClubPrice.safeGet() != 0.0) {
            Spacer(modifier = Modifier.height(12.dp))

            // The remote label passes through fromHtmlToString so markup in the text is not shown
            // raw. This is the only row drawn with isBold.
            OrderDetailPaymentInfoRow(
                localRemote("od.giftclub.point").fromHtmlToString().toString(),
                order.giftClubPrice?.toNegative()?.safePriceWithCurrency(order.currency)
                    .orEmpty(),
                isBold = true
            )
        }

        // A null list adds no rows. Entries whose discount is 0.0 are skipped, and the rest appear
        // in list order with their own titles as labels.
        order.discountPrices?.forEach { discount ->
            if (discount.discount.safeGet() != 0.0) {
                Spacer(modifier = Modifier.height(12.dp))

                OrderDetailPaymentInfoRow(
                    discount.title.orEmpty(),
                    discount.discount?.toNegative()
                        ?.safePriceWithCurrency(order.currency)
                        .orEmpty()
                )
            }
        }

        // The total row shows orderTotalPrice as given; it is not summed from the rows above.
        Spacer(modifier = Modifier.height(12.dp))

        OrderDetailPaymentInfoRow(
            localRemote("orderdetail.total.amount"),
            order.orderTotalPrice?.safePriceWithCurrency(order.currency).orEmpty()
        )
    }
}
