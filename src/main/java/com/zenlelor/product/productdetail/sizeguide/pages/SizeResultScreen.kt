/*
 * Shows the find-my-size result page: the stateful entry point gets SizeGuideViewModel from Hilt,
 * turns its uiState into Compose state, and hands that state and the view model's onTriggerEvent
 * to the stateless overload that draws the page. The page's buttons send SizeGuideEvents to the
 * view model, and navigation comes back through uiEvent, which the entry point collects and passes
 * to the navigateBack or popBack callbacks. A screen event is sent once, when the screen first
 * enters composition.
 */
package com.zenlelor.product.productdetail.sizeguide.pages

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.zenlelor.DefactoLoading
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.safeClickable
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productdetail.sizeguide.SizeGuideEvents
import com.zenlelor.product.productdetail.sizeguide.SizeGuideViewModel
import com.zenlelor.product.productdetail.sizeguide.components.SizeGuideHeader
import com.zenlelor.product.productdetail.sizeguide.model.SizeGuideState
import com.zenlelor.theme.localColorsPalette

import timber.log.Timber

@Composable
fun SizeResultScreen(
    navigateBack: () -> Unit,
    popBack: (NavSources) -> Unit
) {
    val sizeGuideViewModel: SizeGuideViewModel = hiltViewModel()
    // Because this is a delegated State property, every read of viewState, including reads inside
    // the event collector below, gets the current state rather than a snapshot taken at
    // composition.
    val viewState by sizeGuideViewModel.uiState.collectAsState()

    // Keyed on Unit, so this runs once per entry into composition and not on each recomposition.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen
        // Screen name is taken from the first Kotlin source file on the current call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        // The first `.kt` file found on the stack trace is sent as the class name, or "Unknown" if
        // that frame has no file name.
        sizeGuideViewModel.sendScreenEvent("Size Result Screen", className)
    }

    // Only PopBackStack and NavigateToSizeGuide cause navigation here; any other event, such as
    // ChooseAndSaveClicked, reaches the else branch and does nothing in this collector.
    LaunchedEffect(sizeGuideViewModel.uiEvent) {
        sizeGuideViewModel.uiEvent.collect { event ->
            when (event) {
                SizeGuideEvents.PopBackStack -> navigateBack()
                is SizeGuideEvents.NavigateToSizeGuide -> {
                    // Comparing with true treats a null isSourceWithAnimation as false, so the
                    // plain NavProductSizeGuide route is the default.
                    val isSourceWithAnimation = viewState.isSourceWithAnimation == true

                    if (isSourceWithAnimation) {
                        // Both routes carry the product id, with null becoming an empty string,
                        // and the selected chart tab, so the size guide reopens on the same tab;
                        // only the animated route sets isSourceWithAnimation to true.
                        popBack.invoke(
                            NavSources.NavProductSizeGuideDownToUpAnimation(
                                productId = viewState.productId.orEmpty(),
                                sizeChartTabIndex = viewState.selectedSizeChartTabIndex,
                                isSourceWithAnimation = true
                            )
                        )
                    } else {
                        popBack.invoke(
                            NavSources.NavProductSizeGuide(
                                productId = viewState.productId.orEmpty(),
                                sizeChartTabIndex = viewState.selectedSizeChartTabIndex,
                                isSourceWithAnimation = false
                            )
                        )
                    }
                }
                else -> Unit
            }
        }
    }

    // Uses the stateless overload below, so that overload can be previewed or tested with a
    // hand-built SizeGuideState.
    SizeResultScreen(
        viewState = viewState,
        onTriggerEvent = sizeGuideViewModel::onTriggerEvent
    )

    // Emitted after the page content, and shown while viewState.isLoading is true.
    DefactoLoading(isLoading = viewState.isLoading)
}

/**
 * Stateless layout that reads only viewState and reports every user action through onTriggerEvent.
 */
@Composable
fun SizeResultScreen(
    viewState: SizeGuideState,
    onTriggerEvent: (SizeGuideEvents) -> Unit
) {
    Column(
        modifier = Modifier
            .baseScreen(isFullScreen = true)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header's back arrow sends NavigateToSizeGuide, which returns to the size guide
        // chart, whereas the bottom back button sends PopBackStack, which calls navigateBack.
        SizeGuideHeader(
            title = localRemote("find.my.size"),
            iconRes = R.drawable.ic_product_back,
            showBack = true,
            onBackClick = {
                onTriggerEvent(SizeGuideEvents.NavigateToSizeGuide)
            }
        )

        Spacer(modifier = Modifier.height(17.dp))

        Text(
            text = localRemote("pdp.find.my.size.calcHeader"),
            style = DefactoTypography.current.w500.copy(
                color = localColorsPalette.current.productDetailSizeOptionColorBlack,
                fontSize = 18.sp
            )
        )

        Spacer(modifier = Modifier.height(20.dp))

        Text(
            text = localRemote("pdp.find.my.size.calcDescription"),
            style = DefactoTypography.current.w500.copy(
                color = localColorsPalette.current.productDetailSizeOptionColorBlack,
                fontSize = 16.sp
            )
        )

        // Each result entry adds a 33dp gap, a centered title and a large centered value; with an
        // empty results list, the step text follows the description directly after its own 33dp
        // gap.
        viewState.results.forEach {
            Spacer(modifier = Modifier.height(33.dp))

            Text(
                it.title,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = DefactoTypography.current.w500.copy(
                    color = localColorsPalette.current.productDetailSizeOptionColorBlack,
                    fontSize = 18.sp,
                    lineHeight = 24.sp
                )
            )

            Spacer(modifier = Modifier.height(13.dp))

            Text(
                it.result,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = DefactoTypography.current.w500.copy(
                    color = localColorsPalette.current.productDetailSizeOptionColorBlack,
                    fontSize = 31.sp,
                    lineHeight = 40.sp
                )
            )
        }

        Spacer(modifier = Modifier.height(33.dp))

        // Centered step text taken from a derived property of the state.
        Text(
            viewState.getStepTextForResultScreen,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = DefactoTypography.current.w500.copy(
                color = localColorsPalette.current.productDetailSizeOptionColorBlack,
                fontSize = 14.sp,
                lineHeight = 18.sp
            )
        )

        Spacer(modifier = Modifier.height(32.dp))

        // The two buttons split the row's remaining width evenly: on a 360dp-wide screen, 16dp of
        // padding on each side leaves 328dp, and the 16dp gap leaves 312dp, so each button is
        // 156dp wide.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            // Outlined white back button with a 0.5dp border; it sends PopBackStack.
            Text(
                text = localRemote("pdp.find.my.size.back.button"),
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(0.5f)
                    .background(color = localColorsPalette.current.white)
                    .border(
                        BorderStroke(
                            0.5.dp,
                            localColorsPalette.current.productDetailSizeOptionColorBlack
                        )
                    )
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .safeClickable { onTriggerEvent(SizeGuideEvents.PopBackStack) },
                color = localColorsPalette.current.productDetailSizeOptionColorBlack,
                style = DefactoTypography.current.w500.copy(
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            )

            Spacer(modifier = Modifier.width(16.dp))

            // Filled button with the colors swapped; it sends ChooseAndSaveClicked, which the view
            // model handles, since the event collector above takes no action for it.
            Text(
                text = localRemote("pdp.find.my.size.save.close.button"),
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(0.5f)
                    .background(color = localColorsPalette.current.productDetailSizeOptionColorBlack)
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .safeClickable { onTriggerEvent(SizeGuideEvents.ChooseAndSaveClicked) },
                color = localColorsPalette.current.white,
                style = DefactoTypography.current.w500.copy(
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            )

            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
