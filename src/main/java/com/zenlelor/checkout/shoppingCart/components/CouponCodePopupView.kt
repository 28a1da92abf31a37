/*
 * Shows a near-full-width modal dialog about a cart coupon code, drawn entirely from the shopping
 * cart state passed in. User actions go out as events through the callback, and nothing here
 * changes state directly. Closing the dialog works the same way: a back press, an outside tap or
 * the close icon all send the same dismiss event, so the dialog stays on screen until the handler
 * updates state. The body shows a remotely configured title, the coupon description and a button
 * that forwards the coupon link.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.common.toAnnotatedString
import com.zenlelor.common.toSpannedFromHtml
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

/**
 * Holds no local state and reads state.couponModel on every recomposition, so the text and link
 * always match the latest state given by the caller.
 */
@Composable
fun CouponCodePopupView(
    state: ShoppingCartState,
    onTriggerEvent: (ShoppingCartEvent) -> Unit
) {
    // Turning off the platform default width lets the surface stretch across the screen, so the
    // Surface's 8dp horizontal padding is the only side margin.
    Dialog(
        onDismissRequest = { onTriggerEvent(ShoppingCartEvent.DismissCouponCodePopup) },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Surface(
            modifier = Modifier.padding(horizontal = 8.dp),
            color = LocalColorsPalette.current.gray50New,
            content = {
                Column(
                    modifier = Modifier.padding(all = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The two weighted spacers take all the width left after the two images and
                    // split it equally, which places the basket image between the left edge and
                    // the close icon.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Spacer(modifier = Modifier.weight(1f))
                        // The 40dp start padding is applied inside the fixed 64dp size, so the
                        // drawn icon is only 24dp wide and sits at the right side of its box.
                        Image(
                            modifier = Modifier
                                .size(64.dp)
                                .padding(top = 6.dp, start = 40.dp),
                            painter = painterResource(id = R.drawable.ic_campaigns_basket_popup),
                            contentDescription = null,
                            alignment = Alignment.TopCenter
                        )

                        Spacer(modifier = Modifier.weight(1f))
                        // This icon sends the same dismiss event as onDismissRequest, so both ways
                        // of closing behave the same.
                        Image(
                            modifier = Modifier
                                .size(24.dp)
                                .safeClickable(onClick = { onTriggerEvent(ShoppingCartEvent.DismissCouponCodePopup) }),
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = "Close Icon",
                            alignment = Alignment.CenterEnd
                        )
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    // The remote value is parsed as HTML and turned into an annotated string, so
                    // markup such as bold text shows as styling instead of raw tags.
                    Text(
                        text = localRemote("couponRain.error.lowerLimit.title").toSpannedFromHtml().toAnnotatedString(),
                        textAlign = TextAlign.Center,
                        style = DefactoTypography.current.w400
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // A null description shows as empty text, but the 24dp spacers above and below
                    // still apply, which leaves a 48dp gap.
                    Text(
                        text = state.couponModel.couponCodeDescription ?: "",
                        textAlign = TextAlign.Center,
                        style = DefactoTypography.current.w400
                    )
                    Spacer(modifier = Modifier.height(24.dp))

                    // A null link is sent as an empty string, so the event always carries a
                    // non-null value and the handler must deal with the empty case.
                    OutlinedIconTextButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .height(38.dp),
                        onClick = {
                            onTriggerEvent(ShoppingCartEvent.HandleCouponCodeLink(state.couponModel.couponCodeLink.orEmpty()))
                        },
                        text = localRemote("goto.products"),
                        colors = ButtonDefaults.buttonColors().copy(
                            containerColor = LocalColorsPalette.current.productDetailColorHeaderBlack,
                            contentColor = LocalColorsPalette.current.gray50New
                        )
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                }
            }
        )
    }
}
