/*
 * Holds the home landing screen's view state as one immutable-style snapshot. It also offers a
 * lookup that picks recommendation entries by id and derives a culture-specific animation address
 * from the current culture.
 */
package com.zenlelor.home.viewModel

import com.zenlelor.base.IViewState
import com.zenlelor.home.cms.model.BaseModuleModel
import com.zenlelor.home.cms.model.GiftCubAnimationModel
import com.zenlelor.home.cms.model.ProductRecomandationListModel
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.network.cms.responseModel.CmsModuleItemModel

/**
 * Only the constructor parameters take part in equals and copy. The defaults form an empty initial
 * state with the first tab selected.
 */
data class HomeLandingState(
    val tabs: List<String> = emptyList(),
    val items: List<List<BaseModuleModel>> = emptyList(),
    var recommendationList: List<ProductRecomandationListModel?> = emptyList(),
    val selectedTabIndex: Int = 0,
    val genders: List<CmsModuleItemModel> = emptyList(),
    var error: String? = null,
    val currencyName: String? = null,
    val giftClubCmsItems: List<GiftCubAnimationModel> = emptyList(),
    val isLogin: Boolean? = null,
    val cultureModel: CultureModel? = null,
    val isLoading: Boolean? = false,
    val isGamificationButtonsVisible: Boolean? = false,
    val shouldShowNotificationPermissionRequest: Boolean = false,
    val recommendationId: Int? = null,
    val searchGenderId: String? = null,
    val genderDropdownEnabled: Boolean? = false,
    val guestFavoriteDisabled: Boolean = false,
    val safeProductIndex: Int = 0
) : IViewState {
    fun getRecommendationById(id: String): List<ProductRecomandationListModel?> {
        // Null entries never match a non-null id, so they are dropped. sortedBy puts a null
        // displayOrder first: orders 2, null, 1 become null, 1, 2.
        return this.recommendationList.filter { it?.id == id }.sortedBy { it?.displayOrder }
    }
    /**
     * This is computed once when the instance is built. A copy with another cultureModel gets a
     * new value.
     */
    val gamificationAnimationLottieUrl: String = "https://cdn.retailer.example/game/homepageanimation_${cultureModel?.languageCulture}.json"
}
