/*
 * Holds one immutable snapshot of the search screen's view state: the typed query and suggestion
 * lists, voice-input dialog flags, gender tabs, last-visited products, the quick-add-to-basket
 * dialog and the locale. As a data class implementing IViewState, it changes through copy() with
 * only the altered fields, which leaves earlier snapshots untouched.
 */
package com.zenlelor.product.search

import com.zenlelor.base.IViewState
import com.zenlelor.enums.BarcodeScreenSourcePageTypeEnum
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.localStorage.model.LastVisitedProduct
import com.zenlelor.network.cms.responseModel.CmsModuleItemModel
import com.zenlelor.product.productdetail.ProductDetailDialogState
import com.zenlelor.product.search.models.autocomplete.AutoCompleteDataUi
import com.zenlelor.product.search.models.popularsearch.PopularSearchItemUi
import com.zenlelor.product.search.models.stylesuggestion.StyleSuggestionItemUi
import java.util.Locale

/**
 * Every field has a default, so SearchState() is the starting state: nothing loading, an empty
 * query and empty lists, the voice dialog hidden, the first tab selected, the barcode source set
 * to the home-screen type, the locale set to tr-TR and similar-search enabled. Nullable fields
 * such as lastVisitedList and searchBarNewDesingEnableForApp keep null separate from an empty list
 * or false.
 */
data class SearchState(
    val isLoading: Boolean = false,

    val typedQuery: String = "",
    val recentSearches: List<String> = emptyList(),
    val popularCategories: List<PopularSearchItemUi> = emptyList(),
    val styleSuggestions: List<StyleSuggestionItemUi> = emptyList(),

    val autoCompleteData: AutoCompleteDataUi? = null,

    //voice
    val isVoiceDialogVisible: Boolean = false,
    val shouldShowPermissionRequest: Boolean = false,
    val shouldShowSettingsDialog: Boolean = false,
    val isListening: Boolean = false,
    val recognizedText: String = "",
    val speechAmplitude: Float = 0f,

    val productListQuery: String? = null,

    val cultureModel: CultureModel? = null,

    val searchBarNewDesingEnableForApp: Boolean? = null,
    val cmsTabs : List<CmsModuleItemModel> = emptyList(),
    val genderKey : String? = null,
    val genderValue: String? = null,

    val searchGenderId : String? = null,
    val genderSearchMessage: String? = null,
    val selectedTabIndex: Int = 0,

    val selectedGenderTitle: String? = null,

    val syteSearchSimilarEnabled : Boolean = true,

    val lastVisitedList: List<LastVisitedProduct>? = null,
    val quickAddToBasket : ProductDetailDialogState.QuickAddToBasket? = null,
    val basketDialogMessage : String = "",
    val showBasketDialog : Boolean = false,

    val sceneName: String? = null,
    val offset: Int? = null,

    val barcodeScreenSourcePageType: Int? = BarcodeScreenSourcePageTypeEnum.HOME_SCREEN.type,

    val isFetchProductDetailLoading: Boolean = false,

    val voiceEnabled: Boolean = false,
    val isUserLogin : Boolean = false,

    val locale : Locale = Locale("tr", "TR"),
) : IViewState
