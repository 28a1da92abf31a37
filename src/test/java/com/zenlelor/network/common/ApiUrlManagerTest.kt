package com.zenlelor.network.common

import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.network.AppNetwork
import com.zenlelor.network.settings.di.SettingsModule
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The region settings the app loads from the shop server (stand-in) pick the hosts of later calls:
 * cached reads go to the region's cache host, writes and uncached reads to its API host, and the
 * settings calls themselves to the fixed default hosts.
 */
@RunWith(RobolectricTestRunner::class)
class ApiUrlManagerTest {
    private val network = AppNetwork()

    @After
    fun forgetRegion() {
        ContentManager.regionsSettingModel = null
    }

    private fun host(method: String, path: String, cache: Boolean = true): String? {
        val request = Request.Builder().url("https://localhost/$path")
            .method(method, if (method == "POST") "{}".toRequestBody() else null).build()
        return ApiUrlManager(request, cache).resolve()?.host
    }

    @Test
    fun loadedRegionSettingsChooseTheCacheHostForReadsAndTheApiHostForWrites() = runBlocking {
        network.settingsPref.setCultureModel(CultureModel(regionId = 1, languageIndex = 1, currencyId = 1, languageCulture = "tr-TR"))
        val repository = SettingsModule.provideSettingsRepo(SettingsModule.provideSettingsApi(network.client), network.settingsPref)
        ContentManager.regionsSettingModel = repository.getRegionalSettings()

        assertEquals("0(###) ### ## ##", ContentManager.regionsSettingModel?.mobilePhoneMask)
        assertEquals("appcache.shop.example", host("GET", "api/Product/SearchCatalog"))
        assertEquals("app.shop.example", host("POST", "api/common/AddToCart"))
        assertEquals("app.shop.example", host("GET", "api/Product/SearchCatalog", cache = false))
        assertEquals("appcache.store.example", host("GET", "api/Setting/GetRegionalSettings"))
        assertEquals("app.store.example", host("POST", "api/Setting/GetRegionDetails"))
    }
}
