/*
 * Drives a product review screen. It reads its arguments from the SavedStateHandle, decodes the
 * product that arrives as JSON, seeds the state from it, and then fetches two paged rating lists,
 * one with photos and one without, plus an optional AI comment summary. onTriggerEvent handles the
 * tab, the filters and the page counters, and any filter change empties both lists and reloads
 * page one of each. Like and unlike calls go through the repository and are recorded in the shared
 * changedComments map, which is written back to settings so liked ids survive. State changes go
 * through setState copies of ProductReviewState, and navigation leaves through setEvent.
 */
package com.zenlelor.product.productdetail.productreview

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.base.calculateScreenDetailWidth
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.enums.ImageTypeEnum
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.network.product.repository.ProductRepository
import com.zenlelor.product.productdetail.productreview.model.toUiModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import javax.inject.Inject

class ProductReviewViewModel @Inject constructor(
    private val productRepository: ProductRepository,
    private val settingSharedPref: ISettingsSharedPref,
    private val authSharedPref: IAuthenticationSharedPref,
    private val remoteConfig: IRemoteConfig,
    private val firebaseService: FirebaseService,
    savedStateHandle: SavedStateHandle
) :
    BaseViewModel<ProductReviewState, ProductReviewEvent>() {
    /**
     * Built once at construction from the global settings; if getGlobalSettings() returns null,
     * the string template inserts the text null in place of the CDN path.
     */
    private val productImageSliderUrl =
        "https:${ContentManager.getGlobalSettings()?.cdnPath}/${calculateScreenDetailWidth()}/"
    private val stampBaseUrl =
        "https:${ContentManager.getGlobalSettings()?.cdnPath}/patlangac/"
    /**
     * A var because loadPageData replaces it with the product's badge URL before putting it into
     * state, so this CDN-based value only holds until then.
     */
    private var newImageBadgeBaseUrl = "https:${ContentManager.getGlobalSettings()?.cdnPath}/"
    /**
     * Computed once here and copied into state by loadPageData.
     */
    private val commentBaseUrl = "".getFullImageUrl(imageType = ImageTypeEnum.PLAIN)

    override fun createInitialState(): ProductReviewState {
        return ProductReviewState()
    }

    /**
     * Order matters here: the full-screen flag is set first, and loading starts only when both
     * productCode and productVariantIndex are present; otherwise the screen stays in its initial
     * state.
     */
    init {
        val isFullScreen = savedStateHandle.get<Boolean>("isFullScreen")
        val productCode = savedStateHandle.get<String>("productCode")
        val productVariantIndex = savedStateHandle.get<String>("productVariantIndex")
        val productDataUiModelJson = savedStateHandle.get<String>("productDataUiModel")
        // The nullable serializer lets a JSON null decode to null. A SerializationException is
        // logged and the product is treated as absent, so loading still runs with a null model.
        val productDataUiModel: ProductDetailDataUiModel? = productDataUiModelJson?.let {
            try {
                Json.decodeFromString(ProductDetailDataUiModel.serializer().nullable, it)
            } catch (e: SerializationException) {
                TimberTagsEnum.Error.sendLog("Error decoding JSON: ${e.message}")
                null
            }
        }

        setState {
            copy(isFullScreen = isFullScreen.safeGetTrue())
        }

        if (productCode != null && productVariantIndex != null) {
            loadPageData(productCode, productVariantIndex, productDataUiModel)
        }
    }

    private fun loadPageData(
        productCode: String,
        productVariantIndex: String,
        productDataUiModel: ProductDetailDataUiModel?
    ) {
        // productCode is stored before any request because NextCommentPage and ClearPageCounts
        // later read it from currentState rather than from the arguments.
        setState {
            copy(isLoading = true, productCode = productCode)
        }

        launch(
            {
                newImageBadgeBaseUrl = productDataUiModel?.newProductBadgeUrl.getFullImageUrl()

                // initialMap is the same mutable map held in the current state, not a copy. Ids
                // liked earlier and kept in settings are marked true in place, and existing
                // entries are left as they are.
                val initialMap = currentState.changedComments
                settingSharedPref.getLikedCommentIds()
                    .forEach { commentId ->
                        initialMap[commentId] = true
                    }

                // changedCommentsList gets a separate copy through toMap, so it is a new object
                // even though changedComments is the same mutated map.
                setState {
                    copy(
                        isLoading = false,
                        productVariantIndex = productVariantIndex,
                        productDetail = productDataUiModel,
                        description = productDataUiModel?.productDescriptions,
                        changedComments = initialMap,
                        changedCommentsList = initialMap.toMap(),
                        sizes = productDataUiModel?.productSize,
                        colors = productDataUiModel?.productDetailProductColor,
                        medias = productDataUiModel?.productDetailMedia?.filterNotNull(),
                        benefits = productDataUiModel?.productBenefitsIcon,
                        staticContent = productDataUiModel?.productDetailStaticContent?.getOrNull(
                            index = 1
                        ),
                        returnChangeData = productDataUiModel?.productDetailStaticContent?.getOrNull(
                            index = 2
                        ),
                        staticContentDetail = productDataUiModel?.productDetailStaticContent,
                        stamp = productDataUiModel?.stamp?.filterNotNull(),
                        isNewBadgeVisible = this@ProductReviewViewModel.newImageBadgeBaseUrl,
                        pwIcon = productDataUiModel?.pwIcon,
                        showVideoButton = productDataUiModel?.hasVideo ?: false,
                        baseUrl = this@ProductReviewViewModel.commentBaseUrl,
                        averagePoint1 = productDataUiModel?.averagePoint1,
                        averagePoint2 = productDataUiModel?.averagePoint2,
                        averagePoint3 = productDataUiModel?.averagePoint3,
                        ratingCountList = productDataUiModel?.productDetailRating?.ratingCountList
                    )
                }

                // Both tabs are loaded up front, each using its own page counter from state; each
                // call sets and later clears the one shared isLoading flag.
                getProductVariantRating(productCode = productCode, isCommentWithPhoto = false)
                getProductVariantRating(productCode = productCode, isCommentWithPhoto = true)

                // The "rate now" bar (isBuyed) shows to a signed-in customer whom the shop lets
                // review the product, that is one who bought it.
                if (!authSharedPref.getAuthModel()?.accessToken.isNullOrEmpty())
                    launch({
                        val check = productRepository.checkCustomerProductVariantRatings(
                            ApiParameterList(listOf(ApiParameter("pvid", productDataUiModel?.productVariantId)))
                        )
                        setState { copy(isBuyed = check.isSuccess) }
                    })

                // The AI summary is requested only when the remote config switch and the region
                // setting both pass and the decoded product carries productDetailRating.
                if (remoteConfig.getUseProductCommentAI() && ContentManager.getRegionsSettingModel()?.productDetailProductRatingEnable.safeGetFalse())
                    productDataUiModel?.productDetailRating?.let {
                        getCommentAI(productCode = productCode)
                    }
            },
            {
                setState { copy(isLoading = false) }
            },
            {
                setEvent(ProductReviewEvent.NavigateNext(it))
            }
        )
    }

    private fun getProductVariantRating(
        productCode: String,
        isCommentWithPhoto: Boolean = false
    ) {
        setState {
            copy(isLoading = true)
        }
        launch(
            {
                // The page size is fixed at 5 and the page number comes from the counter for the
                // requested tab. A filterOrder of -1 and a blank filterColor become null, so with
                // -1 and "" neither filter is sent. The photo flag is sent as true or left out as
                // null, never false.
                val productVariantRatingDto = productRepository.getProductVariantRating(
                    productCode, 5,
                    pageCount = if (isCommentWithPhoto) currentState.ratingWithPhotoPageCount
                    else currentState.ratingWithoutPhotoPageCount,
                    orderIndex = currentState.filterOrder.takeIf { it != -1 },
                    colorIndex = currentState.filterColor?.takeIf { it.isNotBlank() },
                    ratingFilter = currentState.filterRating,
                    isCommentWithPhoto = if (isCommentWithPhoto) true else null
                )?.toUiModel(
                    averageRating = currentState.productDetail?.averageRating,
                    commentCount = currentState.productDetail?.commentCount
                )

                // productVariantRating is replaced by the latest response from either tab. The new
                // ratings are appended to the matching tab's list only, e.g. five held plus five
                // fetched gives ten. A null response appends nothing.
                setState {
                    copy(
                        isLoading = false,
                        productVariantRating = productVariantRatingDto,
                        ratingsWithoutPhoto = if (!isCommentWithPhoto) ratingsWithoutPhoto.toMutableList()
                            .apply {
                                addAll(productVariantRatingDto?.ratings ?: emptyList())
                            } else ratingsWithoutPhoto,
                        ratingsWithPhoto = if (isCommentWithPhoto) ratingsWithPhoto.toMutableList()
                            .apply {
                                addAll(productVariantRatingDto?.ratings ?: emptyList())
                            } else ratingsWithPhoto
                    )
                }
            },
            {
                setState { copy(isLoading = false) }
            },
            {
                setEvent(ProductReviewEvent.NavigateNext(it))
            }
        )
    }

    private fun getCommentAI(
        productCode: String
    ) {
        setState {
            copy(isLoading = true)
        }
        launch(
            {
                // commentSummary stays null when the repository returns null.
                val commentAIResponse = productRepository.getCommentAI(
                    productCode = productCode
                )?.commentSummary

                setState {
                    copy(isLoading = false, commentSummary = commentAIResponse)
                }
            },
            {
                setState { copy(isLoading = false) }
            },
            {
                setEvent(ProductReviewEvent.NavigateNext(it))
            }
        )
    }

    /**
     * Sends all ids in one request, each as an "id" parameter, then marks them true in the shared
     * changedComments map. Errors only clear the loading flag, because no navigation handler is
     * passed to launch.
     */
    private fun addRatingsLike(
        commentIds: List<String>
    ) {
        launch({
            val apiParameterList =
                ApiParameterList(commentIds.map { ApiParameter(key = "id", value = it) })
            productRepository.addRatingsLike(
                apiParameterList
            ).also { result ->
                val mutableChangedComments = currentState.changedComments
                if (result.safeGetFalse()) {
                    commentIds.forEach { commentId ->
                        mutableChangedComments[commentId] = true
                    }
                } else {
                    commentIds.forEach { commentId ->
                        mutableChangedComments[commentId] = true
                    }
                }

                // Only comments that are still liked are persisted
                settingSharedPref.setLikedCommentIds(mutableChangedComments.filterValues { it }.keys.toList())

                setState {
                    copy(
                        isLoading = false,
                        changedComments = mutableChangedComments,
                        changedCommentsList = mutableChangedComments.toMap()
                    )
                }
            }
        }, {
            setState {
                copy(isLoading = false)
            }
        })
    }

    /**
     * Mirrors addRatingsLike but marks the ids false. Because only true entries are persisted,
     * unliked ids drop out of settings.
     */
    private fun removeRatingsLike(
        commentIds: List<String>
    ) {
        launch({
            val apiParameterList =
                ApiParameterList(commentIds.map { ApiParameter(key = "id", value = it) })
            productRepository.removeRatingsLike(
                apiParameterList
            ).also { result ->
                val mutableChangedComments = currentState.changedComments
                if (result.safeGetFalse()) {
                    commentIds.forEach { commentId ->
                        mutableChangedComments[commentId] = false
                    }
                } else {
                    commentIds.forEach { commentId ->
                        mutableChangedComments[commentId] = false
                    }
                }

                // Only comments that are still liked are persisted
                settingSharedPref.setLikedCommentIds(mutableChangedComments.filterValues { it }.keys.toList())

                setState {
                    copy(
                        isLoading = false,
                        changedComments = mutableChangedComments,
                        changedCommentsList = mutableChangedComments.toMap()
                    )
                }
            }
        }, {
            setState {
                copy(isLoading = false)
            }
        },
            {
                setEvent(ProductReviewEvent.NavigateNext(it))
            }
        )
    }

    /**
     * Single entry point for UI events. Filter events chain into ClearPageCounts, and the like
     * events check the login before calling the repository.
     */
    override fun onTriggerEvent(event: ProductReviewEvent) {
        when (event) {
            is ProductReviewEvent.NextCommentPage -> {
                // Tab index 1 is the photo tab. Only that tab's counter moves, e.g. on tab 0 with
                // page 2 the counter becomes 3 and page 3 without photos is fetched, because the
                // counter is raised before getProductVariantRating reads it.
                val isCommentWithPhoto = currentState.selectedTabIndex == 1
                setState {
                    copy(
                        ratingWithPhotoPageCount = if (isCommentWithPhoto) ratingWithPhotoPageCount + 1 else ratingWithPhotoPageCount,
                        ratingWithoutPhotoPageCount = if (!isCommentWithPhoto) ratingWithoutPhotoPageCount + 1 else ratingWithoutPhotoPageCount
                    )
                }
                getProductVariantRating(
                    productCode = currentState.productCode,
                    isCommentWithPhoto = isCommentWithPhoto
                )
            }

            is ProductReviewEvent.ClearPageCounts -> {
                // Counters go back to 1 and both lists are emptied before refetching; without
                // this, results for the new filter would be appended after rows fetched under the
                // old one.
                setState {
                    copy(
                        ratingWithPhotoPageCount = 1,
                        ratingWithoutPhotoPageCount = 1,
                        ratingsWithoutPhoto = listOf(),
                        ratingsWithPhoto = listOf()
                    )
                }
                getProductVariantRating(
                    productCode = currentState.productCode,
                    isCommentWithPhoto = false
                )
                getProductVariantRating(
                    productCode = currentState.productCode,
                    isCommentWithPhoto = true
                )
            }

            is ProductReviewEvent.ChangeSelectedTab -> {
                setState { copy(selectedTabIndex = event.selectedTabIndex) }
            }

            is ProductReviewEvent.FilterByOrder -> {
                // The filter is stored before ClearPageCounts runs, so the reload reads the new
                // value from currentState.
                setState { copy(filterOrder = event.filterOrder) }
                onTriggerEvent(ProductReviewEvent.ClearPageCounts)
            }

            is ProductReviewEvent.FilterByColor -> {
                setState { copy(filterColor = event.filterColor) }
                onTriggerEvent(ProductReviewEvent.ClearPageCounts)
            }

            is ProductReviewEvent.FilterByRating -> {
                setState { copy(filterRating = event.filterRating) }
                onTriggerEvent(ProductReviewEvent.ClearPageCounts)
            }

            is ProductReviewEvent.AddRatingsLike -> {
                // A user counts as logged in only when the stored auth model has a non-empty
                // access token; otherwise the event is turned into a NavigateNext to the profile
                // tab's destination.
                val userIsAuthenticated =
                    !authSharedPref.getAuthModel()?.accessToken.isNullOrEmpty()

                if (userIsAuthenticated) {
                    addRatingsLike(event.commentIds)
                } else {
                    onTriggerEvent(ProductReviewEvent.NavigateNext(BottomBarItemsEnum.PROFILE.navigation))
                }
            }

            is ProductReviewEvent.RemoveRatingsLike -> {
                // Same login check as for adding a like.
                val userIsAuthenticated =
                    !authSharedPref.getAuthModel()?.accessToken.isNullOrEmpty()

                if (userIsAuthenticated) {
                    removeRatingsLike(event.commentIds)
                } else {
                    onTriggerEvent(ProductReviewEvent.NavigateNext(BottomBarItemsEnum.PROFILE.navigation))
                }
            }

            is ProductReviewEvent.NavigateBack -> {
                // Re-emitted through setEvent so the UI handles navigation as a one-off event.
                setEvent(ProductReviewEvent.NavigateBack)
            }

            is ProductReviewEvent.NavigateNext -> {
                // Rebuilt with the same navigation value; service errors from the launch blocks
                // and the login redirect also arrive here as NavigateNext.
                setEvent(ProductReviewEvent.NavigateNext(event.navigation))
            }

            is ProductReviewEvent.ChangeTab -> setEvent(event)
        }
    }

    /**
     * Passes the screen name and class straight to firebaseService and keeps no state of its own.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName = screenName, screenClass = screenClass)
    }
}
