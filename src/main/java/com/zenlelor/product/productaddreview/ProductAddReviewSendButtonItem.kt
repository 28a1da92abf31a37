/*
 * Renders the send button that closes the add-review form as a lazy list item. A tap sends
 * InsertOrUpdateProductVariantRating, and the view model submits the rating from its state.
 */
package com.zenlelor.product.productaddreview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.components.button.DefactoButton
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.BasePalette

internal class ProductAddReviewSendButtonItem(
    private val colorPalette: BasePalette,
    private val onTriggerEvent: (ProductAddReviewEvent) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        DefactoButton(
            text = localRemote("raiting.form.send"),
            onClick = { onTriggerEvent(ProductAddReviewEvent.InsertOrUpdateProductVariantRating) },
            modifier = Modifier.padding(horizontal = 12.dp)
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}
