/*
 * Draws the gift club points panel of the scan-and-go shopping cart: a tappable header and, while
 * open, a point-amount input with a use or remove action. The view keeps no open or amount state
 * of its own. Header taps, text edits and use or remove taps are all sent out as
 * ShoppingCartSAGEvent values, and the caller returns the result through isOpenToggle and
 * giftModel. A LaunchedEffect keyed on the toggle moves keyboard focus into the input on open and
 * clears it on close. Focusing the input also scrolls the caller's lazy list so the panel stays in
 * view.
 */
package com.zenlelor.scanandgo.shoppingCart.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.shoppingCart.model.GiftPointModel
import com.zenlelor.checkout.util.SuffixVisualTransformation
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.input.InputValue
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.scanandgo.shoppingCart.ShoppingCartSAGEvent
import com.zenlelor.theme.LocalColorsPalette
import kotlinx.coroutines.launch

/**
 * Renders from giftModel and isOpenToggle alone and never changes either. lazyListState must be
 * the state of the list that contains this panel, because focusing the input scrolls that list.
 */
@Composable
fun GiftClubSAGView(
    giftModel: GiftPointModel,
    onTriggerEvent: (ShoppingCartSAGEvent) -> Unit,
    lazyListState: LazyListState,
    isOpenToggle: Boolean,
) {
    // Tied to this composition so the scroll it launches is cancelled when the panel leaves the
    // composition. The focus callback is not a suspend context, so it needs this scope to start
    // the scroll.
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered so that the LaunchedEffect and the input's focusRequester modifier share one
    // instance across recompositions. A fresh requester on each recomposition would not be
    // attached to the field.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // Keyed on isOpenToggle, so it runs on first composition and again only when the toggle flips,
    // not on every recomposition caused by typing.
    LaunchedEffect(isOpenToggle) {
        if (isOpenToggle) {
            focusRequester.requestFocus()
        } else {
            // Clearing focus and hiding the keyboard together keeps the soft keyboard from staying
            // up over a collapsed panel.
            focusManager.clearFocus()
            keyboardController?.hide()
        }
    }

    // Modifier order sets the spacing. The first padding is an outer margin, the border is drawn
    // inside it, and the second 16dp padding insets the content from the border.
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp)
            .border(
                width = 1.dp,
                color = LocalColorsPalette.current.black300
            )
            .padding(16.dp)
    ) {
        // The whole header row is the tap target. It only emits the toggle event, and the new open
        // state arrives later as isOpenToggle.
        Row(
            modifier = Modifier.clickable {
                onTriggerEvent(ShoppingCartSAGEvent.OnGiftClubToggle)
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_gift_club_logo),
                contentDescription = "Gift Club Logo",
                modifier = Modifier.padding(top = 8.dp)
            )
            Text(
                text = localRemote("giftclubpoint.usemypoint"),
                modifier = Modifier.weight(1f)
            )
            // Shows the down chevron while open and the up chevron while closed.
            Icon(
                painter = painterResource(if (isOpenToggle) R.drawable.ic_chevron_down_common_24dp else R.drawable.ic_chevron_up_common_24dp),
                contentDescription = "Expand or Collapse",
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }

        // Fades the body in and out. The body stays composed during the fade-out and leaves the
        // composition afterwards, along with the input that focusRequester is attached to.
        AnimatedVisibility(
            visible = isOpenToggle,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = localRemote("giftclub.point"),
                        style = DefactoTypography.current.w400.copy(
                            color = LocalColorsPalette.current.textDefaultBlack,
                            fontSize = 12.sp
                        )
                    )
                    Row {
                        // infoText goes through safeGet and is then converted from HTML to a plain
                        // string before display, so markup in the model is not shown as raw tags.
                        Text(
                            text = giftModel.infoText.safeGet()
                                .fromHtmlToString(),
                            style = DefactoTypography.current.w400.copy(
                                color = LocalColorsPalette.current.textDefaultBlack,
                                fontSize = 13.sp
                            )
                        )
                    }
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Each edit is forwarded as OnGiftClubPointChange, so the displayed text
                        // follows giftPointInputValue from the model. Both showError and the
                        // remove button depend on giftUsedPointAmount. With 0.0, errors may show
                        // and the remove button is hidden. With 8570.0, errors are suppressed and
                        // the remove button is visible. The amountSuffix is passed to
                        // SuffixVisualTransformation for display only.
                        InputTextField(
                            modifier = Modifier
                                .focusRequester(focusRequester)
                                .background(Color.White)
                                .fillMaxWidth(),
                            value = giftModel.giftPointInputValue,
                            placeholder = localRemote("giftclub.useamount"),
                            maxLength = 35,
                            onValueChange = {
                                onTriggerEvent(ShoppingCartSAGEvent.OnGiftClubPointChange(it))
                            },
                            validationList = giftModel.giftPointValidationList,
                            textStyle = DefactoTypography.current.w700.copy(fontSize = 12.sp),
                            labelTextStyle = DefactoTypography.current.w500.copy(
                                color = LocalColorsPalette.current.black500,
                                fontSize = 11.sp
                            ),
                            visualTransformation = SuffixVisualTransformation(giftModel.amountSuffix),
                            singleLine = true,
                            maxLines = 1,
                            enabled = true,
                            autoValidate = !(giftModel.giftUsedPointAmount.safeGet() > 0.0),
                            onFocusChange = { focused ->
                                // Scroll the list so the input stays visible while typing
                                if (focused) {
                                    // animateScrollToItem is a suspend call, so it runs in the
                                    // remembered scope. It targets index 2 of the caller's list
                                    // and fires on every focus gain.
                                    coroutineScope.launch {
                                        lazyListState.animateScrollToItem(2)
                                    }
                                }
                            },
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Decimal,
                                imeAction = ImeAction.Done
                            ),
                        )
                        // The action link is drawn inside the same Box as the input, aligned to
                        // its bottom end. Its label and its click handler both test
                        // giftUsedPointAmount > 0.0. A positive amount shows the remove text and
                        // emits OnGiftClubRemoveClick. Zero or less shows the use text and emits
                        // OnGiftClubUseClick. Bottom padding is 26dp when any validation rule's
                        // validate returns true for the current text and isFirstInit is false.
                        // Otherwise it is 12dp.
                        Text(
                            text = if (giftModel.giftUsedPointAmount.safeGet() > 0.0) localRemote(
                                "couponRain.remove"
                            ) else localRemote("giftclub.use"),
                            modifier = Modifier
                                .safeClickable(onClick = {
                                    if (giftModel.giftUsedPointAmount.safeGet() > 0.0) {
                                        onTriggerEvent(ShoppingCartSAGEvent.OnGiftClubRemoveClick)
                                    } else {
                                        onTriggerEvent(ShoppingCartSAGEvent.OnGiftClubUseClick)
                                    }
                                }
                                )
                                .align(Alignment.BottomEnd)
                                .padding(
                                    end = 4.dp,
                                    bottom = if (giftModel.giftPointValidationList.any { it.validate(giftModel.giftPointInputValue.text) } && !giftModel.isFirstInit) 26.dp else 12.dp
                                ),
                            style = DefactoTypography.current.w400.copy(
                                color = LocalColorsPalette.current.textDefaultBlack,
                                fontSize = 13.sp
                            ),
                            textDecoration = TextDecoration.Underline
                        )
                    }
                    // Leaves an 8dp trailing gap after the input box inside the row.
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
        }
    }
}

/**
 * Preview renders the panel already open with a positive used amount, so the expanded body shows
 * the remove link and the remove button.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewGiftClubSAGView() {
    // Empty text, so the input shows its hint and the suffix transformation is applied to an empty
    // value.
    val input = InputValue(text = "")
    GiftClubSAGView(
        giftModel = GiftPointModel(
            isVisible = true,
            infoText = "15151.70 TL",
            amountSuffix = "99.70 TL",
            giftUsedPointAmount = 8570.0,
            giftTotalPoint = 257.0,
            giftPointInputValue = input
        ),
        onTriggerEvent = {},
        lazyListState = rememberLazyListState(),
        isOpenToggle = true
    )
}
