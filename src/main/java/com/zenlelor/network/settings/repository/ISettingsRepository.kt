/*
 * Suspend contract for settings data: regions and their culture details, languages, currencies,
 * regional and global settings, update checks and string resources. SettingsModule binds it to
 * SettingsRepository as a singleton.
 */
package com.zenlelor.network.settings.repository

import com.zenlelor.localStorage.model.ApiParameter
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.localStorage.model.CurrencyMobileModel
import com.zenlelor.localStorage.model.GlobalSettings
import com.zenlelor.localStorage.model.LanguageMobileModel
import com.zenlelor.localStorage.model.RegionModel
import com.zenlelor.localStorage.model.RegionSettingModel
import com.zenlelor.network.settings.responseModel.UpdateModel

/**
 * Every member is a suspend function, so it must be called from a coroutine.
 */
interface ISettingsRepository {
    suspend fun getRegions(): List<RegionModel>?
    /**
     * languageCode may be null, while regionCode is required.
     */
    suspend fun getRegionDetails(regionCode: String, languageCode: String?): CultureModel?
    suspend fun getLanguagesForRegion(regionId: Int): List<LanguageMobileModel>
    suspend fun getRegionDetailsByIp(): CultureModel?
    suspend fun getCurrencies(apiParameter: List<ApiParameter>?): List<CurrencyMobileModel>
    /**
     * A null result is allowed here and in getSetting, so callers must handle its absence.
     */
    suspend fun getRegionalSettings(): RegionSettingModel?
    suspend fun checkUpdates(currentVersionName: String): UpdateModel?
    suspend fun getStringResources(versionName: String,dt:String): List<ApiParameter>
    suspend fun getSetting(): GlobalSettings?
}
