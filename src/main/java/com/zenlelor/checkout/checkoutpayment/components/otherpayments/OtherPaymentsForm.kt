/*
 * Shows a titled list of alternative payment methods, rendering one OtherPaymentItem per entry and
 * attaching extra content for some methods. Taps are passed up through onPaymentTypeSelect with
 * the tapped PaymentType. The function holds no state of its own: the Haso privacy checkbox value,
 * its validity and its change handler all come from the caller. A null list shows only the title
 * and spacer.
 */
package com.zenlelor.checkout.checkoutpayment.components.otherpayments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.checkout.util.model.PaymentTypesEnum.PAYCELL_CREDIT
import com.zenlelor.checkout.util.model.PaymentTypesEnum.PAYCELL_INVOICE
import com.zenlelor.checkout.util.model.PaymentTypesEnum.TEQPAY_HASO
import com.zenlelor.checkout.util.model.PaymentTypesEnum.TEQPAY_JUZDAN
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun OtherPaymentsForm(
    list: List<PaymentType>?,
    onPaymentTypeSelect: (PaymentType) -> Unit,
    onJuzdanPayClick: () -> Unit = {},
    showHaso: Boolean = false,
    isHasoPrivacyChecked: Boolean = false,
    isHasoPrivacyValid: Boolean = true,
    onHasoPrivacyCheckedChange: (Boolean) -> Unit = {},
    onHasoContractLinkClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = localRemote("resourcePaymentDetailsFillTitle"),
            style = DefactoTypography.current.w300.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 12.sp
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The index is ignored, and items keep the order of the list.
        list?.forEachIndexed { _, type ->
            val content: (@Composable () -> Unit)? = when (type.paymentType) {
                TEQPAY_JUZDAN -> {{ JuzdanContent(onJuzdanPayClick) }}
                PAYCELL_INVOICE -> {{ PaycellInvoiceContent() }}
                PAYCELL_CREDIT -> {{ PaycellCreditContent() }}
                // Haso content is gated by showHaso. With showHaso false, the Haso item still
                // appears, but content is null.
                TEQPAY_HASO -> if (showHaso) {{
                    HasoContractSection(
                        isHasoPrivacyChecked,
                        isHasoPrivacyValid,
                        onHasoPrivacyCheckedChange,
                        onHasoContractLinkClick,
                    )
                }} else null

                else -> null
            }
            // useCustomContent is true only for TEQPAY_JUZDAN, PAYCELL_CREDIT and
            // PAYCELL_INVOICE, so TEQPAY_HASO gets false.
            OtherPaymentItem(paymentType = type,
                onSelect = { onPaymentTypeSelect(type) },
                extraContent = content,
                useCustomContent = listOf(
                    TEQPAY_JUZDAN, PAYCELL_CREDIT, PAYCELL_INVOICE
                ).contains(type.paymentType)
            )
        }
    }
}
