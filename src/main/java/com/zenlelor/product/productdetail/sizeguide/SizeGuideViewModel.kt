/*
 * Drives the size guide flow: it seeds state from navigation arguments, collects the customer's
 * height, weight, birth year and gender, walks a fixed list of five body-shape questions, and asks
 * the product repository for a size offer. Every UI action comes in through onTriggerEvent, which
 * records it with setEvent and then updates the shared SizeGuideState through setState copies.
 * One-shot outcomes such as navigation or a snackbar go out as further events. Remote calls run
 * through launch with a block and an onError handler, and isLoading is raised around them.
 * Several steps also report analytics through FirebaseService, tagged with the product id and a
 * gender name.
 */
package com.zenlelor.product.productdetail.sizeguide

import androidx.lifecycle.SavedStateHandle

import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.network.product.repository.IProductRepository
import com.zenlelor.product.SizeChartFileHelper
import com.zenlelor.product.productdetail.sizeguide.model.CustomerSizeInformationModel
import com.zenlelor.product.productdetail.sizeguide.model.GenderItemEnum
import com.zenlelor.product.productdetail.sizeguide.model.SizeGuideState
import com.zenlelor.product.productdetail.sizeguide.model.SizeGuideString
import com.zenlelor.product.productdetail.sizeguide.model.SizeOptionStep
import com.zenlelor.product.productdetail.sizeguide.model.SizeOptionStepTypeEnum
import com.zenlelor.product.productdetail.sizeguide.model.SizeOptionString
import com.zenlelor.product.productdetail.sizeguide.model.SizeOptionValuesModel
import com.zenlelor.product.productdetail.sizeguide.model.SizeResult
import com.zenlelor.product.productdetail.sizeguide.model.SizeResultModel
import com.zenlelor.product.productdetail.sizeguide.model.SizeResultTypeEnum
import com.zenlelor.product.productdetail.sizeguide.model.toUiModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog

import java.time.LocalDateTime
import java.time.Year

import javax.inject.Inject

import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import timber.log.Timber

/**
 * State lives in SizeGuideState and is only changed through setState copies, so every method reads
 * the latest values from currentState rather than keeping its own fields.
 */
class SizeGuideViewModel @Inject constructor(
    private val productRepository: IProductRepository,
    savedStateHandle: SavedStateHandle,
    private val sizeChartFileHelper: SizeChartFileHelper,
    private val authSharedPref: IAuthenticationSharedPref,
    private val settingsPref: ISettingsSharedPref,
    private val firebaseService: FirebaseService,
) : BaseViewModel<SizeGuideState, SizeGuideEvents>() {

    /**
     * Each navigation argument is optional, and a missing key leaves the matching state field at
     * its initial value from createInitialState.
     */
    init {
        savedStateHandle.get<String>("productId")?.let { productId ->
            setState {
                copy(productId = productId)
            }
        }

        // The argument arrives as a JSON string. A decoding failure, or a literal null payload,
        // falls back to an empty CustomerSizeInformationModel, so the state never holds a null
        // model.
        savedStateHandle.get<String>("customerSizeInformationModel")?.let { customerSizeInformationModel ->
            setState {
                val decodedModel = try {
                    Json.decodeFromString<CustomerSizeInformationModel?>(customerSizeInformationModel)
                } catch (e: SerializationException) {
                    TimberTagsEnum.Error.sendLog("Error decoding JSON: ${e.message}")
                    null
                }
                copy(customerSizeInformationModel = decodedModel ?: CustomerSizeInformationModel())
            }
        }

        savedStateHandle.get<Int>("sizeChartTabIndex")?.let { sizeChartTabIndex ->
            setState {
                copy(selectedSizeChartTabIndex = sizeChartTabIndex)
            }
        }
        // This block runs after the productId and customer model blocks, whose values the
        // analytics call below reads back from currentState.
        savedStateHandle.get<String>("sizeResultModel")?.let { sizeResultModel ->
            val resultModel = try {
                Json.decodeFromString<SizeResultModel?>(sizeResultModel)
            } catch (e: SerializationException) {
                TimberTagsEnum.Error.sendLog("Error decoding JSON: ${e.message}")
                null
            }
            setState {
                // A missing or undecodable result still yields two SizeResult rows, lower body
                // then upper body, each with an empty size string.
                val lowerNumeric = resultModel?.sizeLowerNumeric
                val upperAlphanumeric = resultModel?.sizeUpperAlphanumeric

                copy(
                    results = listOf(
                        SizeResult(
                            type = SizeResultTypeEnum.LOWER,
                            title = localRemote("pdp.my.size.lowerBody"),
                            result = lowerNumeric.orEmpty()
                        ),
                        SizeResult(
                            type = SizeResultTypeEnum.UPPER,
                            title = localRemote("pdp.my.size.upperBody"),
                            result = upperAlphanumeric.orEmpty()
                        )
                    )
                )
            }


            // The class name sent to analytics is the file name of the first stack frame whose
            // file ends in ".kt", with the suffix stripped. "Unknown" is used when no frame
            // matches or that frame has no file name.
            val className = Thread.currentThread().stackTrace
                .firstOrNull { it.fileName?.endsWith(".kt") == true }
                ?.fileName
                ?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $className")
            // The gender label is the name of the GenderItemEnum entry whose identifier equals the
            // stored gender. When nothing matches, including a null gender, "WOMAN" is sent.
            firebaseService.sendSizePageSuccess(
                "beden_kilavuzu_success",
                className,
                currentState.productId ?: "",
                resultModel?.sizeLowerNumeric.orEmpty(),
                resultModel?.sizeUpperAlphanumeric.orEmpty(),
                GenderItemEnum.entries.firstOrNull { it.identifier == (currentState.customerSizeInformationModel.gender ?: "") }?.name
                    ?: "WOMAN"
            )

        }

        savedStateHandle.get<Boolean>("isSourceWithAnimation")?.let { isSourceWithAnimation ->
            setState {
                copy(isSourceWithAnimation = isSourceWithAnimation)
            }
        }

        // The order of this list sets the step indices: BODY 0, SHOULDER 1, WAIST 2, CHEST 3, HIP
        // 4. nextStep and previousStep move along these indices, and the list length sets where
        // the last step is.
        setState {

            copy(
                stringResource = SizeGuideString(
                    sizeOption = SizeOptionString(
                        stepTitle = localRemote("pdp.find.my.size.step")
                    )
                ),
                genderList = GenderItemEnum.entries.map { it.title },
                options = listOf(

                    SizeOptionStep(
                        SizeOptionStepTypeEnum.BODY,
                        contentTitle = localRemote("pdp.find.my.size.bodyTypeHeader"),
                        contentDescription = localRemote("pdp.find.my.size.bodyTypeDescription")
                    ),
                    SizeOptionStep(
                        SizeOptionStepTypeEnum.SHOULDER,
                        contentTitle = localRemote("pdp.find.my.size.shoulderTypeHeader"),
                        contentDescription = localRemote("pdp.find.my.size.shoulderTypeDescription")
                    ),
                    SizeOptionStep(
                        SizeOptionStepTypeEnum.WAIST,
                        contentTitle = localRemote("pdp.find.my.size.waistTypeHeader"),
                        contentDescription = localRemote("pdp.find.my.size.waistTypeDescription")
                    ),
                    SizeOptionStep(
                        SizeOptionStepTypeEnum.CHEST,
                        contentTitle = localRemote("pdp.find.my.size.chestTypeHeader"),
                        contentDescription = localRemote("pdp.find.my.size.chestTypeDescription")
                    ),
                    SizeOptionStep(
                        SizeOptionStepTypeEnum.HIP,
                        contentTitle = localRemote("pdp.find.my.size.hipTypeHeader"),
                        contentDescription = localRemote("pdp.find.my.size.hipTypeDescription")
                    )
                )
            )
        }
    }

    /**
     * This is the empty state that the init block and later events build on through copy.
     */
    override fun createInitialState(): SizeGuideState {
        return SizeGuideState()
    }

    override fun onTriggerEvent(event: SizeGuideEvents) {
        // Every event is passed to setEvent before it is handled here, so observers see the
        // incoming event as well as any event the handler emits.
        setEvent(event)
        when (event) {
            is SizeGuideEvents.ContinueButtonClick -> sizeInformationContinueButtonClick()
            is SizeGuideEvents.HeightChange -> {
                // Blank input clears the field. Non-numeric input such as "abc" also ends up null
                // through toIntOrNull. In both cases the follow-up check flags an error, because a
                // null value counts as 0.
                if (event.height.isNullOrBlank()) {
                    setHeight(null)
                } else {
                    setHeight(event.height?.toIntOrNull())
                }
                heightControl()
            }

            is SizeGuideEvents.WeightChange -> {
                if (event.weight.isNullOrBlank()) {
                    setWeight(null)
                } else {
                    setWeight(event.weight?.toIntOrNull())
                }
                weightControl()
            }

            is SizeGuideEvents.GenderChange -> setGender(event.gender)
            is SizeGuideEvents.BirthYearChange -> {
                if (event.birthYear.isNullOrBlank()) {
                    setBirthYear(null)
                } else {
                    // For "1990" the model gets the birth date string "1990-01-01T00:00". For
                    // "19x0" it gets a null birth date.
                    setBirthYear(event.birthYear?.toIntOrNull())
                }
                birthYearControl()
            }

            is SizeGuideEvents.OnNextStep -> nextStep()
            is SizeGuideEvents.OnPreviousStep -> previousStep()
            is SizeGuideEvents.SelectSizeOption -> setSizeOptionSelection(event.sizeOption)
            is SizeGuideEvents.ChooseAndSaveClicked -> saveAndClose()
            is SizeGuideEvents.SendSizeGuideTableClick -> {
                firebaseService.sendSizeGuideTableClick(
                    event.screenName,
                    event.screenClass,
                    event.productId
                )
            }

            is SizeGuideEvents.SendSizeGuideButtonClick -> {
                firebaseService.sendSizeGuideButtonClick(
                    event.screenName,
                    event.screenClass,
                    event.productId
                )
            }
            // The navigation and snackbar events only reach the screen through setEvent above.
            else -> Unit
        }
    }

    /**
     * Only height is replaced. The other customer fields and the error flags carry over unchanged.
     */
    private fun setHeight(height: Int?) {
        setState {
            copy(
                customerSizeInformationModel = currentState.customerSizeInformationModel.copy(
                    height = height
                )
            )
        }
    }

    private fun setWeight(weight: Int?) {
        setState {
            copy(
                customerSizeInformationModel = currentState.customerSizeInformationModel.copy(
                    weight = weight
                )
            )
        }
    }

    /**
     * LocalDateTime.toString omits zero seconds, so year 2001 is stored as "2001-01-01T00:00". A
     * null year stores a null birthDate.
     */
    private fun setBirthYear(birthYear: Int?) {
        setState {
            copy(
                customerSizeInformationModel = currentState.customerSizeInformationModel.copy(
                    birthDate = birthYear?.let {
                        LocalDateTime.of(
                            it,
                            1,
                            1,
                            0,
                            0,
                            0
                        ).toString()
                    } // use year of birth 01/01/year 00:00:00
                )
            )
        }
    }

    /**
     * Looks up the entry whose title equals the displayed choice and stores its identifier, which
     * is what the API parameters and the analytics lookups compare against.
     */
    private fun setGender(gender: String) {
        setState {
            copy(
                customerSizeInformationModel = currentState.customerSizeInformationModel.copy(
                    gender = GenderItemEnum.entries.first { it.title == gender }.identifier
                )
            )
        }
    }

    /**
     * With five options, steps 0 through 3 send that step's analytics event and advance by one. At
     * step 4 the flow requests the offer only if every question is answered, and otherwise emits
     * ShowSnackBar.
     */
    private fun nextStep() {
        if (currentState.step < currentState.options.count() - 1) {
            // The analytics event depends on the type of the currently selected step and carries
            // the name of the option picked on it.
            when (currentState.selectedStep?.sizeOptionType) {
                SizeOptionStepTypeEnum.BODY -> {
                    val className = Thread.currentThread().stackTrace
                        .firstOrNull { it.fileName?.endsWith(".kt") == true }
                        ?.fileName
                        ?.removeSuffix(".kt") ?: "Unknown"
                    Timber.d("ClassNameLog:: className: $className")
                    firebaseService.sendWhichSizeShouldBeEvent(
                        "beden_kilavuzu_vucuduna_ne_kadar_otursun",
                        className,
                        currentState.productId ?: "",
                        currentState.getSelectedNameForCurrentStep().orEmpty()
                    )
                }

                SizeOptionStepTypeEnum.SHOULDER -> {
                    val className = Thread.currentThread().stackTrace
                        .firstOrNull { it.fileName?.endsWith(".kt") == true }
                        ?.fileName
                        ?.removeSuffix(".kt") ?: "Unknown"
                    Timber.d("ClassNameLog:: className: $className")
                    firebaseService.sendSizePageShoulderType(
                        "beden_kilavuzu_omuz_tipi",
                        className,
                        currentState.productId ?: "",
                        currentState.getSelectedNameForCurrentStep().orEmpty(),
                        GenderItemEnum.entries.firstOrNull { it.identifier == (currentState.customerSizeInformationModel.gender ?: "") }?.name
                            ?: "WOMAN"
                    )
                }

                SizeOptionStepTypeEnum.WAIST -> {
                    val className = Thread.currentThread().stackTrace
                        .firstOrNull { it.fileName?.endsWith(".kt") == true }
                        ?.fileName
                        ?.removeSuffix(".kt") ?: "Unknown"
                    Timber.d("ClassNameLog:: className: $className")
                    firebaseService.sendSizePageBodyType(
                        "beden_kilavuzu_omuz_tipi",
                        className,
                        currentState.productId ?: "",
                        currentState.getSelectedNameForCurrentStep().orEmpty(),
                        GenderItemEnum.entries.firstOrNull { it.identifier == (currentState.customerSizeInformationModel.gender ?: "") }?.name
                            ?: "WOMAN"
                    )
                }

                SizeOptionStepTypeEnum.CHEST -> {
                    val className = Thread.currentThread().stackTrace
                        .firstOrNull { it.fileName?.endsWith(".kt") == true }
                        ?.fileName
                        ?.removeSuffix(".kt") ?: "Unknown"
                    Timber.d("ClassNameLog:: className: $className")
                    firebaseService.sendSizePageChestType(
                        "beden_kilavuzu_omuz_tipi",
                        className,
                        currentState.productId ?: "",
                        currentState.getSelectedNameForCurrentStep().orEmpty(),
                        GenderItemEnum.entries.firstOrNull { it.identifier == (currentState.customerSizeInformationModel.gender ?: "") }?.name
                            ?: "WOMAN"
                    )
                }

                SizeOptionStepTypeEnum.HIP -> {
                    val className = Thread.currentThread().stackTrace
                        .firstOrNull { it.fileName?.endsWith(".kt") == true }
                        ?.fileName
                        ?.removeSuffix(".kt") ?: "Unknown"
                    Timber.d("ClassNameLog:: className: $className")
                    firebaseService.sendSizePageHipType(
                        "beden_kilavuzu_omuz_tipi",
                        className,
                        currentState.productId ?: "",
                        currentState.getSelectedNameForCurrentStep().orEmpty(),
                        GenderItemEnum.entries.firstOrNull { it.identifier == (currentState.customerSizeInformationModel.gender ?: "") }?.name
                            ?: "WOMAN"
                    )
                }

                null -> {
                    // Bu durumda hiçbir işlem yapılmaz
                }
            }
            // The step counter advances whether or not an analytics branch ran, including when the
            // selected step is null.
            setState {
                copy(step = currentState.step + 1)
            }
        } else if (currentState.isAllQuestionAnswered()) {
            getSizeOfferDso()
        } else {
            setEvent(SizeGuideEvents.ShowSnackBar)
        }
    }

    /**
     * Sends every collected answer to the size offer endpoint. On success it emits
     * NavigateToSizeResult with the converted result. On failure only isLoading is reset.
     */
    private fun getSizeOfferDso() {
        setState {
            copy(isLoading = true)
        }

        launch(
            block = {
                val response = currentState.customerSizeInformationModel.run {
                    // Null numeric fields go through Kotlin's nullable toString, so a missing
                    // weight is sent as the text "null". Missing gender and birthDate are sent as
                    // empty strings instead.
                    productRepository.getSizeOfferDso(
                        ApiParameterList(
                            listOf(
                                ApiParameter("gender", gender ?: ""),
                                ApiParameter("birthDate", birthDate ?: ""),
                                ApiParameter("weight", weight.toString()),
                                ApiParameter("height", height.toString()),
                                ApiParameter("bodyType", bodyType.toString()),
                                ApiParameter("hipWidth", hipWidth.toString()),
                                ApiParameter("waistWidth", waistWidth.toString()),
                                ApiParameter("shoulderWidth", shoulderWidth.toString()),
                                ApiParameter("chestWidth", chestWidth.toString())
                            )
                        )
                    )
                }?.toUiModel()

                setState {
                    copy(isLoading = false)
                }

                response?.let {
                    // Navigation is emitted only when the repository returns a non-null response.
                    // A null response raises no event here.
                    launch(block = {
                        setEvent(
                            SizeGuideEvents.NavigateToSizeResult(
                                it
                            )
                        )
                    })
                }
            },
            onError = {
                setState {
                    copy(isLoading = false)
                }
            }
        )
    }

    /**
     * At the first step, going back leaves the flow by emitting PopBackStack instead of
     * decrementing below zero.
     */
    private fun previousStep() {
        if (currentState.step > 0) {
            setState {
                copy(step = currentState.step - 1)
            }
        } else {
            setEvent(SizeGuideEvents.PopBackStack)
        }
    }

    /**
     * Each chart item's imageName is replaced in place with a full image address built from the
     * language part of the culture setting. For example, culture "en-US" and imageName "woman"
     * give "en/sizechart-en-woman" before the address wrapper is applied.
     */
    fun getSizeChartData() {
        val sizeChart = sizeChartFileHelper.getChartData()

        setState {
            copy(
                sizeChartData = sizeChart.onEach { chartItem ->
                    chartItem.imageName = getSizeChartImageUrl(
                        settingsPref.cultureModel?.languageCulture?.split("-")?.getOrNull(0),
                        chartItem.imageName
                    )
                }
            )
        }
    }

    /**
     * The language code appears twice: once as a folder and once inside the file name.
     */
    private fun getSizeChartImageUrl(languageCode: String?, genderName: String?): String {
        return "$languageCode/sizechart-$languageCode-$genderName".toCdnSizeChartImageJPG()
    }

    /**
     * Turns the relative chart path into the absolute .jpg image address.
     */
    private fun String.toCdnSizeChartImageJPG(): String {
        return "https://cdn.shop.example/responsive/beden_olcum/$this.jpg"
    }

    /**
     * No request is made when no customer id is stored, or when the current model already carries
     * a customerId. In that case loading is just switched off and the model is kept as is.
     */
    fun getCustomerSizeInformation() {
        if (authSharedPref.getCustomerId() == null || currentState.customerSizeInformationModel.customerId != null) {
            setState {
                copy(
                    isLoading = false,
                    customerSizeInformationModel = currentState.customerSizeInformationModel
                )
            }
            return
        }

        setState {
            copy(isLoading = true)
        }
        // On success the fetched model replaces the whole customer model, including any values
        // typed so far. A null response resets it to an empty model.
        launch(
            block = {
                val customerInformation =
                    productRepository.getSizeOfferDsoCustomer(
                        ApiParameterList(
                            listOf(
                                ApiParameter(
                                    "customerId",
                                    authSharedPref.getCustomerId() ?: ""
                                )
                            )
                        )
                    )?.toUiModel()
                setState {
                    copy(
                        isLoading = false,
                        customerSizeInformationModel = customerInformation ?: CustomerSizeInformationModel()
                    )
                }
            },
            onError = {
                setState {
                    copy(isLoading = false)
                }
            },
        )

    }

    /**
     * Moves on only when height and weight are at least 1 and birthYearInt lies in 1900 to the
     * current year. For example, height 170, weight 65 and year 1995 pass. Otherwise all three
     * checks run so that every failing field shows its error at once, not just the first one.
     */
    private fun sizeInformationContinueButtonClick() {
        val currentYear = Year.now().value
        if (
            (currentState.customerSizeInformationModel.height ?: 0) >= 1
            && (currentState.customerSizeInformationModel.weight ?: 0) >= 1
            && currentState.customerSizeInformationModel.birthYearInt in 1900..currentYear

        ) {
            launch(block = {
                setEvent(SizeGuideEvents.NavigateToSizeOption)
            })
        } else {
            heightControl()
            weightControl()
            birthYearControl()
        }

    }

    /**
     * Fetches the option lists for the body-shape questions. A null response stores null
     * sizeOfferValues, and a failure leaves the previous values untouched.
     */
    fun getSizeOfferSelectValues() {
        setState {
            copy(isLoading = true)
        }

        launch(
            block = {
                val response = productRepository.getSizeOfferDsoSelectValues()?.toUiModel()
                setState {
                    copy(isLoading = false, sizeOptionAllValues = response)
                }
            },
            onError = {
                setState {
                    copy(isLoading = false)
                }
            },
        )

    }

    /**
     * A null weight counts as 0 and is flagged, so an empty field shows an error. Any value of 1
     * or more clears the flag.
     */
    private fun weightControl() {
        val weight = currentState.customerSizeInformationModel.weight ?: 0

        if (weight < 1) {
            setState {
                copy(
                    customerSizeInformationModel = currentState.customerSizeInformationModel.copy(
                        weightError = true
                    )
                )
            }
        } else {
            setState {
                copy(
                    customerSizeInformationModel = currentState.customerSizeInformationModel.copy(
                        weightError = false
                    )
                )
            }
        }
    }

    /**
     * Same rule as weightControl, applied to height. The flag is set on every call so that it
     * follows the latest input.
     */
    private fun heightControl() {
        val height = currentState.customerSizeInformationModel.height ?: 0

        if (height < 1) {
            setState {
                copy(
                    customerSizeInformationModel = currentState.customerSizeInformationModel.copy(
                        heightError = true
                    )
                )
            }
        } else {
            setState {
                copy(
                    customerSizeInformationModel = currentState.customerSizeInformationModel.copy(
                        heightError = false
                    )
                )
            }
        }
    }

    /**
     * Uses the same 1900 to current year range as the continue check. A year of 0 picks the
     * generic message key, and an out-of-range year such as 1850 picks the date-specific key. The
     * message key is written even when birthYearError is false.
     */
    private fun birthYearControl() {
        val currentYear = Year.now().value

        return setState {
            val birthYear = currentState.customerSizeInformationModel.birthYearInt

            copy(
                customerSizeInformationModel = currentState.customerSizeInformationModel.copy(
                    birthYearError = birthYear !in 1900..currentYear,
                    birthYearErrorStringResource = when {
                        birthYear == 0 -> "pdp.find.my.size.year.v.notvalid"
                        (birthYear < 1900) || (birthYear > currentYear) -> "pdp.find.my.size.year.v.notvalid.date"
                        else -> "pdp.find.my.size.year.v.notvalid"
                    }
                )
            )
        }
    }

    /**
     * Writes the picked option into the numeric and text fields that match the current step's
     * type. For example, on SHOULDER an option with value "3" and its label sets shoulderWidth 3
     * and shoulderWidthText. A non-numeric value stores a null number but keeps the text. With no
     * selected step the model is unchanged.
     */
    private fun setSizeOptionSelection(sizeOption: SizeOptionValuesModel) {
        return setState {
            copy(
                customerSizeInformationModel = when (selectedStep?.sizeOptionType) {
                    SizeOptionStepTypeEnum.BODY -> {
                        customerSizeInformationModel.copy(
                            bodyType = sizeOption.value.toIntOrNull(),
                            bodyName = sizeOption.text
                        )
                    }

                    SizeOptionStepTypeEnum.SHOULDER -> {
                        customerSizeInformationModel.copy(
                            shoulderWidth = sizeOption.value.toIntOrNull(),
                            shoulderName = sizeOption.text
                        )
                    }

                    SizeOptionStepTypeEnum.CHEST -> {
                        customerSizeInformationModel.copy(
                            chestWidth = sizeOption.value.toIntOrNull(),
                            chestName = sizeOption.text
                        )
                    }

                    SizeOptionStepTypeEnum.WAIST -> {
                        customerSizeInformationModel.copy(
                            waistWidth = sizeOption.value.toIntOrNull(),
                            waistName = sizeOption.text
                        )
                    }

                    SizeOptionStepTypeEnum.HIP -> {
                        customerSizeInformationModel.copy(
                            hipWidth = sizeOption.value.toIntOrNull(),
                            hipName = sizeOption.text
                        )
                    }

                    else -> {
                        customerSizeInformationModel
                    }
                }
            )
        }
    }

    /**
     * A user without an access token is sent on with NavigateToSizeGuide and nothing is saved.
     * Otherwise the answers and customer id are saved remotely, and the same navigation event
     * follows whether the save succeeds or fails.
     */
    private fun saveAndClose() {
        if ((authSharedPref.getAuthModel())?.accessToken == null) {
            launch(block = {
                setEvent(SizeGuideEvents.NavigateToSizeGuide)
            })
        } else {
            setState { copy(isLoading = true) }
            launch(
                block = {
                    currentState.customerSizeInformationModel.run {
                        // The body mirrors the offer request in getSizeOfferDso, including "null"
                        // text for missing numbers, plus the stored customer id or an empty
                        // string.
                        productRepository.addUpdateSizeOfferDsoCustomer(
                            ApiParameterList(
                                listOf(
                                    ApiParameter("gender", gender ?: ""),
                                    ApiParameter("birthDate", birthDate ?: ""),
                                    ApiParameter("weight", weight.toString()),
                                    ApiParameter("height", height.toString()),
                                    ApiParameter("bodyType", bodyType.toString()),
                                    ApiParameter("hipWidth", hipWidth.toString()),
                                    ApiParameter("waistWidth", waistWidth.toString()),
                                    ApiParameter(
                                        "shoulderWidth", shoulderWidth.toString()
                                    ),
                                    ApiParameter("chestWidth", chestWidth.toString()),
                                    ApiParameter("customerId", authSharedPref.getCustomerId() ?: "")
                                )
                            )
                        )
                    }
                    launch(block = {
                        setEvent(SizeGuideEvents.NavigateToSizeGuide)
                    })
                },
                onError = {
                    launch(block = {
                        setEvent(SizeGuideEvents.NavigateToSizeGuide)
                    })
                },
            )
        }
    }

    /**
     * Forwards a screen view to analytics with no state change.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }

    /**
     * Reports the size submission for the given product to analytics. State is not touched.
     */
    fun sendSizeGuideSubmitSize(screenName: String, screenClass: String, productId: String) {
        firebaseService.sendSizeGuideSubmitSize(screenName, screenClass, productId)
    }

}
