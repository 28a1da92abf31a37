/*
 * Shows a vertical list of tappable rows for a product page's CMS module items, where each tap
 * leads to that module's content screen. The composable gets a Hilt view model and collects its
 * uiState to read the items. A LaunchedEffect collects the view model's uiEvent flow and passes
 * the navigation of each NavigateNext event to onNavigate. A row tap sends a NavigateNext event to
 * the view model through onTriggerEvent. Nothing is drawn until the state holds a non-empty item
 * list.
 */
package com.zenlelor.product.productdetail.moduleContent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoTypography
import com.zenlelor.navigation.NavSources
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.features.common.R
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import kotlinx.coroutines.launch

/**
 * The default onNavigate does nothing, so navigation events are dropped unless a caller supplies a
 * handler.
 */
@Composable
fun ProductDetailModuleContentView(
    onNavigate: (NavSources) -> Unit = {},
) {
    val viewModel: ProductDetailModuleContentViewModel = hiltViewModel()
    val state = viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Keyed on the view model, so this block runs once for it and launches a single collector in
    // the composition's coroutine scope.
    LaunchedEffect(key1 = viewModel) {
        coroutineScope.launch {
            viewModel.uiEvent.collect { event ->
                when (event) {
                    is ProductDetailModuleContentEvent.NavigateNext -> {
                        // Only NavigateNext reaches onNavigate; every other event type falls
                        // through to the empty branch.
                        onNavigate(event.navigation)
                    }

                    else -> {}
                }
            }
        }
    }

    val moduleItems = state.value.cmsModuleItems

    // A null or empty list renders no Column and no padding at all.
    if (!moduleItems.isNullOrEmpty()) {
        Column(
            modifier = Modifier.padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // An item with displayOrder 1 is skipped entirely, separator included. An item with a
            // null header draws no row but can still add a separator below.
            moduleItems.forEachIndexed { index, moduleItem ->
                if (moduleItem.displayOrder != 1) {
                    val header = moduleItem.header
                    if (header != null) {
                        Row(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .safeClickable {
                                        // The tap carries the item's buttonHtml and header inside
                                        // NavModuleContentScreen, so the next screen gets this
                                        // module's content.
                                        viewModel.onTriggerEvent(
                                            ProductDetailModuleContentEvent.NavigateNext(
                                                navigation =
                                                    NavSources.NavModuleContentScreen(
                                                        moduleItem.buttonHtml,
                                                        moduleItem.header,
                                                    ),
                                            ),
                                        )
                                    }.background(LocalColorsPalette.current.gray50New)
                                    .padding(horizontal = 8.dp, vertical = 12.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Only displayOrder 2 gets the payment icon; every other shown order
                            // gets the return icon, so displayOrder 3 shows the return icon.
                            Image(
                                imageVector = if (moduleItem.displayOrder == 2) ImageVector.vectorResource(R.drawable.ic_product_payment) else ImageVector.vectorResource(R.drawable.ic_product_return),
                                contentDescription = "",
                            )
                            Spacer(Modifier.width(14.dp))
                            // Weight 1f lets the header take the width left between the icon and
                            // the arrow, which keeps the arrow at the row's end.
                            Text(
                                text = header,
                                modifier = Modifier.weight(1f),
                                style =
                                    DefactoTypography.current.w400.copy(
                                        color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                                        fontSize = 12.sp,
                                    ),
                            )

                            Icon(
                                modifier = Modifier.rtl(),
                                imageVector = ImageVector.vectorResource(R.drawable.ic_product_arrow_right),
                                contentDescription = "",
                            )
                        }
                    }
                    // The separator check uses the full list size. With three items, indexes 0 and
                    // 1 get a 1dp spacer and index 2 gets none, even when some items were skipped.
                    if (index < moduleItems.size - 1) {
                        Spacer(modifier = Modifier.height(1.dp))
                    }
                }
            }
        }
    }
}
