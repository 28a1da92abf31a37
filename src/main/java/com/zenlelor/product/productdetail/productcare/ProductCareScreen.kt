/*
 * Displays a product's care-label instructions. The stateful ProductCareScreen obtains a
 * Hilt-provided ProductCareViewModel, collects its uiState, reports a screen event once, and
 * passes the state to the stateless overload. That overload renders a lazy list whose first row is
 * a title bar, followed by one CareInstructionRow per data entry. NavCloseTitleBar centres the
 * title and puts a close icon at the end that calls the back callback.
 */
package com.zenlelor.product.productdetail.productcare

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoTypography
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.baseScreen
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productdetail.productcare.components.CareInstructionRow
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import timber.log.Timber

@Composable
fun ProductCareScreen(navigateBack: () -> Unit) {
    val viewModel: ProductCareViewModel = hiltViewModel()
    // Each new uiState value recomposes the stateless overload with the latest state.
    val state by viewModel.uiState.collectAsState()

    // Keyed on Unit, so the event is sent once when the screen enters composition, not on every
    // recomposition. The reported name is taken from the first stack frame whose file ends in .kt,
    // or is "Unknown" if no frame has a file name.
    LaunchedEffect(key1 = Unit, block = {
        val className = FirebaseConstant.screen
        val stackTraceElement = Thread.currentThread().stackTrace
        // Name of the first Kotlin source file on the call stack
        val className2 = stackTraceElement.firstOrNull { element ->
            element.fileName?.endsWith(".kt") ?: false
        }?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d( "ClassNameLog:: className: $className2")
        viewModel.sendScreenEvent("Product Care Screen", className2)
    })

    ProductCareScreen(state, navigateBack)
}


@Composable
fun ProductCareScreen(
    viewState: ProductCareState,
    onBackPressed: () -> Unit
) = LazyColumn(
    modifier = Modifier.baseScreen(true).padding(16.dp)
) {
    item {
        NavCloseTitleBar(
            localRemote("product.detail.carelabel"), onBackPressed
        )
    }
    // A null data list leaves only the title row. A list of three entries adds rows for indexes 0,
    // 1 and 2.
    viewState.data?.let {
        items(it.size) { item ->
            CareInstructionRow(
                it[item]
            )
        }
    }
}

@Composable
fun NavCloseTitleBar(
    title: String, onBackPressed: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 17.dp,
                bottom = 19.dp
            ), contentAlignment = Alignment.TopStart
    ) {
        Image(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .safeClickable(onClick = onBackPressed),
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_close),
            contentDescription = "Back"
        )
        // Each child sets its own alignment, overriding the Box's TopStart. The title is centred
        // across the full width, and the icon sits at the end.
        Text(
            modifier = Modifier
                .align(Alignment.Center),
            text = title,
            color = Color.Black,
            style = DefactoTypography.current.w500.copy(
                color = localColorsPalette.current.productDetailColorHeaderBlack,
                fontSize = 18.sp
            ),
        )
    }
}
