/*
 * Renders the product care label screen. The route-level composable gets its view model from Hilt,
 * collects its state and logs a screen view once. It then hands the state to a stateless overload,
 * which draws a scrolling list: a title bar first, then one care instruction row per item. Tapping
 * the back arrow in the title bar calls the navigateBack passed in.
 */
package com.zenlelor.product.productdetail.productcare

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoTypography
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.baseScreen
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productdetail.productcare.components.CareInstructionRowV2
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import timber.log.Timber

@Composable
fun ProductCareScreenV2(
    navigateBack: () -> Unit
) {
    val viewModel: ProductCareViewModelV2 = hiltViewModel()
    // collectAsState recomposes this function each time uiState emits a new value.
    val uiState by viewModel.uiState.collectAsState()
    // Keyed on the constant Unit, the effect runs once each time the screen enters composition,
    // not on every recomposition, so the screen event is sent once per visit.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen.apply {
            // The first Kotlin source file on the call stack names the screen class
            val className = Thread.currentThread().stackTrace.firstOrNull {
                // The safe call skips frames that have no file name, and "Unknown" is used
                // if no frame matches.
                it.fileName?.endsWith(".kt") == true
            }?.fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $className")
            viewModel.sendScreenEvent(
                screenName = "Product Care Screen",
                screenClass = className
            )
        }
    }
    // Calls the stateless overload, chosen by its named parameters.
    ProductCareScreenV2(
        viewState = uiState,
        onBackPressed = { navigateBack() }
    )

}

@Composable
fun ProductCareScreenV2(
    viewState: ProductCareStateV2,
    onBackPressed: () -> Unit
) {
    LazyColumn(
        modifier = Modifier.baseScreen(true)
    ) {
        // The title bar is the first list item, so it scrolls away with the content.
        item {
            NavCloseTitleBarV2(
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 30.dp)
                    .padding(horizontal = 24.dp),
                title = localRemote(key = "product.detail.carelabel"),
                onBackPressed = { onBackPressed() }
            )
        }
        // When data is null, the list shows only the title bar.
        val data = viewState.data ?: emptyList()
        // Items are counted and then fetched by index with no keys, so each row is identified by
        // its position.
        items(data.size) { index ->
            val model = data[index]
            CareInstructionRowV2(
                model = model,
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .padding(horizontal = 16.dp)
            )
        }
    }
}

@Composable
fun NavCloseTitleBarV2(
    modifier: Modifier = Modifier,
    title: String,
    onBackPressed: () -> Unit
) {
    // The Box lets the icon and title share one area, so the title stays centred across the full
    // width whatever the icon's size.
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_arrow_left_common),
            contentDescription = "Back",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(20.dp)
                .safeClickable(onClick = { onBackPressed() }),
            tint = localColorsPalette.current.blackDefault
        )
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 14.sp
            )
        )
    }
}
