/*
 * Renders the saved-cards profile page in Compose. A Hilt-provided SavedCardsViewModel exposes a
 * state flow and an event flow. The stateful SavedCardScreen collects both and passes the state to
 * a stateless overload, which draws the header, a loading indicator, and either a swipeable card
 * list or an empty view. Swiping a card left reveals a delete panel whose tap sends OnDeleteAction
 * back to the view model. When the state then sets deleteConfirmDialogState, ConfirmationDialog
 * appears and its buttons route to deleteCard or cancelConfirmDialog, while snackbars follow
 * ShowSnackBar events and report DismissSnackBar.
 */
package com.zenlelor.profile.paymentinfo.savedcards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.wear.compose.material.ExperimentalWearMaterialApi
import androidx.wear.compose.material.FractionalThreshold
import androidx.wear.compose.material.rememberSwipeableState
import androidx.wear.compose.material.swipeable

import com.zenlelor.DefactoTypography
import com.zenlelor.ShowHideLoading
import com.zenlelor.baseScreen
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.components.snackbar.SnackBarView
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.user.R
import com.zenlelor.features.common.R as CommonR
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.savedcards.model.SavedCardTypeEnum
import com.zenlelor.profile.paymentinfo.savedcards.model.CardModel
import com.zenlelor.profile.paymentinfo.savedcards.model.getImage
import com.zenlelor.safeClick
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Stateful entry point. It owns the view model, the snackbar host and event collection, and leaves
 * all page drawing to the stateless overload, which can therefore be previewed with a default
 * SavedCardsState.
 */
@Composable
fun SavedCardScreen(
    changeTab: (NavSources) -> Unit,
    navigateBack: () -> Unit,
) {
    val model = hiltViewModel<SavedCardsViewModel>()
    // collectAsState recomposes this function whenever uiState emits, so the dialog flag, the
    // loading flag and the card list always reflect the latest state.
    val state by model.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    // Remembered so the same host survives recompositions; the event collector and SnackBarView
    // must share this one instance for a requested snackbar to appear.
    val snackBarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so the screen event is sent once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        // The screen's class name is taken from the first Kotlin file on the call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        model.sendScreenEvent("Saved Cards Screen", className)
    }

    // Collects one-off events for as long as the screen stays composed; keying on the flow
    // restarts collection only if the view model hands out a different flow object.
    LaunchedEffect(model.uiEvent) {
        model.uiEvent.collect {
            when (it) {
                is SavedCardsEvent.ShowSnackBar -> {
                    // showSnackbar suspends until the snackbar is dismissed, so it runs in its own
                    // coroutine; calling it inline would stall this collector and hold back every
                    // later event while a snackbar is visible.
                    scope.launch {
                        snackBarHostState.showSnackbar(it.message)
                    }
                }
                else -> {}
            }
        }
    }
    Box(modifier = Modifier.baseScreen()) {
        // Dialog opens its own window, so it appears above the page even though it is placed
        // before the page Column in this Box.
        if (state.deleteConfirmDialogState) {
            // The close icon, back press, outside tap and the filled button all call
            // cancelConfirmDialog; only the outlined button calls deleteCard.
            ConfirmationDialog(
                R.drawable.ic_card_checked_savedcards.safeGet(),
                "account.mobilexpress.deletecard.title",
                "account.mobilexpress.deletecard.description",
                { model.cancelConfirmDialog() },
                { model.deleteCard() },
            )
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Four arguments select the stateless overload below; model::onTriggerEvent is the
            // single channel through which list items report user actions.
            SavedCardScreen(changeTab, navigateBack, state, model::onTriggerEvent)
        }
        // Placed last in the Box so it draws over the page; its modifier lifts it 45dp from the
        // bottom edge, and its dismissal is reported to the view model as DismissSnackBar.
        SnackBarView(
            state.snackBarIsSuccess,
            hostState = snackBarHostState,
            onCloseClicked = {
                model.onTriggerEvent(
                    SavedCardsEvent.DismissSnackBar)
            },
            snackBarModifier = Modifier.padding(bottom = 45.dp))
    }

}

/**
 * Stateless page. Everything it shows comes from state, and every user action leaves through
 * onTriggerEvent, changeTab or navigateBack.
 */
@Composable
fun SavedCardScreen(
    changeTab: (NavSources) -> Unit,
    navigateBack: () -> Unit,
    state: SavedCardsState = SavedCardsState(),
    onTriggerEvent: (SavedCardsEvent) -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        NavHeaderBar(
            onBackClick = navigateBack,
            title = localRemote("registeredcard")
        )
        // The same isLoading flag gates the title and list below, so page content is absent
        // whenever this indicator's flag is true.
        ShowHideLoading(state.isLoading, Modifier, true)

        if (!state.isLoading) {
            Text(
                text = localRemote("savedcards.page.title"),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                textAlign = TextAlign.Start,
                style = DefactoTypography.current.w700.copy(
                    fontSize = 14.sp
                )
            )

            // takeIf turns an empty list into null, so both a null and an empty savedCardList fall
            // through the elvis operator to SavedCardEmptyScreen. A non-empty list yields Unit
            // from let, which is non-null, so the empty view is skipped.
            state.savedCardList?.takeIf {
                it.isNotEmpty()
            }?.let {
                LazyColumn {
                    // Each card becomes a separate lazy item, so each SwipeableItemCard remembers
                    // its own swipe position.
                    state.savedCardList?.forEach {
                        item {
                            SwipeableItemCard(it, onTriggerEvent)
                        }
                    }
                }
            } ?: SavedCardEmptyScreen(changeTab)
        }
    }
}

/**
 * Shown when there are no saved cards. Its only action switches to the home landing tab through
 * changeTab rather than calling navigateBack.
 */
@Composable
fun SavedCardEmptyScreen(changeTab: (NavSources) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_creditcard_savedcards),
            contentDescription = "ic_creditcard_payment_info",
            modifier = Modifier.size(90.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = localRemote("account.mobilexpress.nocard.title"),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = DefactoTypography.current.w400
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = localRemote("account.mobilexpress.nocard.description"),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = DefactoTypography.current.w400
        )
        Spacer(modifier = Modifier.height(32.dp))
        OutlinedIconTextButton(
            modifier = Modifier
                .height(40.dp)
                .width(150.dp),
            onClick = { changeTab(NavSources.NavHomeLandingScreen) },
            text = localRemote("start.shopping"),
            colors = ButtonDefaults
                .buttonColors()
                .copy(
                    containerColor = localColorsPalette.current.blackDefault,
                    contentColor = Color.White
                ),
            iconRes = null
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xffffff)
@Composable
fun SavedCardEmptyScreenPreview() {
    SavedCardEmptyScreen(changeTab = { })
}

/**
 * Draws one card as a white, bordered row: the holder name on top, then the card-type logo beside
 * the masked number. The caller's modifier is applied before this row's border and padding, so an
 * offset passed in moves the whole bordered row as one piece.
 */
@Composable
fun SavedCardItemView(card: CardModel, modifier: Modifier) {
    val colors = localColorsPalette.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .border(1.dp, colors.black200)
            .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = card.cardHolderName.safeGet(),
                    fontSize = 14.sp,
                    maxLines = 1,
                    style = DefactoTypography.current.w700
                )
            }
            Spacer(modifier = Modifier.height(12.dp))

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = card.savedCardType.getImage()),
                    contentDescription = "card_image",
                    modifier = Modifier.height(12.dp)
                )
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = card.maskedCardNumber,
                    fontSize = 14.sp,
                    maxLines = 1,
                    style = DefactoTypography.current.w700
                )
            }
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xffffff)
@Composable
fun PreviewSavedCardItemView() {
    // The HepsiPay type exercises that type's logo lookup, and items(2) repeats the same card so
    // the preview shows two stacked borders.
    val type = SavedCardTypeEnum.HepsiPay
    val card =
        CardModel(
            "En Para",
            "123",
            "5269",
            true,
            "1122",
            "526911******1122",
            "Jane Doe",
            true,
            type,
            true,
            null,
            null,
            true,
            "151",
            "Jane Doe"
        )
    LazyColumn {
        this.items(2) {
            SavedCardItemView(card, Modifier)
        }
    }
}

/**
 * Places the card and an 80dp-square delete panel in one clipped Box and drives both from a single
 * horizontal swipe offset.
 */
@OptIn(ExperimentalWearMaterialApi::class)
@Composable
fun SwipeableItemCard(
    card: CardModel,
    onTriggerEvent: ((SavedCardsEvent) -> Unit) = {},
    modifier: Modifier = Modifier
) {
    // One value sets the card height, the panel size and the swipe distance, so the panel is fully
    // visible exactly when the card has moved left by its own height.
    val swipeHeight = 80.dp
    val swipeableState = rememberSwipeableState(0)
    val density = LocalDensity.current
    // Anchors are in pixels. For example, at density 2.75, 80dp becomes 220px, so the anchors are
    // 0 and -220.
    val swipePx = with(density) { swipeHeight.toPx() }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentSize()
            .padding(horizontal = 16.dp)
            .swipeable(
                state = swipeableState,
                anchors = mapOf(
                    0f to 0,
                    -swipePx to 1
                ),
                orientation = Orientation.Horizontal,
                thresholds = { _, _ -> FractionalThreshold(0.3f) }
            )
            .clipToBounds()
    ) {
        SavedCardItemView(
            card,
            Modifier
                .height(swipeHeight)
                .fillMaxWidth()
                .background(localColorsPalette.current.white)
                .offset {
                    // The card moves by the raw swipe offset, rounded to whole pixels, and is read
                    // by the offset lambda at placement time.
                    IntOffset(
                        swipeableState.offset.value.roundToInt(),
                        0
                    )
                }
        )
        Column(
            modifier = Modifier
                .size(swipeHeight)
                .offset {
                    // The panel is aligned to the Box's end and shifted right by swipePx plus the
                    // negative offset. At rest the shift is 220px, so it is clipped away; at -220
                    // the shift is 0, so it fills the last 80dp.
                    IntOffset(
                        swipeableState.offset.value.roundToInt() + swipePx.toInt(),
                        0
                    )
                }
                .background(
                    if (swipeableState.offset.value.roundToInt() == 0) Color.Transparent else localColorsPalette.current.errorDefault)
                .align(Alignment.CenterEnd)
                .safeClickable {
                    onTriggerEvent(SavedCardsEvent.OnDeleteAction(card))
                },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Icon(
                painter = if (card.savedCardType == SavedCardTypeEnum.HepsiPay) painterResource(
                    id = R.drawable.ic_saved_cards_not_deletable
                ) else painterResource(
                    id = R.drawable.ic_saved_cards_deletable
                ),
                contentDescription = "ic_delete_savedcards",
                modifier = Modifier.size(24.dp),
                tint = localColorsPalette.current.white
            )
            Spacer(modifier = Modifier.height(8.dp))
            // For HepsiPay cards the label is white at 40% alpha, matching the not-deletable icon
            // chosen above.
            Text(
                text = localRemote("delete"),
                style = DefactoTypography.current.w500.copy(
                    color = if (card.savedCardType == SavedCardTypeEnum.HepsiPay) localColorsPalette.current.white.copy(
                        alpha = 0.4f
                    ) else localColorsPalette.current.white, fontSize = 12.sp
                )
            )
        }
    }
}

/**
 * Reusable modal. Title and description are passed as localRemote keys rather than display text,
 * and a null imageId omits the image.
 */
@Composable
fun ConfirmationDialog(
    imageId: Int?,
    titleKey: String,
    descriptionKey: String,
    onDismiss: () -> Unit,
    confirm: () -> Unit
) {
    // onDismissRequest fires on back press or on a tap outside the dialog, and both are routed to
    // onDismiss.
    Dialog(
        onDismissRequest = onDismiss
    ) {
        val colors = localColorsPalette.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = CommonR.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .safeClickable { onDismiss() }
                    .align(Alignment.End)
            )
            // The Spacer below is drawn even when no image is shown, so the title always starts
            // 16dp below the close icon.
            imageId?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier.size(80.dp)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = localRemote(titleKey),
                style = DefactoTypography.current.w500.copy(
                    color = colors.blackDefault, fontSize = 16.sp
                ),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = localRemote(descriptionKey),
                style = DefactoTypography.current.w400.copy(color = colors.textDefaultBlack, fontSize = 14.sp),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(20.dp))
                // The outlined button is the only path to confirm; the filled button and the close
                // icon both call onDismiss.
                OutlinedButton(
                    modifier = Modifier
                        .height(40.dp)
                        .weight(1f),
                    onClick = confirm,
                    shape = RectangleShape,
                    border = BorderStroke(1.dp, colors.blackDefault)
                ) {
                    Text(
                        localRemote("account.mobilexpress.guide.warning.leave"),
                        style = DefactoTypography.current.w500.copy(color = colors.blackDefault, fontSize = 14.sp)
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                Button(
                    modifier = Modifier
                        .height(40.dp)
                        .weight(1f),
                    onClick = safeClick { onDismiss() },
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(containerColor = colors.blackDefault)
                ) {
                    Text(
                        localRemote("account.mobilexpress.guide.warning.stay"),
                        style = DefactoTypography.current.w500.copy(color = colors.white, fontSize = 14.sp)
                    )
                }
                Spacer(modifier = Modifier.width(20.dp))
            }
            Spacer(modifier = Modifier.height(35.dp))
        }
    }
}

/**
 * Supplies empty lambdas, the last as a trailing lambda for confirm, so the dialog renders without
 * a view model.
 */
@Preview
@Composable
fun PreviewConfirmationDialog() {
    ConfirmationDialog(R.drawable.ic_card_checked_savedcards.safeGet(),
        "account.mobilexpress.deletecard.title",
        "account.mobilexpress.deletecard.description",
        {}) {}
}
