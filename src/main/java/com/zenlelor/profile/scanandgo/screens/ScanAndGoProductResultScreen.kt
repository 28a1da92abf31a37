/*
 * Shows the result of a scan-and-go product lookup: the store, a found message, a product card
 * with prices and selection, an add-to-cart button and a cancel link. The stateful overload gets
 * the view model, reports the screen once, collects the model's navigation events and forwards
 * them to the host callbacks. The stateless overload only draws the given state and sends every
 * user action back through onTriggerEvent, so the model decides what happens next. State flows
 * model to UI and events flow UI to model, with navigation coming back as events.
 */
package com.zenlelor.profile.scanandgo.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.SnackbarDuration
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.safeClickable
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.scanandgo.ScanAndGoEvent
import com.zenlelor.profile.scanandgo.ScanAndGoState
import com.zenlelor.profile.scanandgo.ScanAndGoViewModel
import com.zenlelor.profile.scanandgo.components.ScanAndGoErrorSnackbar
import com.zenlelor.theme.localColorsPalette
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun ScanAndGoProductResultScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit,
    popBack: (NavSources) -> Unit,
    closeScreen: () -> Unit,
) {
    // Hilt supplies the view model for the current ViewModelStoreOwner, so it outlives
    // recompositions of this screen.
    val model = hiltViewModel<ScanAndGoViewModel>()
    val scope = rememberCoroutineScope()
    // Each new value of uiState recomposes the stateless overload below.
    val state by model.uiState.collectAsState()
    val snackBarHostState = remember { SnackbarHostState() }

    // A Unit key runs this block once, when the screen enters composition, so recompositions never
    // send the screen event again.
    LaunchedEffect(key1 = Unit) {
        // Name of the first Kotlin source file on the current stack
        val className =
            Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        // Reports the fixed screen title together with the file name found above, or "Unknown"
        // when no Kotlin frame has a file name.
        model.sendScreenEvent("Scan And Go Product Result Screen", className)
    }

    // Also keyed on Unit, so only one collector of uiEvent is started per screen entry.
    LaunchedEffect(key1 = Unit) {
        // The collection runs in the remembered scope, which is cancelled when the screen leaves
        // composition, ending the collect loop.
        scope.launch {
            model.uiEvent.collect {
                // Each navigation event is mapped to exactly one host callback; NavigateNext and
                // NavigatePop carry their own destination.
                when (it) {
                    is ScanAndGoEvent.NavigateNext -> navigate(it.navigation)
                    is ScanAndGoEvent.NavigatePop -> popBack(it.navigation)
                    is ScanAndGoEvent.NavigateBack -> navigateBack()
                    is ScanAndGoEvent.CloseScreen -> closeScreen()
                    // A product the store refuses to add: the same error snackbar as the scan host's.
                    is ScanAndGoEvent.ShowErrorSnackBar -> scope.launch {
                        snackBarHostState.showSnackbar(
                            message = localRemote("no.product.found"),
                            withDismissAction = true,
                            duration = SnackbarDuration.Short
                        )
                        delay(4000)
                        model.onTriggerEvent(ScanAndGoEvent.DismissErrorSnackBar)
                        snackBarHostState.currentSnackbarData?.dismiss()
                    }
                    else -> Unit
                }
            }
        }
    }

    // Passing model::onTriggerEvent routes every user action back into the view model.
    Box {
        ScanAndGoProductResultScreen(state, model::onTriggerEvent)
        ScanAndGoErrorSnackbar(snackBarHostState, Modifier.align(Alignment.TopCenter).padding(horizontal = 16.dp)) {
            model.onTriggerEvent(ScanAndGoEvent.DismissErrorSnackBar)
        }
    }
}

/**
 * Stateless overload; the no-op default lets it be drawn with any state and no model.
 */
@Composable
fun ScanAndGoProductResultScreen(
    state: ScanAndGoState,
    onTriggerEvent: (event: ScanAndGoEvent) -> Unit = {},
) {
    // The base screen modifier is chosen by state.isFullScreen.
    Column(
        modifier = Modifier.baseScreen(state.isFullScreen),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header receives the same callback, so its actions also reach the model as events.
        QuickShopHeader(onTriggerEvent)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(localColorsPalette.current.productDetailColorHeaderBlack)
                .padding(horizontal = 16.dp, vertical = 7.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_store_quick_shop),
                contentDescription = "How Works Icon",
                modifier = Modifier.size(20.dp)
            )

            Spacer(Modifier.width(10.dp))
            // A null store name shows empty text rather than failing.
            Text(
                text = state.storeName ?: "",
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.gray50New,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                )
            )
        }
        // Banner text is fetched by key through localRemote, like every other label here.
        ScanBanner(number = 2, localRemote("quickshopping.scanningInfo2"))
        Spacer(Modifier.height(120.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_okey_quick_shop),
                contentDescription = "ic ok quick shop",
                modifier = Modifier.size(20.dp)
            )
            Spacer(Modifier.width(5.dp))
            Text(
                text = localRemote("product.found"),
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.productDetailColorHeaderBlack,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                )
            )
        }
        Spacer(Modifier.height(19.dp))
        // Padding comes before background and border, so both are inset 8dp on each side; the
        // border is drawn over the background.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .background(localColorsPalette.current.productDetailComponentBorder)
                .border(
                    width = 1.dp,
                    color = localColorsPalette.current.greenLive
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // With no product model the URL is null; FillBounds stretches the image to exactly 84
            // by 120 dp, ignoring its aspect ratio.
            DefactoAsyncImage(
                modifier = Modifier.size(84.dp, 120.dp),
                model = state.scanAndGoProductUiModel?.imageUrl,
                contentDescription = "Product Image",
                contentScale = ContentScale.FillBounds
            )
            // The end padding of 42dp keeps the text column away from the card's right edge.
            Column(
                modifier = Modifier
                    .padding(start = 10.dp, end = 42.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(15.dp))
                Text(
                    text = state.scanAndGoProductUiModel?.name ?: "",
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.productDetailColorHeaderBlack,
                    )
                )
                Spacer(Modifier.height(11.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The first price is shown struck through only when it exists and differs from
                    // actualPrice as a string; for "100" and "80" both appear, while equal strings
                    // show only the actual price.
                    state.scanAndGoProductUiModel?.actualFirstPrice?.let { price ->
                        if (price != state.scanAndGoProductUiModel?.actualPrice) {
                            Text(
                                text = price,
                                style = DefactoTypography.current.w300.copy(
                                    color = localColorsPalette.current.productDetailColorHeaderBlack,
                                    textDecoration = TextDecoration.LineThrough,
                                )
                            )
                            Spacer(Modifier.width(6.dp))
                        }
                    }
                    // The current price always takes a slot, falling back to empty text when there
                    // is no product.
                    Text(
                        text = state.scanAndGoProductUiModel?.actualPrice ?: "",
                        style = DefactoTypography.current.w700.copy(
                            color = localColorsPalette.current.productDetailColorHeaderBlack,
                            fontSize = 12.sp
                        )
                    )
                }
                Spacer(Modifier.height(11.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = localRemote("cart.product.selection") + ": ",
                        style = DefactoTypography.current.w300.copy(
                            color = localColorsPalette.current.productDetailColorHeaderBlack,
                        )
                    )
                    // With neither color nor size present this shows just " / ".
                    Text(
                        text = (state.scanAndGoProductUiModel?.colorName ?: "") + " / " + (state.scanAndGoProductUiModel?.size ?: ""),
                        style = DefactoTypography.current.w700.copy(
                            color = localColorsPalette.current.productDetailColorHeaderBlack,
                        )
                    )
                }
                Spacer(Modifier.height(15.dp))
            }
        }
        Spacer(Modifier.height(120.dp))
        // Tapping sends AddToCart; isButtonLoading drives the button's loading display while the
        // model works.
        OutlinedIconTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(38.dp),
            onClick = {
                onTriggerEvent(ScanAndGoEvent.AddToCart)
            },
            text = localRemote("add.producttocart"),
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = localColorsPalette.current.productDetailColorHeaderBlack,
                contentColor = localColorsPalette.current.gray50New,
            ),
            isLoading = state.isButtonLoading
        )

        Spacer(Modifier.height(27.dp))
        Text(
            modifier = Modifier
                .safeClickable {
                    // Cancel does not navigate directly; it sends NavigateNext to the model, which
                    // re-emits it on uiEvent, and the collector above calls navigate with the scan
                    // host screen, the store name and true.
                    onTriggerEvent(
                        ScanAndGoEvent.NavigateNext(
                            NavSources.NavScanAndGoScanProductHostScreen(
                                state.storeName ?: "", true
                            )
                        )
                    )
                },
            text = localRemote("point.cancel"),
            style = DefactoTypography.current.w500.copy(
                color = localColorsPalette.current.productDetailColorHeaderBlack,
                textDecoration = TextDecoration.Underline
            )
        )
    }
}
