package com.zenlelor.network.settings.repository

import com.zenlelor.localStorage.model.ApiParameter
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.localStorage.model.CurrencyMobileModel
import com.zenlelor.localStorage.model.GlobalSettings
import com.zenlelor.localStorage.model.LanguageMobileModel
import com.zenlelor.localStorage.model.RegionModel
import com.zenlelor.localStorage.model.RegionSettingModel
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.models.BaseRepository
import com.zenlelor.network.settings.api.SettingsApi
import com.zenlelor.network.settings.responseModel.UpdateModel
import com.zenlelor.network.settings.responseModel.toDomainModel
import javax.inject.Inject

class SettingsRepository @Inject constructor(
    private val settingsApi: SettingsApi,
    private val settingsSharedPref: ISettingsSharedPref
) : BaseRepository(),
    ISettingsRepository {

    /**
     * Returns the response data unmapped, so a missing payload yields null.
     */
    override suspend fun checkUpdates(currentVersionName: String): UpdateModel? {
        return sendRequest { settingsApi.checkUpdates(currentVersionName).data }
    }

    override suspend fun getSetting(): GlobalSettings {
        // The !! means a response without data throws here instead of returning null.
        return sendRequest { settingsApi.getSettings().data!!.toDomainModel() }
    }

    override suspend fun getStringResources(versionName: String, dt: String): List<ApiParameter> {
        return sendRequest {
            // The version name and the dt argument are sent to the API.
            settingsApi.getStaticResources(versionName, dt).data!!.map { it.toDomainModel() }
        }
    }

    override suspend fun getRegions(): List<RegionModel>? {
        // Unlike the other list methods, a missing payload gives null rather than throwing.
        return sendRequest { settingsApi.getRegions().data?.map { it.toDomainModel() } }
    }

    override suspend fun getLanguagesForRegion(regionId: Int): List<LanguageMobileModel> {
        return sendRequest { settingsApi.getLanguagesForRegion(regionId).data!!.map { it.toDomainModel() } }
    }

    override suspend fun getRegionalSettings(): RegionSettingModel {
        // Needs a culture model saved in shared preferences before it is called, or the second !!
        // throws.
        return sendRequest { return@sendRequest settingsApi.getRegionalSettings().data!!.toDomainModel(settingsSharedPref.cultureModel!!) }
    }

    override suspend fun getCurrencies(apiParameter: List<ApiParameter>?): List<CurrencyMobileModel> {
        // The apiParameter argument is not sent, so the request is the same for every input.
        return sendRequest { return@sendRequest settingsApi.getCurrencies().data!!.map { it.toDomainModel() } }
    }

    override suspend fun getRegionDetails(
        regionCode: String,
        languageCode: String?
    ): CultureModel? {
        return sendRequest { settingsApi.getRegionDetails(regionCode, languageCode).data }
    }

    override suspend fun getRegionDetailsByIp(): CultureModel? {
        return sendRequest { settingsApi.getRegionDetailsByIp().data }
    }

}
