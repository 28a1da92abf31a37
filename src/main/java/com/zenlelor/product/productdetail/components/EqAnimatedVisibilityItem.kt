/*
 * Lazy-list item that offers a path from the product detail page to the chat screen. It shows an
 * icon and a localized prompt in a centered, full-width row. Tapping the row emits
 * NavigateToDfChat through the event callback. The row appears and disappears as one animated
 * unit. Because isScrolled.value is read inside invoke, the item recomposes whenever that state
 * changes.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.safeClickable
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import com.zenlelor.theme.localColorsPalette

internal class EqAnimatedVisibilityItem(
    private val viewState: ProductDetailState,
    private val isScrolled: State<Boolean>,
    private val onTriggerEvent: (ProductDetailEvent)-> Unit,
    ) {
    @Composable
    operator fun invoke(thisItem: LazyItemScope) {
        // Both conditions must hold: once the list is scrolled, the row hides even while
        // isEqActive is still true.
        AnimatedVisibility(
            !isScrolled.value && viewState.isEqActive
        ){
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
                    .safeClickable {
                        onTriggerEvent(ProductDetailEvent.NavigateToDfChat)
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The icon has no content description, so only the text beside it is available to
                // accessibility services.
                Image(
                    painter = painterResource(id = R.drawable.ic_pdp_eq),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    modifier = Modifier,
                    text = localRemote("pdp.ask.eq"),
                    style = DefactoTypography.mulish300.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center,
                    )
                )
            }
        }
    }
}
