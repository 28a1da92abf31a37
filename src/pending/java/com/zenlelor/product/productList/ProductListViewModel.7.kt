/*
 * Holds the product list screen state and reacts to filter, quick-add and price input. A CMS
 * quick-filter tap turns a deeplink path into category key/value filters, resets paging to page
 * one and reloads, falling back to the initial category filter when nothing usable comes back.
 * Quick-add fetches one product's details and opens a dialog only when it has media. All changes
 * go through setState on currentState, while currentPage and lastClickedCmsItem are private
 * mutable fields shared across calls. lastClickedCmsItem must be set before getLinkModel runs so
 * the right chip shows as selected once the parameters apply.
 */
package com.zenlelor.product.productList

import com.zenlelor.base.BaseViewModel
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.productlist.ProductCategoryDetail
import com.zenlelor.model.productlist.ProductListColorVariantsUi
import com.zenlelor.model.toUiModel
import com.zenlelor.models.ApiParameter
import com.zenlelor.models.SnackBarData
import com.zenlelor.network.commonproduct.repository.CommonProductRepository
import com.zenlelor.network.commonproduct.repository.IDeeplinkRepository
import com.zenlelor.util.managers.SnackBarManager

class ProductListViewModel(
    private val commonProductRepository: CommonProductRepository,
    private val deeplinkRepository: IDeeplinkRepository,
) : BaseViewModel<ProductListState, ProductListEvent>() {

    /**
     * Set back to 1 whenever the category filter changes, just before loadPageData.
     */
    private var currentPage: Int = 1
    /**
     * Read once at construction; it is an empty string when no product list content is available.
     */
    private val quickAddToBasketImageUrl: String =
        ContentManager.getProductListContent()?.quickAddToBasketImageUrl.orEmpty()


    /**
     * When null, updateCmsSelectedState leaves the chip selection unchanged.
     */
    private var lastClickedCmsItem: ProductCategoryDetail? = null

    private fun getLinkModel(path: String?) {
        var paramList: List<ApiParameter?> = emptyList()
        launch({
            // The path is saved before the repository call because getLinkModel takes no argument.
            settingSharedPref.setDeeplinkUrlPath(path)
            // paramList is filled inside the coroutine and applied only in onSuccess, so a failed
            // lookup changes no filter.
            paramList = deeplinkRepository.getLinkModel()?.parameters ?: emptyList()
        }, onSuccess = {
            applyLinkModelParameters(paramList)
        })
    }

    // Falls back to the initial category filter when the link model brings no usable key/value pairs.
    private fun applyLinkModelParameters(paramList: List<ApiParameter?>) {
        val map = HashMap<String, String>()
        // Entries with a null key or value are dropped, and a later duplicate key overwrites an
        // earlier one. For example, [(cat,"5"), (null,"x"), (cat,"7")] gives {cat=7}.
        paramList.forEach { if (it?.key != null && it.value != null) map[it.key!!] = it.value!! }
        val categoryKeyAndValue: HashMap<String, String> =
            if (map.isEmpty()) currentState.initialCategoryFilter else map
        setState {
            copy(
                isLastPage = false,
                appliedLinkModelParameters = emptyList(),
                categoryFilterHashMap = categoryKeyAndValue,
            )
        }
        updateCmsSelectedState()
        currentPage = 1
        loadPageData()
    }

    private fun updateCmsSelectedState() {
        // Returns early when no CMS item has been clicked.
        val lastClickedCmsItem = lastClickedCmsItem ?: return
        val updated = currentState.cmsQuickFilterList?.map {
            // Selection matches by name, so all items that share the clicked name become selected.
            it.copy(isSelected = it.name == lastClickedCmsItem.name)
        }
        setState { copy(cmsQuickFilterList = updated) }
    }

    private fun handleCmsDeselect() {
        // The "all" item is resolved through its categoryId, like any other chip. Without one, the
        // initial filter is restored directly and no link lookup runs.
        val cmsAllItem = currentState.cmsQuickFilterList?.firstOrNull { it.isAllItem }
        if (cmsAllItem != null) {
            lastClickedCmsItem = cmsAllItem
            getLinkModel(cmsAllItem.categoryId)
        } else {
            deselectAllCmsItems()
            val initialFilter = currentState.initialCategoryFilter
            setState {
                copy(
                    isLastPage = false,
                    appliedLinkModelParameters = emptyList(),
                    categoryFilterHashMap = initialFilter,
                )
            }
            currentPage = 1
            loadPageData()
        }
    }

    private fun deselectAllCmsItems() {
        val updated = currentState.cmsQuickFilterList?.map {
            it.copy(isSelected = false)
        }
        setState { copy(cmsQuickFilterList = updated) }
    }

    private fun clearSubFilter() {
        val updated = currentState.selectedSubCategory?.map {
            it.copy(isSelected = false)
        }
        setState {
            currentState.copy(
                selectedSubCategory = updated,
            )
        }
    }

    private fun fetchProductDetailQuick(productId: String) {
        launch({
            val productDetailDataUiModel =
                commonProductRepository.getProductDetailQuick(productId = productId, true)?.run {
                    toUiModel(
                        quickAddToBasketImageUrl = quickAddToBasketImageUrl,
                        currency = ContentManager.regionsSettingModel?.currencyName.orEmpty(),
                    )
                }
            // A null model or one with no media shows the localized "noservice" snackbar and does
            // not open the dialog.
            if (productDetailDataUiModel?.productDetailMedia.isNullOrEmpty().not()) {
                setState {
                    copy(
                        dialogState = ProductDialogStateEnum.QUICK_ADD_TO_BASKET,
                        productDetailDataUiModel = productDetailDataUiModel,
                        selectedColorVariant = productId,
                    )
                }
            } else {
                SnackBarManager.showSnackBar(
                    SnackBarData(
                        label = "noservice".localRemote(),
                        false,
                    ),
                )
            }
        }, onError = {
            setState {
                // On error, only openQuickAddToBasket is cleared and dialogState is left as it
                // was.
                copy(openQuickAddToBasket = false)
            }
        }, onPrepareNextPage = {
            setEvent(event = ProductListEvent.NavigateNext(it))
        })
    }

    private fun openColorVariantSheet(
        isColorVariant: Boolean,
        selectedProductColorVariants: List<ProductListColorVariantsUi>,
    ) {
        setState {
            copy(
                dialogState = if (isColorVariant) ProductDialogStateEnum.COLOR_VARIANT else ProductDialogStateEnum.NONE,
                selectedProductColorVariants = selectedProductColorVariants,
            )
        }
    }

    private fun onUserTypedMin(minValue: String) {
        setState {
            copy(
                userTypedMin = minValue.filter { it.isDigit() },
                priceMinValue = -1,
            )
        }
    }

    private fun onUserTypedMax(maxValue: String) {
        setState {
            copy(
                userTypedMax = maxValue.filter { it.isDigit() },
                priceMinValue = -1,
            )
        }
    }

}
