/*
 * Builds the size guide screen. An entry composable gets a Hilt view model and collects its UI
 * state and its event stream. It then passes the state and the view model's handler to a stateless
 * overload that draws a header and two options. Each option button first dispatches an analytics
 * event tagged with the name of the current Kotlin file, then a navigation event. Navigation
 * events that arrive on the view model's event stream become calls to navigate or navigateBack,
 * using values read from the current state.
 */
package com.zenlelor.product.productdetail.sizeguide

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productdetail.sizeguide.components.SizeGuideHeader
import com.zenlelor.product.productdetail.sizeguide.model.SizeGuideState
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

import timber.log.Timber

@Composable
fun SizeGuideScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit
) {
    // The view model comes from Hilt and outlives recomposition. Its state flow is collected as
    // Compose state, so each new emission recomposes this screen.
    val viewModel = hiltViewModel<SizeGuideViewModel>()
    val state by viewModel.uiState.collectAsState()

    // Keyed on Unit, this runs once when the screen enters composition, not on every
    // recomposition, so the screen event is sent once per visit.
    LaunchedEffect(Unit) {
        // Name of the first Kotlin file on the call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent("Size Guide Screen", className)
    }

    val uiEvent = viewModel.uiEvent
    // Keyed on the flow instance, so collection starts once and is cancelled when the screen
    // leaves composition.
    LaunchedEffect(uiEvent) {
        uiEvent.collect { events ->
            when (events) {
                SizeGuideEvents.PopBackStack -> navigateBack()
                // state is a delegated local, so reading it here returns the value at the moment
                // the event arrives. For example, if the tab index changed after launch, the newer
                // index is used.
                SizeGuideEvents.NavigateSizeChart -> {
                    navigate.invoke(
                        NavSources.NavSizeChart(
                            sizeChartTabIndex = state.selectedSizeChartTabIndex
                        )
                    )
                }

                SizeGuideEvents.NavigateSizeInformation -> {
                    // A null productId is passed on as an empty string. The tab index and
                    // animation flag come from the same current state.
                    navigate.invoke(
                        NavSources.NavSizeInformation(
                            productId = state.productId ?: "",
                            sizeChartTabIndex = state.selectedSizeChartTabIndex,
                            isSourceWithAnimation = state.isSourceWithAnimation
                        )
                    )
                }

                else -> {

                }
            }
        }
    }
    // Drawing is delegated to the stateless overload. Every UI action goes through the view
    // model's onTriggerEvent rather than calling navigation directly.
    SizeGuideScreen(
        viewState = state,
        onTriggerEvent = viewModel::onTriggerEvent
    )
}

/**
 * Holds no view model and takes all data as parameters, so it renders whatever SizeGuideState it
 * is given.
 */
@Composable
fun SizeGuideScreen(
    viewState: SizeGuideState,
    onTriggerEvent: (SizeGuideEvents) -> Unit
) {
    Column(
        modifier = Modifier.baseScreen(true)
    ) {
        Spacer(modifier = Modifier.height(2.dp))
        // The back icon only dispatches PopBackStack through onTriggerEvent; it never calls
        // navigateBack itself.
        SizeGuideHeader(
            title = localRemote("find.my.size"),
            iconRes = R.drawable.ic_product_back,
            modifier = Modifier.padding(horizontal = 16.dp),
            showBack = true,
            onBackClick = { onTriggerEvent.invoke(SizeGuideEvents.PopBackStack) }
        )
        Spacer(modifier = Modifier.height(14.dp))
        SizeGuideContent(viewState, onTriggerEvent)
    }
}

/**
 * Stacks the size chart option and the find my size option, separated by a full-width divider.
 * Each option is inset 16dp horizontally on top of its own inner padding.
 */
@Composable
fun SizeGuideContent(
    viewState: SizeGuideState,
    onTriggerEvent: (SizeGuideEvents) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Spacer(modifier = Modifier.height(3.dp))
        Box(
            modifier = Modifier.padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart

        ) {
            // The click dispatches two events in order, analytics first and navigation second. The
            // analytics event carries the same name string as the other option but a different
            // event type, plus the productId, with null sent as empty.
            SizeGuideOption(
                iconRes = R.drawable.ic_size_chart,
                title = localRemote("sizetable"),
                description = localRemote("size.chart.description"),
                buttonText = localRemote("size.chart.button"),
                onButtonClick = {
                    // Name of the first Kotlin file on the call stack
                    val className = Thread.currentThread().stackTrace
                        .firstOrNull { it.fileName?.endsWith(".kt") == true }
                        ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                    Timber.d("ClassNameLog:: className: $className")
                    onTriggerEvent.invoke(
                        SizeGuideEvents.SendSizeGuideTableClick(
                            "beden_kilavuzu_button_click",
                            className,
                            viewState.productId ?: ""
                        )
                    )
                    onTriggerEvent.invoke(SizeGuideEvents.NavigateSizeChart)
                })
        }

        // Padding comes before background in the modifier chain, so the background paints only the
        // divider's own thickness, not the 32dp gaps above and below it.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp, bottom = 32.dp)
                .background(color = localColorsPalette.current.sizeTableDividerColor)
        )

        Box(
            modifier = Modifier.padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart

        ) {
            // Same two-step order as the size chart option, but it sends SendSizeGuideButtonClick
            // and then NavigateSizeInformation, which the entry overload turns into a navigation
            // carrying productId and the animation flag.
            SizeGuideOption(
                iconRes = R.drawable.ic_find_my_size,
                title = localRemote("findmysize"),
                description = localRemote("find.my.size.description"),
                buttonText = localRemote("find.my.size.button"),
                onButtonClick = {
                    // Name of the first Kotlin file on the call stack
                    val className = Thread.currentThread().stackTrace
                        .firstOrNull { it.fileName?.endsWith(".kt") == true }
                        ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                    Timber.d("ClassNameLog:: className: $className")
                    onTriggerEvent.invoke(
                        SizeGuideEvents.SendSizeGuideButtonClick(
                            "beden_kilavuzu_button_click",
                            className,
                            viewState.productId ?: ""
                        )
                    )
                    onTriggerEvent.invoke(SizeGuideEvents.NavigateSizeInformation)
                }
            )
        }
    }
}

/**
 * Lays out one option as a row: a 52dp icon on the left, then a column with a bold title, a
 * smaller description and a dark text button that calls onButtonClick.
 */
@Composable
fun SizeGuideOption(
    iconRes: Int,
    title: String,
    description: String,
    buttonText: String,
    onButtonClick: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp)

    ) {
        // Every option uses the same fixed content description, whatever the icon shows.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "Image",
            modifier = Modifier.size(52.dp),
        )
        Spacer(modifier = Modifier.width(14.dp))
        Column(
            modifier = Modifier.wrapContentHeight(),
        ) {

            Text(
                text = title,
                style = DefactoTypography.current.w700.copy(
                    color = localColorsPalette.current.productDetailSizeOptionColorBlack,
                    fontSize = 14.sp
                )
            )

            Spacer(modifier = Modifier.height(height = 10.dp))

            Text(
                text = description,
                style = DefactoTypography.current.w500.copy(
                    color = localColorsPalette.current.productDetailSizeOptionColorBlack,
                    fontSize = 10.sp
                ),
            )

            Spacer(modifier = Modifier.height(10.dp))

            Row(verticalAlignment = Alignment.Top) {
                // Modifier order matters here. Background and safeClickable come before padding,
                // so the whole padded area is dark and tappable, not only the text glyphs.
                Text(
                    text = buttonText,
                    modifier = Modifier
                        .wrapContentHeight()
                        .weight(0.8f)
                        .background(localColorsPalette.current.productDetailSizeOptionColorBlack)
                        .safeClickable(onClick = { onButtonClick() })
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    color = localColorsPalette.current.white,
                    style = TextStyle(
                        fontSize = 13.sp,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center,
                        lineHeight = 12.sp
                    )
                )
                // The 0.8 and 0.2 weights split the column's width, so the button always takes 80
                // percent and the spacer keeps the remaining 20 percent empty on the right.
                Spacer(modifier = Modifier.weight(0.2f))
            }
        }
    }
}
