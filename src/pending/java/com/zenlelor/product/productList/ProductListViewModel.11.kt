/*
 * Supports the product listing screen by reconciling the filters sent to the server with the
 * facets it returns, building the list of grid layouts, and reporting product clicks and layout
 * changes to analytics. The filter helpers work as a chain: parseSelectedFiltersFromResponse turns
 * response facets into a key-to-values map, checkFacetMismatch compares that map with the sent
 * map, and createMergedMap writes the response values back over the sent map. The "fx_r" key is
 * left out of every facet comparison and merge. setGridModes must fill gridLayoutTypes before
 * changeGridMode cycles through it.
 */
package com.zenlelor.product.productList

import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.constants.CommonConstants
import com.zenlelor.model.productlist.ProductCategory
import timber.log.Timber

class ProductListViewModel(
    private val amplitudeService: AmplitudeService,
    private val trackingHelper: TrackingHelper
) : BaseViewModel<ProductListState, ProductListEvent>()
    {
        /**
         * Builds a map of selected values for each facet, keyed by its filter. For example,
         * selected details with categoryId "12-34" and "56" give ["12","34","56"]. Facets with no
         * selected detail add no key.
         */
        private fun parseSelectedFiltersFromResponse(
            responseFacetList: List<ProductCategory>,
            sentMap: Map<String, String>,
            specialKeys: List<String> = CommonConstants.SPECIAL_KEYS
        ): Map<String, List<String>> {
            val result = mutableMapOf<String, List<String>>()

            for (productCategory in responseFacetList) {
                val key = productCategory.filter ?: continue
                if (key == "fx_r") continue

                val selectedCategories = productCategory.detail
                    .filter { it.isSelected }

                if (selectedCategories.isNotEmpty()) {
                    val values = selectedCategories.flatMap { it.categoryId.split("-") }
                        .filter { it.isNotBlank() }
                    result[key] = values
                }
            }

            // Keys listed in specialKeys take their values from sentMap. This overrides anything
            // read from the facets, so these keys always match what was sent.
            for ((key, sentValue) in sentMap) {
                if (key in specialKeys) {
                    val values = sentValue.split("-").filter { it.isNotBlank() }
                    result[key] = values
                }
            }

            return result
        }


        /**
         * Returns true at the first difference, comparing values as sets so order and duplicates
         * are ignored. The first loop checks every response key against the sent value. The second
         * loop requires every non-empty sent key to come back unchanged. For example, sent "1-2"
         * matches response ["2","1"] but not ["1"].
         */
        private fun checkFacetMismatch(
            sentMap: Map<String, String>,
            responseMap: Map<String, List<String>>
        ): Boolean {
            for ((key, responseValues) in responseMap) {
                val sentValues = sentMap[key]?.split("-")?.filter { it.isNotBlank() }?.toSet() ?: emptySet()
                val responseSet = responseValues.filter { it.isNotBlank() }.toSet()
                if (sentValues != responseSet) {
                    return true
                }
            }

            for ((key, sentValue) in sentMap) {
                if (key == "fx_r") continue
                val sentFxAc = sentValue.split("-").filter { it.isNotBlank() }.toSet()
                val responseSet = responseMap[key]?.toSet() ?: emptySet()
                if (sentFxAc.isNotEmpty() && sentFxAc != responseSet) {
                    return true
                }
            }

            return false
        }


        /**
         * Copies originalMap, then overwrites each response key with its values joined by "-". For
         * example, ["1","2"] becomes "1-2", and an empty list becomes an empty string. Keys found
         * only in originalMap keep their value.
         */
        private fun createMergedMap(
            originalMap: Map<String, String>,
            responseMap: Map<String, List<String>>
        ): HashMap<String, String> {
            val mergedMap = HashMap(originalMap)
            for ((key, value) in responseMap) {
                if (key == "fx_r") continue
                mergedMap[key] = value.joinToString("-")
            }
            return mergedMap
        }

        /**
         * Orders the layouts with the one matching defaultViewType first, or TWO_BY_TWO if none
         * matches. The rest follow in declaration order.
         */
        internal fun setGridModes() {
            val list = mutableListOf<GridLayoutType>()
            val activeGridType = GridLayoutType.entries.firstOrNull { it.key == getCurrentState().defaultViewType }
                ?: GridLayoutType.TWO_BY_TWO
            list.add(activeGridType)
            val rest = GridLayoutType.entries.filter { it != activeGridType }
            list.addAll(rest)

            // ONE_BY_FOUR is dropped only when dfo is exactly false. A null dfo keeps it.
            if (getCurrentState().dfo == false) {
                list.remove(GridLayoutType.ONE_BY_FOUR)
            }

            // Keeps the earlier selection if it is still in the new list. Otherwise it resets to
            // the first layout.
            val newSelected = when {
                getCurrentState().selectedGridLayoutType != null &&
                        list.contains(getCurrentState().selectedGridLayoutType!!) ->
                    getCurrentState().selectedGridLayoutType!!
                else -> activeGridType
            }

            setState {
                copy(
                    gridLayoutTypes = list,
                    selectedGridLayoutType = newSelected
                )
            }
        }

        /**
         * Passes the item fields unchanged to amplitudeService, then sends a product click through
         * trackingHelper inside launch. itemIndex is used as the click position.
         */
        private fun sendProductSelectEvent(
            screenName: String,
            screenClass: String,
            itemId: String,
            itemName: String,
            itemBrand: String,
            itemIndex: String,
            itemCategory: String,
            itemCategory2: String,
            itemCategory3: String,
            itemVariant: String,
            itemPrice: Double,
            itemListId: String,
            itemListName: String,
            currency: String,
            referrerItemListName: String = ""
        ) {
            amplitudeService.sendSelectItemEvent(
                screenName =  screenName,
                screenClass = screenClass,
                itemId = itemId,
                itemName = itemName,
                itemBrand = itemBrand,
                itemIndex = itemIndex,
                itemCategory = itemCategory,
                itemCategory2 = itemCategory2,
                itemCategory3 = itemCategory3,
                itemVariant = itemVariant,
                itemPrice = itemPrice,
                itemListId = itemListId,
                itemListName = itemListName,
                currency = currency,
                referrerItemListName = referrerItemListName,
            )
            launch({
               trackingHelper.sendProductClickEvent(
                   productName = itemName,
                   itemId = itemId,
                   position = itemIndex,
                   itemListName = itemListName
               )
            })
        }
        /**
         * Moves to the next layout and wraps at the end. With three layouts and index 2, the next
         * index is (2+1)%3=0. If the selection is not in the list, indexOf gives -1 and the cycle
         * restarts at index 0.
         */
        private fun changeGridMode() {
            val currentIndex = getCurrentState().gridLayoutTypes.indexOf(getCurrentState().selectedGridLayoutType)
            val nextIndex = (currentIndex + 1) % getCurrentState().gridLayoutTypes.size
            val nextMode = getCurrentState().gridLayoutTypes[nextIndex]
            val viewType = when (nextMode) {
                GridLayoutType.ONE_BY_FOUR -> "1+4"
                GridLayoutType.TWO_BY_TWO -> "4+4"
                GridLayoutType.SINGLE -> "1+1"
            }

            val currentSortSelected = getCurrentState().sortList.firstOrNull { it.checked == true }

            // The "fx_gnd" filter value is sent as categoryID. screenNameText is sent as
            // categoryName.
            val categoryName = getCurrentState().initialCategoryFilter["fx_gnd"] ?: ""

            // Name of the first Kotlin source file on the call stack
            val className = Thread.currentThread()
                .stackTrace
                .first { it.fileName?.endsWith(".kt") == true }
                .fileName?.removeSuffix(".kt") ?: "Unknown"

            Timber.d("ClassNameLog:: className: $className")

            amplitudeService.sendListingViewChangeEvent(
                screenName = "Listing Screen",
                screenClass = className,
                listingViewType = viewType,
                selectedSortBy = currentSortSelected?.name ?: "",
                categoryName = getCurrentState().screenNameText,
                categoryID = categoryName
            )

            // State changes only after the event is sent. The event already carries the new
            // layout's viewType.
            setState { copy(selectedGridLayoutType = nextMode) }
        }

        /**
         * Flips isGridMode without changing selectedGridLayoutType.
         */
        private fun toggleGridMode() {
            setState { copy(isGridMode = !isGridMode) }
        }
    }
