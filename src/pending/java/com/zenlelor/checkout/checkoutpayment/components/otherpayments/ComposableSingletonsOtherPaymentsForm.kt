/*
 * Holds two reusable composable lambdas that render the Paycell credit content and the Paycell
 * invoice content.
 */
package com.zenlelor.checkout.checkoutpayment.components.otherpayments

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$OtherPaymentsFormKt` {
  internal val lambda_1: @Composable () -> Unit = {
    PaycellCreditContent()
  }

  internal val lambda_2: @Composable () -> Unit = {
    PaycellInvoiceContent()
  }
}
