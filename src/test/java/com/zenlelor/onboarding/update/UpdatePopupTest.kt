package com.zenlelor.onboarding.update

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.network.AppNetwork
import com.zenlelor.network.settings.di.SettingsModule
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The update notice of the splash screen, for the shop server's answer to the app's version check
 * (below the minimum version a forced update, below the latest an optional one), with its texts.
 */
@RunWith(RobolectricTestRunner::class)
class UpdatePopupTest {
    @get:Rule
    val compose = createComposeRule()

    private val network = AppNetwork()
    private val settings = SettingsModule.provideSettingsRepo(SettingsModule.provideSettingsApi(network.client), network.settingsPref)

    private fun showUpdateFor(version: String) {
        ContentManager.stringResources = runBlocking { settings.getStringResources(version, "101313") }
        val update = runBlocking { settings.checkUpdates(version) }!!
        compose.setContent { UpdatePopup(update) {} }
    }

    @Test
    fun anUpdateBelowTheMinimumVersionCannotBePutOff() {
        showUpdateFor("4.9.0")
        compose.onNodeWithText("Later").assertDoesNotExist()
    }

    @Test
    fun anOptionalUpdateCanBePutOff() {
        showUpdateFor("5.1.0")
        compose.onNodeWithText("Later").assertExists()
    }
}
