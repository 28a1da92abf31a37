/*
 * A two-state value, Collapsed or Expanded, visible only inside this file.
 */
package com.zenlelor.checkout.checkoutpayment.components

internal enum class DragValue { Collapsed, Expanded }
