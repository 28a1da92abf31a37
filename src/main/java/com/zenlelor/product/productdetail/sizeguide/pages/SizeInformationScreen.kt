/*
 * Shows the "find my size" form, where the user enters height, weight, birth year and gender
 * before going on to the size option step. The stateful overload gets the shared
 * SizeGuideViewModel, reports analytics once, asks for the stored customer size information, and
 * listens to one-off UI events for navigation. The stateless overload draws the form from
 * SizeGuideState and turns every edit or click into a SizeGuideEvents value, so all parsing and
 * validation live in the view model. Navigation to the size option step carries the current
 * CustomerSizeInformationModel as a JSON string.
 */
package com.zenlelor.product.productdetail.sizeguide.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.zenlelor.DefactoLoading
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.input.InputValue
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productdetail.sizeguide.SizeGuideEvents
import com.zenlelor.product.productdetail.sizeguide.SizeGuideViewModel
import com.zenlelor.product.productdetail.sizeguide.components.SizeGuideHeader
import com.zenlelor.product.productdetail.sizeguide.components.GenderSelectionTextField
import com.zenlelor.product.productdetail.sizeguide.model.CustomerSizeInformationModel
import com.zenlelor.product.productdetail.sizeguide.model.SizeGuideState
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

import timber.log.Timber

/**
 * Stateful entry point that connects the view model to the caller's navigation lambdas and then
 * hands drawing to the stateless overload below.
 */
@Composable
fun SizeInformationScreen(
    navigate: (source: NavSources) -> Unit,
    navigateBack: () -> Unit,
) {
    // hiltViewModel scopes the instance to the current ViewModelStoreOwner, so the state and event
    // stream below belong to that one owner.
    val viewModel = hiltViewModel<SizeGuideViewModel>()
    // collectAsState makes the screen recompose on every uiState change, and reads of state.value
    // inside the effects get whatever value is current at the time of the read.
    val state = viewModel.uiState.collectAsState()
    // Keyed on Unit, so this runs once when the screen enters composition and not on
    // recomposition; productId is read at that moment and becomes an empty string when null.
    androidx.compose.runtime.LaunchedEffect(Unit) {
        // The reported class name is the file name of the first Kotlin frame on the stack
        val screenClassName = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $screenClassName")
        // The screen event is sent before the submit-size event because the calls are sequential
        // in this coroutine.
        viewModel.sendScreenEvent("Size Informations Screen", screenClassName)
        val submitClassName = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $submitClassName")
        viewModel.sendSizeGuideSubmitSize(
            "Size Informations Screen", submitClassName,
            state.value.productId ?: ""
        )
    }
    // Also runs only once, because the key true never changes; it triggers loading of the
    // customer's saved measurements into the model the form displays.
    LaunchedEffect(true) {
        viewModel.getCustomerSizeInformation()
    }
    // Collects the view model's one-off events for as long as the screen stays composed; leaving
    // composition cancels the collection, so no navigation fires after the screen is gone.
    LaunchedEffect(viewModel.uiEvent) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                SizeGuideEvents.PopBackStack -> {
                    navigateBack()
                }

                SizeGuideEvents.NavigateToSizeOption -> {

                    // The model is serialized so it can travel as a string navigation argument; on
                    // a SerializationException the error is logged and an empty string is passed,
                    // so navigation still goes ahead.
                    val encodedJson = try {
                        Json.encodeToString(
                            CustomerSizeInformationModel.serializer(),
                            state.value.customerSizeInformationModel
                        )
                    } catch (e: SerializationException) {
                        TimberTagsEnum.Error.sendLog(
                            "encodeToString:model = ${state.value.customerSizeInformationModel} ${e.message}"
                        )
                        ""
                    }
                    // Besides the JSON, the destination gets the product id (empty when null), the
                    // selected size chart tab index and the animation flag, all read from state at
                    // the time the event arrives.
                    navigate(
                        com.zenlelor.navigation.NavSources.NavSizeOption(
                            encodedJson,
                            state.value.productId ?: "",
                            state.value.selectedSizeChartTabIndex,
                            state.value.isSourceWithAnimation
                        )
                    )
                }

                else -> return@collect
            }
        }
    }
    // Rendering is delegated, and the view model's onTriggerEvent receives every user action as a
    // SizeGuideEvents value.
    SizeInformationScreen(
        state.value,
        viewModel::onTriggerEvent
    )
    // Emitted after the form so the loading indicator is laid over it while isLoading is true.
    DefactoLoading(isLoading = state.value.isLoading)
}

/**
 * Stateless form that renders only from viewState and never changes it directly; field errors come
 * from flags on the model, and a null flag counts as no error.
 */
@Composable
fun SizeInformationScreen(
    viewState: SizeGuideState,
    onTriggerEvent: (SizeGuideEvents) -> Unit,

    ) {
    // Shared by the keyboard actions and the continue button to move focus between fields or drop
    // it.
    val manager = LocalFocusManager.current
    Column(
        modifier = Modifier
            .baseScreen(true)
            .padding(horizontal = 16.dp)
    ) {
        SizeGuideHeader(
            title = "find.my.size".localRemote(),
            iconRes = R.drawable.ic_product_back,
            showBack = true,
            onBackClick = { onTriggerEvent(SizeGuideEvents.PopBackStack) }
        )
        Spacer(modifier = Modifier.height(17.dp))

        Text(
            text = "pdp.find.my.size.measurement".localRemote(),
            style = DefactoTypography.current.w500.copy(
                color = LocalColorsPalette.current.productDetailSizeOptionColorBlack,
                fontSize = 18.sp
            )
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = "pdp.find.my.size.measurement.description".localRemote(),
            style = DefactoTypography.current.w500.copy(
                color = LocalColorsPalette.current.productDetailSizeOptionColorBlack,
                fontSize = 16.sp
            )
        )
        Spacer(modifier = Modifier.height(12.dp))

        Row(
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {
            // The weighted spacer takes up all free width, which pushes the CM unit label to the
            // end of the row.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "CM",
                modifier = Modifier
                    .wrapContentHeight()
                    .background(LocalColorsPalette.current.productDetailSizeOptionColorBlack)
                    .padding(
                        horizontal = 15.dp, vertical = 8.dp
                    ),
                color = LocalColorsPalette.current.white,
                textAlign = TextAlign.Center,
                style = DefactoTypography.current.w500.copy(
                    color = LocalColorsPalette.current.productDetailSizeOptionColorBlack,
                    fontSize = 13.sp
                )
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Height is held as a nullable number and shown as text, with null shown as empty; the raw
        // text is sent as HeightChange, so a partial entry such as "18" goes to the view model
        // unparsed, and maxLength 3 allows up to "999".
        InputTextField(
            value = InputValue(viewState.customerSizeInformationModel.height?.toString() ?: ""),
            label = "pdp.find.my.size.measurement.height".localRemote(),
            errorMessage = "pdp.find.my.size.height.v.notvalid".localRemote(),
            maxLength = 3,
            singleLine = true,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = { manager.moveFocus(focusDirection = FocusDirection.Down) }
            ),
            isError = viewState.customerSizeInformationModel.heightError ?: false,
            labelTextStyle = DefactoTypography.current.w500.copy(
                color = LocalColorsPalette.current.black600,
                fontSize = 10.sp
            ),
            labelTextColor = LocalColorsPalette.current.productDetailColorHeaderGray,
            onValueChange = {
                onTriggerEvent(SizeGuideEvents.HeightChange(height = it.text))
            },
        )

        Spacer(modifier = Modifier.height(8.dp))
        // Works like the height field: a null weight shows as empty, the typed text is sent
        // unparsed as WeightChange, and Next moves focus down to the birth year field.
        InputTextField(
            value = InputValue(viewState.customerSizeInformationModel.weight?.toString() ?: ""),
            label = "pdp.find.my.size.measurement.weight".localRemote(),
            errorMessage = "pdp.find.my.size.height.v.notvalid".localRemote(),
            maxLength = 3,
            singleLine = true,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = { manager.moveFocus(focusDirection = FocusDirection.Down) }
            ),
            isError = viewState.customerSizeInformationModel.weightError ?: false,
            labelTextStyle = DefactoTypography.current.w500.copy(
                color = LocalColorsPalette.current.black600,
                fontSize = 6.sp
            ),
            labelTextColor = LocalColorsPalette.current.productDetailColorHeaderGray,
            onValueChange = {

                onTriggerEvent(SizeGuideEvents.WeightChange(weight = it.text))
            },
        )
        Spacer(modifier = Modifier.height(8.dp))

        // The birth year shows only when birthDate is set, otherwise the field is empty; maxLength
        // 4 fits a year such as "1990", and Done clears focus because this is the last text field.
        InputTextField(
            value = InputValue(if(viewState.customerSizeInformationModel.birthDate != null)viewState.customerSizeInformationModel.birthYear else ""),
            label = "pdp.find.my.size.measurement.birthYear".localRemote(),
            errorMessage = viewState.customerSizeInformationModel.birthYearErrorStringResource.safeGet()
                .localRemote(),
            maxLength = 4,
            singleLine = true,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { manager.clearFocus() }
            ),
            isError = viewState.customerSizeInformationModel.birthYearError ?: false,
            labelTextStyle = DefactoTypography.current.w500.copy(
                color = LocalColorsPalette.current.black600,
                fontSize = 6.sp
            ),
            labelTextColor = LocalColorsPalette.current.productDetailColorHeaderGray,
            onValueChange = {
                onTriggerEvent(SizeGuideEvents.BirthYearChange(birthYear = it.text))
            },
        )
        Spacer(modifier = Modifier.height(32.dp))

        // The shown value is the model's genderName key, localized, and choosing an entry from
        // genderList sends GenderChange with that entry.
        GenderSelectionTextField(
            value = viewState.customerSizeInformationModel.genderName.localRemote(),
            label = "gender".localRemote(),
            iconRes = R.drawable.ic_dropdown_arrow,
            genderList = viewState.genderList,
            onValueChange = { onTriggerEvent(SizeGuideEvents.GenderChange(gender = it)) },
            isKeyboardOpen = { manager.clearFocus() },
        )
        Spacer(modifier = Modifier.height(33.dp))

        // A styled Text acts as the continue button; the outer padding insets the black
        // background, and the inner padding sizes the tap area.
        Text(
            text = "pdp.find.my.size.continue.button".localRemote(),
            modifier = Modifier
                .padding(
                    horizontal = 32.dp,
                )
                .fillMaxWidth()
                .wrapContentHeight()
                .background(LocalColorsPalette.current.productDetailSizeOptionColorBlack)
                .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp,
                )
                .safeClickable {
                    // Focus is cleared first so any field being edited is finished and the
                    // keyboard closes before ContinueButtonClick reaches the view model, which may
                    // answer with NavigateToSizeOption.
                    manager.clearFocus()
                    onTriggerEvent(SizeGuideEvents.ContinueButtonClick)
                },
            color = LocalColorsPalette.current.white, style = DefactoTypography.current.w500.copy(
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
                lineHeight = 12.sp,
            )
        )
    }
}
