/*
 * Renders a customer-service page whose content comes from a CMS module held in the view model's
 * state. The public composable gets its view model through Hilt, reports a screen event once, and
 * forwards navigation events to the caller's callbacks. It then hands the state to the private
 * overload. That overload draws a scrolling column with a header, at most one of the refund, FAQ
 * or order-tracking views, and one entry per CMS module item, with the chat bot button laid over
 * it. User actions go back as CustomerServiceViewEvent values through onTriggerEvent.
 */
package com.zenlelor.customerservices.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.LaunchedEffect
import com.zenlelor.baseScreen
import com.zenlelor.chatbot.component.ChatBotButton
import com.zenlelor.cms.CmsViewHelper
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.customerservices.main.components.ExpandableItem
import com.zenlelor.customerservices.main.components.FaqModuleView
import com.zenlelor.customerservices.main.components.OrderTrackingModuleView
import com.zenlelor.customerservices.main.components.RefundModuleView
import com.zenlelor.enums.StaticModuleTypeEnum
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import timber.log.Timber
import unnamed.HtmlComposable

@Composable
fun CustomerServiceScreen(
    cmsId: String,
    navigate: ((NavSources) -> Unit),
    navigateBack: () -> Unit
) {
    val viewModel = hiltViewModel<CustomerServiceViewModel>()
    val state by viewModel.uiState.collectAsState()

    // Keyed on Unit, so the screen event is sent once when the composable enters composition, not
    // on every recomposition.
    LaunchedEffect(key1 = Unit) {
        // The first Kotlin source file on the call stack names the screen for analytics
        var className = Thread.currentThread().stackTrace.firstOrNull {
            it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent("Customer Service Screen", className)
    }

    // uiEvent is collected for as long as this composable stays composed. NavigateBack and
    // Navigate are the only events acted on here, and any other event is ignored.
    LaunchedEffect(key1 = viewModel.uiState) {
        viewModel.uiEvent.collect { event ->
            if (event is CustomerServiceViewEvent.NavigateBack) {
                navigateBack()
            }

            if (event is CustomerServiceViewEvent.Navigate) {
                navigate(event.navSources)
            }
        }
    }

    // Only cmsId and state flow down. Taps come back up as events through onTriggerEvent and reach
    // the outer callbacks only via uiEvent.
    CustomerServiceScreen(
        state = state,
        onTriggerEvent = viewModel::onTriggerEvent,
        cmsId = cmsId,
    )
}

@Composable
private fun CustomerServiceScreen(
    state: CustomerServiceViewState,
    onTriggerEvent: (CustomerServiceViewEvent) -> Unit,
    cmsId: String?,
) {
    // Opens links tapped inside the HTML items.
    val myValue = LocalUriHandler.current

    // A cmsId given by the caller takes priority. The module's own header id is used only when
    // cmsId is null.
    val headerId = cmsId ?: state.cmsModuleModel?.cmsModuleHeaderId
    val headerText = CmsViewHelper.getPageName(headerId)
    Box(
        modifier = Modifier.baseScreen()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // An empty page name gives an empty title without going through localRemote.
            NavHeaderBar(
                title = if (headerText.isEmpty()) "" else headerText.localRemote(),
                onBackClick = { onTriggerEvent(CustomerServiceViewEvent.NavigateBack) })

            // All three checks test the same value, so at most one of these module views appears.
            if (state.additionalModuleType == StaticModuleTypeEnum.REFUND) {
                RefundModuleView(
                    viewState = state,
                ) {
                    // The refund view's callback sends the user to the store search screen.
                    onTriggerEvent(CustomerServiceViewEvent.Navigate(NavSources.NavSearchStoreScreen))
                }
            }

            if (state.additionalModuleType == StaticModuleTypeEnum.FAQ) {
                FaqModuleView(viewState = state)
            }

            if (state.additionalModuleType == StaticModuleTypeEnum.ORDER) {
                OrderTrackingModuleView(viewState = state)
            }

            // An item with an empty header is drawn as HTML taken from state.value at the same
            // index, so that list is expected to line up with cmsModuleItems. For example, the
            // third item uses values[2]. If state.value is null, such items draw nothing. An item
            // with a header becomes an expandable entry with the header as its title and the
            // button HTML as its description.
            state.cmsModuleModel?.cmsModuleItems?.forEachIndexed { index, moduleItem ->
                val itemHeader = CmsViewHelper.itemHeader(moduleItem)
                val buttonHtml = CmsViewHelper.itemButtonHtml(moduleItem)
                if (itemHeader.toString().isEmpty()) {
                    state.value?.let { values ->
                        HtmlComposable(
                            text = values[index],
                            onUrlClicked = { url ->
                                myValue.openUri(url)
                            },
                        )
                    }
                } else {
                    ExpandableItem(
                        labelTitle = itemHeader.toString(),
                        labelDescription = buttonHtml.toString(),
                    )
                }
            }
        }

        // Declared after the Column inside the Box, so it is drawn above the scrolling content in
        // the bottom-end corner. The name and token are read from state when the button is
        // clicked.
        ChatBotButton(
            model = state.cultureModel,
            modifier = Modifier
                .align(Alignment.BottomEnd),
            onButtonClick = {
                onTriggerEvent(
                    CustomerServiceViewEvent.Navigate(
                        NavSources.NavChatBotScreen(
                            state.name,
                            state.token
                        )
                    )
                )
            }
        )
    }
}
