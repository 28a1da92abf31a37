/*
 * Renders the gift card and money point section as a lazy list item. The view receives the gift
 * card model, the full state that model came from, the event callback and the owning list's
 * LazyListState, with no spacing added around it.
 */
package com.zenlelor.checkout.shoppingCart

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.zenlelor.checkout.shoppingCart.components.GiftCardAndMoneyPointViewV2

internal class GiftCardAndMoneyPointContent(
    private val state: ShoppingCartState,
    private val onTriggerEvent: (ShoppingCartEvent) -> Unit,
    private val lazyListState: LazyListState
) {
    @Composable
    fun LazyItemScope.Content() {
        GiftCardAndMoneyPointViewV2(
            model = state.giftCardAndPointsModel,
            onTriggerEvent = onTriggerEvent,
            lazyListState = lazyListState,
            state = state
        )
    }
}
