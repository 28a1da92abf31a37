/*
 * Draws the cart's collapsible card for gift cards and reward points and keeps it visible above
 * the on-screen keyboard. Tapping the header only sends OnGiftCardAndMoneyExpand. The model's
 * expandState then decides whether the body is shown. Logged-in users see a gift card block when
 * giftCardCheck holds and a reward point block when the cart state enables point usage. Other
 * users see a single no-reward surface. The gift card and money point contents both get the shared
 * scrollToIndex flag. While that flag is true and the keyboard is visible, a launched effect
 * scrolls the cart list to this section.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.checkout.shoppingCart.model.GiftCardAndPointsModel
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

import kotlinx.coroutines.delay

/**
 * The opt-in is needed because WindowInsets.isImeVisible is an experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun GiftCardAndMoneyPointViewV2(
    model: GiftCardAndPointsModel,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
    lazyListState: LazyListState,
    state: ShoppingCartState
) {

    // This is the list index to scroll to when the keyboard opens, worked out from the cart size.
    // With five items it is 5 + 2 = 7. With two or fewer items it is fixed at 4.
    val imeIndex = if (state.items?.size.safeGet() > 2) {
        state.items?.size.safeGet() + 2
    } else 4

    // The flag is remembered so it lives across recompositions. Its value is also a LaunchedEffect
    // key, so setting it from a child content restarts the effect.
    val scrollToIndex = remember {
        mutableStateOf(false)
    }
    // This is read during composition, so the keyboard opening or closing recomposes and changes
    // the effect's keys.
    val imeVisible = WindowInsets.isImeVisible
    val density = LocalDensity.current

    // The 64 dp offset is turned into pixels for animateScrollToItem. For example, at a density of
    // 2.75 it becomes 176 px.
    val signedItemIndexAndOffset = with(density) {
        64.dp.toPx()
    }

    // Once the keyboard is open and a scroll was requested, bring this section into view.
    val effect = remember(imeVisible, lazyListState, imeIndex, signedItemIndexAndOffset) {
        // The lambda captures imeVisible and the other values when it is created. Rebuilding it
        // whenever they change stops the effect from acting on a stale keyboard state.
        suspend {
            // If any effect key changes within these 100 ms, LaunchedEffect cancels this
            // coroutine, so only the latest request can scroll.
            delay(100)
            if (scrollToIndex.value && imeVisible
            ) {

                // This brings item imeIndex to the top of the viewport and then shifts the view by
                // the pixel offset.
                lazyListState.animateScrollToItem(
                    imeIndex,
                    signedItemIndexAndOffset.toInt()
                )
                // Clearing the flag makes the scroll run once per request. The key change restarts
                // the effect, which then finds the flag false and does nothing.
                scrollToIndex.value = false

            }
        }
    }


    // The effect restarts when the keyboard toggles, when the flag flips, or when the lambda is
    // rebuilt.
    LaunchedEffect(imeVisible, scrollToIndex.value, effect) {
        effect()
    }

    // The modifier order matters here. The outer padding leaves 16 dp side and bottom margins
    // outside the border, and the second padding insets the content 16 dp horizontally and 8 dp
    // vertically inside it.
    Surface(modifier = Modifier
        .fillMaxWidth()
        .padding(
            start = 16.dp,
            top = 0.dp,
            end = 16.dp,
            bottom = 16.dp
        )
        .border(
            width = 1.dp,
            color = LocalColorsPalette.current.black300,
            shape = RectangleShape
        )
        .padding(
            horizontal = 16.dp,
            vertical = 8.dp
        ), color = Color.White) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The whole header row is the tap target. Nothing toggles locally: the chevron and
            // body change only when a model with a different expandState arrives.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onTriggerEvent(ShoppingCartEvent.OnGiftCardAndMoneyExpand) },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = localRemote("payment.userewardpointandgiftcard"),
                    modifier = Modifier.weight(1f),
                    style = DefactoTypography.current.w400.copy(
                        color = LocalColorsPalette.current.textDefaultBlack,
                        fontSize = 10.sp
                    )
                )

                // The chevron points up while expanded and down while collapsed.
                val iconId =
                    if (model.expandState) R.drawable.ic_chevron_up_common_24dp else R.drawable.ic_chevron_down_common_24dp
                Icon(
                    painter = painterResource(iconId),
                    contentDescription = "Expand or Collapse",
                    modifier = Modifier.align(Alignment.CenterVertically),
                )
            }

            // When collapsed, only the header row is drawn.
            if (model.expandState) {
                if (model.isLoggedIn) {
                    Spacer(modifier = Modifier.height(16.dp))
                    // safeGetFalse resolves the nullable giftCardCheck flag before it decides
                    // whether the gift card block appears.
                    if (model.giftCardCheck.safeGetFalse()) {
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = localRemote("giftCard"),
                                style = DefactoTypography.current.w300.copy(
                                    color = LocalColorsPalette.current.textDefaultBlack,
                                    fontSize = 10.sp
                                )
                            )
                            // This weighted spacer pushes the balance label and amount to the
                            // right edge of the row.
                            Spacer(modifier = Modifier.weight(1f))
                            // The balance label and amount appear only when yourPointAmount is
                            // non-null and non-empty. Otherwise the gift card title stands alone.
                            if (model.moneyPoint?.yourPointAmount.isNullOrEmpty()
                                    .not()
                            ) {
                                Text(
                                    text = localRemote("your.balance"),
                                    style = DefactoTypography.current.w300.copy(
                                        color = LocalColorsPalette.current.textDefaultBlack,
                                        fontSize = 10.sp
                                    )
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(
                                    text = model.moneyPoint?.yourPointAmountWithCurrency.safeGet(),
                                    style = DefactoTypography.current.w500.copy(
                                        color = LocalColorsPalette.current.textDefaultBlack,
                                        fontSize = 10.sp
                                    )
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                        Surface(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(0.dp),
                            color = LocalColorsPalette.current.lightGray
                        ) {
                            // The style's color is left Unspecified, so the text inside takes the
                            // content color provided by the enclosing light gray Surface.
                            // scrollToIndex is passed down so this content can ask for the
                            // keyboard scroll.
                            GiftCardAndMoneyPointViewContent(
                                model,
                                onTriggerEvent,
                                DefactoTypography.current.w300.copy(
                                    color = Color.Unspecified,
                                    fontSize = 10.sp
                                ),
                                scrollToIndex = scrollToIndex
                            )()
                        }
                    }
                    // Whether the point block appears depends on the cart state, not the model, so
                    // it can be hidden even when the user has points.
                    if (state.rewardPointUsageEnabled) {
                        Spacer(modifier = Modifier.height(16.dp))

                        // When isEmptyRewardPoint is true, only the norewardpoint text is shown,
                        // with no input surface.
                        if (model.isEmptyRewardPoint().not()) {
                            Row(
                                modifier = Modifier,
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = localRemote("moneypoint"),
                                    style = DefactoTypography.current.w300.copy(
                                        color = LocalColorsPalette.current.textDefaultBlack,
                                        fontSize = 10.sp
                                    )
                                )
                                Spacer(modifier = Modifier.weight(1f))
                                Text(
                                    text = localRemote("your.rewardpoint"),
                                    style = DefactoTypography.current.w300.copy(
                                        color = LocalColorsPalette.current.textDefaultBlack,
                                        fontSize = 10.sp
                                    )
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                // The point count is shown bold (w500) next to the lighter label.
                                Text(
                                    text = model.customerRewardPoints.safeGet(),
                                    style = DefactoTypography.current.w500.copy(
                                        color = LocalColorsPalette.current.textDefaultBlack,
                                        fontSize = 10.sp
                                    )
                                )
                            }

                            Spacer(modifier = Modifier.height(8.dp))
                            Surface(
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(4.dp),
                                color = Color(0xFFF8F8F8)
                            ) {
                                // This content also gets the shared scroll flag, so reward point
                                // entry can trigger the same scroll as gift card entry.
                                GiftCardAndMoneyPointViewV2Content(model, onTriggerEvent, scrollToIndex)()
                            }
                        } else {
                            Text(
                                text = localRemote("payment.norewardpoint"),
                                style = DefactoTypography.current.w300.copy(
                                    color = LocalColorsPalette.current.textDefaultBlack,
                                    fontSize = 10.sp
                                )
                            )

                        }
                    }
                    // This trailing spacer pads the bottom of the logged-in body whichever blocks
                    // were drawn.
                    Spacer(modifier = Modifier.height(16.dp))


                } else {
                    // Users who are not logged in get only this surface. It receives no scroll
                    // flag, so this branch never starts the keyboard scroll.
                    Spacer(modifier = Modifier.height(16.dp))
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(4.dp),
                        color = LocalColorsPalette.current.black100
                    ) {
                        GiftCardAndMoneyPointViewV2LoginContent(model, onTriggerEvent)()

                    }
                }

            }

        }
    }


}
