/*
 * ViewModel for a screen where a customer writes or edits a product review and attaches up to
 * three photos. The constructor reads navigation arguments, seeds state from an optional existing
 * rating passed as JSON, loads the product detail, and then checks the customer's variant rating
 * to settle the ids and order id. Submitting builds the rating parameters and sends them; when
 * photos are selected, a multipart upload follows, and only after that does InsertOrUpdateSuccess
 * set showSuccessScreen. Photos come from the camera or the gallery. Both paths first store a target
 * URI in currentPhotoUri and then append it to selectedImageUris, with permission flags in state
 * deciding which dialog the UI shows.
 */
package com.zenlelor.product.productaddreview

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.FileProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.base.calculateScreenDetailWidth
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IFileRepository
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.permissionmanager.PermissionManager
import com.zenlelor.localStorage.permissionmanager.PermissionStatusEnum
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.model.toUiModel
import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.SnackBarData
import com.zenlelor.network.product.repository.ProductRepository
import com.zenlelor.network.reviews.responsemodel.CustomerRatingsResponseItem
import com.zenlelor.quickAddToBasket.model.ProductDescriptionsUiModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.managers.SnackBarManager
import com.zenlelor.util.sendLog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * State changes all go through setState on ProductAddReviewState. Events that onTriggerEvent does
 * not handle are passed to the UI through setEvent.
 */
class ProductAddReviewViewModel @Inject constructor(
    private val productRepository: ProductRepository,
    val settingSharedPref: ISettingsSharedPref,
    private val authSharedPref: IAuthenticationSharedPref,
    private val fileRepository: IFileRepository,
    private val permissionManager: PermissionManager,
    savedStateHandle: SavedStateHandle,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService
) : BaseViewModel<ProductAddReviewState, ProductAddReviewEvent>() {

    /**
     * Holds the URI of the pending camera capture or gallery pick. CreateImageUri or
     * OnGalleryPicked sets it, and OnPhotoTaken reads it. resetState clears only the copy in
     * state, so this field keeps its last value.
     */
    private var currentPhotoUri: Uri? = null

    /**
     * These CDN base URLs are built once when the ViewModel is constructed, so later changes to
     * ContentManager.globalSettings are not picked up.
     */
    private val productImageSliderUrl =
        "https:${ContentManager.globalSettings?.cdnPath}/${calculateScreenDetailWidth()}/"
    private val stampBaseUrl =
        "https:${ContentManager.globalSettings?.cdnPath}/patlangac/"

    /**
     * Starts as the bare CDN root. loadPageData replaces it with the product's badge URL before
     * copying it into state.
     */
    private var newImageBadgeBaseUrl = "https:${ContentManager.globalSettings?.cdnPath}/"

    /**
     * Both loading flags start on. Only the completeHandler in loadPageData turns isInitial
     * off again.
     */
    init {
        setState {
            copy(isLoading = true, isInitial = true)
        }

        // productCode and productVariantIndex are both required to start loading. orderItemId may
        // be absent and can be filled in later from the ratings check.
        val productCode = savedStateHandle.get<String>("productCode")
        val pvi = savedStateHandle.get<String>("productVariantIndex")
        val orderItemId = savedStateHandle.get<String>("orderItemId")

        // The existing rating arrives as a JSON string. A SerializationException is logged and
        // treated as null, so the screen then opens as a new review with default values.
        val productRatingJson = savedStateHandle.get<String>("productRatingInfo")
        val productRatingInfo = productRatingJson?.let {
            try {
                Json.decodeFromString<CustomerRatingsResponseItem?>(it)
            } catch (e: SerializationException) {
                TimberTagsEnum.Error.sendLog("Error decoding JSON: ${e.message}")
                null
            }
        }

        // A missing isUpdate is resolved through safeGetFalse and a missing isFromUserReviews
        // through safeGetTrue. isUpdate later decides whether the submit carries the pvri
        // parameter.
        val isUpdateInitial = savedStateHandle.get<Boolean>("isUpdate").safeGetFalse()
        val isFromUserReviews = savedStateHandle.get<Boolean>("isFromUserReviews").safeGetTrue()

        // If either required argument is missing, state is not seeded and no loading starts.
        if (productCode != null && pvi != null) {
            // A stored rating of 0 or no rating falls back to five stars. For example, ratings = 3
            // gives 3.0 and ratings = 0 gives 5.0.
            val initialRating = productRatingInfo?.ratings?.takeIf { it != 0 }?.toDouble() ?: 5.0
            setState {
                // The pattern string becomes the size index: "2" gives 2 and non-numeric text
                // gives null. The discounted price is kept only when it differs from the list
                // price; for example, 100 and 80 give 80, while 100 and 100 give null. The
                // productDetail built here holds only the ids from the stored rating, and the
                // later responses replace it.
                copy(
                    productRating = initialRating,
                    commentText = mutableStateOf(productRatingInfo?.comment.orEmpty()),
                    selectedSizeIndex = productRatingInfo?.pattern?.toIntOrNull(),
                    isShowUserName = productRatingInfo?.isUsernameVisible.safeGetFalse(),
                    productRatingInfo = productRatingInfo,
                    orderItemId = orderItemId,
                    isFromUserReviews = isFromUserReviews,
                    productRatingEnable = ContentManager.regionsSettingModel?.productRatingEnable,
                    isUpdate = isUpdateInitial,
                    description = ProductDescriptionsUiModel(
                        productName = productRatingInfo?.productName.orEmpty(),
                        currency = ContentManager.regionsSettingModel?.currencyName.orEmpty(),
                        price = productRatingInfo?.productPriceInclTax.safeGet(),
                        discountedPrice = if (productRatingInfo?.productPriceInclTax.safeGet() != productRatingInfo?.productVariantDiscountedPriceInclTax.safeGet() && productRatingInfo != null)
                            productRatingInfo.productVariantDiscountedPriceInclTax
                        else null,
                        productImage = productRatingInfo?.productPictureName.orEmpty(),
                        priceDouble = productRatingInfo?.productPriceInclTax.safeGet(),
                    ),
                    productDetail = ProductDetailDataUiModel(
                        productLongCode = productRatingInfo?.longCode,
                        productVariantId = productRatingInfo?.productVariantId,
                        productId = productRatingInfo?.productId,
                    ),
                    productCode = productCode,
                )
            }
            // The product fetch runs after seeding, so the seeded values show until the response
            // replaces them.
            loadPageData(pvi)
        }
    }

    /**
     * Returns the default state that the base class starts from; init then overwrites it through
     * setState.
     */
    override fun createInitialState(): ProductAddReviewState {
        return ProductAddReviewState()
    }

    /**
     * Fetches product detail for the variant index and maps it to a UI model using the slider,
     * stamp and currency bases. It then copies many display fields into state and starts the
     * ratings check. The unnamed third lambda passed to launch turns an error navigation source
     * into a NavigateNext event.
     */
    private fun loadPageData(pvi: String) {
        launch(
            block = {
                val response = productRepository.getProductDetail(hashMapOf("pvi" to pvi))

                val productData = response.data?.toUiModel(
                    baseImageUrl = productImageSliderUrl,
                    stampBaseUrl = stampBaseUrl,
                    currency = ContentManager.regionsSettingModel?.currencyDisplayName.orEmpty()
                )
                newImageBadgeBaseUrl = productData?.newProductBadgeUrl.getFullImageUrl()

                if (productData != null) {
                    // Clears the description's discounted price when the top-level price and
                    // discounted price are equal, so only one price shows. For example, 59.99 and
                    // 59.99 give null.
                    productData.productDescriptions?.discountedPrice =
                        if (productData.price.safeGet() != productData.discountedPrice.safeGet())
                            productData.discountedPrice
                        else null

                    // Replaces productDetail with the full fetched model, overwriting the ids
                    // seeded from the stored rating. Material and care content are the second and
                    // third static-content entries, and getOrNull yields null when the list is
                    // shorter.
                    setState {
                        copy(
                            isLoading = false,
                            description = productData.productDescriptions,
                            sizes = productData.productSize,
                            benefits = productData.productBenefitsIcon,
                            productDetail = productData,
                            staticContent = productData.productDetailStaticContent?.getOrNull(
                                1
                            ),
                            returnChangeData = productData.productDetailStaticContent?.getOrNull(
                                2
                            ),
                            staticContentDetail = productData.productDetailStaticContent,
                            colors = productData.productDetailProductColor,
                            medias = productData.productDetailMedia?.filterNotNull(),
                            stamp = productData.stamp?.filterNotNull(),
                            isNewBadgeVisible = newImageBadgeBaseUrl,
                            pwIcon = productData.pwIcon,
                            showVideoButton = productData.hasVideo,
                            productVariantIndex = pvi
                        )
                    }
                    // Runs only after the product data is in state, using the fetched model's
                    // variant id as pvid.
                    checkCustomerProductVariantRatings(
                        request = ApiParameterList(
                            listOf(
                                ApiParameter("pvid", productData.productVariantId)
                            )
                        )
                    )
                } else {
                    // With no data in the response, only the spinner stops, and the values seeded
                    // in init stay on screen.
                    setState { copy(isLoading = false) }
                }
            },
            onError = {
                setState {
                    copy(
                        isLoading = false
                    )
                }
            },
            onErrorScreen = { errorNavSource ->
                setEvent(ProductAddReviewEvent.NavigateNext(errorNavSource))
            },
            onCompleted = {
                setState {
                    // Runs after either outcome and is the only place that clears isInitial.
                    copy(
                        isLoading = false,
                        isInitial = false
                    )
                }
            }
        )
    }

    /**
     * No onError is passed, so failures here fall to launch's own handling and leave state
     * unchanged. Only when the response succeeds and all three ids are non-blank is productDetail
     * replaced by a model carrying just longCode, productVariantId and productId.
     */
    private fun checkCustomerProductVariantRatings(request: ApiParameterList) {
        launch(
            block = {
                val response = productRepository.checkCustomerProductVariantRatings(request)
                if (response.isSuccess) {

                    val productLongCode = response.data?.productLongCode
                    val productId = response.data?.productId
                    val productVariantId = response.data?.productVariantId
                    // The order id from the stored rating wins over the one returned here. For
                    // example, a stored "A1" is kept even if the response has "B2", and a blank
                    // stored value uses "B2".
                    val getOrderId =
                        if (!currentState.productRatingInfo?.orderItemId.isNullOrBlank()) {
                            currentState.productRatingInfo?.orderItemId
                        } else {
                            currentState.orderItemId?.takeIf { it.isNotBlank() } ?: response.data?.orderId
                        }
                    // If any of the three ids is null or blank, both productDetail and orderItemId
                    // stay as they were.
                    if (!productLongCode.isNullOrBlank() && !productId.isNullOrBlank() && !productVariantId.isNullOrBlank()) {
                        setState {
                            copy(
                                productDetail = ProductDetailDataUiModel(
                                    productLongCode = productLongCode,
                                    productVariantId = productVariantId,
                                    productId = productId,
                                ),
                                orderItemId = getOrderId
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Sends the rating and treats statusId "1" as success. On success it either chains into the
     * photo upload or reports completion directly. The Insider comment event is tagged after
     * either status branch, but not when the call throws.
     */
    private fun insertProductVariantRating(request: ApiParameterList) {
        setState {
            copy(
                isLoading = true
            )
        }
        launch(
            block = {
                val response = productRepository.insertProductVariantRating(request)
                if (response.statusId?.toIntOrNull() == 1) {
                    setState {
                        copy(
                            isLoading = false
                        )
                    }
                    // The upload uses productVariantRatingsId from productRatingInfo, or for a
                    // new review the ratings id this response returns.
                    if (currentState.selectedImageUris.isNotEmpty()) {
                        addImage(response.data)
                    } else {
                        onTriggerEvent(ProductAddReviewEvent.InsertOrUpdateSuccess)
                    }
                } else {
                    // The exception text appears as a snackbar only when no friendlyMessage came
                    // back. In every failure case the spinner stops.
                    if (response.friendlyMessage == null) {
                        response.exception?.let { exception ->
                            SnackBarManager.showSnackBar(
                                SnackBarData(
                                    message = exception,
                                    false
                                )
                            )
                        }
                    }
                    setState { copy(isLoading = false) }
                }
                insiderService.tagCommentOnProductEvent()
            },
            onError = {
                SnackBarManager.showSnackBar(
                    SnackBarData(
                        message = localRemote("noservice"),
                        false
                    )
                )
                setState {
                    copy(
                        isLoading = false
                    )
                }
            },
            onErrorScreen = { errorNavSource ->
                setEvent(ProductAddReviewEvent.NavigateNext(errorNavSource))
            }
        )
    }

    /**
     * Converts each selected URI to a File through fileRepository, silently dropping any that
     * return null, and uploads the rest as one multipart request. For example, three URIs with one
     * unresolved send two image parts. If there is no customer id or no file could be resolved, it
     * shows the generic error and stops.
     */
    private fun addImage(newRatingsId: String? = null) {
        setState {
            copy(
                isLoading = true
            )
        }
        launch(
            block = {
                val productVariantRatingsId =
                    currentState.productRatingInfo?.productVariantRatingsId ?: newRatingsId.orEmpty()
                val customerId = authSharedPref.customerId
                val imageFiles = mutableListOf<File>()
                currentState.selectedImageUris.forEach { uri ->
                    val file = fileRepository.getFileFromUri(uri)
                    if (file != null) {
                        imageFiles.add(file)
                    }
                }
                if (customerId.isNullOrEmpty() || imageFiles.isEmpty()) {
                    SnackBarManager.showSnackBar(
                        SnackBarData(
                            message = localRemote("noservice"),
                            false
                        )
                    )
                    setState {
                        copy(
                            isLoading = false
                        )
                    }
                    // Leaves only the executeFun lambda, so the upload call below is skipped.
                    return@launch
                }
                val (productVariantRatingsIdRequestBody, customerIdRequestBody, imageParts) = prepareMultipartData(
                    productVariantRatingsId,
                    customerId,
                    imageFiles.toList()
                )
                val response = productRepository.addImage(
                    productVariantRatingsIdRequestBody,
                    customerIdRequestBody,
                    imageParts
                )

                if (response.safeGetFalse()) {
                    setState {
                        copy(
                            isLoading = false
                        )
                    }
                    onTriggerEvent(ProductAddReviewEvent.InsertOrUpdateSuccess)
                } else {
                    SnackBarManager.showSnackBar(
                        SnackBarData(
                            message = localRemote("noservice"),
                            false
                        )
                    )
                    setState {
                        copy(
                            isLoading = false
                        )
                    }
                }
            },
            onError = {
                SnackBarManager.showSnackBar(
                    SnackBarData(
                        message = localRemote("noservice"),
                        false
                    )
                )
                setState {
                    copy(
                        isLoading = false
                    )
                }
            },
            onErrorScreen = { errorNavSource ->
                setEvent(ProductAddReviewEvent.NavigateNext(errorNavSource))
            }
        )
    }

    private fun prepareMultipartData(
        productVariantRatingsId: String? = null,
        customerId: String,
        imageFiles: List<File>
    ): Triple<RequestBody?, RequestBody, List<MultipartBody.Part>> {
        val productVariantRatingsIdRequestBody =
            productVariantRatingsId?.toRequestBody("text/plain".toMediaTypeOrNull())
        val customerIdRequestBody = customerId.toRequestBody("text/plain".toMediaTypeOrNull())
        val imageParts = imageFiles.map { file ->
            val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("images", file.name, requestFile)
        }
        return Triple(productVariantRatingsIdRequestBody, customerIdRequestBody, imageParts)
    }

    /**
     * When the permission is granted, the camera opens. Otherwise, after two or more recorded
     * denials it shows the settings dialog instead of asking again. For example, with two denials
     * getCameraAttempts returns 2 and the settings dialog appears. handleCameraPermissionResult
     * maintains that counter.
     */
    private fun checkCameraPermission() {
        viewModelScope.launch {
            when (permissionManager.checkCameraPermission()) {
                PermissionStatusEnum.GRANTED -> setState {
                    copy(
                        isCameraReady = true
                    )
                }

                else -> {
                    if (permissionManager.getCameraAttempts() >= 2) {
                        setState {
                            copy(
                                showSettingsDialog = true,
                                isCameraReady = false
                            )
                        }
                    } else {
                        setState {
                            copy(
                                shouldShowCameraPermissionRequest = true,
                                isCameraReady = false
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * No permission status is checked here. Both gallery events only raise the request flag, and
     * the UI acts on it.
     */
    private fun checkGalleryPermission() {
        setState {
            copy(
                isGalleryReady = true
            )
        }
    }

    /**
     * Called after every OnPhotoTaken, whether it succeeded or not, so no dialog or camera flag
     * stays raised. The private currentPhotoUri field is not touched.
     */
    private fun resetState() {
        setState {
            copy(
                shouldShowCameraPermissionRequest = false,
                isGalleryReady = false,
                capturedImageUri = null,
                isCameraReady = false,
                showSettingsDialog = false
            )
        }
    }

    /**
     * A denial increments the stored attempt count that checkCameraPermission compares against 2.
     * A grant resets that count and also closes the settings dialog.
     */
    private fun handleCameraPermissionResult(isGranted: Boolean) {
        if (!isGranted) {
            permissionManager.incrementCameraAttempts()
            setState {
                copy(
                    shouldShowCameraPermissionRequest = false,
                    isCameraReady = false
                )
            }
        } else {
            setState {
                copy(
                    shouldShowCameraPermissionRequest = false,
                    showSettingsDialog = false,
                    isCameraReady = true
                )
            }
            permissionManager.resetCameraAttempts()
        }
    }

    /**
     * From Android 10 (API 29) the photo target is a MediaStore row; on older versions it is a
     * FileProvider URI for a temp file.
     */
    private fun createImageUri(context: Context): Uri? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            createImageUriInMediaStore(context)
        } else {
            createImageUriForOlderDevices(context)
        }
    }

    /**
     * Inserts a new row into the shared external Images collection. The name is "JPEG_", a
     * timestamp and an underscore with no extension, and the MIME type marks it as JPEG. It
     * returns null when the insert throws, and the exception is logged.
     */
    private fun createImageUriInMediaStore(context: Context): Uri? {
        val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, imageFileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        }
        return try {
            context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
            )
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Creates the file in the app-specific external files directory and returns null when that
     * directory is unavailable. createTempFile appends its own unique part before ".jpg". The
     * authority must match a FileProvider declared for the package, otherwise getUriForFile throws
     * and null is returned.
     */
    private fun createImageUriForOlderDevices(context: Context): Uri? {
        return try {
            val storageDir =
                context.getExternalFilesDir(null) ?: return null
            val timeStamp =
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val imageFile = File.createTempFile(
                "JPEG_${timeStamp}_", ".jpg", storageDir
            )

            FileProvider.getUriForFile(
                context, "${context.packageName}.fileprovider", imageFile
            )
        } catch (exception: Exception) {
            Timber.e(exception)
            null
        }
    }

    // Event handler
    override fun onTriggerEvent(event: ProductAddReviewEvent) {
        // Handles state-changing events itself and forwards every other event to the UI through
        // setEvent.
        when (event) {
            is ProductAddReviewEvent.CheckCameraPermission -> checkCameraPermission()
            is ProductAddReviewEvent.ShowSelectCameraGalleryDialog -> {
                // Remembers which photo slot was tapped. That index is used only when three photos
                // already exist and a new one replaces it.
                setState {
                    copy(
                        isLoading = false,
                        showSelectCameraGalleryDialog = true,
                        selectedPhotoIndex = event.selectedPhotoIndex
                    )
                }
            }

            is ProductAddReviewEvent.HideSelectCameraGalleryDialog -> {
                setState { copy(isLoading = false, showSelectCameraGalleryDialog = false) }
            }

            ProductAddReviewEvent.OnTakePhotoClick -> checkCameraPermission()

            ProductAddReviewEvent.OnGalleryClick -> checkGalleryPermission()

            ProductAddReviewEvent.CheckGalleryPermission -> checkGalleryPermission()

            is ProductAddReviewEvent.OnCameraPermissionResult -> handleCameraPermissionResult(
                event.isGranted
            )

            is ProductAddReviewEvent.DismissSettingsDialog -> {
                setState { copy(showSettingsDialog = false) }
            }

            is ProductAddReviewEvent.OnPhotoTaken -> {
                // A failed capture adds nothing but still resets the dialogs. For example, with
                // two photos a new URI is appended as the third; with three photos and
                // selectedPhotoIndex 1, the second photo is replaced.
                if (event.isSuccess) {
                    currentPhotoUri?.let { uri ->
                        val newUrls = currentState.selectedImageUris.toMutableList()
                        // With three photos already chosen, the selected slot is replaced
                        if (newUrls.size == 3) {
                            newUrls[currentState.selectedPhotoIndex] = uri
                        } else {
                            newUrls.add(uri)
                        }
                        setState {
                            copy(selectedImageUris = newUrls)
                        }
                    }
                }
                resetState()
            }

            is ProductAddReviewEvent.CreateImageUri -> {
                // Must run before the camera is launched so that OnPhotoTaken has a target. A null
                // URI leaves both the field and the state unchanged.
                val uri = createImageUri(event.context)
                uri?.let {
                    currentPhotoUri = it
                    setState {
                        copy(capturedImageUri = uri)
                    }
                }
            }

            is ProductAddReviewEvent.OnGalleryPicked -> {
                // A gallery pick reuses the photo-taken path, so it obeys the same three-photo
                // replacement rule.
                currentPhotoUri = event.uri
                onTriggerEvent(ProductAddReviewEvent.OnPhotoTaken(isSuccess = true))
            }

            is ProductAddReviewEvent.InsertOrUpdateProductVariantRating -> {
                // The order id falls back from state, to the stored rating, to an empty string.
                // The rating is truncated to an integer, so 4.7 is sent as "4". A null size index
                // is sent as the text "null".
                val apiParams = arrayListOf(
                    ApiParameter("pvid", currentState.productDetail?.productVariantId.orEmpty()),
                    ApiParameter("pi", currentState.productDetail?.productId),
                    ApiParameter(
                        "oi",
                        currentState.orderItemId ?: currentState.productRatingInfo?.orderItemId
                        ?: ""
                    ),
                    ApiParameter("lc", currentState.productDetail?.productLongCode.orEmpty()),
                    ApiParameter("r", currentState.productRating.toInt().toString()),
                    ApiParameter("c", currentState.commentText.value),
                    ApiParameter("iuv", currentState.isShowUserName.toString()),
                    ApiParameter("ib", "true"),
                    ApiParameter("p", currentState.selectedSizeIndex.toString())
                )
                // Only updates carry pvri, which targets the existing rating by its ratings id; an
                // empty string is sent when the id is missing.
                if (currentState.isUpdate) {
                    apiParams.add(
                        ApiParameter(
                            "pvri", currentState.productRatingInfo?.productVariantRatingsId ?: ""
                        )
                    )
                }
                insertProductVariantRating(ApiParameterList(apiParams))
            }

            is ProductAddReviewEvent.OnSelectedSizeChanged -> {
                setState { copy(selectedSizeIndex = event.selectedSizeIndex) }
            }

            is ProductAddReviewEvent.OnShowUserNameChanged -> {
                setState { copy(isShowUserName = event.isShowUserName) }
            }

            is ProductAddReviewEvent.OnRatingChanged -> {
                setState { copy(productRating = event.productRating) }
            }

            is ProductAddReviewEvent.OnRemoveImage -> {
                // remove drops only the first URI equal to the given one.
                val imageUris = currentState.selectedImageUris.toMutableList()
                imageUris.remove(event.imageUri)
                setState { copy(selectedImageUris = imageUris) }
            }

            is ProductAddReviewEvent.InsertOrUpdateSuccess -> {
                // Sets the flag that tells the UI the review and any photos were saved.
                setState { copy(showSuccessScreen = true) }
            }

            else -> {
                // Covers events such as NavigateNext that the UI handles itself.
                setEvent(event)
            }
        }
    }

    /**
     * Forwards screen tracking straight to the Firebase service; no state changes.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
