/*
 * Shows the account's personal details as an editable form and wires it to a Hilt-provided
 * PersonalInformationViewModel. The public composable collects the view model's state flow and
 * sends one analytics screen event. It also requests the account data, forwards back and navigate
 * events to the caller's callbacks, and draws the loading overlay and whichever modal the state's
 * modalState selects. The private stateless overload renders the form from a
 * PersonalInformationViewState and turns every user input into a PersonalInformationViewEvent sent
 * through onTriggerEvent. Labels come from localRemote, and some decisions compare those localized
 * strings, so matching values must come from that same source.
 */
package com.zenlelor.profile.personalinformation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoLoadingDialog
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.safeClickable
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationDialog
import com.zenlelor.components.input.InputPhoneField
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.picker.InputPicker
import com.zenlelor.components.selector.LabelCheckbox
import com.zenlelor.components.selector.RadioButtonGroup
import com.zenlelor.components.text.InteractiveTextUtil
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.common.R as CommonR
import com.zenlelor.features.user.R as UserR
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.model.GiftClubEnumTypeEnum
import com.zenlelor.navigation.NavSources
import com.zenlelor.popup.DialogButtons
import com.zenlelor.popup.DialogContent
import com.zenlelor.popup.SuccessDialog
import com.zenlelor.profile.register.PICKER_SIZE
import com.zenlelor.theme.LocalColorsPalette
import java.time.LocalDate
import java.util.Locale
import timber.log.Timber

@Composable
fun PersonalInformationScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit
) {
    // hiltViewModel scopes the view model to the current navigation entry, so recompositions reuse
    // the same instance and its state survives them.
    val viewModel = hiltViewModel<PersonalInformationViewModel>()
    // Each new uiState emission recomposes this function, and the whole form below is redrawn from
    // that snapshot.
    val state by viewModel.uiState.collectAsState()

    // Keyed on Unit, this runs once each time the screen enters composition, not on recomposition.
    // The found file name, with ".kt" removed, is logged and sent next to the fixed screen title.
    LaunchedEffect(Unit) {
        // The screen name for analytics is the first Kotlin file found on the call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent("Personal Info Screen", className)
    }

    // Keyed on the uiEvent flow itself, so collection restarts only if the view model exposes a
    // different flow instance. The coroutine is cancelled when the screen leaves composition,
    // which stops navigation callbacks from firing afterward.
    LaunchedEffect(viewModel.uiEvent) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                // Only back and navigate events are acted on here; every other event type is
                // ignored by this collector.
                PersonalInformationViewEvent.OnBackClicked -> navigateBack()
                is PersonalInformationViewEvent.OnNavigate -> navigate(event.navSources)
                else -> {}
            }
        }
    }

    // Fetching sits in its own effect keyed on Unit, so recompositions do not refetch, but leaving
    // and re-entering composition fetches again.
    LaunchedEffect(Unit) {
        viewModel.fetchAccount()
    }

    // Children of this Box are stacked in declaration order: the form first, then the loading
    // overlay, then at most one dialog, so later ones draw on top.
    Box(
        modifier = Modifier.baseScreen(),
        contentAlignment = Alignment.TopStart
    ) {
        PersonalInformationScreen(
            viewState = state,
            onTriggerEvent = viewModel::onTriggerEvent
        )
        // The full-screen overlay follows state.isLoading through safeGetFalse. It is separate
        // from the save button's own spinner driven by isLocalLoading.
        DefactoLoadingDialog(isLoading = state.isLoading.safeGetFalse())
        // Exactly one modal, or none through the else branch, is shown at a time. Both SMS
        // variants reuse SmsVerificationDialog, and both result variants reuse SuccessDialog,
        // differing in icon only.
        when (state.modalState) {
            PersonalInformationModalStateEnum.SmsDialog -> {
                // Phone verification shows the entered phone text and routes continue and resend
                // to the phone SMS handlers. It shares errorMessage and smsTimeLeft with the
                // employer variant.
                SmsVerificationDialog(
                    phoneNumber = state.phoneNumber.text,
                    errorMessage = state.errorMessage,
                    timeLeft = state.smsTimeLeft,
                    onDismiss = viewModel::onDialogDismiss,
                    onVerify = viewModel::onSmsContinueClicked,
                    onRepeat = viewModel::onSmsRepeatClicked,
                    isLoading = false
                )
            }
            PersonalInformationModalStateEnum.SmsEmployerDialog -> {
                // The employer variant puts the registration number where the phone number
                // normally goes. It expects a 6-character code, uses its own remote title and body
                // text, and routes continue and resend to the registration-number handlers.
                SmsVerificationDialog(
                    phoneNumber = state.registrationNumber.text,
                    errorMessage = state.errorMessage,
                    timeLeft = state.smsTimeLeft,
                    onDismiss = viewModel::onDialogDismiss,
                    onVerify = viewModel::onCheckRegistrationNumberConfirmationSms,
                    onRepeat = viewModel::onRegistrationNumberSendSmsClicked,
                    otpLength = 6,
                    isLoading = false,
                    smsDescription = localRemote("registration.sms.info"),
                    smsTitle = localRemote("registration.sms.title")
                )
            }
            // The success dialog takes its title from errorMessage, the same field the error
            // dialog uses. Closing it and tapping outside both call onDialogDismiss.
            PersonalInformationModalStateEnum.SuccessDialog -> {
                SuccessDialog(
                    modifier = Modifier.padding(16.dp),
                    dialogContent = {
                        DialogContent(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            imageRes = CommonR.drawable.ic_circle_outlined_check_personalinformation,
                            title = state.errorMessage
                        )
                    },
                    buttonsContent = {
                        DialogButtons(
                            secondaryText = localRemote("common.close"),
                            onSecondaryClick = viewModel::onDialogDismiss
                        )
                    },
                    onDismiss = viewModel::onDialogDismiss
                )
            }
            // It matches the success dialog except for the icon drawable, so the state's
            // modalState alone tells the two outcomes apart.
            PersonalInformationModalStateEnum.ErrorDialog -> {
                SuccessDialog(
                    modifier = Modifier.padding(16.dp),
                    dialogContent = {
                        DialogContent(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            imageRes = UserR.drawable.ic_circle_outlined_remove_personal_information,
                            title = state.errorMessage
                        )
                    },
                    buttonsContent = {
                        DialogButtons(
                            secondaryText = localRemote("common.close"),
                            onSecondaryClick = viewModel::onDialogDismiss
                        )
                    },
                    onDismiss = viewModel::onDialogDismiss
                )
            }
            else -> {}
        }
    }
}

/**
 * Stateless form body that depends only on the view state and an event sink, which lets the
 * preview at the end of the file render it without a view model.
 */
@Composable
private fun PersonalInformationScreen(
    viewState: PersonalInformationViewState,
    onTriggerEvent: (PersonalInformationViewEvent) -> Unit
) {
    // Used to move focus from name to surname and to clear focus, closing the keyboard, on Done,
    // on picker focus changes and before save.
    val focusManager = LocalFocusManager.current

    Column {
        // Each handler is wrapped in remember keyed on onTriggerEvent, so the lambda instance
        // stays the same across recompositions while the sink is unchanged, and child composables
        // are not handed a fresh lambda every time.
        NavHeaderBar(
            title = localRemote("account.detail"),
            onBackClick = remember(onTriggerEvent) { { onTriggerEvent(PersonalInformationViewEvent.OnBackClicked) } }
        )
        // Only the content under the header scrolls; the NavHeaderBar stays fixed above it.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp
                )
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(Modifier.height(2.dp))
            Text(
                text = localRemote("personal.info"),
                style = DefactoTypography.current.w700.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 14.sp
                )
            )
            // Name and surname split the row equally through weight(1f). Next on name moves focus
            // to surname, and Done on surname clears focus. Both are disabled while
            // giftClubMemberType.isPending() is true.
            Row {
                InputTextField(
                    modifier = Modifier
                        .weight(1f),
                    value = viewState.name,
                    placeholder = localRemote("name.hint"),
                    validationList = viewState.nameValidationList,
                    onValueChange = remember(onTriggerEvent) { { onTriggerEvent(PersonalInformationViewEvent.OnNameChange(it)) } },
                    keyboardOptions = KeyboardOptions.Default.copy(
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = { focusManager.moveFocus(FocusDirection.Next) }
                    ),
                    enabled = !viewState.giftClubMemberType.isPending,
                    labelTextColor = LocalColorsPalette.current.inputLabelColor
                )
                Spacer(Modifier.width(8.dp))
                InputTextField(
                    modifier = Modifier
                        .weight(1f),
                    value = viewState.surname,
                    placeholder = localRemote("surname.hint"),
                    validationList = viewState.surnameValidationList,
                    onValueChange = remember(onTriggerEvent) { { onTriggerEvent(PersonalInformationViewEvent.OnSurnameChange(it)) } },
                    keyboardOptions = KeyboardOptions.Default.copy(
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { focusManager.clearFocus() }
                    ),
                    enabled = !viewState.giftClubMemberType.isPending,
                    labelTextColor = LocalColorsPalette.current.inputLabelColor
                )
            }

            // The email field is always disabled, so it is shown here but never typed into. Only
            // its suffix area is interactive, holding either a confirmed badge or an approve
            // button.
            InputTextField(
                value = viewState.email,
                placeholder = localRemote("email"),
                validationList = viewState.emailValidationList,
                onValueChange = remember(onTriggerEvent) { { onTriggerEvent(PersonalInformationViewEvent.OnEmailChange(it)) } },
                successMessage = viewState.emailSuccessMessage,
                customTrailingIcon = {
                    when {
                        // A confirmed email takes priority over the approve button; the badge's
                        // onClick does nothing, so it is display only.
                        viewState.isEmailConfirmation -> {
                            OutlinedIconTextButton(
                                modifier = Modifier
                                    .width(36.dp)
                                    .wrapContentHeight(),
                                onClick = {},
                                colors = ButtonDefaults.buttonColors().copy(
                                    containerColor = LocalColorsPalette.current.successDefault,
                                    contentColor = Color.White
                                ),
                                iconRes = UserR.drawable.ic_rectangle_check_personalinformation,
                                iconSize = 24.dp
                            )
                        }

                        // The approve button counts down through emailTimeLeft. For example, 0
                        // shows "approve" and is enabled, while 42 shows " approve (42) " and
                        // stays disabled with a faded error colour until the count reaches 0.
                        viewState.customerEmailActivationEnabled -> {
                            OutlinedIconTextButton(
                                modifier = Modifier
                                    .wrapContentWidth(),
                                text = if (viewState.emailTimeLeft == 0) {
                                    localRemote("approve")
                                } else {
                                    " " + localRemote("approve") + " (${viewState.emailTimeLeft}) "
                                },
                                onClick = remember(onTriggerEvent) { { onTriggerEvent(PersonalInformationViewEvent.OnSendEmailConfirmationClicked) } },
                                enabled = viewState.emailTimeLeft == 0,
                                colors = ButtonDefaults.buttonColors().copy(
                                    containerColor = LocalColorsPalette.current.errorDefault,
                                    contentColor = Color.White,
                                    disabledContainerColor = LocalColorsPalette.current.errorLight.copy(
                                        alpha = 0.25f
                                    )
                                )
                            )
                        }

                        else -> {
                        }
                    }
                },
                enabled = false,
                customTrailingIconModifier = if (viewState.isEmailConfirmation) {
                    Modifier.size(36.dp)
                } else {
                    Modifier.wrapContentSize()
                },
                labelTextColor = LocalColorsPalette.current.inputLabelColor
            )

            // regionsSettingModel is nullable; the phone field is hidden only when
            // mobilePhoneFormFieldDisabled is true and is shown when the settings or the flag are
            // absent.
            val regionSettings = ContentManager.regionsSettingModel
            if (regionSettings?.mobilePhoneFormFieldDisabled.safeGetFalse().not()) {
                // Input is capped at 15 characters. The mask from state has every '#' turned into
                // 'x', so "(###) ###" becomes "(xxx) xxx". infoText is a single space when
                // phoneNumberSuccess() is true and empty otherwise.
                InputPhoneField(
                    value = viewState.phoneNumber,
                    placeholder = localRemote("mobilephone"),
                    validationList = viewState.phoneNumberValidationList,
                    onValueChange = remember(onTriggerEvent) { { onTriggerEvent(PersonalInformationViewEvent.OnPhoneNumberChange(it)) } },
                    successMessage = " ".takeIf { viewState.phoneNumberSuccess() } ?: "",
                    customTrailingIcon = {
                        if (viewState.phoneNumberSuccess()) {
                            // Same display-only green badge as the confirmed email, with onClick
                            // doing nothing.
                            OutlinedIconTextButton(
                                modifier = Modifier
                                    .width(36.dp)
                                    .wrapContentHeight(),
                                onClick = {},
                                colors = ButtonDefaults.buttonColors().copy(
                                    containerColor = LocalColorsPalette.current.successDefault,
                                    contentColor = Color.White
                                ),
                                iconRes = UserR.drawable.ic_rectangle_check_personalinformation,
                                iconSize = 24.dp
                            )
                        }
                    },
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { focusManager.clearFocus() }
                    ),
                    enabled = !viewState.giftClubMemberType.isPending,
                    maxLength = 15,
                    mask = viewState.phoneNumberMask.replace("#", "x"),
                    customTrailingIconModifier = Modifier.size(36.dp),
                    labelTextColor = LocalColorsPalette.current.inputLabelColor
                )
            }

            Spacer(Modifier.height(12.dp))
            Text(
                text = localRemote("birthdate"),
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.blackDefault
                )
            )
            Spacer(Modifier.height(18.dp))
            // The pickers offer plain numeric strings. Day always lists 1 to 31 whatever the
            // month, so day and month combinations are not checked here, and month lists 1 to 12.
            Row {
                InputPicker(
                    modifier = Modifier
                        .weight(1f),
                    dropdownItems = (1..31).map { it.toString() }.toList(),
                    placeholder = localRemote("fieldname.day"),
                    value = viewState.birthDay,
                    onItemSelected = { selectedText, _ ->
                        if (!viewState.giftClubMemberType.isPending) {
                            // The pending check is repeated inside onSelection so that a selection
                            // arriving while the picker is disabled still sends no event.
                            onTriggerEvent(PersonalInformationViewEvent.OnBirthDayChange(selectedText))
                        }
                    },
                    onClicked = { focusManager.clearFocus() },
                    isEnabled = !viewState.giftClubMemberType.isPending,
                    heightFraction = PICKER_SIZE

                )
                Spacer(Modifier.width(8.dp))
                InputPicker(
                    modifier = Modifier
                        .weight(1f),
                    dropdownItems = (1..12).map { it.toString() }.toList(),
                    placeholder = localRemote("fieldname.month"),
                    value = viewState.birthMonth,
                    onItemSelected = { selectedText, _ ->
                        if (!viewState.giftClubMemberType.isPending) {
                            onTriggerEvent(PersonalInformationViewEvent.OnBirthMonthChange(selectedText))
                        }
                    },
                    onClicked = { focusManager.clearFocus() },
                    isEnabled = !viewState.giftClubMemberType.isPending,
                    heightFraction = PICKER_SIZE
                )
                Spacer(Modifier.width(8.dp))
                InputPicker(
                    modifier = Modifier
                        .weight(1f),
                    dropdownItems = (LocalDate.now().year downTo 1900).map { it.toString() }.toList(),
                    placeholder = localRemote("fieldname.year"),
                    value = viewState.birthYear,
                    onItemSelected = { selectedText, _ ->
                        if (!viewState.giftClubMemberType.isPending) {
                            onTriggerEvent(PersonalInformationViewEvent.OnBirthYearChange(selectedText))
                        }
                    },
                    onClicked = { focusManager.clearFocus() },
                    isEnabled = !viewState.giftClubMemberType.isPending,
                    heightFraction = PICKER_SIZE
                )
            }
            // The "not valid" birthdate message is drawn whenever isBirthDateValid() returns true.
            if (viewState.isBirthDateValid) {
                Text(
                    text = localRemote("birthdate.notvalid"),
                    modifier = Modifier,
                    color = Color.Red,
                    fontSize = 10.sp,
                    style = DefactoTypography.current.w300,
                )
            }
            Spacer(Modifier.height(29.dp))
            Text(
                text = localRemote("gender"),
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.blackDefault
                )
            )

            Spacer(Modifier.height(18.dp))
            // Options are the localized labels of every GenderTypesEnum entry. The selection is
            // matched by comparing localized strings, and OnGenderChange carries the selected
            // label, not the enum value.
            RadioButtonGroup(
                items = GenderTypesEnum.entries.map { localRemote(it.resourceId) },
                selectedItem = localRemote(viewState.gender?.resourceId.safeGet()),
                onSelect = { selected, _ ->
                    if (!viewState.giftClubMemberType.isPending) {
                        // Gender changes are dropped while membership is pending, although this
                        // group is not given an enabled flag.
                        onTriggerEvent(PersonalInformationViewEvent.OnGenderChange(selected))
                    }
                },
                onClick = { focusManager.clearFocus() },
                isVertical = false
            )
            Spacer(Modifier.height(38.dp))
            // The whole employer yes/no section appears only when isEmployeeCheck() is true.
            if (viewState.isEmployeeCheck) {
                Column {
                    Text(
                        text = localRemote("isEmployer"),
                        style = DefactoTypography.current.w400.copy(
                            color = LocalColorsPalette.current.blackDefault
                        )
                    )
                    Spacer(Modifier.height(14.dp))
                    // An empty employer value shows "no" as selected. A choice is forwarded only
                    // when defaultPhoneNumber is non-blank and equal to the current phone text, so
                    // after the phone number is edited the toggle ignores taps.
                    RadioButtonGroup(
                        items = listOf(localRemote("yes"), localRemote("no")),
                        selectedItem = viewState.isDefactoEmployer.ifEmpty { localRemote("no") },
                        onSelect = { selected, _ ->
                            if (viewState.defaultPhoneNumber.isNotBlank() && viewState.defaultPhoneNumber == viewState.phoneNumber.text) {
                                onTriggerEvent(PersonalInformationViewEvent.OnEmployerChange(selected))
                            }
                        },
                        onClick = { focusManager.clearFocus() },
                        isVertical = false
                    )
                }
            }
            // The registration-number block needs the employer value to equal the localized "yes"
            // and nationalIdEnabled to be true. With "no" selected, or the flag off, none of it is
            // shown.
            if (viewState.isDefactoEmployer == localRemote("yes") && viewState.nationalIdEnabled) {
                Spacer(Modifier.height(12.dp))
                Box {
                    Column {
                        // The field allows up to 10 digits and locks once isEmployee() is true.
                        // Pressing Done both closes the keyboard and requests the registration
                        // SMS, the same event as the verify button.
                        InputTextField(
                            label = localRemote("registrationno"),
                            placeholder = localRemote("registrationno"),
                            value = viewState.registrationNumber,
                            validationList = viewState.registrationNumberValidateList,
                            onValueChange = remember(onTriggerEvent) { { onTriggerEvent(PersonalInformationViewEvent.OnRegistrationNumberChange(it)) } },
                            keyboardOptions = KeyboardOptions.Default.copy(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(onDone = {
                                focusManager.clearFocus()
                                onTriggerEvent(PersonalInformationViewEvent.OnRegistrationNumberSendSmsClicked)
                            }),
                            maxLength = 10,
                            isPassword = false,
                            singleLine = true,
                            maxLines = 1,
                            enabled = !viewState.isEmployee
                        )
                        Spacer(Modifier.height(8.dp))
                    }
                }

                Row {
                    Icon(
                        painter = painterResource(CommonR.drawable.ic_info_common),
                        contentDescription = "Info Icon"
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = localRemote("registrationno.warning"),
                        style = DefactoTypography.current.w400.copy(
                            color = LocalColorsPalette.current.black700,
                            fontSize = 12.sp
                        )
                    )
                }
                // The verify button is shown only until isEmployee() becomes true; after that, the
                // locked field and the warning row remain.
                if (!viewState.isEmployee) {
                    Spacer(Modifier.height(8.dp))
                    val verifyText = localRemote("verify")
                    OutlinedIconTextButton(
                        modifier = Modifier
                            .height(38.dp),
                        // Title case every word using Turkish casing rules
                        text = verifyText?.lowercase(Locale("tr"))?.split(" ")
                            ?.joinToString(" ") { word -> word.replaceFirstChar { it.titlecase(Locale("tr")) } }
                            ?: verifyText.orEmpty(),
                        colors = ButtonDefaults.buttonColors().copy(
                            containerColor = LocalColorsPalette.current.blackDefault,
                            contentColor = Color.White
                        ),
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        onClick = remember(onTriggerEvent) { { onTriggerEvent(PersonalInformationViewEvent.OnRegistrationNumberSendSmsClicked) } }
                    )
                }
            }
            Spacer(Modifier.height(8.dp))

            // The gift-club terms checkbox appears only for NormalMember when
            // isVisibleGiftClubCheck() is true. Its label joins three remote strings with spaces
            // and bolds the first.
            if (viewState.giftClubMemberType == GiftClubEnumTypeEnum.NormalMember && viewState.isVisibleGiftClubCheck) {

                val boldWords = listOf(localRemote("gccontract.first"))
                val annotatedString = InteractiveTextUtil(
                    "${localRemote("gccontract.first")} ${localRemote("gccontract.second")} ${
                        localRemote(
                            "gccontract.third"
                        )
                    }",
                    boldWords
                )

                // Tapping the label text does nothing; only the box itself sends
                // OnReadGiftClubTermsChange with the new checked value.
                LabelCheckbox(
                    checked = viewState.isReadGiftClubTerms,
                    onCheckedChange = remember(onTriggerEvent) { { checked -> onTriggerEvent(PersonalInformationViewEvent.OnReadGiftClubTermsChange(checked)) } },
                    onTextClicked = {},
                    text = annotatedString
                )
                Spacer(Modifier.height(4.dp))
            }
            // Save is disabled only while the employer value is "yes" and isEmployee() is still
            // false. For example, "no" allows saving, "yes" before verification blocks it, and
            // "yes" after verification allows it again.
            val enableByEmployer =
                viewState.isDefactoEmployer != localRemote("yes") || viewState.isEmployee
            // Focus is cleared before OnSaveClicked so the keyboard closes and any pending input
            // edit is finished first. The button's spinner follows isLocalLoading, not the
            // full-screen overlay.
            OutlinedIconTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(38.dp),
                text = localRemote("save"),
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = LocalColorsPalette.current.blackDefault,
                    contentColor = Color.White
                ),
                onClick = {
                    focusManager.clearFocus()
                    onTriggerEvent(PersonalInformationViewEvent.OnSaveClicked)
                },
                isLoading = viewState.isLocalLoading,
                enabled = enableByEmployer
            )
            // The delete-account link is shown whenever the region's
            // giftClubMembershipAgreementVersion, read through safeGet, is not 0.
            if (ContentManager.regionsSettingModel?.giftClubMembershipAgreementVersion.safeGet() != 0) {
                Spacer(Modifier.height(6.dp))
                // The whole 40dp full-width row is the tap target, and it sends a navigate event
                // that the outer screen passes to its navigate callback.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .safeClickable {
                            onTriggerEvent(
                                PersonalInformationViewEvent.OnNavigate(
                                    NavSources.NavDeleteAccountScreen
                                )
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = localRemote("delete.account.button"),
                        style = DefactoTypography.current.w500.copy(
                            fontSize = 14.sp,
                            color = LocalColorsPalette.current.blackDefault
                        )
                    )
                }
            }
            Spacer(Modifier.height(20.dp))
        }
    }
}

/**
 * Renders the stateless form with a default view state and an event sink that does nothing, so no
 * view model or navigation is involved.
 */
@Preview
@Composable
private fun PersonalInformationScreenPreview() {
    PersonalInformationScreen(
        PersonalInformationViewState(),
        {}
    )
}
