/*
 * Renders the introductory screen of a scan-and-go shopping flow: a header, four illustrated
 * steps, a continue button and an attention banner. The stateful overload gets its view model from
 * Hilt, collects its uiState and turns the ScanAndGoEvent values arriving on uiEvent into the
 * navigate, navigateBack and closeScreen callbacks. It then hands the state and the view model's
 * onTriggerEvent to the stateless overload, which draws everything. Every tap in the drawn layout
 * raises a ScanAndGoEvent through onTriggerEvent rather than navigating directly.
 */
package com.zenlelor.profile.scanandgo.screens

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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.zenlelor.DefactoTypography
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.baseScreen
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.features.user.R
import com.zenlelor.features.common.R as CommonR
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.scanandgo.ScanAndGoEvent
import com.zenlelor.profile.scanandgo.ScanAndGoState
import com.zenlelor.profile.scanandgo.ScanAndGoViewModel
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Stateful entry point that wires the view model to the host's navigation; the host supplies the
 * three navigation lambdas and never sees the view model.
 */
@Composable
fun ScanAndGoStartScreen(
    navigate: (NavSources) -> Unit,
    navigateBack:() -> Unit,
    closeScreen: () -> Unit
) {
    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recompositions reuse the same view model and its state.
    val viewModel: ScanAndGoViewModel =hiltViewModel()
    val coroutineScope = rememberCoroutineScope()
    // collectAsState recomposes this screen whenever uiState emits; the stateless overload reads
    // isFullScreen and isUserLogin from it.
    val state by viewModel.uiState.collectAsState()

    // A Unit key makes this effect run once when the screen enters composition, not on each
    // recomposition, so the screen event is sent once per visit.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen

        // Name of the first Kotlin source file on the current call stack
        val className = Thread.currentThread()
            .stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName
            ?.removeSuffix(".kt")
            ?: "Unknown"

        Timber.d("ClassNameLog:: className: $className")
        // The screen label is a fixed string, while className is the file name found on the stack
        // above.
        viewModel.sendScreenEvent("Scan And Go Start Screen",  className)
    }

    // setIsUserLogin runs before the event collector starts, within the same one-time effect.
    LaunchedEffect(Unit) {
        viewModel.setIsUserLogin()
        coroutineScope.launch {
            // collect suspends for as long as the flow is active; the launched job belongs to
            // rememberCoroutineScope and is cancelled when this composable leaves composition. Any
            // event other than the three matched here is ignored.
            viewModel.uiEvent.collect { event ->
                when (event) {
                    is ScanAndGoEvent.NavigateNext -> navigate(event.navigation)
                    is ScanAndGoEvent.NavigateBack -> navigateBack()
                    is ScanAndGoEvent.CloseScreen -> closeScreen()
                    else -> {}
                }
            }
        }
    }

    // Passing the function reference sends every UI event straight to the view model.
    ScanAndGoStartScreen(state, viewModel::onTriggerEvent)
}

/**
 * Stateless layout; its default no-op onTriggerEvent lets it render without any event handling
 * attached.
 */
@Composable
fun ScanAndGoStartScreen(
    viewState:ScanAndGoState,
    onTriggerEvent: (ScanAndGoEvent) -> Unit ={}
){
    val colorsPalette = localColorsPalette.current

    // The layout modifier depends on the state's isFullScreen flag.
    Column(
        modifier = Modifier.baseScreen(viewState.isFullScreen),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The header raises NavigateBack and CloseScreen; the stateful overload maps these to
        // navigateBack and closeScreen.
        QuickShopHeader(onTriggerEvent)

        Spacer(modifier = Modifier.height(30.dp))

        Image(
            painter = painterResource(R.drawable.ic_how_works_qucik_shop),
            contentDescription = "How Works Icon",
            modifier = Modifier.size(40.dp)
        )

        Spacer(modifier = Modifier.height(4.dp))


        Text(
            text =  localRemote("quickshopping.infotitle"),
            style = DefactoTypography.current.w700.copy(
                color = colorsPalette.productDetailColorHeaderBlack,
                fontSize = 16.sp
            )
        )

        // The first step uses 30dp of top padding because it follows the title; the later steps
        // use 39dp. The first and fourth steps share the same icon.
        StartQuickShopListItem(
            iconRes = R.drawable.ic_scan_qr_qucik_shop,
            text = localRemote("readQR.description"),
            topPadding = 30.dp
        )

        StartQuickShopListItem(
            iconRes = R.drawable.ic_scan_barcode_qucik_shop,
            text = localRemote("quickshopping.scanningInfo2"),
            topPadding = 39.dp
        )

        StartQuickShopListItem(
            iconRes = R.drawable.ic_checkout_verify_qucik_shop,
            text = localRemote("quickshopping.scanningInfo3"),
            topPadding = 39.dp
        )

        StartQuickShopListItem(
            iconRes = R.drawable.ic_scan_qr_qucik_shop,
            text = localRemote("showQR.description"),
            topPadding = 39.dp
        )

        Spacer(modifier = Modifier.height(36.dp))

        OutlinedIconTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(38.dp),
            onClick = {
                onTriggerEvent(ScanAndGoEvent.NavigateNext(
                    if (viewState.isUserLogin)
                        NavSources.NavScanAndGoScanStoreScreen()
                    else
                        NavSources.NavLoginRegisterScreen(0, false, false, false)
                ))
            },
            text = localRemote("giftclub.defacto.register"),
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = localColorsPalette.current.productDetailColorHeaderBlack,
                contentColor = localColorsPalette.current.gray50New
            )
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The banner spans the full width below the button, with its own background.
        InfoBanner(localRemote("quickshopping.attention"))
    }

}

/**
 * One step row, made of an icon, a 12dp gap and text, with 23dp side padding and a top padding set
 * by the caller.
 */
@Composable
fun StartQuickShopListItem(
    iconRes: Int,
    text: String,
    topPadding: Dp
) {
    Row(
        modifier = Modifier
            .padding(start = 23.dp, top = topPadding, end = 23.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start

    ) {
        // The image has no size modifier, so it draws at the drawable's intrinsic size.
        Image(
            painter = painterResource(iconRes),
            contentDescription = "How Works Icon",

            )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = text,
            style = DefactoTypography.current.w500.copy(
                color = localColorsPalette.current.productDetailColorHeaderBlack,
                fontSize = 12.sp
            )
        )
    }
}

/**
 * Header row, 56dp tall, with a back icon, a centred title and a close icon.
 */
@Composable
fun QuickShopHeader( onTriggerEvent:(ScanAndGoEvent) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Back Icon
        Image(
            painter = painterResource(CommonR.drawable.ic_product_back),
            contentDescription = "Back Icon",
            modifier = Modifier
                .size(17.dp)
                .safeClickable {
                    // Tapping back only raises NavigateBack; the stateful screen performs the
                    // navigation.
                    onTriggerEvent(ScanAndGoEvent.NavigateBack)
                }
        )

        // weight(1f) gives the title all the width left after the icons. Because the icons are
        // 17dp and 24dp wide, the centred title sits (24 − 17) / 2 = 3.5dp left of the row's true
        // centre.
        Text(
            text = localRemote("quickshopping.fromstore"),
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Center,
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.productDetailColorHeaderBlack,
                fontSize = 18.sp
            )
        )


        // Close Icon
        Image(
            painter = painterResource(CommonR.drawable.ic_close),
            contentDescription = "Close Icon",
            modifier = Modifier
                .size(24.dp)
                .safeClickable {
                    // Tapping close raises CloseScreen, which the stateful screen forwards to
                    // closeScreen.
                    onTriggerEvent(ScanAndGoEvent.CloseScreen)
                }
        )
    }

}

/**
 * Full-width notice with a 12dp info icon, a 7dp gap and 10sp light-weight text.
 */
@Composable
fun InfoBanner(infoText: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(localColorsPalette.current.productDetailComponentBorder)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(CommonR.drawable.ic_info_common),
            contentDescription = "Info Icon",
            modifier = Modifier.size(12.dp)
        )

        Spacer(modifier = Modifier.width(7.dp))

        Text(
            text = infoText,
            style = DefactoTypography.current.w300.copy(
                color = localColorsPalette.current.productDetailColorHeaderBlack,
                fontSize = 10.sp
            )
        )
    }
}
