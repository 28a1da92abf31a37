/*
 * Shows a centered dialog where the user enters an email to be told when a product variant is back
 * in stock. The public composable gets the Hilt view model and passes its one-shot success and
 * error messages to the caller, clearing each after use. It also listens to the view model's event
 * stream for navigation. The private overload draws the form from the state and sends every user
 * action back as a StockNotifyEvent. Clickable legal phrases open a web content dialog of the
 * matching type, and the submit button sends the three product identifiers.
 */
package com.zenlelor.stockNotify

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.view.Gravity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoTypography
import com.zenlelor.R
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.selector.LabelCheckbox
import com.zenlelor.components.text.InteractiveText
import com.zenlelor.components.text.InteractiveTextUtil
import com.zenlelor.enums.WebContentTypeEnum
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.safeClick
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.webContent.WebViewContentScreen
import kotlinx.coroutines.launch

@Composable
fun StockNotifyScreen(
    onDismiss: () -> Unit = {},
    onSuccessMessage: (String) -> Unit = {},
    onErrorMessage: (String) -> Unit = {},
    productMatrixVariantIndex: String?,
    productVariantIndex: String?,
    productLongCode: String?,
    navToNext: (NavSources) -> Unit
) {
    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner, so
    // recompositions reuse the same model and its state.
    val model: StockNotifyViewModel = hiltViewModel()
    // Every new uiState value recomposes this function, which runs the message checks below again.
    val state = model.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    // The message is reported during composition and a clear event is sent right away. Once the
    // state holds an empty string again, later recompositions do not report the same message
    // twice.
    if (state.value.successMessage.isNotEmpty()){
        onSuccessMessage( state.value.successMessage)
        model.onTriggerEvent(StockNotifyEvent.ClearSuccessMessage)
    }
    if (state.value.errorMessage.isNotEmpty()){
        onErrorMessage( state.value.errorMessage)
        model.onTriggerEvent(StockNotifyEvent.ClearErrorMessage)
    }
    // The Unit key runs this block only once, when the composable enters composition. Dynamic view
    // state is reset before event collection starts.
    LaunchedEffect(Unit) {
        model.resetDynamicViewsState()
        // collect never returns, so it runs in the remembered scope. That scope is cancelled when
        // this composable leaves composition, which ends the collection.
        scope.launch {
            model.uiEvent.collect { event ->
                when (event) {
                    is StockNotifyEvent.NavigateNext -> {
                        // The dialog is dismissed before navigating, so it is not left over the
                        // next destination.
                        onDismiss()
                        navToNext(event.navigation)
                    }

                    else -> Unit
                }
            }
        }
    }
    // usePlatformDefaultWidth = false lets the content choose its own width, so the column's outer
    // padding sets the side margins.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = true
        ),
    ) {
        // The Compose Dialog's content view has a parent that implements DialogWindowProvider,
        // which gives access to the dialog window so its gravity can be set.
        val dialogWindowProvider =
            LocalView.current.parent as DialogWindowProvider
        dialogWindowProvider.window.setGravity(Gravity.CENTER)
        // The arguments are positional, and the private overload takes productVariantIndex before
        // productMatrixVariantIndex, unlike the public signature. Keep both orders in step.
        StockNotifyScreen(
            onDismiss,
            model::onTriggerEvent,
            state.value,
            productVariantIndex,
            productMatrixVariantIndex,
            productLongCode,
            navToNext
        )
    }

}

/**
 * Stateless: it only reads the given state and reports actions through onTriggerEvent, which the
 * caller binds to the view model.
 */
@Composable
private fun StockNotifyScreen(
    onDismiss: () -> Unit,
    onTriggerEvent: (StockNotifyEvent) -> Unit,
    state: StockNotifyState,
    productVariantIndex: String?,
    productMatrixVariantIndex: String?,
    productLongCode: String?,
    navToNext: (NavSources) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The web content dialog is drawn on top only while dialogState is OpenWebViewDialog. Its
    // close callback sends CloseWebViewDialog.
    when (val dialogState = state.dialogState) {
        is StockNotifyDialogState.OpenWebViewDialog -> {
            WebViewContentScreen(
                closeDialog = { onTriggerEvent(StockNotifyEvent.CloseWebViewDialog) },
                type = dialogState.type,
                navToNext = navToNext
            )
        }
        else -> Unit
    }

    // The first padding is applied before the background, so it leaves an 8dp transparent margin
    // on each side. The second padding spaces the content inside the white area.
    Column(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .background(localColorsPalette.current.white)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            Modifier,
            Arrangement.Start,
            Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the row width left over, which keeps the close button
            // at the end.
            Text(
                localRemote("notify.dialog.title"),
                Modifier.weight(1f),
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 16.sp
                )
            )
            IconButton(
                { onDismiss() }, Modifier.size(24.dp)
            ) {
                Icon(
                    painterResource(R.drawable.ic_detail_photo_close),
                    "null",
                )
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = localRemote("notify.dialog.description"),
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 12.sp
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // remember keyed on onTriggerEvent keeps one lambda instance across recompositions. A new
        // lambda is built only when the callback changes.
        InputTextField(
            value = state.email,
            label = localRemote("email"),
            onValueChange = remember(onTriggerEvent) {
                { onTriggerEvent(StockNotifyEvent.OnEmailChange(it)) }
            },
            validationList = state.emailValidationList,
            isRequired = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = remember(keyboardController) {
                    { keyboardController?.hide() }
                }
            )
        )
        // The checkbox is shown only when customerIsSubscriberEnabled is true. The same flag also
        // decides whether the submit button needs the checkbox ticked.
        if(state.customerIsSubscriberEnabled) {
            Spacer(modifier = Modifier.height(16.dp))
            LabelCheckbox(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                text = InteractiveTextUtil(
                    localRemote("promotion.customerissubscribercontract.left") + " " + localRemote(
                        "promotion.customerissubscribercontract"
                    ) + " " + localRemote("promotion.customerissubscribercontract.right"),
                    listOf(localRemote("promotion.customerissubscribercontract"))
                ),
                checked = state.isEmailConfirm,
                onCheckedChange = remember(onTriggerEvent) {
                    { onTriggerEvent(StockNotifyEvent.OnEmailConfirmChanged(it)) }
                },
                onTextClicked = remember(onTriggerEvent) {
                    {
                        if (it == localRemote("promotion.customerissubscribercontract")) {
                            // The web content type is passed as the enum's ordinal, so reordering
                            // WebContentTypeEnum changes which content opens.
                            onTriggerEvent(StockNotifyEvent.NavigateToWebContent(WebContentTypeEnum.CUSTOMER_IS_SUBSCRIBER_CONTRACT.ordinal))
                        }
                    }
                },
                verticalAlignment = Alignment.Top
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The same clickable-substring method is used for three phrases, each mapped to its own
        // web content type. Clicks on the rest of the text trigger nothing.
        InteractiveText(
            Modifier,
            InteractiveTextUtil(
                localRemote("promotion.warning.info1")
                        + " "
                        + localRemote("promotion.kvkk.info")
                        + " "
                        + localRemote("promotion.warning.info2")
                        + " "
                        + localRemote("promotion.contracts.info")
                        + " "
                        + localRemote("and")
                        + " "
                        + localRemote("promotion.abroad.customerissubscribercontract.info")
                        + " "
                        + localRemote("promotion.warning.info3"),
                listOf(
                    localRemote("promotion.kvkk.info"),
                    localRemote("promotion.contracts.info"),
                    localRemote("promotion.abroad.customerissubscribercontract.info")
                )
            ),
            textStyle = DefactoTypography.current.w300.copy(
                color = localColorsPalette.current.black800,
                fontSize = 10.sp
            ),
            onTextClicked = remember(onTriggerEvent) {
                {
                    // Only the first matching branch runs. If two keys resolve to the same text,
                    // the earlier content type wins.
                    if (it == localRemote("promotion.kvkk.info")) {
                        onTriggerEvent(
                            StockNotifyEvent.NavigateToWebContent(
                                WebContentTypeEnum.KVKK.ordinal
                            )
                        )
                    } else if (it == localRemote("promotion.contracts.info")) {
                        onTriggerEvent(
                            StockNotifyEvent.NavigateToWebContent(
                                WebContentTypeEnum.REGISTER_CONTRACT.ordinal
                            )
                        )
                    } else if (it == localRemote("promotion.abroad.customerissubscribercontract.info")) {
                        onTriggerEvent(
                            StockNotifyEvent.NavigateToWebContent(
                                WebContentTypeEnum.CUSTOMER_IS_SUBSCRIBER_CONTRACT_INFO.ordinal
                            )
                        )
                    }
                }
            }
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The handler is wrapped by safeClick before it reaches the button.
        Button(
            onClick = safeClick(
                onClick =
                    remember(onTriggerEvent, productVariantIndex, productMatrixVariantIndex, productLongCode){
                        {
                            onTriggerEvent(
                                StockNotifyEvent.SendNotify(
                                    productVariantIndex ?: "",
                                    productMatrixVariantIndex ?: "",
                                    productLongCode ?: ""
                                )
                            )
                        }
                    },
            ),
            modifier = Modifier
                .fillMaxWidth()
                .height(38.dp),
            enabled = state.isEmailConfirm || !state.customerIsSubscriberEnabled,
            shape = RoundedCornerShape(0.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = localColorsPalette.current.blackDefault,
                contentColor = localColorsPalette.current.blackDefault,
                disabledContainerColor = localColorsPalette.current.blackDefault.copy(alpha = 0.80f),
            )
        ) {
            Text(
                text = localRemote("notify.me.mail.popup.button"),
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.white,
                    fontSize = 12.sp
                )
            )
        }
    }
}

/**
 * The preview renders the public entry point in night mode with empty product identifiers and
 * no-op callbacks.
 */
@Preview(
    showBackground = true,
    showSystemUi = true,
    uiMode = UI_MODE_NIGHT_YES,
)
@Composable
private fun StockNotifyScreenPreview() {
    StockNotifyScreen(
        onDismiss = {},
        productMatrixVariantIndex = "",
        productVariantIndex = "",
        productLongCode = "",
        navToNext = {}
    )
}
