/*
 * Loads the recommendation rails for a product detail page, with a chain of fallbacks.
 * requestPdpRecommendationProducts picks a random scenario and asks the repository for recommended
 * products. If the result is non-empty, the mapped list is stored in state. If the result is empty
 * or the call fails, it starts the similar-products request and the Insider recommendation
 * requests instead. Every step reads the product from getCurrentState() and writes results through
 * setState, sharing the showSimilarProductsLoader flag. productVariantIndex and
 * productBaseData.productId must already be in state, or nothing is requested.
 */
package com.zenlelor.product.productdetail

import com.zenlelor.base.BaseViewModel
import com.zenlelor.insider.IInsiderHelper
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.model.productlist.toUiModel
import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.network.product.repository.IProductRepository
import com.zenlelor.product.buyCombine.model.toDomainModel
import com.zenlelor.product.productdetail.model.toDomainModel as toPdpDomainModel

internal class ProductDetailViewModel(
    private val productUseRepository: IProductRepository,
    private val pdpHomeRepository: PdpHomeRepository,
    private val mapper: IProductDetailDataUiModelMapper,
    private val listUiModelMaper: IProductListByIdsUiModelMapper,
    private val soldOutRestockUiMapper: ISoldOutRestockUiModelMapper,
    private val chipVerticalListUimodelMapper: IChipVerticalListUimodelMapper,
    private val actionButtonMapper: IActionModelMapper,
    private val helperMethods: IHelperMethods,
    private val createPrintCardUiModelMapper: ICreatePrintCardUiModelMapper,
    private val buyBoxUiModalMapper: IBuyBoxUiModelMapper
) : BaseViewModel<ProductDetailState, ProductDetailEvent>() {
    private val insiderManager: IInsiderHelper
    private val url: String
    /**
     * Passed to the mappers of both similar products and combine recommendations, so every card in
     * those rails gets the same quick-add URL.
     */
    private val quickAddToBasketUrl: String
    private val pdpRecommendationImageUrl: String



    private fun requestForSimilarProducts() {
        // A missing product detail or a null similarType counts as 0, so the request is skipped
        // and the loader is never shown.
        val similarType = getCurrentState().productDetail?.similarType ?: 0
        if (similarType <= 0) {
            return
        }

        setState {
            it.copy(showSimilarProductsLoader = true)
        }

        launch(
            block = {
                val response = productUseRepository.getSysteSimilarProducts(
                    imageId = getCurrentState().productDetail?.productDetailMedia?.firstOrNull()?.productPictureName ?: "",
                    variantId = getCurrentState().productDetail?.productVariantId ?: "",
                    productCode = getCurrentState().productDetail?.productLongCode ?: "",
                )
                setState {
                    // A null response leaves similarProducts null. Each banner is mapped with the
                    // product long code read when setState runs, not when the request started.
                    it.copy(showSimilarProductsLoader = false, similarProducts = response?.banners?.map { response ->
                        response.toUiModel(
                                quickAddToBasketUrl = quickAddToBasketUrl,
                                productLongCode = getCurrentState().productDetail?.productLongCode ?: ""
                        )
                    })
                }
            },
            onError = {
                setState {
                    it.copy(showSimilarProductsLoader = false)
                }
            }
        )
    }

    private fun requestInsiderRecommendations() {
        val productId = getCurrentState().productDetail?.productLongCode
        // Sends one Insider request per configured recommendation ID. If the region settings or
        // the list are null, nothing is requested.
        ContentManager.regionsSettingModel?.recommendationIDList?.forEach { number ->
            val id = number.toInt()
            insiderManager.getSmartRecommendationString(productIdArray = arrayListOf(productId), strategyValue = id, onSuccess = { productIds ->
                if(!productIds.isNullOrEmpty()){
                    // Each strategy that returns a non-empty result starts its own request. These
                    // write to the same combineProductList and recommendationId fields, so the
                    // response that finishes last replaces earlier ones.
                    requestForRecommendations(productIds, id)
                }
            })
        }
    }

    private fun requestForRecommendations(productIDs: String, recommendationId: Int) {
        launch(
            block = {
                val combineProductList = productUseRepository.getCombineProductListByProductLongCode(
                    ApiParameterList(listOf(ApiParameter("fx_lnc", productIDs)))
                )
                setState {
                    // Also clears the loader, even though this path never set it to true.
                    it.copy(showSimilarProductsLoader = false, combineProductList = combineProductList?.map { combine ->
                            combine.toDomainModel(quickAddToBasketUrl, getCurrentState().productDetail?.productLongCode ?: "")
                    }, recommendationId = recommendationId)
                }
            },
            onError = {
                setState {
                    it.copy(showSimilarProductsLoader = false)
                }
            }
        )
    }


    private fun requestPdpRecommendationProducts() {

        // If the variant index or product ID is missing, the method returns without a request or
        // any loader change.
        val productVariantIndex = getCurrentState().productVariantIndex ?: return
        val productId = getCurrentState().productBaseData?.productId ?: return

        // Pick a random scenario between 1 and the configured scenario count
        val maxCount = ContentManager.regionsSettingModel?.pdpRecommandationScenarioCount ?: 1
        // For example, a count of 3 gives a scenarioId of 1, 2 or 3. A null count, 0 or a negative
        // count is coerced to the range 1..1, so the scenarioId is always 1.
        val scenarioId = (1..maxOf(1, maxCount)).random()

        launch(
            block = {
                val response = productUseRepository.getPdpRecommendationProductList(data = productVariantIndex, productId = productId, streamId = scenarioId)
                if (!response.data.isNullOrEmpty()) {
                    // Only a non-empty result replaces pdpRecommendationProducts. These items use
                    // pdpRecommendationImageUrl and url instead of quickAddToBasketUrl.
                    setState {
                        it.copy(
                            showSimilarProductsLoader = false,
                            pdpRecommendationProducts = response.data?.map { response ->
                                response.toPdpDomainModel(
                                    quickAddToBasket = pdpRecommendationImageUrl,
                                    productCode = getCurrentState().productDetail?.productLongCode ?: "",
                                    baseUrl = url
                                )
                            }
                        )
                    }
                } else {
                    // Both fallbacks start independently: the similar-products request only if
                    // similarType > 0, the Insider requests only if IDs are configured.
                    requestForSimilarProducts()
                    requestInsiderRecommendations()
                }
            },
            onError = {
                requestForSimilarProducts()
                requestInsiderRecommendations()
                setState {
                    // Runs after both fallbacks have been started, whether or not either one
                    // actually sent a request.
                    it.copy(
                        showSimilarProductsLoader = false
                    )
                }
            }
        )
    }


}
