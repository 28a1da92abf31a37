/*
 * Builds the sign-up form in Jetpack Compose and connects it to RegisterViewModel. The public
 * RegisterScreen gets the view model and collects its state. It logs the screen view once and
 * passes one-off UI events to RegisterViewEventCollector together with the navigation callbacks and
 * origin flags. It then draws either the SMS verification dialog or a loading dialog on top of the
 * form. The private RegisterScreen holds no state of its own: it draws every field from
 * RegisterViewState and reports each user action as a RegisterViewEvent through onTriggerEvent, so
 * every result, including validation errors, comes back as new state. The consent section has one
 * layout for Turkey and a different one for all other regions.
 */
package com.zenlelor.profile.register

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoLoadingDialog
import com.zenlelor.DefactoTypography
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.common.htmlcontent.CustomAnnotatedText
import com.zenlelor.common.toSpannedFromHtml
import com.zenlelor.components.dialog.smsverificationdialog.SmsVerificationDialog
import com.zenlelor.components.input.InputPhoneField
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.picker.InputPicker
import com.zenlelor.components.selector.LabelCheckbox
import com.zenlelor.components.selector.RadioButtonGroup
import com.zenlelor.components.text.InteractiveTextUtil
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.user.R
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.container.SignContainerViewEvent
import com.zenlelor.profile.register.viewmodel.RegisterViewModel
import com.zenlelor.theme.LocalColorsPalette
import java.time.LocalDate
import timber.log.Timber

/**
 * Size factor shared by the day, month and year pickers, so all three stay the same size; it is
 * passed through unchanged as pickerSizeFactor.
 */
const val PICKER_SIZE = 0.3f

/**
 * The three isComeFrom flags and the three callbacks are not used for drawing; they are passed to
 * RegisterViewEventCollector, which decides what each view-model event does for the given origin.
 */
@Composable
fun RegisterScreen(
    onContainerTriggerEvent: (SignContainerViewEvent) -> Unit = {},
    onNavigate: (NavSources) -> Unit = {},
    onBack: () -> Unit = {},
    isComeFromCheckout: Boolean = false,
    isComeFromDFChatDeepLink: Boolean = false,
    isComeFromDFChat: Boolean = false
) {
    // The view model comes from Hilt and is scoped to the current ViewModelStoreOwner, so it keeps
    // its state across recompositions. collectAsState makes every uiState emission recompose this
    // function.
    val viewModel: RegisterViewModel = hiltViewModel()
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder

    // Keyed on Unit, this effect runs once each time the screen enters composition, not on
    // recomposition, so the screen event and the registration-started event are each sent once per
    // visit.
    LaunchedEffect(key1 = Unit) {
        FirebaseConstant.screen
        // The first Kotlin source file on the call stack names the screen class
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        // The screen name is a fixed literal; only the class name is derived at runtime from the
        // stack trace.
        viewModel.sendScreenEvent("Sign Up Screen", className)
        viewModel.insiderTagRegistrationStartedEvent()
    }

    // The effect is keyed on the event flow, so it is not relaunched when uiState changes. The
    // collector reads the state through its holder, so it sees the current value. collect
    // suspends for as long as the screen is in composition.
    LaunchedEffect(key1 = viewModel.uiEvent) {
        viewModel.uiEvent.collect(RegisterViewEventCollector(
            onNavigate = onNavigate,
            isComeFromCheckout = isComeFromCheckout,
            onContainerTriggerEvent = onContainerTriggerEvent,
            isComeFromDFChatDeepLink = isComeFromDFChatDeepLink,
            isComeFromDFChat = isComeFromDFChat,
            onBack = onBack,
            viewState = uiStateHolder
        ))
    }

    // The named argument state selects the private overload below, which takes the view state and
    // an event callback instead of navigation parameters.
    RegisterScreen(
        state = uiState,
        onTriggerEvent = viewModel::onTriggerEvent
    )

    // The two dialogs are exclusive. While the SMS dialog is open it shows its own isLoading
    // spinner, and the general loading dialog is used only in every other modal state.
    if (uiState.modalState == RegisterModalStateEnum.SmsDialog) {
        // The entered phone number text is passed as phoneNumber. The countdown comes from timeLeft.
        // Close, confirm and resend go straight to view-model methods, not through onTriggerEvent.
        SmsVerificationDialog(
            phoneNumber = uiState.phoneNumber.text,
            errorMessage = uiState.invalidWrongPhoneNumberMessage,
            timeLeft = uiState.timeLeft,
            onDismiss = viewModel::onDialogDismiss,
            onVerify = viewModel::onSmsContinueClicked,
            onRepeat = viewModel::onSmsRepeatClicked,
            isLoading = uiState.isLoading
        )
    } else {
        // isLoading decides visibility, so this call is made on every recomposition outside the SMS
        // state, and the dialog shows only while a request is loading.
        DefactoLoadingDialog(isLoading = uiState.isLoading)
    }
}

/**
 * Renders only what RegisterViewState contains and never changes state directly. Every input goes
 * out through onTriggerEvent. The default no-op callback lets previews call it without a view
 * model.
 */
@Composable
private fun RegisterScreen(
    state: RegisterViewState,
    onTriggerEvent: (RegisterViewEvent) -> Unit = {},
) {
    // Despite its name this is the FocusManager. Next actions call moveFocus(Down) to walk through
    // the fields, and Done or submit calls clearFocus.
    val keyboardController = LocalFocusManager.current
    ConstraintLayout(modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 8.dp)
    ) {
        // One reference is for the scrolling form and one for the column holding the save button.
        val (scrollableControls, customButton) = createRefs()
        Column(
            modifier = Modifier
                .constrainAs(scrollableControls, ActionButtonConstraints(customButton))
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(10.dp))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Name and surname share one row. Each has weight 1f, so they split the width
                // equally around the 16 dp spacer. The first positional argument of copy is
                // capitalization, set to Sentences.
                InputTextField(
                    modifier = Modifier.weight(1f),
                    value = state.name,
                    label = localRemote("name.hint"),
                    labelTextColor = LocalColorsPalette.current.inputLabelColor,
                    onValueChange = OnNameChangeCallback(onTriggerEvent),
                    validationList = state.nameValidationList,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        KeyboardCapitalization.Sentences,
                        autoCorrectEnabled = false,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(onNext = { keyboardController.moveFocus(
                        FocusDirection.Down) }),
                    errorDefault = LocalColorsPalette.current.errorDefault
                )
                Spacer(Modifier.width(16.dp))
                // The surname field has the same keyboard setup as the name field; it has its own
                // value and its own validation list.
                InputTextField(
                    modifier = Modifier.weight(1f),
                    value = state.surname,
                    label = localRemote("surname.hint"),
                    labelTextColor = LocalColorsPalette.current.inputLabelColor,
                    onValueChange = SurnameChangeCallback(onTriggerEvent),
                    validationList = state.surnameValidationList,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        KeyboardCapitalization.Sentences,
                        autoCorrectEnabled = false,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(onNext = { keyboardController.moveFocus(
                        FocusDirection.Down) }),
                    errorDefault = LocalColorsPalette.current.errorDefault
                )
            }

            // The email field uses the email keyboard and turns off autocorrect. It is the only
            // field with a custom error text style: 14 sp, weight 400, with no text decoration.
            InputTextField(
                value = state.email,
                label = localRemote("email.hint"),
                labelTextColor = LocalColorsPalette.current.inputLabelColor,
                onValueChange = EmailChangeListener(onTriggerEvent),
                validationList = state.emailValidationList,
                keyboardOptions = KeyboardOptions.Default.copy(
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(onNext = { keyboardController.moveFocus(
                    FocusDirection.Down) }),
                errorDefault = LocalColorsPalette.current.errorDefault
            )

            Spacer(modifier = Modifier.height(7.dp))
            // The region setting comes directly from ContentManager, not from the view state. When
            // mobilePhoneFormFieldDisabled is set, the phone field is not drawn at all, and focus
            // moves from email to password.
            if (!ContentManager.regionsSettingModel?.mobilePhoneFormFieldDisabled.safeGetFalse()) {
                InputPhoneField(
                    value = state.phoneNumber,
                    label = localRemote("mobilephone"),
                    labelTextColor = LocalColorsPalette.current.inputLabelColor,
                    onValueChange = PhoneNumberChangeListener(onTriggerEvent),
                    placeholder = if (!state.isEgypt) state.phoneNumberMask.replace(
                        "#",
                        "_"
                    ) else "",
                    mask = state.phoneNumberReplacedMask.replace("#", "x"),
                    validationList = state.phoneNumberValidationList,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(onNext = { keyboardController.moveFocus(
                        FocusDirection.Down) }),
                    errorDefault = LocalColorsPalette.current.errorDefault
                )
            }
            Spacer(modifier = Modifier.height(2.dp))
            // The password label is stored as HTML and turned into plain text before display. Done
            // is the last IME action in the form, and it clears focus to close the keyboard.
            InputTextField(
                value = state.password,
                label = localRemote("registerpassword").toSpannedFromHtml().toString(),
                labelTextColor = LocalColorsPalette.current.inputLabelColor,
                onValueChange = PasswordChangeListener(onTriggerEvent),
                isPassword = true,
                validationList = state.passwordValidationList,
                keyboardOptions = KeyboardOptions.Default.copy(
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = { keyboardController.clearFocus() }),
                errorDefault = LocalColorsPalette.current.errorDefault
            )
            Spacer(modifier = Modifier.height(8.dp))

            // Four password rule indicators in two columns: number and lowercase on the left,
            // uppercase and length on the right. Every icon and its text use the same when
            // expression, so they always show the same color.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_circle_check_register),
                            contentDescription = null,
                            modifier = Modifier.size(11.dp),
                            tint = when {
                                // Until passwordIsEntry is true every rule is grey, so an
                                // untouched field shows no failures. After that each rule is green
                                // when it holds and uses the error color when it does not.
                                !state.passwordIsEntry -> LocalColorsPalette.current.black400
                                state.passwordHasNumber() -> LocalColorsPalette.current.successDark
                                else -> LocalColorsPalette.current.errorDefault
                            }
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(
                            text = localRemote("password.r.v.number"),
                            style = DefactoTypography.current.w300.copy(
                                color = when {
                                    !state.passwordIsEntry -> LocalColorsPalette.current.black400
                                    state.passwordHasNumber() -> LocalColorsPalette.current.successDark
                                    else -> LocalColorsPalette.current.errorDefault
                                },
                                fontSize = 10.sp
                            )
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_circle_check_register),
                            contentDescription = null,
                            modifier = Modifier.size(11.dp),
                            tint = when {
                                !state.passwordIsEntry -> LocalColorsPalette.current.black400
                                // This is the same three-way color rule as the number check, but
                                // tested with passwordHasSmallLetter.
                                state.passwordHasSmallLetter() -> LocalColorsPalette.current.successDark
                                else -> LocalColorsPalette.current.errorDefault
                            }
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(
                            text = localRemote("password.r.v.notvalidLowerCase"),
                            style = DefactoTypography.current.w300.copy(
                                color = when {
                                    !state.passwordIsEntry -> LocalColorsPalette.current.black400
                                    state.passwordHasSmallLetter() -> LocalColorsPalette.current.successDark
                                    else -> LocalColorsPalette.current.errorDefault
                                },
                                fontSize = 10.sp
                            )
                        )
                    }
                }

                Spacer(modifier = Modifier.width(36.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_circle_check_register),
                            contentDescription = null,
                            modifier = Modifier.size(11.dp),
                            tint = when {
                                !state.passwordIsEntry -> LocalColorsPalette.current.black400
                                // This is the same three-way color rule, but tested with
                                // passwordHasCapitalLetter.
                                state.passwordHasCapitalLetter() -> LocalColorsPalette.current.successDark
                                else -> LocalColorsPalette.current.errorDefault
                            }
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(
                            text = localRemote("password.r.v.notvalidUpperCase"),
                            style = DefactoTypography.current.w300.copy(
                                color = when {
                                    !state.passwordIsEntry -> LocalColorsPalette.current.black400
                                    state.passwordHasCapitalLetter() -> LocalColorsPalette.current.successDark
                                    else -> LocalColorsPalette.current.errorDefault
                                },
                                fontSize = 10.sp
                            )
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_circle_check_register),
                            contentDescription = null,
                            modifier = Modifier.size(11.dp),
                            tint = when {
                                !state.passwordIsEntry -> LocalColorsPalette.current.black400
                                // This is the same three-way color rule, but tested with
                                // passwordHasMinMaxLength.
                                state.passwordHasMinMaxLength() -> LocalColorsPalette.current.successDark
                                else -> LocalColorsPalette.current.errorDefault
                            }
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        // The placeholders are replaced ignoring case. For example, "Between @MIN
                        // and @max characters" becomes "Between 8 and 15 characters". The numbers
                        // are literals here and do not come from the check that colors the text.
                        Text(
                            text = localRemote("password.r.v.notvalidLength")
                                .replace(oldValue = "@min", newValue = "8", ignoreCase = true)
                                .replace(oldValue = "@max", newValue = "15", ignoreCase = true),
                            style = DefactoTypography.current.w300.copy(
                                color = when {
                                    !state.passwordIsEntry -> LocalColorsPalette.current.black400
                                    state.passwordHasMinMaxLength() -> LocalColorsPalette.current.successDark
                                    else -> LocalColorsPalette.current.errorDefault
                                },
                                fontSize = 10.sp
                            )
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(18.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The three date pickers share one 10 sp text style.
                val textStyle = DefactoTypography.current.w300.copy(fontSize = 10.sp)
                // The day list is always 1 to 31 as strings, whatever month or year is chosen. The
                // picker's second callback argument is ignored, and only the chosen value is sent
                // as OnBirthDayChange.
                InputPicker(
                    modifier = Modifier.weight(1f),
                    dropdownItems = (1..31).map { it.toString() }.toList(),
                    placeholder = localRemote("fieldname.day"),
                    color = LocalColorsPalette.current.inputLabelColor,
                    value = state.birthDay,
                    onItemSelected = BirthDayChangeListener(onTriggerEvent),
                    onClicked = ClearFocusAfterBirthDay(keyboardController),
                    heightFraction = PICKER_SIZE,
                    textStyle = textStyle
                )
                Spacer(Modifier.width(8.dp))
                // The month list holds 1 to 12 as plain numbers with no leading zero, so the value
                // sent is for example "3", not "03".
                InputPicker(
                    modifier = Modifier.weight(1f),
                    dropdownItems = (1..12).map { it.toString() }.toList(),
                    placeholder = localRemote("fieldname.month"),
                    color = LocalColorsPalette.current.inputLabelColor,
                    value = state.birthMonth,
                    onItemSelected = BirthMonthChangeListener(onTriggerEvent),
                    onClicked = ClearFocusAfterBirthMonth(keyboardController),
                    heightFraction = PICKER_SIZE,
                    textStyle = textStyle
                )
                Spacer(Modifier.width(8.dp))
                // The year list is rebuilt from LocalDate.now() on each recomposition. It runs in
                // descending order from the current year down to 1900, both ends included, so the
                // newest year is offered first.
                InputPicker(
                    modifier = Modifier.weight(1f),
                    dropdownItems = ((LocalDate.now().year downTo 1900).map { it.toString() }).toList(),
                    placeholder = localRemote("fieldname.year"),
                    color = LocalColorsPalette.current.inputLabelColor,
                    value = state.birthYear,
                    onItemSelected = BirthYearChangeListener(onTriggerEvent),
                    onClicked = ClearFocusAfterBirthYear(keyboardController),
                    heightFraction = PICKER_SIZE,
                    textStyle = textStyle
                )
            }
            Spacer(modifier = Modifier.height(27.dp))

            // Gender labels are localized strings in a fixed order: male, female, unknown. The
            // value sent in OnGenderChange is whatever the group returns for the selection. The
            // same selection is read back from state.gender.
            RadioButtonGroup(
                modifier = Modifier,
                items = listOf(
                    localRemote("male"),
                    localRemote("female"),
                    localRemote("unknown")
                ),
                onSelect = GenderChangeCallback(onTriggerEvent),
                selectedItem = state.gender,
                onClick = ClearFocusAction(keyboardController),
            )

            Spacer(modifier = Modifier.height(27.dp))

            // Base style for every consent label. Each contract checkbox copies it and changes
            // only the color when its error is showing.
            val labelStyle = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.black800,
                fontSize = 10.sp
            )

            // Non-Turkey regions get a promotion checkbox and a combined terms-and-privacy
            // checkbox. They also get the two contract checkboxes, but only when the
            // customerIsRegisterButtonTextEnabled flag is set. Turkey gets a clickable information
            // text followed by fixed consent checkboxes.
            if (!state.isTurkey) {
                LabelCheckbox(
                    text = localRemote("promotion.customerissubscribercontract.foreign.countries"),
                    checked = state.isPromotionContractForeignCountries,
                    onCheckedChange = PromotionContractCallback(onTriggerEvent),
                    style = labelStyle,
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The label is built by joining remote strings. There is no separator between the
                // terms-of-use phrase, the joining phrase and the privacy phrase, so any spacing
                // there has to come from the strings themselves. The annotation list repeats the
                // same two remote strings that appear in the text.
                val annotatedStringForKvkkCheckBox = InteractiveTextUtil(
                    text = localRemote("promotion.customerprivacypolicy.first")
                            + " " + localRemote("promotion.customerwebsitetermsUse") +
                            localRemote("promotion.customerprivacypolicyandthe") +
                            localRemote("promotion.customerprivacypolicy") + " " +
                            localRemote("promotion.customerprivacypolicy.last"),
                    words = listOf(
                        localRemote("promotion.customerwebsitetermsUse"),
                        localRemote("promotion.customerprivacypolicy")
                    )
                )
                // The label turns red only while showKvkkAcceptedError is true and the box is
                // unchecked. Checking the box brings back the normal color, while isError still
                // receives the raw flag. Tapping the terms or privacy words opens that text, and
                // tapping the box sends OnKvkkAccepted.
                LabelCheckbox(
                    text = annotatedStringForKvkkCheckBox,
                    checked = state.isKvkkAccepted,
                    onCheckedChange = KvkkAcceptedCallback(onTriggerEvent),
                    onTextClicked = TermsLinkCallback(onTriggerEvent),
                    style = labelStyle.copy(
                        color = if (state.showKvkkAcceptedError && !state.isKvkkAccepted)
                            LocalColorsPalette.current.errorDefault else labelStyle.color
                    ),
                    isError = state.showKvkkAcceptedError
                )
                // The subscriber and gift-club contract checkboxes appear outside Turkey only when
                // this state flag is true.
                if (state.customerIsRegisterButtonTextEnabled) {
                    Spacer(modifier = Modifier.height(12.dp))
                    // Three remote strings joined with single spaces. Only the middle one, text2,
                    // is passed as an annotation.
                    val subscriberAnnotatedString = InteractiveTextUtil(
                        text = localRemote("register.subscribercontract.text1") + " " +
                                localRemote("register.subscribercontract.text2") + " " +
                                localRemote("register.subscribercontract.text3"),
                        words = listOf(
                            localRemote("register.subscribercontract.text2")
                        )
                    )
                    // This uses the same error-color rule as the terms checkbox, driven by
                    // showSubscriberContractError and isSubscriberContractAccepted. Tapping the
                    // box sends OnSubscriberContractAccepted, and tapping the contract words opens it.
                    LabelCheckbox(
                        text = subscriberAnnotatedString,
                        checked = state.isSubscriberContractAccepted,
                        onCheckedChange = SubscriberContractAcceptedCallback(onTriggerEvent),
                        onTextClicked = SubscriberContractLinkCallback(onTriggerEvent),
                        style = labelStyle.copy(
                            color = if (state.showSubscriberContractError && !state.isSubscriberContractAccepted)
                                LocalColorsPalette.current.errorDefault else labelStyle.color
                        ),
                        isError = state.showSubscriberContractError
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // Here the first phrase, text1, is the annotated one, unlike the subscriber
                    // text where the middle phrase is annotated.
                    val registerContractAnnotatedString = InteractiveTextUtil(
                        text = localRemote("register.contractgiftclub.text1") + " " +
                                localRemote("register.contractgiftclub.text2"),
                        words = listOf(
                            localRemote("register.contractgiftclub.text1")
                        )
                    )

                    // Red only while showRegisterContractError is set and the box is unchecked.
                    // Tapping the box sends OnRegisterContractAccepted; tapping text1 opens the contract.
                    LabelCheckbox(
                        text = registerContractAnnotatedString,
                        checked = state.isRegisterContractAccepted,
                        onCheckedChange = RegisterContractAcceptedCallback(onTriggerEvent),
                        onTextClicked = GiftClubContractLinkCallback(onTriggerEvent),
                        style = labelStyle.copy(
                            color = if (state.showRegisterContractError && !state.isRegisterContractAccepted)
                                LocalColorsPalette.current.errorDefault else labelStyle.color
                        ),
                        isError = state.showRegisterContractError
                    )
                }

                Spacer(modifier = Modifier.height(12.dp))
            } else {
                // In the Turkey layout this text has no checkbox. Tapping it opens the KVKK text,
                // and only text2 is annotated.
                val kvvkAnnotatedString = InteractiveTextUtil(
                    text = localRemote("register.kvvk.text1") + " " +
                            localRemote("register.kvvk.text2") + " " +
                            localRemote("register.kvvk.text3"),
                    words = listOf(
                        localRemote("register.kvvk.text2")
                    )
                )
                CustomAnnotatedText(
                    textStyle = labelStyle,
                    text = kvvkAnnotatedString,
                    onTextClicked = KvkkLinkCallback(onTriggerEvent)
                )

                Spacer(modifier = Modifier.height(12.dp))
                // For Turkey the consent is a plain-text checkbox bound to the same isKvkkAccepted
                // field as in other regions. It has no error styling and no text tap handler.
                LabelCheckbox(
                    text = localRemote("register.kvvk.text4"),
                    style = labelStyle,
                    checked = state.isKvkkAccepted,
                    onCheckedChange = TurkeyKvkkAcceptedCallback(onTriggerEvent)
                )
                Spacer(modifier = Modifier.height(12.dp))

                // For Turkey the subscriber contract is always shown and does not depend on
                // customerIsRegisterButtonTextEnabled. Its text, events and error rule match the
                // non-Turkey version.
                val subscriberAnnotatedString = InteractiveTextUtil(
                    text = localRemote("register.subscribercontract.text1") + " " +
                            localRemote("register.subscribercontract.text2") + " " +
                            localRemote("register.subscribercontract.text3"),
                    words = listOf(
                        localRemote("register.subscribercontract.text2")
                    )
                )

                LabelCheckbox(
                    text = subscriberAnnotatedString,
                    checked = state.isSubscriberContractAccepted,
                    onCheckedChange = TurkeySubscriberContractAcceptedCallback(onTriggerEvent),
                    onTextClicked = TurkeySubscriberContractLinkCallback(onTriggerEvent),
                    style = labelStyle.copy(
                        color = if (state.showSubscriberContractError && !state.isSubscriberContractAccepted)
                            LocalColorsPalette.current.errorDefault else labelStyle.color
                    ),
                    isError = state.showSubscriberContractError
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The gift-club contract is also always shown for Turkey, with the same annotation
                // on text1 and the same error rule as in the other branch.
                val registerContractAnnotatedString = InteractiveTextUtil(
                    text = localRemote("register.contractgiftclub.text1") + " " +
                            localRemote("register.contractgiftclub.text2"),
                    words = listOf(
                        localRemote("register.contractgiftclub.text1")
                    )
                )

                LabelCheckbox(
                    text = registerContractAnnotatedString,
                    checked = state.isRegisterContractAccepted,
                    onCheckedChange = ContractAcceptedListener(onTriggerEvent),
                    onTextClicked = ContractGiftClubTextClickListener(onTriggerEvent),
                    style = labelStyle.copy(
                        color = if (state.showRegisterContractError && !state.isRegisterContractAccepted)
                            LocalColorsPalette.current.errorDefault else labelStyle.color
                    ),
                    isError = state.showRegisterContractError
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
        }

        // The save button sits in its own column outside the scrolling column, so scrolling the
        // form does not move it.
        Column(
            modifier = Modifier
                .constrainAs(customButton, ConstraintToParentLayout)
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Clearing focus first closes the keyboard before OnRegisterClicked is sent. The button is
            // always enabled and never checks the form itself; any rejection comes back as error
            // flags in state.
            OutlinedButton(
                onClick = {
                    keyboardController.clearFocus()
                    onTriggerEvent(RegisterViewEvent.OnRegisterClicked)
                },
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = LocalColorsPalette.current.blackDefault,
                    contentColor = Color.White,
                    disabledContainerColor = LocalColorsPalette.current.black600,
                    disabledContentColor = Color.White
                ),
                enabled = true,
                shape = RectangleShape,
                border = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(38.dp)
            ) {
                Text(
                    text = localRemote("save"),
                )
            }
        }
    }
}

/**
 * Calls the private overload with a default RegisterViewState and a no-op trailing lambda as
 * onTriggerEvent, so the preview needs no Hilt view model.
 */
@Preview
@Composable
fun RegisterScreenPreview() {
    RegisterScreen(
        state = RegisterViewState()
    ) {}
}
