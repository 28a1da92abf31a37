/*
 * Renders the screen shown after a password change succeeds, plus an overlay dialog picked from
 * the view state. ChangeSuccessContainer checks viewState.dialogState and shows either a
 * quick-add-to-basket bottom sheet or a timed cart confirmation, then always draws
 * ChangeSuccessView. Neither composable keeps state of its own. Every user action becomes a
 * ChangePasswordViewEvent passed to onTriggerEvent, so dialogs appear or disappear only when the
 * caller changes dialogState in the state it passes back.
 */
package com.zenlelor.profile.changepassword.container

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.components.dialog.CustomTimedDismissDialog
import com.zenlelor.features.user.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ReferrerModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.changepassword.ChangePasswordDialogState
import com.zenlelor.profile.changepassword.ChangePasswordViewEvent
import com.zenlelor.profile.changepassword.ChangePasswordViewState
import com.zenlelor.profile.changepassword.components.PopularProductsRow
import com.zenlelor.quickAddToBasket.QuickAddToBasketScreen
import com.zenlelor.quickAddToBasket.success.CartConfirmationBar
import com.zenlelor.theme.localColorsPalette

/**
 * The default no-op onTriggerEvent lets callers such as the preview pass only a state, in which
 * case every event is discarded.
 */
@Composable
fun ChangeSuccessContainer(
    viewState: ChangePasswordViewState,
    onTriggerEvent: (ChangePasswordViewEvent) -> Unit = {}
) {
    // The sheet state is remembered outside the when, so it exists whether or not the sheet is
    // shown. skipPartiallyExpanded = true opens the sheet straight to full height instead of
    // stopping at a half-expanded step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Handle bottom sheet dialog
    when (val dialogState = viewState.dialogState) {
        is ChangePasswordDialogState.QuickAddToBasket -> {
            // Swiping the sheet away, tapping outside it and pressing the close button all send
            // the same CloseDetailDialog event.
            androidx.compose.material3.ModalBottomSheet(
                onDismissRequest = { onTriggerEvent(ChangePasswordViewEvent.CloseDetailDialog) },
                sheetState = sheetState,
                shape = RectangleShape,
                dragHandle = {
                    Column(
                        modifier = Modifier
                            .background(Color.White)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End
                    ) {
                        // The custom drag handle replaces the default grip with a close button on
                        // a white full-width strip, right-aligned by Alignment.End.
                        androidx.compose.material3.IconButton(
                            onClick = { onTriggerEvent(ChangePasswordViewEvent.CloseDetailDialog) },
                            content = {
                                Icon(imageVector = Icons.Default.Close, contentDescription = null)
                            }
                        )
                    }
                }
            ) {
                // Product links from inside the sheet go to NavDetailScreen tagged "Product
                // Screen". Any other route is forwarded unchanged through Navigate. A successful
                // add sends ShowSuccessQuickAddToBasket with the message.
                QuickAddToBasketScreen(
                    productId = dialogState.id,
                    argument = dialogState.argument,
                    onDetailClick = {
                        onTriggerEvent(ChangePasswordViewEvent.Navigate(
                            NavSources.NavDetailScreen(it, "Product Screen")
                        ))
                    },
                    onAddedToBasket = { message ->
                        onTriggerEvent(ChangePasswordViewEvent.ShowSuccessQuickAddToBasket(message))
                    },
                    navToNext = { onTriggerEvent(ChangePasswordViewEvent.Navigate(it)) },
                    onFavoriteChanged = { pId, isFav ->
                        onTriggerEvent(ChangePasswordViewEvent.FavoriteStatusUpdated(pId, isFav))
                    },
                    onDismiss = { onTriggerEvent(ChangePasswordViewEvent.CloseDetailDialog) },
                    sceneName = viewState.sceneName,
                    offset = viewState.offset,
                    referrerModel = ReferrerModel("passwordChange", "passwordChange"),
                )
            }
        }

        // This branch reads nothing from dialogState, so the confirmation shows
        // viewState.successMessage; that field must already hold the product message when this
        // state is set.
        ChangePasswordDialogState.QuickAddToBasketSuccess -> {
            // Dismisses itself after timeMillis, 3000 ms here, and reports CloseDetailDialog. Go
            // to cart sends three events in order: the click report with its tag, the switch to
            // the cart tab, then closing the dialog.
            CustomTimedDismissDialog(
                onDismiss = { onTriggerEvent(ChangePasswordViewEvent.CloseDetailDialog) },
                content = {
                    CartConfirmationBar(
                        onGoToCart = {
                            onTriggerEvent(ChangePasswordViewEvent.SendGoToCartClick("sepete_git_pop_up", it))
                            onTriggerEvent(ChangePasswordViewEvent.ChangeTab(NavSources.NavShoppingCartScreen))
                            onTriggerEvent(ChangePasswordViewEvent.CloseDetailDialog)
                        },
                        message = viewState.successMessage,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                },
                timeoutMillis = 3000L
            )
        }

        else -> { /* No dialog to display */ }
    }

    // Composed on every pass whatever the dialog state, so the success content stays under any
    // dialog.
    ChangeSuccessView(viewState, onTriggerEvent)
}

@Composable
private fun ChangeSuccessView(
    state: ChangePasswordViewState,
    onTriggerEvent: (ChangePasswordViewEvent) -> Unit = {}
) {
    // All content sits in a single item, so the lazy list scrolls it as one block rather than
    // recycling rows.
    LazyColumn(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        item {
            Spacer(modifier = Modifier.height(11.dp))

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                androidx.compose.foundation.Image(
                    painter = painterResource(id = R.drawable.ic_circle_outlined_check_changepassword),
                    contentDescription = "Success Icon",
                    modifier = Modifier.size(28.dp)
                )

                Spacer(modifier = Modifier.width(6.dp))

                // serviceMessage is shown unchanged. If it is empty, as in the preview, the icon
                // appears beside blank text.
                Text(
                    text = state.serviceMessage,
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 12.sp
                    )
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Button and section titles are looked up by key through localRemote rather than from
            // string resources.
            val returnToShoppingString = localRemote("shopping")
            OutlinedIconTextButton(
                text = returnToShoppingString,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(38.dp),
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = localColorsPalette.current.blackDefault,
                    contentColor = Color.White
                ),
                onClick = { onTriggerEvent(ChangePasswordViewEvent.ReturnHome) },
            )

            // Product section header
            val popularProductsTitleString = localRemote("Popular.Products")


            // Tapping a product's quick-add sends OnQuickAddToBasketClick with its id and variant
            // id, which is how the quick-add sheet above gets requested. Tapping the product
            // itself opens its detail screen tagged "Product Screen".
            PopularProductsRow(
                title = popularProductsTitleString,
                list = state.popularProducts,
                onBasketClick = { id, variantId ->
                    onTriggerEvent(
                        ChangePasswordViewEvent.OnQuickAddToBasketClick(
                            id,
                            variantId
                        )
                    )
                },
                onItemClick = {
                    onTriggerEvent(
                        ChangePasswordViewEvent.Navigate(
                            NavSources.NavDetailScreen(
                                it,
                                "Product Screen"
                            )
                        )
                    )
                }
            )
        }
    }
}

/**
 * Only isChangeSuccess and serviceMessage are set, so every other field takes the
 * ChangePasswordViewState constructor defaults, and events are dropped by the default
 * onTriggerEvent.
 */
@Preview
@Composable
fun ChangeSuccessContainerPreview() {
    ChangeSuccessContainer(
        viewState = ChangePasswordViewState(
            isChangeSuccess = true,
            serviceMessage = ""
        )
    )
}
