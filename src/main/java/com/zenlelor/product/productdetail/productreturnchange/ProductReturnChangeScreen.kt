/*
 * Shows the return and exchange information for a product as a bulleted list with a closing
 * header. The first ProductReturnChangeScreen gets the view model from Hilt, collects its uiState,
 * logs a screen event once, and passes the state to the second overload. The second overload only
 * renders the state it is given. It builds the header, a heading text and one
 * ProductReturnChangeRow for each static content description.
 */
package com.zenlelor.product.productdetail.productreturnchange

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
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
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoTypography
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.baseScreen
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import timber.log.Timber

@Composable
fun ProductReturnChangeScreen(
    navigateBack: () -> Unit,
) {

    // hiltViewModel scopes the view model to the current navigation entry, so recompositions reuse
    // the same instance and its uiState.
    val viewModel: ProductReturnChangeViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()

    // A Unit key makes this block run once when the screen enters composition, not on each
    // recomposition. It runs again only if the screen leaves and re-enters.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen
        // Name of the first Kotlin source file found on the current call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        // The fixed screen title and the class name found by the stack walk are both passed to the
        // analytics call.
        viewModel.sendScreenEvent("Product Return Change Screen", className)
    }

    // All state and callbacks are handed to the stateless overload, so it can be rendered without
    // a view model.
    ProductReturnChangeScreen(
        onBackPressed = navigateBack,
        viewState = state,
    )
}

@Composable
fun ProductReturnChangeScreen(
    onBackPressed: () -> Unit,
    viewState: ProductReturnChangeState
) {
    Column(
        modifier = Modifier
            .baseScreen()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The title text comes from localRemote using a key rather than a literal string.
        ProductReturnChangeHeader(
            onBackPressed = onBackPressed,
            title = localRemote("delivery.return.change")
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = localRemote("deliveryandshipment"),
            style = DefactoTypography.current.w700.copy(
                fontSize = 12.sp,
                color = localColorsPalette.current.productDetailColorHeaderBlack
            ),
        )

        Spacer(modifier = Modifier.height(16.dp))

        // When data is null the list is empty and no rows appear. Null entries and entries with a
        // null description still occupy a lazy item but draw nothing. For example, three entries
        // where the second has no description give two visible bullets.
        LazyColumn {
            items(
                items = viewState.data?.productDetailStaticContent.orEmpty()
            ) { item ->
                item?.productDetailStaticContentItemDescription?.let {
                    ProductReturnChangeRow(
                        text = it,
                    )
                }
            }
        }
    }
}

@Composable
fun ProductReturnChangeHeader(
    onBackPressed: () -> Unit,
    title: String
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
    ) {
        // The close icon is aligned to the top end of the Box, and tapping it calls onBackPressed.
        Image(
            imageVector = ImageVector.vectorResource(com.zenlelor.features.common.R.drawable.ic_close_common),
            contentDescription = "Back",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp)
                .safeClickable { onBackPressed() },
        )

        // Centering the title inside the same Box lets it overlap the icon's row instead of being
        // pushed aside by it.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = Color.Black,
            style = DefactoTypography.current.w400.copy(
                fontSize = 16.sp,
                color = localColorsPalette.current.productDetailColorHeaderBlack,
            ),
        )
    }
}

@Composable
fun ProductReturnChangeRow(
    text: String,
) {
    // Top alignment keeps the bullet beside the first line when a long description wraps.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = "•",
            modifier = Modifier.padding(end = 4.dp),
            fontSize = 16.sp,
        )
        Text(
            text = text,
            style = DefactoTypography.current.w400.copy(
                fontSize = 12.sp,
                color = localColorsPalette.current.productDetailColorHeaderBlack
            ),
        )
    }
}
