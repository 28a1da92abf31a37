/*
 * Shows the user's notifications as a Compose screen backed by a Hilt-provided
 * NotificationViewModel. The public entry point collects the model's state and one-shot events. On
 * first composition it reports the screen and an Insider view tag, and it turns NavigateBack and
 * NavigateNext events into the navigateBack and navigate callbacks. The private content composable
 * only renders the state and sends every user action back as a NotificationViewEvent, so the close
 * and chatbot buttons go through the view model rather than calling the callbacks directly.
 */
package com.zenlelor.profile.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoLoading
import com.zenlelor.baseScreen
import com.zenlelor.chatbot.component.ChatBotButton
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.notifications.components.NotificationRow
import com.zenlelor.theme.localColorsPalette
import timber.log.Timber

@Composable
fun NotificationsScreen(
    navigateBack: () -> Unit, navigate: (NavSources) -> Unit,
) {
    val viewModel = hiltViewModel<NotificationViewModel>()
    // Every emission of uiState recomposes both the content and the loading overlay from the same
    // value.
    val state = viewModel.uiState.collectAsState()

    // With a constant key this effect runs again only if the screen leaves and re-enters
    // composition, for example after being popped and shown anew.
    LaunchedEffect(key1 = Unit, block = { // this will trigger 1 time
        // The class name is taken from the first Kotlin file on the current stack
        val element = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") ?: false }
        val className = element?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent("Notifications Screen", className)
        viewModel.onTriggerEvent(NotificationViewEvent.InsiderTagNotificationViewEvent)
    })

    LaunchedEffect(Unit) {
        // This suspends for as long as the screen is composed. Events other than the two
        // navigation cases, such as ItemClick, are ignored by this collector.
        viewModel.uiEvent.collect { event ->
            when (event) {
                is NotificationViewEvent.NavigateBack -> {
                    navigateBack()
                }

                is NotificationViewEvent.NavigateNext -> {
                    navigate(event.navigation)
                }

                else -> {}
            }
        }
    }

    NotificationScreen(state = state.value, viewModel::onTriggerEvent)
    DefactoLoading(isLoading = state.value.isLoading)
}

@Composable
private fun NotificationScreen(
    state: NotificationViewState, onTriggerEvent: (NotificationViewEvent) -> Unit = {},
) {
    Box(
        Modifier
            .baseScreen(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NavHeaderBar(
                title = localRemote("notifications"),
                actionIconRes = R.drawable.ic_close_common,
                onActionClick = { onTriggerEvent(NotificationViewEvent.NavigateBack) },
            )

            // An empty list shows the centred placeholder instead of the LazyColumn, including
            // while the first load is still in progress.
            if (state.notificationList.isEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp), contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = localRemote("no.notification.yet"),
                        textAlign = TextAlign.Center,
                    )
                }
            } else {
                LazyColumn {
                    items(state.notificationList.size) { index ->
                        val notificationModel = state.notificationList[index]
                        // A click sends two events in a fixed order: first the item event carrying
                        // its model, then the Insider click tag.
                        NotificationRow(model = notificationModel) {
                            onTriggerEvent(NotificationViewEvent.ItemClick(notificationModel))
                            onTriggerEvent(
                                NotificationViewEvent.InsiderTagNotificationClickEvent
                            )
                        }
                        // Dividers go only between rows. With three items, dividers follow indexes
                        // 0 and 1 but not index 2.
                        if (index != state.notificationList.size - 1) {
                            HorizontalDivider(
                                Modifier.padding(horizontal = 16.dp),
                                thickness = 1.dp,
                                color = localColorsPalette.current.softGray,
                            )
                        }
                    }
                }
            }
        }

        // Placed in the outer Box after the Column, it is drawn over the list at the bottom-end
        // corner. It passes the name and token from the current state into the chatbot route.
        ChatBotButton(
            model = state.cultureModel,
            modifier = Modifier.align(Alignment.BottomEnd),
            onButtonClick = {
                onTriggerEvent(
                    NotificationViewEvent.NavigateNext(
                        NavSources.NavChatBotScreen(state.name, state.token)
                    )
                )
            })
    }
}
