/*
 * Shows the Scan and Go confirmation that a scanned product was added to the cart, and offers two
 * ways on: scan another product or open the cart. The stateful overload gets the Hilt view model,
 * sends a screen event once and turns navigation events from the view model's uiEvent stream into
 * the caller's navigation callbacks. The stateless overload only draws ScanAndGoState and reports
 * button taps as ScanAndGoEvent values through onTriggerEvent. Navigation therefore goes in a
 * loop: a tap goes to the view model, and only events that come back on uiEvent reach the
 * callbacks.
 */
package com.zenlelor.profile.scanandgo.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.baseScreen
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.scanandgo.ScanAndGoEvent
import com.zenlelor.profile.scanandgo.ScanAndGoState
import com.zenlelor.profile.scanandgo.ScanAndGoViewModel
import com.zenlelor.theme.localColorsPalette
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun ScanAndGoAddToCartResultScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit,
    popBack: (NavSources, Boolean) -> Unit,
    closeScreen: () -> Unit
) {
    // hiltViewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so the store
    // name and product drawn below come from that instance's state.
    val viewModel: ScanAndGoViewModel = hiltViewModel()
    val coroutine = rememberCoroutineScope()
    // Each new uiState value recomposes the stateless overload below with the latest store and
    // product data.
    val relatedUiState by viewModel.uiState.collectAsState()

    // The Unit key makes this block run once when the screen enters composition, not on every
    // recomposition, so the screen event is sent once per visit.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen
        // The class name is taken from the first Kotlin file on the call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        // The derived name is the file name without its extension; for example, a frame from
        // "ScanAndGoAddToCartResultScreen.kt" gives "ScanAndGoAddToCartResultScreen".
        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent(
            screenName = "Scan And Go Add To Cart Screen",
            screenClass = className
        )
    }

    // This collector keeps running for as long as the screen stays in composition and is the only
    // place where the four navigation callbacks are called.
    LaunchedEffect(Unit) {
        // The collection runs in the scope from rememberCoroutineScope, so it stops when this
        // composable leaves composition rather than when this effect block finishes.
        coroutine.launch {
            // Each navigation event maps to exactly one callback; NavigatePop passes its
            // isInclusive flag through unchanged, and any other event type is ignored here.
            viewModel.uiEvent.collect { event ->
                when (event) {
                    is ScanAndGoEvent.NavigateNext -> navigate(event.navigation)
                    is ScanAndGoEvent.NavigatePop -> popBack(event.navigation, event.isInclusive)
                    is ScanAndGoEvent.NavigateBack -> navigateBack()
                    is ScanAndGoEvent.CloseScreen -> closeScreen()
                    else -> {}
                }
            }
        }
    }

    // Passing viewModel::onTriggerEvent means the buttons below never navigate directly; they hand
    // events to the view model, and navigation happens only for events it emits on uiEvent.
    ScanAndGoAddToCartResultScreen(relatedUiState, viewModel::onTriggerEvent)
}

/**
 * The default no-op onTriggerEvent lets this overload render from a state alone; in that case
 * every button tap is dropped.
 */
@Composable
fun ScanAndGoAddToCartResultScreen(
    viewState: ScanAndGoState,
    onTriggerEvent: (ScanAndGoEvent) -> Unit = {}
) {
    // The full-screen flag from the state is passed to baseScreen, and every child is centred
    // horizontally, in top-to-bottom order.
    Column(
        modifier = Modifier.baseScreen(viewState.isFullScreen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        QuickShopHeader(
            onTriggerEvent = onTriggerEvent
        )

        // This dark strip shows the current store; when storeName is null, orEmpty leaves the icon
        // beside blank text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(localColorsPalette.current.productDetailColorHeaderBlack)
                .padding(horizontal = 16.dp, vertical = 7.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_store_quick_shop),
                contentDescription = "How Works Icon",
                modifier = Modifier.size(20.dp)

            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = viewState.storeName.orEmpty(),
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.gray50New,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                )
            )

        }

        //CELL SCANNING INFO
        ScanBanner(
            number = 3,
            infoText = localRemote("quickshopping.scanningInfo3")
        )


        // The fixed 120dp gap pushes the success message well below the scanning banner, whatever
        // the screen height.
        Spacer(modifier = Modifier.height(120.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_okey_quick_shop),
                contentDescription = "ic ok quick shop",
                modifier = Modifier.size(20.dp)

            )
            Spacer(modifier = Modifier.width(5.dp))
            Text(
                text = localRemote("product.added.tocart"),
                style = DefactoTypography.current.w600.copy(
                    color = localColorsPalette.current.productDetailColorHeaderBlack,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
            )
        }
        Spacer(modifier = Modifier.height(19.dp))


        // The box and the image inside it have the same 101x144dp size, so the 1dp
        // success-coloured border frames the product picture exactly.
        Box(
            modifier = Modifier
                .size(width = 101.dp, height = 144.dp)
                .background(localColorsPalette.current.productDetailComponentBorder)
                .border(1.dp, localColorsPalette.current.successDefault),
            contentAlignment = Alignment.TopStart
        ) {
             // ContentScale.FillBounds stretches the image to exactly 101x144dp and ignores its
             // aspect ratio, so pictures with other proportions are distorted rather than cropped.
             DefactoAsyncImage(
                modifier = Modifier.size(width = 101.dp, height = 144.dp),
                model = viewState.scanAndGoProductUiModel?.imageUrl,
                contentDescription = "Product Image",
                contentScale = ContentScale.FillBounds
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // When scanAndGoProductUiModel is null, the name falls back to an empty string, so the
        // layout keeps its spacing with no text.
        Text(
            text = viewState.scanAndGoProductUiModel?.name.orEmpty(),
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.productDetailColorHeaderBlack,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
        )

        Spacer(modifier = Modifier.height(32.dp))

        // "Search new product" pops back to the scan host route and keeps that route on the stack,
        // because isInclusive is false.
        OutlinedIconTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(38.dp),
            iconRes = R.drawable.ic_search_scan_and_go,
            text = localRemote("search.newproduct"),
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = localColorsPalette.current.white,
                contentColor = localColorsPalette.current.productDetailColorHeaderBlack,
            ),
            border = BorderStroke(1.dp, localColorsPalette.current.productDetailColorHeaderBlack),
            onClick = {
                onTriggerEvent(
                    ScanAndGoEvent.NavigatePop(
                        NavSources.NavScanAndGoScanProductHostScreen(
                            viewState.storeName.safeGet()
                        ), false
                    )
                )
            },
            contentPadding = PaddingValues(16.dp)
        )


        Spacer(modifier = Modifier.height(24.dp))

        // "Go to cart" moves forward to the Scan and Go cart route for the current store, with
        // colours inverted from the search button: a dark background and light text.
        OutlinedIconTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(38.dp),
            text = localRemote("gotocart"),
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = localColorsPalette.current.productDetailColorHeaderBlack,
                contentColor = localColorsPalette.current.gray50New,
            ),
            onClick = {
                onTriggerEvent(
                    ScanAndGoEvent.NavigateNext(
                        NavSources.NavShoppingCartSAGScreen(
                            viewState.storeName.safeGet()
                        )
                    )
                )
            },
            border = null
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The closing info row is start-aligned, unlike the centred content above, so the summary
        // note reads as a left-aligned footnote under the buttons.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_info_common),
                contentDescription = "How Works Icon",
                modifier = Modifier.size(16.dp)

            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = localRemote("scango.product.summary.info"),
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.productDetailColorHeaderBlack,
                    fontSize = 10.sp
                )
            )

        }

    }
}
