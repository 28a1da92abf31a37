/*
 * Declares the settings store contract: persisted account, culture, tracking, checkout, gender and
 * UI-state values, exposed as properties (their getters and setters stand in SettingsSharedPrefAccessors). The language tag is read as a Flow and written only
 * through setLanguageTag.
 */
package com.zenlelor.localStorage.settingsManager

import com.zenlelor.localStorage.model.GenderModel

interface ISettingsSharedPref : SettingsSharedPrefAccessors {
    /**
     * Redeclared here so that Kotlin callers can name the argument (token = ...).
     */
    override fun setTrackingApiToken(token: String?)

    fun setLanguageTag(languageTag: String)

    /**
     * The result is nullable, so a region and language pair can have no stored model.
     */
    fun getGenderModel(regionId: Int, language: String): GenderModel?

    fun setGenderModel(regionId: Int, language: String, tabId: String? = null, menuId: String? = null)

}
