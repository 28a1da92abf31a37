/*
 * Draws the screen shown after a password reset succeeds, plus the overlays that depend on the
 * view state's dialogState. ResetPasswordSuccessContainer checks dialogState to choose between a
 * quick-add-to-basket bottom sheet and a timed cart confirmation dialog, and always draws
 * ResetPasswordSuccessView underneath. Each user action becomes a ResetPasswordViewEvent passed to
 * onTriggerEvent. Apart from the sheet state, these composables keep no state of their own, so an
 * overlay stays visible until the event handler changes dialogState, for example after
 * CloseDetailDialog.
 */
package com.zenlelor.profile.resetpassword.container

import androidx.compose.foundation.Image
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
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
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ReferrerModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.changepassword.ChangePasswordDialogState
import com.zenlelor.profile.changepassword.components.PopularProductsRow
import com.zenlelor.profile.resetpassword.ResetPasswordViewEvent
import com.zenlelor.profile.resetpassword.ResetPasswordViewState
import com.zenlelor.quickAddToBasket.QuickAddToBasketScreen
import com.zenlelor.quickAddToBasket.success.CartConfirmationBar
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.features.user.R

/**
 * The default onTriggerEvent drops every event, which lets the preview call this without a
 * handler.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResetPasswordSuccessContainer(viewState: ResetPasswordViewState, onTriggerEvent: (ResetPasswordViewEvent) -> Unit = {
}) {
    // With skipPartiallyExpanded = true the sheet opens fully expanded instead of stopping at a
    // half-height state. The state is remembered unconditionally, before any dialogState check, so
    // it exists even when no sheet is shown.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The `this is` test checks dialogState, but the first argument below casts
    // viewState.dialogState again explicitly, and the next one reads it through that cast. Both
    // depend on the property still returning the instance tested here.
    viewState.dialogState.apply {
        if (this is ChangePasswordDialogState.QuickAddToBasket)
            // The sheet is composed only while dialogState is QuickAddToBasket. A swipe-down or
            // outside tap sends CloseDetailDialog, just like the close icon.
            ModalBottomSheet(
                sheetState = state,
                shape = RectangleShape,
                onDismissRequest = { onTriggerEvent(ResetPasswordViewEvent.CloseDetailDialog) },
                dragHandle = {
                    Column(
                        Modifier
                            .background(Color.White)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End
                    ) {
                            IconButton(
                                onClick = {
                                    onTriggerEvent(ResetPasswordViewEvent.CloseDetailDialog)
                                }) {
                                Icon(imageVector = Icons.Default.Close, contentDescription = null)
                            }
                    }
                }
            ) {

                // The product id and argument come from the QuickAddToBasket state. navigate wraps
                // a product id in a detail destination tagged "Reset Password Screen", and the
                // redirection callback forwards its destination unchanged. Favorite toggles
                // forward the variant index and flag. The sheet's see-detail action only closes
                // the sheet. The referrer is fixed to resetPassword for both fields.
                QuickAddToBasketScreen(
                    productId = (viewState.dialogState as ChangePasswordDialogState.QuickAddToBasket).id,
                    argument = viewState.dialogState.argument,
                    onDetailClick = {
                        onTriggerEvent(
                            ResetPasswordViewEvent.Navigate(
                                NavSources.NavDetailScreen(
                                    it,
                                    "Reset Password Screen"
                                )
                            )
                        )
                    },
                    onAddedToBasket = { message ->
                        onTriggerEvent(
                            ResetPasswordViewEvent.ShowSuccessQuickAddToBasket(
                                message
                            )
                        )
                    },

                    navToNext = {
                        onTriggerEvent(
                            ResetPasswordViewEvent.Navigate(
                                it,
                            )
                        )
                    },
                    onFavoriteChanged = { variantIndex, isFavorite ->
                        onTriggerEvent(
                            ResetPasswordViewEvent.FavoriteStatusUpdated(variantIndex, isFavorite),
                        )
                    },
                    onDismiss = {
                        onTriggerEvent(
                            ResetPasswordViewEvent.CloseDetailDialog
                        )
                    },
                    sceneName = viewState.sceneName,
                    offset = viewState.offset,
                    referrerModel = ReferrerModel("resetPassword", "resetPassword")

                )
            }
    }
    // This check is separate from the one above. dialogState holds one value at a time, so at most
    // one of the two overlays is composed. QuickAddToBasketSuccess is matched with equality, not a
    // type test.
    viewState.dialogState.apply {
        if (this == ChangePasswordDialogState.QuickAddToBasketSuccess)
            // The dialog gets a dismiss callback that sends CloseDetailDialog, the confirmation
            // bar as its content, and the 3000L value that CustomTimedDismissDialog takes for its
            // timed dismissal.
            CustomTimedDismissDialog(
                onDismiss = { onTriggerEvent(ResetPasswordViewEvent.CloseDetailDialog) },
                {
                    CartConfirmationBar(
                        { screenClass ->
                            onTriggerEvent(ResetPasswordViewEvent.SendGoToCartClick("sepete_git_pop_up", screenClass))
                            onTriggerEvent(ResetPasswordViewEvent.ChangeTab(NavSources.NavShoppingCartScreen))
                            onTriggerEvent(ResetPasswordViewEvent.CloseDetailDialog)
                        },
                        viewState.successMessage,
                        Modifier.padding(horizontal = 16.dp)
                    )
                },
                3000L
            )
    }

    // This is composed on every pass whatever dialogState holds, so the success content stays
    // behind the sheet or dialog.
    ResetPasswordSuccessView(viewState, onTriggerEvent)


}

/**
 * Lays out the success message, a start-shopping button and the popular products row, turning
 * their taps into events.
 */
@Composable
private fun ResetPasswordSuccessView(
    state: ResetPasswordViewState,
    onTriggerEvent: (ResetPasswordViewEvent) -> Unit = {}
) {
    LazyColumn(
        modifier = Modifier.padding(
            vertical = 20.dp,
            horizontal = 16.dp
        )
    ) {
        // All content sits in a single item, so the list scrolls it as one block rather than as
        // separate rows.
        item {
            Spacer(modifier = Modifier.height(11.dp))
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 32dp check icon comes from this feature module's drawables.
                Image(
                    modifier = Modifier.size(32.dp),
                    painter = painterResource(id = R.drawable.ic_circle_outlined_check_changepassword),
                    contentDescription = "Success Icon"
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The message text is looked up by the key "password.updated" through localRemote,
                // as are the button and row titles below.
                Text(
                    text = localRemote("password.updated"),
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 14.sp
                    )
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The button is text only because iconId is null. It uses a black container with white
            // content and sends StartShopClicked.
            OutlinedIconTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(38.dp),
                onClick = {
                    onTriggerEvent(ResetPasswordViewEvent.StartShopClicked)
                },
                iconRes = null,
                text = localRemote("shopping"),
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = localColorsPalette.current.blackDefault,
                    contentColor = Color.White
                )
            )

            // Products come from state.popularProducts. A quick-add tap forwards the product id
            // and quantity as OnQuickAddToBasketClick. See-detail navigates to the detail screen
            // with the same "Reset Password Screen" source as the sheet.
            PopularProductsRow(title = localRemote("Popular.Products"),
                list = state.popularProducts,
                onBasketClick = { productId, quantity ->
                    onTriggerEvent(
                        ResetPasswordViewEvent.OnQuickAddToBasketClick(
                            productId,
                            quantity
                        )
                    )
                },
                onItemClick = {
                    onTriggerEvent(
                        ResetPasswordViewEvent.Navigate(
                            NavSources.NavDetailScreen(
                                it,
                                "Reset Password Screen"
                            )
                        )
                    )
                })
        }
    }

}


/**
 * The preview uses the default no-op event handler and a default state.
 */
@Preview
@Composable
fun ResetPasswordSuccessContainerPreview() {
    ResetPasswordSuccessContainer(
        viewState = ResetPasswordViewState()
    )
}
