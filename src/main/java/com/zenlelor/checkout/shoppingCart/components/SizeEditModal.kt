/*
 * Shows a bottom sheet for changing the size of a basket item, drawn over the rest of the screen.
 * The outer Box always fills the screen and is raised with zIndex. Only while isVisible is true
 * does it get the black1 backdrop and a click handler that calls onClose. The sheet slides up from
 * the bottom and holds a header row with the title and a close button, followed by EditSizeScreen,
 * which receives the arguments and every callback.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.conditional
import com.zenlelor.safeClickable
import com.zenlelor.editsize.EditSizeScreen
import com.zenlelor.editsize.model.EditSizeArguments
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.features.common.R

@Composable
fun SizeEditModal(
    isVisible: Boolean,
    arguments: EditSizeArguments?,
    onClose: () -> Unit,
    onUpdateBasket: (String, String) -> Unit,
    onError: (String) -> Unit,
    showLoading: () -> Unit,
    dismissLoading: () -> Unit,
    navigate: (NavSources) -> Unit,
) {
    // The Box is composed even when hidden, so the sheet can run its exit animation before it
    // disappears.
    Box(
        Modifier
            .fillMaxSize()
            .zIndex(1f)
            .conditional(isVisible) {
                // The conditional block adds the backdrop color and the tap-to-close handler only
                // while visible.
                background(
                    LocalColorsPalette.current.black1
                )
                    .safeClickable {
                        onClose()
                    }
            },
        contentAlignment = Alignment.BottomCenter
    ) {
        // The lambdas return the full height, so the sheet starts and ends one full height below
        // its resting place. For example, a 400px sheet slides in from a 400px offset and slides
        // back out by 400px.
        AnimatedVisibility(
            visible = isVisible,
            modifier = Modifier
                .wrapContentHeight()
                .zIndex(1f),
            enter = slideInVertically { it },
            exit = slideOutVertically { it },
        ) {
            Column(
                Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The background comes before the padding, so the padded area is white as well.
                // IntrinsicSize.Min sets the row height from its tallest child, the 30dp close box
                // or the title text.
                Row(
                    modifier = Modifier
                        .background(Color.White)
                        .padding(horizontal = 8.dp)
                        .padding(top = 16.dp)
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = localRemote("basket.changesize.title"),
                        style = DefactoTypography.current.w400.copy(
                            color = LocalColorsPalette.current.blackDefault,
                            fontSize = 14.sp
                        )
                    )
                    // The weighted spacer takes up the leftover width, which pushes the close
                    // button to the right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    // The clickable area is 30dp around an 18dp icon.
                    Box(
                        modifier = Modifier
                            .size(30.dp)
                            .safeClickable {
                                onClose()
                            }, contentAlignment = Alignment.Center
                    ) {
                        // Color.Unspecified leaves the drawable's own colors untinted.
                        Icon(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = "Close Button",
                            modifier = Modifier.size(18.dp),
                            tint = Color.Unspecified
                        )
                    }
                }
                // After a successful update, the two ids go to the caller's onUpdateBasket first,
                // and then onClose runs. The other callbacks are passed through unchanged.
                EditSizeScreen(
                    arguments = arguments,
                    navToNext = navigate,
                    updateBasket = { shoppingCartItemId, productVariantMatrixId ->
                        onUpdateBasket(shoppingCartItemId, productVariantMatrixId)
                        onClose()
                    },
                    onError = { onError(it) },
                    closeDialog = { onClose() },
                    showLoading = { showLoading() },
                    dismissLoading = { dismissLoading() }
                )
            }
        }
    }
}
