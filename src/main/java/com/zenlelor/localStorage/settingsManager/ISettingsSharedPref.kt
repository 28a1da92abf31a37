/*
 * Declares the settings store contract: persisted account, culture, tracking, checkout, gender and
 * UI-state values, exposed as properties. The language tag is read as a Flow and written only
 * through setLanguageTag.
 */
package com.zenlelor.localStorage.settingsManager

import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.localStorage.model.GenderModel
import com.zenlelor.models.AccountResponseModel
import com.zenlelor.network.cms.responseModel.CmsModuleItemModel

import kotlinx.coroutines.flow.Flow

interface ISettingsSharedPref {
    val getAll: Map<String, Any>

    var accountResponseModel: AccountResponseModel

    var cultureModel: CultureModel

    var trackingApiToken: String

    var trackingApiUrl: String

    var likedCommentIds: List<String>

    var lastSelectedCheckoutCity: String

    var genderCategories: List<String>

    /**
     * The type is nullable, so null stands as a third state apart from true and false.
     */
    var shouldShowNotificationPermissionRequest: Boolean?

    val defaultLanguageCode: String

    val defaultCurrencyId: String

    val defaultRegionId: String

    val languageTag: Flow<String>

    var virtualTryOnConsent: Boolean

    var genderList: List<CmsModuleItemModel>

    fun setLanguageTag(languageTag: String)

    /**
     * The result is nullable, so a region and language pair can have no stored model.
     */
    fun getGenderModel(regionId: Int, language: String): GenderModel?

    fun setGenderModel(regionId: Int, language: String, tabId: String? = null, menuId: String? = null)

    var deeplinkUrlPath: String

    var isFirstTimeProductListAnimation: Boolean

}
