/*
 * Renders the product information screen and connects it to ProductInfoViewModel. The stateful
 * overload gets the view model, collects its uiState, sends a screen event once, forwards NavigateNext
 * events to the navigate callback and hands callbacks to the stateless overload. That overload
 * places a header above ProductInfoContent, which draws everything from ProductInfoState. Entry 1
 * of data supplies the title and the list items, entry 0 supplies the about section, and the icon
 * lists, measurement text and care-button flag switch optional blocks on or off. A product-care
 * click turns pwIcon into JSON and passes it as the navigation argument.
 */
package com.zenlelor.product.productdetail.info

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.model.PwIconUiModel
import com.zenlelor.product.productdetail.components.NewProductStampRow
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productdetail.info.components.ProductCareButton
import com.zenlelor.product.productdetail.info.components.ProductInfoAboutContainer
import com.zenlelor.product.productdetail.info.components.ProductInfoHeader
import com.zenlelor.product.productdetail.info.components.ProductInfoIcons
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

import timber.log.Timber

@Composable
fun ProductInfoScreen(navigate: (NavSources) -> Unit, navigateBack: () -> Unit) {
    // hiltViewModel returns the instance held by the current ViewModelStoreOwner, so
    // recompositions keep the same view model and state.
    val viewModel = hiltViewModel<ProductInfoViewModel>()
    val viewState: ProductInfoState by viewModel.uiState.collectAsState()

    // With a Unit key this effect runs once, when the screen enters composition, and not on each
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        // Name of the first Kotlin source file on the current call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull {
                // Only frames whose file name ends in .kt match, so frames with no file name or
                // from Java files are skipped.
                it.fileName?.endsWith(".kt") == true
            }?.fileName?.removeSuffix(".kt") ?: "Unknown"

        Timber.d("ClassNameLog:: className: $className")
        // The screen name is fixed; the file name found above goes with it, for example a frame
        // from ProductInfoScreen.kt yields ProductInfoScreen.
        viewModel.sendScreenEvent("Product Info Screen", className)
    }

    // collect suspends for as long as the effect lives, so it needs its own effect; only NavigateNext
    // events are acted on here.
    LaunchedEffect(key1 = Unit) {
        viewModel.uiEvent.collect { event ->
            if (event is ProductInfoEvent.NavigateNext) navigate(event.navigation)
        }
    }

    ProductInfoScreen(
        viewState = viewState,
        onBackPressed = { navigateBack() },
        onProductCareClick = {
            val data = try {
                // The nullable list serializer writes a null pwIcon as the JSON literal null and
                // an empty list as [].
                Json.encodeToString(ListSerializer(PwIconUiModel.serializer()).nullable, viewState.pwIcon)
            } catch (e: SerializationException) {
                // After logging, the navigation below still runs, carrying an empty payload.
                TimberTagsEnum.Error.sendLog("encodeToString:model = ${viewState.pwIcon} ${e.message}")
                ""
            }
            navigate(NavSources.NavProductCareScreen(data))
        },
        handleDeeplink = {
            viewModel.onTriggerEvent(ProductInfoEvent.HandleDeeplink(it))
        },
        model = viewState.cultureModel
    )
}

@Composable
fun ProductInfoScreen(
    viewState: ProductInfoState,
    onBackPressed: () -> Unit,
    onProductCareClick: () -> Unit,
    handleDeeplink: (url: String) -> Unit,
    model: CultureModel?
) {
    // The horizontal padding applies to both the header and the content.
    Column(
        modifier = Modifier
            .baseScreen(viewState.isFullScreen)
            .padding(horizontal = 16.dp),
    ) {
        ProductInfoHeader(localRemote("product.information.title"), onBackPressed)
        Spacer(Modifier.height(16.dp))
        ProductInfoContent(viewState, onProductCareClick, model, handleDeeplink)
    }
}

/**
 * Reads data by position with getOrNull, so when data holds fewer than two entries the title is
 * empty and the list has no static items.
 */
@Composable
fun ProductInfoContent(
    viewState: ProductInfoState,
    onProductCareClick: () -> Unit,
    model: CultureModel?,
    handleDeeplink: (url: String) -> Unit
) {
    Column {
        Text(
            text = viewState.data?.getOrNull(1)?.productDetailStaticContentName.orEmpty(),
            style = DefactoTypography.current.w700.copy(
                color = localColorsPalette.current.productDetailColorHeaderBlack,
                fontSize = 15.sp
            )
        )
        if (!viewState.stampIcons.isNullOrEmpty()) {
            Spacer(Modifier.height(20.dp))
            LazyRow() {
                items(viewState.stampIcons) {
                    NewProductStampRow(it, onStampUrlClick = handleDeeplink)
                }
            }
        }
        if (!viewState.icons.isNullOrEmpty()) {
            Spacer(Modifier.height(20.dp))
            FlowRow(
                maxItemsInEachRow = 3,
            ) {
                // Taking six items with three per row caps the grid at two rows; for example, 8
                // icons show as two rows of three.
                viewState.icons.take(6).forEach {
                    ProductInfoIcons(
                        it, DefactoTypography.current.w400.copy(
                            color = localColorsPalette.current.productDetailColorHeaderBlack,
                            fontSize = 11.sp
                        )
                    )
                }
            }
        }
        Spacer(Modifier.height(20.dp))
        // The list header always comes first, then one row per static item, and the measurement
        // row last only when measurementText is present.
        LazyColumn() {
            item { ProductInfoListHeader(viewState) }
            items(viewState.data?.getOrNull(1)?.productDetailStaticContent.orEmpty()) {
                ProductInfoStaticItem(it)
            }
            if (viewState.measurementText != null) {
                item { ProductInfoMeasurement(viewState.measurementText) }
            }
        }

        // Button visibility depends only on this flag, not on whether pwIcon holds anything.
        if (viewState.isProductCareButtonVisible) {
            ProductCareButton(localRemote("product.detail.carelabel"), onProductCareClick)
        }

        // Shows the about section only when some item in entry 0 has a description with visible
        // text; descriptions "" and "  " hide it, while " x" shows it.
        if (viewState.data?.getOrNull(0)?.productDetailStaticContent?.any {
                it?.productDetailStaticContentItemDescription.isNullOrBlank().not() &&
                    it?.productDetailStaticContentItemDescription?.trim().isNullOrEmpty().not()
            } == true) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                thickness = 1.dp,
                color = localColorsPalette.current.productDetailComponentBorder
            )

            // Passes entry 0's whole item list together with its name, or an empty name when it
            // has none.
            ProductInfoAboutContainer(
                viewState.data?.getOrNull(0)?.productDetailStaticContent,
                viewState.data?.getOrNull(0)?.productDetailStaticContentName.orEmpty()
            )
        }
    }
}
