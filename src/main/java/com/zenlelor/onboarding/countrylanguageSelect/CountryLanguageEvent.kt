/*
 * Defines the closed set of events for the country and language selection screen, each either a
 * plain signal or a class carrying the value its handler needs.
 */
package com.zenlelor.onboarding.countrylanguageSelect

import android.app.Application

import com.zenlelor.base.IViewEvent
import com.zenlelor.localStorage.model.LanguageMobileModel
import com.zenlelor.localStorage.model.RegionModel

sealed interface CountryLanguageEvent: IViewEvent {
    data object NavigateBack: CountryLanguageEvent
    data object NavigateHome: CountryLanguageEvent
    /**
     * Carries no data, because the collector supplies the Context for writing.
     */
    data object WriteLocalJson: CountryLanguageEvent
    /**
     * languageId selects which language the local JSON is read for.
     */
    data class ReadLocalJson(val languageId:Int): CountryLanguageEvent
    data class ToggleLanguage(val expand: Boolean):CountryLanguageEvent
    data class ToggleCountry(val expand: Boolean):CountryLanguageEvent

    data class ChangeLanguage(val language: LanguageMobileModel):CountryLanguageEvent
    data class ChangeCountry(val regionModel: RegionModel):CountryLanguageEvent
    data class ActionClicked(val application: Application):CountryLanguageEvent
}
