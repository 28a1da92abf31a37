/*
 * Renders the shopping cart's coupon entry box and reports user actions as ShoppingCartEvent
 * values instead of changing state itself. CouponView picks a plain bordered box or a collapsible
 * one with a header, based on couponModel.isExpandable. Both paths end in CouponInput, which
 * draws the text field with an apply or remove link. Every value shown is read from
 * ShoppingCartState, so the screen changes only when the event handler produces a new state. When
 * the field gains focus, it scrolls the shared LazyListState to bring the coupon area into view.
 */
package com.zenlelor.checkout.shoppingCart.components

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.components.input.InputTextField
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

import kotlinx.coroutines.launch

/**
 * Chooses the layout once per composition from couponModel.isExpandable and forwards all four
 * arguments unchanged, so the input is always present in the standard variant but only
 * conditionally in the expandable one.
 */
@Composable
fun CouponView(state: ShoppingCartState, onTriggerEvent: (ShoppingCartEvent) -> Unit, lazyListState: LazyListState, isEnabled : Boolean = true, modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
    if(state.couponModel.isExpandable)
        ExpandableCouponView(state, onTriggerEvent, lazyListState, isEnabled)
    else
        StandardCouponView(state, onTriggerEvent, lazyListState, isEnabled)
    }

}

/**
 * Always shows the input, inside a 1dp box. Order matters in the modifier chain: padding placed
 * before border acts as a 16dp outer margin, and padding placed after it is inner spacing of 12dp
 * at the sides and 16dp at the bottom, with no top padding.
 */
@Composable
fun StandardCouponView(state: ShoppingCartState, onTriggerEvent: (ShoppingCartEvent) -> Unit, lazyListState: LazyListState, isEnabled : Boolean = false) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp)
            .padding(end = 16.dp)
            .border(1.dp, localColorsPalette.current.black300, RectangleShape)
            .padding(start = 12.dp)
            .padding(bottom = 16.dp)
            .padding(end = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CouponInput(state, onTriggerEvent, lazyListState, isEnabled)
    }
}

/**
 * Draws a bordered box with a tappable header and shows the input below it only while
 * couponModel.expandState is true. The header chevron points up when expanded and down when
 * collapsed.
 */
@Composable
fun ExpandableCouponView(state: ShoppingCartState, onTriggerEvent: (ShoppingCartEvent) -> Unit, lazyListState: LazyListState, isEnabled : Boolean = false) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp)
            .padding(end = 16.dp)
            .border(1.dp, localColorsPalette.current.black300, RectangleShape)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole header row only emits OnCouponViewExpand; it holds no local flag. The chevron
        // and the input follow couponModel.expandState, so the header relies on whoever handles
        // the event to change that state.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = { onTriggerEvent(ShoppingCartEvent.OnCouponViewExpand) }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = localRemote("discountandcouponcodes"),
                style = DefactoTypography.current.w400.copy(
                    fontSize = 13.sp,
                    color = localColorsPalette.current.textDefaultBlack
                )
            )
            Icon(
                modifier = Modifier
                    .align(Alignment.CenterVertically),
                painter = painterResource(id = if (state.couponModel.expandState) R.drawable.ic_chevron_up_common_24dp else R.drawable.ic_chevron_down_common_24dp),
                contentDescription = "Expand or Collapse"
            )
        }
        // When collapsed, CouponInput is not composed at all, so its remembered state is dropped
        // and rebuilt the next time the box expands.
        if (state.couponModel.expandState)
            CouponInput(state, onTriggerEvent, lazyListState, isEnabled)
    }
}

/**
 * Draws the coupon text field. Typed text, the apply and remove links, and focus changes turn into
 * events or scrolling; the displayed value always comes from couponModel.couponInputValue.
 */
@Composable
internal fun CouponInput(state: ShoppingCartState, onTriggerEvent: (ShoppingCartEvent) -> Unit, lazyListState: LazyListState , isEnabled : Boolean = false) {
    val scope = rememberCoroutineScope()
    // Because remember has no keys, couponModel.clearInput is read only on first composition.
    // Later changes to it in the state do not reset this holder, which is shared with
    // InputTextField.
    val clearInputState = remember {
        mutableStateOf(
            state.couponModel.clearInput
        )
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        InputTextField(
            modifier = Modifier.background(Color.White),
            value = state.couponModel.couponInputValue,
            placeholder = localRemote("codecoupon.hint"),
            maxLength = 35,
            onValueChange = remember(onTriggerEvent) {
                {
                    // Wrapping this in remember(onTriggerEvent) keeps the same lambda instance
                    // across recompositions as long as onTriggerEvent does not change.
                    onTriggerEvent(ShoppingCartEvent.OnCouponTextChange(it))
                }
            },
            customTrailingIcon = {
                if (state.couponModel.couponUsed.isNullOrEmpty()) {
                    // The apply link shows while couponUsed is null or empty. The same condition
                    // keeps the field single-line.
                    Text(
                        modifier = Modifier
                            .safeClickable {
                                state.couponModel.couponInputValue.isError()
                                // The click sends only the event. Applying the coupon and filling
                                // couponValidationList are left to the event handler.
                                onTriggerEvent(ShoppingCartEvent.OnCouponUseClick)
                            }
                            .padding(start = 0.dp, top = 0.dp, end = 4.dp, bottom = 0.dp),
                        text = localRemote("payment.codecoupon.apply"),
                        style = DefactoTypography.current.w500.copy(
                            fontSize = 10.sp,
                            color = localColorsPalette.current.textDefaultBlack
                        ),
                        textDecoration = TextDecoration.Underline
                    )
                } else {
                    // Once a coupon is in use, the link becomes remove and the field may wrap, up
                    // to maxLines of 10.
                    Text(
                        modifier = Modifier
                            .safeClickable {
                                onTriggerEvent(ShoppingCartEvent.OnCouponRemoveClick)
                            }
                            .padding(start = 0.dp, top = 0.dp, end = 4.dp, bottom = 0.dp),
                        text = localRemote("payment.codecoupon.remove"),
                        style = DefactoTypography.current.w500.copy(
                            fontSize = 10.sp,
                            color = localColorsPalette.current.textDefaultBlack
                        ),
                        textDecoration = TextDecoration.Underline
                    )
                }
            },
            singleLine = state.couponModel.couponUsed.isNullOrEmpty(),
            validationList = state.couponModel.couponValidationList,

            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),

            labelTextStyle = DefactoTypography.current.w500.copy(
                fontSize = 10.sp
            ),

            clearInput = clearInputState,
            // Scroll the coupon field into view once it gains focus
            onFocusChange = { hasFocus ->
                if (hasFocus) {
                    // Scrolls to one past the cart item count, but never below index 3. For
                    // example, 5 items gives index 6, and 2 items gives 3 + 0 = 3.
                    scope.launch {
                        lazyListState.animateScrollToItem(
                            state.items?.size.safeGet()
                                .let { if (it > 2) it + 1 else 3 })
                    }
                }
            },
            maxLines = 10,
            enabled = isEnabled
        )
    }
}

/**
 * Preview with a default light-theme state, a no-op event handler and a fresh list state.
 * isEnabled stays at its default of true.
 */
@SuppressLint("UnrememberedMutableState")
@Preview(showBackground = true)
@Composable
fun CouponViewPreview() {
    CouponView(
        ShoppingCartState(isForceLoading = false),
        {},
        rememberLazyListState()
    )
}
