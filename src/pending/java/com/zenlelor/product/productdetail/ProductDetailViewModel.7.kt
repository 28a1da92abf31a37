/*
 * Each public method starts one job through launch, calls the repository and copies the result
 * into the screen state with setState. Both the success path and the error path set isLoading to
 * false, so loading ends whichever way the call goes. Once the rating is stored, the two tracking
 * events read their values back from currentState instead of using the local result.
 */
package com.zenlelor.product.productdetail

import com.zenlelor.base.BaseViewModel
import com.zenlelor.network.product.repository.IProductRepository
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.product.productdetail.productreview.model.toUiModel
import timber.log.Timber

// Loads the product variant rating and the AI comment summary, then updates the screen state
// and sends the related tracking events.
class ProductDetailViewModel(
    private val productUseRepository: IProductRepository,
    private val firebaseService: FirebaseService,
) : BaseViewModel<ProductDetailState, ProductDetailEvent>() {

    /**
     * averageRating goes to toUiModel together with the repository response, and the result is
     * stored in state.
     */
    fun getProductVariantRating(productCode: String, averageRating: Double? = null) {
        launch(
            block = {
                val getProductVariantRating = productUseRepository.getProductVariantRating(productCode, 4, 1, 0)
                val productVariantRating = getProductVariantRating?.toUiModel(averageRating)
                setState {
                    // A null response sets productVariantRating to null, which replaces any rating
                    // stored earlier.
                    copy(
                        isLoading = false,
                        productVariantRating = productVariantRating
                    )
                }

                // The screen class is taken from the first Kotlin file on the call stack.
                val stackTraceElement = Thread.currentThread().stackTrace.first {
                    // A frame with no file name never matches, because null == true is false, and
                    // first throws if no frame matches at all.
                    it.fileName?.endsWith(".kt") == true
                }
                val className = stackTraceElement.fileName?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")
                firebaseService.sendPicturedCommentsTrackingEvent(
                    screenName = "Ratings Screen",
                    screenClass = className,
                    commentCount = currentState.productVariantRating?.totalCommentCountWithPhotos.toString(),
                    productName = currentState.productDetail?.productName.orEmpty()
                )

                val reviewStackTraceElement = Thread.currentThread().stackTrace.first {
                    // This repeats the lookup above. When productVariantRating is null, the safe
                    // call yields null and toString turns it into the text "null", so the events
                    // send "null" as their counts.
                    it.fileName?.endsWith(".kt") == true
                }
                val reviewClassName = reviewStackTraceElement.fileName?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $reviewClassName")
                firebaseService.sendProductReviewTrackingEvent(
                    screenName = "Ratings Screen",
                    screenClass = reviewClassName,
                    reviewCount = currentState.productVariantRating?.totalCommentCount.toString(),
                    reviewValue = currentState.productVariantRating?.averageRating.toString(),
                )
            },
            error = {
                setState {
                    // Only the loading flag changes, and any rating or summary already in state is
                    // kept.
                    copy(
                        isLoading = false
                    )
                }
            }
        )
    }

    fun getCommentAI(productCode: String) {
        launch(

            block = {
                val response = productUseRepository.getCommentAI(productCode)
                val data = response?.commentSummary

                setState {
                    // The response's commentSummary becomes questionUiModel, and a null response
                    // stores null.
                    copy(
                        isLoading = false,
                        questionUiModel = data
                    )
                }

            },
            error = {
                setState {
                    copy(
                        isLoading = false
                    )
                }
            }
        )
    }

}
