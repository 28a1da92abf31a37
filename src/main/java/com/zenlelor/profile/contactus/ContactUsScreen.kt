/*
 * Builds the contact-us form screen in Jetpack Compose. A stateful entry point gets the Hilt
 * ViewModel, collects its state and one-off events, and passes the state plus one event callback
 * to a stateless overload that draws the form. Every user action (typing, opening a type picker,
 * attaching an image, sending, going back, opening the chat bot) becomes a ContactUsViewEvent for
 * the ViewModel, and the screen redraws from the next state. Navigation runs the other way:
 * uiEvent emissions are turned into the navigate and navigateBack callbacks. State fields decide
 * which bottom sheet and whether the upload pop-up are shown, and SelectTypeButton is the reusable
 * underlined dropdown row for the type selectors.
 */
package com.zenlelor.profile.contactus

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.chatbot.component.ChatBotButton
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.contactus.components.ContactUsUploadImage
import com.zenlelor.profile.contactus.model.ContactUsBottomSheetStateEnum
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewEvent
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewModel
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewState
import com.zenlelor.theme.localColorsPalette
import timber.log.Timber

/**
 * Stateful entry point that owns the ViewModel, its side effects and navigation, and leaves all
 * drawing to the private overload below.
 */
@Composable
fun ContactUsScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit,
) {

    // hiltViewModel scopes the instance to the nearest ViewModelStoreOwner, so the same ViewModel
    // and its state survive recomposition and configuration changes.
    val viewModel: ContactUsViewModel = hiltViewModel()

    // collectAsState recomposes this function on every new state emission, and each recomposition
    // hands the fresh state to the stateless overload.
    val viewStateHolder = viewModel.uiState.collectAsState()
    val viewState by viewStateHolder

    // Keyed on Unit, so it runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // The screen name for analytics is the first Kotlin source file found on the call stack.
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        // Sends the fixed screen title together with the class name derived above.
        viewModel.sendScreenEvent("Contact Screen", className)
    }

    // Keyed on the flow instance, so collection starts once and restarts only if the ViewModel
    // exposes a different uiEvent flow.
    LaunchedEffect(viewModel.uiEvent) {
        viewModel.uiEvent.collect(ContactUsEventCollector(navigate, navigateBack, viewModel, viewStateHolder))
    }

    LaunchedEffect(Unit) {
        // Reads viewState as it is when the effect starts. If the effect runs again while the
        // ViewModel already holds loaded data, for example after a configuration change, this
        // check prevents a second fetch.
        if (viewState.isInit) {
            viewModel.getContactMessageTypes()
        }
    }

    Box(modifier = Modifier.baseScreen(), contentAlignment = Alignment.TopStart) {
        // Kotlin resolves this call to the private overload by its parameter types (state plus
        // event callback). Every UI event is forwarded straight to viewModel.onTriggerEvent.
        ContactUsScreen(
            viewState,
            onTriggerEvent = { viewEvent ->
                viewModel.onTriggerEvent(viewEvent)
            }
        )
    }
}

/**
 * Stateless form. It only reads ContactUsViewState and reports user actions through
 * onTriggerEvent, so it can be driven by any state value.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ContactUsScreen(
    viewState: ContactUsViewState,
    onTriggerEvent: (ContactUsViewEvent) -> Unit
) {
    // skipPartiallyExpanded = true makes the sheet open straight to full height with no
    // half-expanded stop. Both sheet branches share this one state object.
    val sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val uriHandler = LocalUriHandler.current
    val focusManager = LocalFocusManager.current
    // Tells the file item below whether any file is selected yet.
    val hasNoImage = viewState.selectedFiles.isEmpty()

    // remember keeps one connection object across recompositions. Any leftover vertical scroll or
    // fling after the child has scrolled is claimed here and not passed on to enclosing
    // nested-scroll parents such as the sheet's drag handling.
    val noSwipeScope = remember {
        object : NestedScrollConnection {
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // Returning an offset reports it as consumed. For available = (3, 12) this returns
                // (0, 12), which swallows the 12px vertical remainder and lets the 3px horizontal
                // part pass on.
                return available.copy(x = 0f)
            }

            /**
             * Same rule for flings: vertical leftover velocity is consumed and horizontal velocity
             * is passed on.
             */
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                return available.copy(x = 0f)
            }
        }
    }
    // Null when the list is null or nothing is marked selected. The type button then falls back to
    // the generic "demandType" label.
    val selectedType = viewState.contactUsMessageTypes?.firstOrNull { it.isSelected }
    val selectedSubType = viewState.contactUsMessageSubTypes?.firstOrNull { it.isSelected }

    // Sheet visibility depends only on contactUsBottomSheetState, and no sheet is shown for NONE.
    // Dismissing sends NONE, so the sheet leaves composition on the next state.
    if (viewState.contactUsBottomSheetState == ContactUsBottomSheetStateEnum.TYPES) {

        ModalBottomSheet(
            onDismissRequest = {
                onTriggerEvent(
                    ContactUsViewEvent.ShowMessageTypesBottomSheet(
                        ContactUsBottomSheetStateEnum.NONE
                    )
                )
            },
            sheetState = sheetState,
            shape = RectangleShape,
            dragHandle = null,
        ) {

            Box(
                modifier = Modifier
                    .nestedScroll(noSwipeScope)
            ) {
                // The sheet content receives the full type list and the same callback, so a
                // selection made in it reaches the ViewModel like any other form event.
                com.zenlelor.profile.contactus.components.ContactUsMessagesBottomSheet(
                    title = localRemote("demandType"),
                    messageTypes = viewState.contactUsMessageTypes,
                    onTriggerEvent = onTriggerEvent
                )
            }
        }
    } else if (viewState.contactUsBottomSheetState == ContactUsBottomSheetStateEnum.SUBTYPES) {

        // The SUBTYPES branch uses the same dismiss event and sheet state as the TYPES branch.
        Box(
            modifier = Modifier
                .nestedScroll(noSwipeScope)
        ) {
            ModalBottomSheet(
                onDismissRequest = {
                    onTriggerEvent(
                        ContactUsViewEvent.ShowMessageTypesBottomSheet(
                            ContactUsBottomSheetStateEnum.NONE
                        )
                    )
                },
                sheetState = sheetState,
                shape = RectangleShape,
                dragHandle = null,
            ) {
                com.zenlelor.profile.contactus.components.ContactUsSubMessagesBottomSheet(
                    title = localRemote("demandsubType"),
                    messageTypes = viewState.contactUsMessageSubTypes,
                    onTriggerEvent = onTriggerEvent
                )
            }
        }

    }

    // The upload pop-up is shown while showPopUp is true. It is opened by tapping the image label
    // in the list below.
    if (viewState.showPopUp) {
        ContactUsUploadImage(viewState, onTriggerEvent)
    }

    // Stacks the form column and the chat-bot button, which is aligned to the bottom-right corner
    // over the list.
    Box(modifier = Modifier.fillMaxSize()) {
        Column {
            NavHeaderBar(title = localRemote("contact"),
                onBackClick = { onTriggerEvent(ContactUsViewEvent.OnBackClicked) })

            // LazyColumn
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                item {
                    // Spacer that, together with the 16dp list spacing, sets the gap above the
                    // first field.
                    Box(modifier = Modifier.height(8.dp))
                }

                // The form is built from the item pieces beside this screen: name and surname,
                // e-mail, phone, the message type and subtype pickers, the order number while the
                // chosen type asks for one, the message, attached files, consent, the send button
                // and the region's contact text.
                item { ContactUsNameItem(this@Column, viewState, onTriggerEvent, focusManager)(this) }
                item { ContactUsEmailItem(viewState, onTriggerEvent)(this) }
                item { ContactUsPhoneItem(viewState, onTriggerEvent, focusManager)(this) }
                item { ContactUsMessageTypePicker(viewState, onTriggerEvent, focusManager)(this) }
                item { ContactUsMessageSubTypePicker(viewState, selectedType, onTriggerEvent, focusManager)(this) }
                if (viewState.showOrderNumberTextInput) {
                    item { OrderNumberField(viewState, onTriggerEvent)(this) }
                }
                item { MessageField(viewState, onTriggerEvent)(this) }
                item { ContactUsFileItem(onTriggerEvent, hasNoImage, viewState) }
                item { ContactUsKvkkItem(viewState, onTriggerEvent) }
                item { ContactUsSendButtonItem(viewState, focusManager, onTriggerEvent)(this) }
                if (viewState.moduleContent.isNotEmpty()) {
                    item { ContactUsHtmlItem(viewState, uriHandler)(this) }
                }

                item {
                    // Bottom spacer so the last item is not flush with the list end.
                    Box(modifier = Modifier.height(24.dp))
                }
            }
        }

        // ChatBot button.
        ChatBotButton(
            model = viewState.cultureModel,
            modifier = Modifier
                .align(Alignment.BottomEnd),
            onButtonClick = {
                onTriggerEvent(
                    ContactUsViewEvent.OnNavigate(
                        NavSources.NavChatBotScreen(
                            name = viewState.chatbotName,
                            token = viewState.token
                        )
                    )
                )
            }
        )
    }
}

/**
 * Dropdown-style row: a title with an arrow icon, an underline drawn along the row's bottom edge,
 * and an optional error caption. Clicks go to onClick only while isEnabled is true, and no ripple
 * is shown.
 */
@Composable
fun SelectTypeButton(
    title: String,
    onClick: () -> Unit,
    isEnabled: Boolean = true,
    isValid: Boolean? = null
) {
    // Palette colors are read during composition and captured by the drawBehind lambda, which runs
    // in the draw phase where composition locals cannot be read.
    val primaryBlack = localColorsPalette.current.blackDefault
    val disableColor = localColorsPalette.current.gray300
    val errorColor = localColorsPalette.current.errorDefault
    val underLineColor = localColorsPalette.current.productDetailSizeOptionColorGray

    Column(modifier = Modifier.padding(bottom = 16.dp)) {
        // The underline color is chosen in this order: enabled gives underLineColor; disabled with
        // isValid == false gives errorColor; otherwise disableColor. The line is 1px wide at y =
        // size.height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = isEnabled,
                    onClick = onClick
                )
                .drawBehind {
                    // Define the stroke width for the bottom border
                    val strokeWidth = 1f

                    // Set the color for the bottom border
                    val color = if (isEnabled) {
                        underLineColor
                    } else if (isValid == false) {
                        errorColor
                    } else {
                        disableColor
                    }

                    // Draw the bottom border line
                    drawLine(
                        color = color,
                        start = Offset(0f, size.height),
                        end = Offset(size.width, size.height),
                        strokeWidth = strokeWidth
                    )
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 16dp bottom padding on the title, together with the row's 16dp top padding,
            // keeps the text away from the underline. The text turns gray when the row is
            // disabled.
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 16.dp),
                style = DefactoTypography.current.w400.copy(
                    color = if (isEnabled) primaryBlack else disableColor, fontSize = 12.sp
                )
            )
            // The icon is decorative, so it has no content description. Its tint follows isEnabled
            // like the title.
            Icon(
                painter = painterResource(id = com.zenlelor.features.common.R.drawable.ic_dropdown_arrow),
                contentDescription = null,
                tint = if (isEnabled) primaryBlack else disableColor
            )
        }
        // The caption appears only when isValid is exactly false. The default null and true show
        // nothing. It repeats the title in the error color.
        if (isValid == false) {
            Text(
                text = title,
                modifier = Modifier.padding(top = 8.dp),
                color = errorColor,
                fontSize = 10.sp,
                style = DefactoTypography.current.w300,
            )
        }
    }
}
