/*
 * Builds and updates the product detail screen state. Two CMS requests turn module items into
 * lists of header, button name and description entries, and small toggles flip accordion and
 * bottom sheet flags. Every change goes through setState with a copy of the immutable state, so
 * each step reads currentState or the lambda receiver and writes back new values. Opening the
 * product information section also builds a measurement line and sends an analytics event, and
 * closing it clears that line.
 */
package com.zenlelor.product.productdetail

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.cms.CmsViewHelper
import com.zenlelor.extensions.fraction
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.cms.repository.ICmsModuleRepository
import com.zenlelor.network.cms.responseModel.CmsModuleResponse
import com.zenlelor.network.cms.responseModel.toDomainModel
import com.zenlelor.product.productdetail.moduleContent.model.ProductDetailModuleContentModel
import timber.log.Timber

/**
 * The repository is nullable. When it is null, both CMS requests end early and leave the state
 * untouched.
 */
class ProductDetailViewModel(
    private val amplitudeService: AmplitudeService,
    private val cmsModuleRepository: ICmsModuleRepository?,
) : BaseViewModel<ProductDetailState, ProductDetailEvent>() {

    /**
     * Fills moduleContentDataPaymentReturn. A null repository or a null response ends the
     * coroutine, and a payload that is not a CmsModuleResponse leaves the state unchanged.
     */
    private fun requestCMSModuleContentPaymentReturn() {
        launch {
            val cmsModuleId = "ca3b8d36-48bf-45ff-925d-4762f5708c42"

            val cmsModuleResponse: BaseResponse<*> =
                cmsModuleRepository?.getCmsModule(cmsModuleId) ?: return@launch
            // The safe cast turns an unexpected payload type into null instead of throwing, which
            // skips the state update below.
            val cmsModuleResponseData = (cmsModuleResponse.data as? CmsModuleResponse)
            val cmsModuleData = cmsModuleResponseData?.toDomainModel()

            cmsModuleData?.let { cmsModule ->
                val moduleContentList = cmsModule.cmsModuleItems?.map { item ->

                    val header = CmsViewHelper.itemHeader(item)
                    val buttonName = CmsViewHelper.buttonName(item)
                    val buttonHtml = CmsViewHelper.itemButtonHtml(item)

                    // The list keeps the module's item order, and displayOrder is copied through
                    // without being applied here.
                    ProductDetailModuleContentModel(
                        header = header.toString(),
                        buttonName = buttonName.toString(),
                        description = buttonHtml.toString(),
                        displayOrderNumber = item.displayOrder
                    )
                } ?: emptyList()

                // Only this field is replaced, so the payment info list survives whichever of the
                // two requests finishes last.
                setState {
                    copy(moduleContentDataPaymentReturn = moduleContentList)
                }
            }
        }
    }

    /**
     * Works like the payment return request, but writes to moduleContentDataPaymentInfo; a module
     * with null items stores an empty list.
     */
    private fun requestCMSModuleContentPaymentInfo() {
        launch {
            val cmsModuleId = "9e7ab490-17e2-4739-9b97-ff09da0c0ae4"

            val cmsModuleResponse: BaseResponse<*> =
                cmsModuleRepository?.getCmsModule(cmsModuleId) ?: return@launch
            val cmsModuleResponseData = (cmsModuleResponse.data as? CmsModuleResponse)
            val cmsModuleData = cmsModuleResponseData?.toDomainModel()

            cmsModuleData?.let { cmsModule ->
                val moduleContentList = cmsModule.cmsModuleItems?.map { item ->

                    val header = CmsViewHelper.itemHeader(item)
                    val buttonName = CmsViewHelper.buttonName(item)
                    val buttonHtml = CmsViewHelper.itemButtonHtml(item)

                    ProductDetailModuleContentModel(
                        header = header.toString(),
                        buttonName = buttonName.toString(),
                        description = buttonHtml.toString(),
                        displayOrderNumber = item.displayOrder
                    )
                } ?: emptyList()

                setState {
                    copy(moduleContentDataPaymentInfo = moduleContentList)
                }
            }
        }
    }

    /**
     * Flips membership of the index: toggling 3 on an empty collection gives {3}, and toggling 3
     * again empties it. The contains check keeps an index from being added twice.
     */
    private fun toggleModuleAccordion(itemIndex: Int) {
        val currentExpanded = currentState.expandedModuleItems
        val newExpanded = if (currentExpanded.contains(itemIndex)) {
            currentExpanded - itemIndex
        } else {
            currentExpanded + itemIndex
        }
        setState {
            copy(expandedModuleItems = newExpanded)
        }
    }

    /**
     * The copy lambda runs on the current state, so the flag flips from whatever value it holds at
     * that moment.
     */
    private fun toggleSizeChartAccordion() {
        setState {
            copy(
                isSizeChartExpanded = !isSizeChartExpanded
            )
        }
    }

    private fun toggleProductInfoAccordion() {
        // The new value decides the work: the text is built and the event sent only when the
        // section is opening.
        val isProductInfoExpandedValue: Boolean = !currentState.isProductInfoExpanded

        // This stays null when the section closes, so the copy below clears the earlier
        // measurement text.
        var productMeasurementInfo: AnnotatedString? = null
        if (isProductInfoExpandedValue) {
            productMeasurementInfo = calculateMeasurementText(currentState.sizes)

            // The breadcrumb is split on "/", so "A/B/C" gives three categories. Missing levels
            // become empty strings through getOrNull.
            val breadCrumbList =
                currentState.productBaseData?.breadCrumb?.split("/")

            // Name of the first Kotlin file on the call stack
            val className = Thread.currentThread().stackTrace
                .first { it.fileName?.endsWith(".kt") == true }
                .fileName
                ?.removeSuffix(".kt") ?: "Unknown"

            Timber.d("ClassNameLog:: className: $className")

            // Each event field falls back to an empty string when the detail, base data or
            // description is null.
            amplitudeService.sendViewProductInfoSectionEvent(
                pageName = "Product Screen",
                functionName = className,
                productCode = currentState.productDetail?.productMatrixCode ?: "",
                productName = currentState.productBaseData?.productName ?: "",
                productColour = currentState.description?.productVariantName ?: "",
                productCategory1 = breadCrumbList?.getOrNull(0) ?: "",
                productCategory2 = breadCrumbList?.getOrNull(1) ?: "",
                productCategory3 = breadCrumbList?.getOrNull(2) ?: "",
            )
        }

        setState {
            copy(
                isProductInfoExpanded = isProductInfoExpandedValue,
                productMeasurementInfo = productMeasurementInfo
            )
        }
    }

    /**
     * Returns null when there are no sizes or when no size has a matrix entry, so the state holds
     * null rather than a label with no values.
     */
    private fun calculateMeasurementText(sizes: ProductSizeUiModel?): AnnotatedString? {

        val productDetailSizes = sizes?.productDetailSize

        if (productDetailSizes.isNullOrEmpty()) return null

        // One size with a matrix entry is enough. Sizes without one still get an entry, with an
        // empty measurement.
        val hasMatrix = productDetailSizes.any {
            !it?.productVariantMatrixModel.isNullOrEmpty()
        }

        if (!hasMatrix) return null

        val builder = AnnotatedString.Builder().apply {
            append(localRemote("product.length.measurements"))
            append(": ")

            // For sizes S and M this appends "S inner : x, M inner : y" after the label, where x
            // and y are the measurements and "inner" is the localized word. Only the size and
            // inner parts are small and light.
            productDetailSizes.forEachIndexed { index, item ->

                val sizeName = item?.productVariantSizeName.orEmpty()
                // Only the first matrix entry's matrixVariant is used, passed through fraction().
                // A missing value becomes an empty string.
                val measurement =
                    item?.productVariantMatrixModel
                        ?.firstOrNull()
                        ?.matrixVariant
                        ?.fraction()
                        .orEmpty()

                val innerSize = localRemote("inner.size")

                withStyle(
                    style = SpanStyle(
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Light
                    )
                ) {
                    // Non-breaking spaces keep the size name, the inner label and the colon
                    // together when the text wraps.
                    append(sizeName.replace(" ", "\u00A0"))
                    append("\u00A0") // space before inner
                    append(innerSize.replace(" ", "\u00A0"))
                }

                append("\u00A0:\u00A0") // space before and after colon

                append(measurement)

                // The comma goes after every entry except the last, so no separator trails the
                // text.
                if (index != productDetailSizes.lastIndex) append(", ")
            }
        }

        return builder.toAnnotatedString()
    }

    private fun toggleProductReviewAccordion() {
        setState {
            copy(
                isProductReviewExpanded = !isProductReviewExpanded
            )
        }
    }

    /**
     * Sets the flag to true with no condition, so calling it again leaves the sheet visible.
     */
    private fun showSizeBottomSheet() {
        setState {
            copy(
                isSizeSheetVisible = true
            )
        }
    }


}
