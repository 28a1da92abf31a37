/*
 * Runs one step of a size-finding flow and draws it. The first SizeOptionScreen gets the view
 * model, sends one screen analytics event, starts loading option values and collects one-shot UI
 * events, then passes the current state to the second overload. That overload draws the title,
 * description, a three-column grid of options, a step counter and back/continue buttons. Every
 * user action goes back as a SizeGuideEvents value through onTriggerEvent. The success flag for
 * the snackbar is held in the first composable and handed to the event collector, and OptionItem
 * draws a single option.
 */
package com.zenlelor.product.productdetail.sizeguide.pages

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil3.request.CachePolicy
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoLoading
import com.zenlelor.DefactoTypography
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.baseScreen
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productdetail.sizeguide.SizeGuideEvents
import com.zenlelor.product.productdetail.sizeguide.SizeGuideViewModel
import com.zenlelor.product.productdetail.sizeguide.components.SizeGuideHeader
import com.zenlelor.product.productdetail.sizeguide.components.SizeGuideSnackbar
import com.zenlelor.product.productdetail.sizeguide.model.SizeGuideState
import com.zenlelor.product.productdetail.sizeguide.model.SizeOptionValuesModel
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import timber.log.Timber

/**
 * Stateful entry point that owns the view model, the snackbar host and the snackbar success flag.
 * Navigation callbacks reach the rest of the file only through the event collector.
 */
@Composable
fun SizeOptionScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit,
){
    // hiltViewModel scopes the view model to the current navigation entry, and collectAsState
    // recomposes this function whenever uiState emits.
    val model: SizeGuideViewModel = hiltViewModel()
    val state = model.uiState.collectAsState()
    val uiEvent = model.uiEvent
    val coroutineScope = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }
    // Remembered MutableState so the event collector can set it and the stateless overload reads
    // its value.
    val isSuccessSnackBar = remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once each time this composable enters composition. The class name
    // comes from the first stack frame whose file name ends in ".kt", with the suffix removed:
    // "SizeOptionScreen.kt" gives "SizeOptionScreen", and a null file name or no such frame gives
    // "Unknown".
    LaunchedEffect(key1 = Unit, block = {
        FirebaseConstant.screen.also {
            val stackTraceElement = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }
            val className = stackTraceElement?.fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $className")
            model.sendScreenEvent("Size Option Screen", className)
        }
    })

    // The constant key runs this once per entry into composition, so the option values load only
    // on first display and not on every recomposition.
    LaunchedEffect(true, block = {
        model.getSizeOfferSelectValues()
    })
    // Keyed on the flow instance, so collection restarts only if uiEvent is a different object.
    // collect suspends until the effect is cancelled when the screen leaves composition.
    LaunchedEffect(key1 = uiEvent, block = {
        uiEvent.collect (SizeOptionScreenCollector(
            navigate = navigate,
            scope = coroutineScope,
            navigateBack = navigateBack,
            viewStateDelegate = state,
            snackBarHostState = snackBarHostState,
            isSuccessSnackBarDelegate = isSuccessSnackBar))
    })
    // Reads state.value here, so every uiState emission recomposes the stateless overload with
    // fresh data.
    SizeOptionScreen(
        viewState = state.value,
        onTriggerEvent = model::onTriggerEvent,
        snackBarHostState = snackBarHostState,
        isSuccessSnackBar = isSuccessSnackBar.value,
    )
    // Shares the isLoading flag from the same state snapshot and is emitted after the screen
    // content.
    DefactoLoading(isLoading = state.value.isLoading)
}

/**
 * Stateless overload: everything it shows comes from viewState, and every interaction becomes a
 * SizeGuideEvents passed to onTriggerEvent.
 */
@Composable
fun SizeOptionScreen(
    viewState: SizeGuideState,
    onTriggerEvent: (SizeGuideEvents) -> Unit,
    snackBarHostState: SnackbarHostState,
    isSuccessSnackBar: Boolean,
){
    // The outer Box lets the snackbar be aligned at the top over the column instead of being laid
    // out inside it.
    Box(Modifier.baseScreen(isFullScreen = true)){
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .background(localColorsPalette.current.white)
        ) {
            // Closing sends PopBackStack rather than calling a navigation callback directly, so
            // going back also goes through the view model.
            SizeGuideHeader(
                title = localRemote("find.my.size"),
                iconRes = R.drawable.ic_product_back,
                showBack = true,
                onBackClick = { onTriggerEvent(SizeGuideEvents.PopBackStack) },
            )
            Spacer(modifier = Modifier.height(16.dp))

            // Title and description show only when selectedStep and the field are non-null. The
            // spacers around them always render, so the vertical spacing stays the same either
            // way.
            viewState.selectedStep?.contentTitle?.let {
                Text(
                    text = it,
                    style = DefactoTypography.current.w500.copy(
                        color = localColorsPalette.current.productDetailSizeOptionColorBlack,
                        fontSize = 18.sp,
                    ),
                )
            } // title

            Spacer(modifier = Modifier.height(20.dp))

            viewState.selectedStep?.contentDescription?.let {
                Text(
                    text = it,
                    style = DefactoTypography.current.w500.copy(
                    color = localColorsPalette.current.productDetailSizeOptionColorBlack,
                        fontSize = 16.sp,
                    ),
                )
            } // description

            Spacer(modifier = Modifier.height(12.dp))

            // weight(1f) lets the grid fill the space left in the column, which keeps the step
            // counter and buttons at the bottom. When the list is null, no grid is drawn.
            viewState.sizeOptionValuesCurrentStep?.let {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.weight(1f),
                    content = {
                        items(count = it.size) { index ->
                            SizeOptionItemContent(index, it, viewState = viewState, onTriggerEvent = onTriggerEvent) }
                    })
            } // options

            Spacer(modifier = Modifier.height(31.dp))

            // step is zero-based and the total is options.size + 1. For example, step 0 with three
            // options reads "… 1/4".
            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = localRemote("pdp.find.my.size.step") + " " + (viewState.step+1) + "/" + (viewState.options.size + 1),
                style = DefactoTypography.current.w500.copy(
                color = localColorsPalette.current.productDetailSizeOptionColorBlack,
                    fontSize = 14.sp,
                    lineHeight = 17.sp,
                ),
            ) // step

            Spacer(modifier = Modifier.height(32.dp))

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
            ) {
                Spacer(modifier = Modifier.height(10.dp))

                // The two buttons share weight(0.5f), so they split the row width equally after
                // the 16dp gap. The height-only spacers at the row's ends have no width.
                val buttonModifier = Modifier
                    .wrapContentHeight()
                    .weight(0.5f)
                Text(
                    modifier = buttonModifier
                        .background(localColorsPalette.current.white)
                        .border(BorderStroke(0.5.dp, localColorsPalette.current.productDetailSizeOptionColorBlack))
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .safeClickable{
                            // Only the event is sent; the view model decides whether an earlier
                            // step exists.
                            onTriggerEvent(SizeGuideEvents.OnPreviousStep)
                        },
                    text = localRemote("pdp.find.my.size.back.button"),
                    color = localColorsPalette.current.productDetailSizeOptionColorBlack,
                    style = DefactoTypography.current.w500.copy(
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    ),
                )

                Spacer(modifier = Modifier.width(16.dp))

                Text(
                    modifier = buttonModifier
                        .background(localColorsPalette.current.productDetailSizeOptionColorBlack)
                        .padding(vertical = 12.dp)
                        .safeClickable {
                            // Advancing to the next step is left to the view model, the same as
                            // going back.
                            onTriggerEvent(SizeGuideEvents.OnNextStep)
                        },
                    text = localRemote("pdp.find.my.size.select.continue.button"),
                    color = localColorsPalette.current.white,
                    style = DefactoTypography.current.w500.copy(
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    ),
                )
                Spacer(modifier = Modifier.height(10.dp))
            }// back - continue buttons

            Spacer(modifier = Modifier.height(32.dp))
        }

        // Receives the success flag from the event collector. Dismissing sends DismissSnackBar, so
        // the view model learns the snackbar was closed.
        SizeGuideSnackbar(
            isSuccessSnackBar,
            snackBarHostState,
            Modifier.Companion
                .align(Alignment.TopCenter)
                .padding(top = 32.dp)
                .padding(horizontal = 16.dp),
        ) {
            onTriggerEvent(SizeGuideEvents.DismissSnackBar)
        }
    }
}

/**
 * The whole column is clickable and reports its own value, so the caller decides how selection
 * changes.
 */
@Composable
fun OptionItem(
    sizeOptionValue: SizeOptionValuesModel,
    isSelected: Boolean,
    onSelection: (SizeOptionValuesModel) -> Unit,
) {
    Column(
        modifier = Modifier.safeClickable{
            onSelection(sizeOptionValue)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        /* image */
        DefactoAsyncImage(
            modifier = Modifier
                .height(187.dp)
                .width(120.dp),
            model = sizeOptionValue.imageUrl,
            contentDescription = "",
            memoryCachePolicy = CachePolicy.DISABLED,
            diskCachePolicy = CachePolicy.DISABLED,
        )
        Spacer(modifier = Modifier.height(8.dp))

        /* check box */
        Box(
            modifier = Modifier
                .size(24.dp)
        ) {
            // With no enter or exit transitions, the two complementary AnimatedVisibility blocks
            // act as an instant switch. Exactly one indicator is shown in the same 24dp box, so
            // toggling selection does not shift the layout.
            androidx.compose.animation.AnimatedVisibility(
                visible = isSelected,
                enter = EnterTransition.None,
                exit = ExitTransition.None,
                content = { SizeOptionTickSelected() }
            )

            androidx.compose.animation.AnimatedVisibility(
                visible = !isSelected,
                enter = EnterTransition.None,
                exit = ExitTransition.None,
                content = { SizeOptionTickNotSelected() }
            )
        }

        Spacer(modifier = Modifier.height(11.dp))

        /* text */
        Text(
            text = sizeOptionValue.text,
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.productDetailSizeOptionColorBlack,
                fontSize = 12.sp,
                lineHeight = 16.sp,
            ),
        )
    }
}
