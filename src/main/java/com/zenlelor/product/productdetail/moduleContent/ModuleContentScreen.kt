/*
 * Shows one product-page CMS module (payment or return information) on its own page: a header bar
 * with the module's title and a back arrow, and the module's HTML body below it. A tapped link in
 * the body goes to ModuleContentViewModel as a deeplink, and the resolved destination comes back
 * through uiEvent and is handed to navController.
 */
package com.zenlelor.product.productdetail.moduleContent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.baseScreen
import com.zenlelor.components.text.ClickableCmsHtmlText
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.navigation.NavSources

@Composable
fun ModuleContentScreen(
    navController: (NavSources) -> Unit,
    content: String?,
    header: String?,
    navigateBack: () -> Unit,
) {
    val viewModel: ModuleContentViewModel = hiltViewModel()

    LaunchedEffect(viewModel.uiEvent) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is ModuleContentEvent.NavigateNext -> navController(event.navSources)
                else -> {}
            }
        }
    }

    Column(modifier = Modifier.baseScreen(true).fillMaxSize()) {
        NavHeaderBar(
            onBackClick = navigateBack,
            title = header.orEmpty()
        )
        ClickableCmsHtmlText(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            html = content.orEmpty(),
            onClick = { link -> viewModel.onTriggerEvent(ModuleContentEvent.HandleDeeplink(link)) }
        )
    }
}
