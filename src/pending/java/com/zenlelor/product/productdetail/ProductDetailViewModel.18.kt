/*
 * Drives part of the product detail screen: it adds a recommended product to the basket, shapes
 * the media gallery from a remote config, and builds a chat URL from the signed-in user and the
 * current product. Results flow through setState on the shared screen state and onTriggerEvent for
 * one-off UI events, while the basket call runs inside the base class's launch.
 * parsePdpImageVideoConfig yields the max count and video index that applyPdpMediaConfig needs, so
 * it must run first. The basket count is kept in both the shared preference and the state.
 */
package com.zenlelor.product.productdetail

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.model.MediaTypeEnum
import com.zenlelor.model.ProductDetailMediaUiModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.commonproduct.repository.ICommonProductRepository
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class ProductDetailViewModel(
    private val settingSharedPref: ISettingsSharedPref,
    private val authManager: IAuthenticationSharedPref,
    private val basketSharedPref: IBasketSharedPref,
    private val commonRepository: ICommonProductRepository,
    private val remoteConfig: IRemoteConfig,
    private val firebaseService: FirebaseService
) : BaseViewModel<ProductDetailState, ProductDetailEvent>() {

    /**
     * Does nothing when no recommendation is loaded; otherwise the basket request uses the clicked
     * variant plus the recommendation's matrix code and the current listing fields.
     */
    private fun addRecommendationToBasket(productVariantMatrixId: String) {
        val recommendation =
            currentState.recommendationDetail ?: return

        // Marks the recommendation as added before the request, so the UI updates at once.
        setState {
            copy(
                recommendationDetail = recommendation.copy(
                    isAddedToBasketInRecommendation = true
                )
            )
        }

        launch(
            block = {
                val basketResponse = commonRepository.addProductBasket(
                    productMatrixId = productVariantMatrixId,
                    mainMatrixId = recommendation.productMatrixCode,
                    listingName = currentState.listingName,
                    referrerItemListName = currentState.referrerItemListName,
                    listingId = currentState.listingId
                )
                sendRecommendationAddToCartEvent(
                    recommendation
                )

                if (basketResponse?.isSuccess == true) {

                    // A null stored count stays null, because plus is only called on a non-null
                    // value.
                    basketSharedPref.basketItemCount =
                        basketSharedPref.basketItemCount?.plus(1)

                    setState {
                        copy(
                            basketItemCount = basketItemCount?.plus(1),
                            productDetailDialogState = ProductDetailDialogState.SuccessQuickAddToBasket,
                            dialogMessage = basketResponse.friendlyMessage
                        )
                    }

                    onTriggerEvent(ProductDetailEvent.HapticSuccess)
                } else {
                    // A null response or isSuccess false shows the error dialog with the
                    // response's message, if any.
                    setState {
                        copy(
                            productDetailDialogState = ProductDetailDialogState.ErrorOnNotify,
                            dialogMessage = basketResponse?.friendlyMessage
                        )
                    }

                }
            },
            errorBlock = {
                setState {
                    // Only a thrown error resets the flag, and it does so from the recommendation
                    // captured before the call.
                    copy(
                        recommendationDetail =
                        recommendation.copy(
                            isAddedToBasketInRecommendation = false
                        )
                    )
                }
            }
        )
    }

    private fun sendRecommendationAddToCartEvent(
        recommendation: RecommendationProductDetail
    ) {
        // Runs on the IO dispatcher in its own coroutine, so the basket flow does not wait for the
        // event to be sent.
        viewModelScope.launch(Dispatchers.IO) {
            sendRecommendationAddToCartEventAction(
                recommendation,
                this@ProductDetailViewModel
            )
        }
    }

    /**
     * Returns (max, video) for the user's language, or (null, null) when the config is blank,
     * cannot be decoded, has no matching locale or any step throws. On a match, it also stores
     * both values in state.
     */
    internal fun parsePdpImageVideoConfig(): Pair<Int?, Int?> {
        return try {
            val configJson = remoteConfig.getPdpImageVideoConfig()

            if (configJson.isBlank()) {
                return Pair(null, null)
            }

            // Falls back to tr-TR when no culture model is stored.
            val currentLanguage = settingSharedPref.getCultureModel()?.languageCulture ?: "tr-TR"

            val configs = try {
                Json.decodeFromString<List<PdpImageVideoLocaleConfig>?>(configJson)
            } catch (e: SerializationException) {
                sendLog(TimberTagsEnum.Error, "Error decoding JSON: ${e.message}")
                null
            }

            // Locale matching ignores case, and the first match wins when locales repeat.
            val filteredConfig = configs?.firstOrNull {
                it.locale.equals(currentLanguage, ignoreCase = true)
            }

            filteredConfig?.let {
                setState {
                    copy(
                        mediaMaxCount = it.config.max,
                        videoPositionIndex = it.config.video
                    )
                }
                return Pair(it.config.max, it.config.video)
            }
            Pair(null, null)

        } catch (e: Exception) {
            Pair(null, null)
        }
    }

    /**
     * Example: five images I1 to I5, one video V, max 4, position 2. The image slots are 4 - 1 =
     * 3, so I1 to I3 are kept, and the result is I1, I2, V, I3. With either setting null, the list
     * is returned unchanged.
     */
    internal fun applyPdpMediaConfig(
        mediaList: List<ProductDetailMediaUiModel>,
        maxImageCount: Int?,
        videoPosition: Int?
    ): List<ProductDetailMediaUiModel> {
        if (maxImageCount == null || videoPosition == null) return mediaList

        val finalList = mutableListOf<ProductDetailMediaUiModel>()

        val videos = mediaList.filter {
            it.mediaType == MediaTypeEnum.VIDEO
        }

        val images = mediaList.filter {
            // Every type other than VIDEO counts as an image.
            it.mediaType != MediaTypeEnum.VIDEO
        }

        if (videos.isEmpty()) {
            return images.take(maxImageCount)
        }

        // When the videos fill or exceed the max, no images are kept, but all videos are still
        // returned, so the list can be longer than the max.
        val availableImageSlot = (maxImageCount - videos.size).coerceAtLeast(0)

        val selectedImages = images.take(availableImageSlot)

        // Clamping the position to the number of selected images puts the videos at the end when
        // the position is too large.
        finalList.addAll(
            selectedImages.take(
                videoPosition.coerceAtMost(selectedImages.size)
            )
        )

        finalList.addAll(videos)

        finalList.addAll(
            selectedImages.drop(
                videoPosition.coerceAtMost(selectedImages.size)
            )
        )

        return finalList

    }

    private fun createPerformanceMonitoring() {
        // Starts the trace under the name native_pdp_load.
        firebaseService.createTrace("native_pdp_load")
    }

    private fun stopPerformanceMonitoring() {
        firebaseService.stopTrace()
    }

    /**
     * A guest who taps favorite is sent to the login and register screen, shown full screen.
     */
    private fun handleGuestFavorite() {
        onTriggerEvent(
            ProductDetailEvent.NavigateNext(
                NavSources.NavLoginRegisterScreen(0).apply {
                    isFullScreen = true
                }
            )
        )
    }

    /**
     * Uses dehaModel.first as the base URL and dehaModel.second as the variant parameter, and adds
     * the auth model's user fields, the product code and the variant index. A missing variant
     * index is sent as an empty value.
     */
    private fun dehaUrl(): String {
        val uri = Uri.parse(dehaModel.first)
            .buildUpon()
            .appendQueryParameter("customerId", authManager.authModel?.id)
            .appendQueryParameter("genderTypeId", genderId)
            .appendQueryParameter("fullName", authManager.authModel?.name)
            .appendQueryParameter("token", authManager.authModel?.accessToken)
            .appendQueryParameter("birthdate", authManager.authModel?.birthdate)
            .appendQueryParameter("giftClubTypeId", authManager.authModel?.giftClubTypeId)
            .appendQueryParameter("isApp", "true")
            .appendQueryParameter("variant", dehaModel.second)
            .appendQueryParameter("ChatType", "pdp")
            .appendQueryParameter("ProductCode", uiState.value.productMatrixCode)
            .appendQueryParameter(
                "ProductVariantId",
                uiState.value.productVariantIndex ?: ""
            )
            .build()
            .toString()

        return uri
    }
}
