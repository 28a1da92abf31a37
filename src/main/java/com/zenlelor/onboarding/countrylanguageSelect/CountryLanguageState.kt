/*
 * Holds the immutable screen state for picking a country and language: the loaded lists, the
 * current choices, the dropdown flags, an optional update model and the starting culture.
 */
package com.zenlelor.onboarding.countrylanguageSelect

import com.zenlelor.base.IViewState
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.localStorage.model.LanguageMobileModel
import com.zenlelor.localStorage.model.RegionModel
import com.zenlelor.network.settings.responseModel.UpdateModel

/**
 * Defaults describe a fresh screen: not loading, full screen, nothing loaded or chosen, both
 * dropdowns closed and clicks enabled. A new state is made by copying with changed fields.
 */
data class CountryLanguageState(
    val isLoading: Boolean = false,
    val isFullScreen: Boolean = true,
    val updateModel: UpdateModel? = null,
    val countryList: List<RegionModel>? = null,
    val languageList: List<LanguageMobileModel>? = null,
    val selectedCountry: RegionModel? = null,
    val selectedLanguage: LanguageMobileModel? = null,
    val countryExpanded: Boolean = false,
    val languageExpanded: Boolean = false,
    val initialCultureModel: CultureModel? = null,
    val isClickEnable: Boolean = true,
) : IViewState
