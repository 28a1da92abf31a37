/*
 * Renders the cart's collapsible panel for paying with gift cards and reward points. Tapping the
 * header sends OnGiftCardAndMoneyExpand, and the body is drawn only while model.expandState is
 * true. Logged-in users see a gift card section, gated by model.giftCardCheck, and a reward point
 * section, gated by state.rewardPointUsageEnabled; other users see a single sign-in surface. The
 * gift card and reward point contents share one remembered scrollToIndex flag with this
 * composable. While that flag is true and the keyboard is showing, a LaunchedEffect scrolls
 * lazyListState to the panel's estimated index and then clears the flag.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.checkout.shoppingCart.model.GiftCard
import com.zenlelor.checkout.shoppingCart.model.GiftCardAndPointsModel
import com.zenlelor.checkout.shoppingCart.model.MoneyPoint
import com.zenlelor.components.input.InputValue
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette
import kotlinx.coroutines.delay

@Composable
 fun GiftCardAndMoneyPointView(
    model: GiftCardAndPointsModel,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
    lazyListState: LazyListState,
    state: ShoppingCartState,
) {
    // Estimates the panel's position in the cart list as the item count plus 2 when there are more
    // than 2 items. For example, 5 items gives index 7. With 0 to 2 items the index stays at 4.
    val lastIndex = if (state.items?.size.safeGet() > 2) {
        state.items?.size.safeGet() + 2
    } else {
        4
    }

    // Held in remember so it survives recomposition. It is passed down to the input contents and
    // is cleared only by the effect below.
    val scrollToIndex = remember { mutableStateOf(false) }
    val isImeVisible = WindowInsets.isImeVisible
    // Converts 64 dp to pixels at the current density. At density 2.0 this is 128 px, and toInt
    // truncates any fraction before the value is used as the scroll offset.
    val expandedOffset = with(LocalDensity.current) { 64.dp.toPx() }

    // Once the keyboard is open, scroll the list so the focused input stays visible
    LaunchedEffect(isImeVisible, scrollToIndex.value) {
        // The effect restarts whenever either key changes. A second change within these 100 ms
        // cancels the pending run, so only the last state is acted on.
        delay(100)
        // Both conditions must hold. A raised flag with the keyboard hidden does nothing, and
        // neither does the keyboard opening while the flag is false.
        if (scrollToIndex.value && isImeVisible) {
            lazyListState.animateScrollToItem(
                index = lastIndex,
                scrollOffset = expandedOffset.toInt()
            )
            // Clearing the flag stops later keyboard toggles from scrolling again. The key change
            // restarts the effect, but the check then fails, so no second scroll runs.
            scrollToIndex.value = false
        }
    }

    val colorScheme = LocalColorsPalette.current
    // The first padding sits outside the 1 dp border and leaves a margin around the panel. The
    // second padding insets the content inside the border.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
            .border(width = 1.dp, colorScheme.black300, shape = RectangleShape)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = Color.White
    ) {
        Column{
            // The whole header width is clickable. The click only emits the event, and the new
            // expand state arrives back through model.expandState on the next recomposition.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onTriggerEvent(ShoppingCartEvent.OnGiftCardAndMoneyExpand) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = localRemote("payment.userewardpointandgiftcard"),
                    modifier = Modifier.weight(1f),
                    style = DefactoTypography.current.w400.copy(
                        color = colorScheme.textDefaultBlack,
                        fontSize = 10.sp
                    )
                )
                // The chevron points up while the panel is expanded and down while it is
                // collapsed, following the same expandState as the body.
                Icon(
                    painter = if (model.expandState) painterResource(R.drawable.ic_chevron_up_common_24dp) else painterResource(R.drawable.ic_chevron_down_common_24dp),
                    contentDescription = "Expand or Collapse",
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }
        // When collapsed, none of the sections below are composed, so their input contents leave
        // the composition.
        if (model.expandState) {
            if (model.isLoggedIn) {


                Spacer(modifier = Modifier.height(16.dp))
                // giftCardCheck controls only the gift card block. The reward point block below is
                // decided separately.
                if (model.giftCardCheck.safeGetFalse()) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = localRemote("giftCard"),
                            style = DefactoTypography.current.w300.copy(
                                color = colorScheme.textDefaultBlack,
                                fontSize = 10.sp
                            )
                        )

                        Spacer(modifier = Modifier.weight(1f))

                        // The balance row appears only when yourPointAmount is non-null and
                        // non-empty. The text it shows, however, is yourPointAmountWithCurrency.
                        if (!model.moneyPoint?.yourPointAmount.isNullOrEmpty()){

                        Text(
                            text = localRemote("your.balance"),
                            style = DefactoTypography.current.w400.copy(
                                color = colorScheme.textDefaultBlack,
                                fontSize = 11.sp
                            )
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = model.moneyPoint?.yourPointAmountWithCurrency.safeGet(),
                            style = DefactoTypography.current.w700.copy(
                                color = colorScheme.textDefaultBlack,
                                fontSize = 11.sp
                            )
                        )
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    val measureTextStyle = DefactoTypography.current.w300.copy(fontSize = 10.sp)

                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(0.dp),
                        color = Color(0xFFF8F8F8)
                    ) {
                        // The gift card inputs receive the shared scroll flag and the 10 sp light
                        // text style built just above.
                        GiftCardAndMoneyPointViewContent(model, onTriggerEvent, measureTextStyle,scrollToIndex)()
                    }
                }
                // This gate comes from the screen state, not the model, so the reward section can
                // appear without the gift card section and the reverse.
                if (state.rewardPointUsageEnabled){
                    Spacer(modifier = Modifier.height(16.dp))
                    // When isEmptyRewardPoint returns true, a single message text replaces both
                    // the point header and the reward inputs.
                    if (!model.isEmptyRewardPoint()){
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = localRemote("moneypoint"),
                                style = DefactoTypography.current.w400.copy(
                                    color = colorScheme.textDefaultBlack,
                                    fontSize = 12.sp
                                )
                            )
                            Spacer(modifier = Modifier.weight(1f))
                            Text(
                                text = localRemote("your.rewardpoint"),
                                style = DefactoTypography.current.w400.copy(
                                    color = colorScheme.textDefaultBlack,
                                    fontSize = 12.sp
                                )
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            // Shows model.customerRewardPoints in the heaviest weight used in this
                            // panel, slightly larger than the labels beside it.
                            Text(
                                text = model.customerRewardPoints.safeGet(),
                                style = DefactoTypography.current.w800.copy(
                                    color = colorScheme.textDefaultBlack,
                                    fontSize = 13.sp
                                )
                            )
                        }

                        Spacer(modifier = Modifier.height(8.dp))

                        Surface(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(4.dp),
                            color = Color(0xFFF8F8F8)
                        ) {
                            // The reward point inputs get the same scroll flag as the gift card
                            // inputs. Either one can therefore trigger the keyboard scroll in the
                            // effect above.
                            GiftCardAndMoneyPointViewV2Content(model, onTriggerEvent, scrollToIndex)()
                        }
                    } else {
                        Text(
                            text = localRemote("payment.norewardpoint"),
                            style = DefactoTypography.current.w300.copy(
                                color = colorScheme.textDefaultBlack,
                                fontSize = 10.sp
                            )
                        )
                    }
                }

                // Adds bottom space after whichever logged-in sections were drawn, including when
                // both were skipped.
                Spacer(modifier = Modifier.height(16.dp))
            } else {
                // For users who are not logged in, neither the gift card nor the reward sections
                // are shown. Only this sign-in surface appears.
                Spacer(modifier = Modifier.height(16.dp))

                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(4.dp),
                    color = Color(0xFFF8F8F8)
                ) {
                    // This content receives no scroll flag, so nothing in this branch can trigger
                    // the keyboard scroll effect.
                    GiftCardAndMoneyPointViewV2LoginContent(model, onTriggerEvent)()
                }
            }

        }
        }
    }
}

/**
 * Previews the expanded, logged-in panel. The gift card fields are empty and the money point is
 * filled.
 */
@Preview(showBackground = true)
@Composable
private fun GiftCardAndPointsViewPreview() {
    GiftCardAndMoneyPointView(
        model = GiftCardAndPointsModel(
            expandState = true,
            giftCard = GiftCard(
                cardNumber = InputValue("") ,
                cvv = InputValue("") ,
                cvvPlaceholder = "CVV",
                amount = InputValue("") ,
                amountPlaceHolder = "Kullanmak İstediğiniz Tutarı Giriniz"
            ),
            moneyPoint = MoneyPoint(
                600,
                InputValue(""),
                "150 TL"
            ),
            giftCardLoginMessage = "Hediye Kartını hesabınıza tanımlamak için lütfen giriş yapınız.",
            isLoggedIn = true
        ),
        onTriggerEvent = { },
        lazyListState = rememberLazyListState(),
        state = ShoppingCartState(false) ,
    )
}

/**
 * Uses the same model as the first preview. Which branch is drawn is
 * still decided by isLoggedIn, which is true here.
 */
@Preview(showBackground = true)
@Composable
private fun GiftCardAndPointsViewPreviewNotLoggedIn() {
    GiftCardAndMoneyPointView(
        model = GiftCardAndPointsModel(
            expandState = true,
            giftCard = GiftCard(
                cardNumber = InputValue("") ,
                cvv = InputValue("") ,
                cvvPlaceholder = "CVV",
                amount = InputValue("") ,
                amountPlaceHolder = "Kullanmak İstediğiniz Tutarı Giriniz"
            ),
            moneyPoint = MoneyPoint(
                600,
                InputValue(""),
                "150 TL"
            ),
            giftCardLoginMessage = "Hediye Kartını hesabınıza tanımlamak için lütfen giriş yapınız.",
            isLoggedIn = true
        ),
        onTriggerEvent = { },
        lazyListState = rememberLazyListState(),
        state = ShoppingCartState(false) ,
    )
}
