/*
 * The basket list's warning row, shown while a basket line still needs a choice before checkout.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.checkout.shoppingCart.components.EmptyWarningText
import com.zenlelor.localStorage.localRemote

@Composable
fun LazyItemScope.ValidationErrorItem() {
    EmptyWarningText(text = "basket.passive.product.warning".localRemote())
}
