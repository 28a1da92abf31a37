package com.zenlelor.router

import android.net.Uri
import android.os.Looper
import com.zenlelor.AppServices
import com.zenlelor.enums.LinkTypeEnum
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.model.GlobalSettings
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.commonproduct.di.DeeplinkDataModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/**
 * Links as the app receives them (browser, notification, Adjust), resolved by the app's
 * DeeplinkHelper into the screen they open: path rules the app knows itself, and for any other path
 * the link model that the shop server's apimobile answer gives.
 */
@RunWith(RobolectricTestRunner::class)
class DeeplinkHelperTest {
    private val app = AppServices()

    private val helper = with(app) {
        DeeplinkHelper(
            settingsPref, DeeplinkDataModule.provideDeeplinkRepo(DeeplinkDataModule.provideDeeplinkApi(network.client)),
            authPref, authenticationManager, amplitude, authPref, genderHelper, firebaseService, remoteConfig
        )
    }

    /** The first destination the helper hands on (it ends on the main thread, which the test runs). */
    private fun resolve(url: String): NavSources? {
        val results = mutableListOf<NavSources?>()
        helper.handleDeepLink(url = url, onCompleted = { results.add(it) })
        val deadline = System.currentTimeMillis() + 30_000
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals("one answer for $url", 1, results.size)
        return results.single()
    }

    @Test
    fun aShopLinkOpensTheProductOrCategoryThatTheServerResolvesItTo() {
        val product = ShopServer.state.catalogue.products.first { it.code == "A1001" }.colours.first()
        val detail = NavSources.NavDetailScreen(productVariantIndex = product.pvi.toString(), listingName = "Deeplink")

        assertEquals(detail, resolve("https://www.shop.example/A1001"))
        // Adjust's own scheme carries the path as its host
        assertEquals(detail, resolve("adjustflutter://A1001"))
        assertEquals(
            NavSources.NavProductListMainScreen(listOf("fx_c1", "fx_c3"), listOf("woman", "woman-dresses"), true, "Deeplink"),
            resolve("https://www.shop.example/woman-dresses?utm_source=mail")
        )
        assertNull(resolve("https://www.shop.example/no-such-page"))
    }

    @Test
    fun theSitesLoginFavouritesAndPasswordResetLinksOpenTheirScreens() {
        assertEquals(NavSources.NavProfileScreen(), resolve("https://www.shop.example/login"))
        assertEquals(NavSources.NavFavoriteScreen, resolve("https://www.shop.example/favorites"))
        // as the shop's reset e-mail writes the link
        assertEquals(
            NavSources.NavResetPasswordScreen(customerId = "c-7", securityCode = "r-42", isEmail = true),
            resolve("https://www.shop.example/reset-password?customerId=c-7&securityCode=r-42")
        )
    }

    @Test
    fun pathsTheAppKnowsOpenTheirScreenWithoutAskingTheServer() {
        app.authPref.setAccessToken(null)
        assertEquals(NavSources.NavLandingPageScreen(id = "home-man"), resolve("https://www.shop.example/landingpage/home-man"))
        assertEquals(
            NavSources.NavDetailScreen(productQrCode = "100101", listingName = "Deeplink"),
            resolve("https://www.shop.example/qr?q=100101")
        )
        // gift club pages need an account: a visitor is sent to sign in first
        assertEquals(
            NavSources.NavLoginRegisterScreen(tabIndex = 1, isLoginScreenWithGuest = true),
            resolve("https://www.shop.example/giftclub-general")
        )
        assertEquals(
            NavSources.NavLoginRegisterScreen(tabIndex = 0, isUnRatingsDeepLink = true, isUserReviewDeepLink = true),
            resolve("https://www.shop.example/customer/myreview?isUnRatings=true")
        )
    }

    @Test
    fun aLinkThatCarriesItsOwnLinkTypeOrAnInvoiceNeedsNoServer() {
        // deeplink=false: lt is the link type, the other query parameters its parameters
        assertEquals(
            NavSources.NavDetailScreen(productVariantIndex = "100101", listingName = "Deeplink"),
            resolve("https://www.shop.example/x?deeplink=false&lt=10803&pvi=100101")
        )
        val invoice = "https://www.shop.example/document/invoice/O-1"
        assertEquals(NavSources.NavWebContentScreen(null, invoice), resolve(invoice))
        // the site's root is no link at all: nothing is handed on
        val none = mutableListOf<NavSources?>()
        helper.handleDeepLink(url = "https://www.shop.example/", onExternal = { _: Uri -> }, onCompleted = { none.add(it) })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<NavSources?>(), none)
    }

    @Test
    fun aDynamicLinkFromTheSettingsWithDoubledBackslashesOpensItsScreen() {
        val settings = ContentManager.globalSettings
        // as the settings write a dynamic link's pattern: each backslash doubled
        ContentManager.globalSettings = GlobalSettings(dynamicDeepLinks = mapOf("\\\\/help\\\\/contact" to LinkTypeEnum.Contact.value))
        try {
            assertEquals(NavSources.NavContactUsScreen, resolve("https://www.shop.example/help/contact"))
        } finally {
            ContentManager.globalSettings = settings
        }
    }

    @Test
    fun theScanAndGoAndTryOnLinksOpenTheirScreens() {
        assertTrue(resolve("https://www.shop.example/scan-and-go?storeId=1") is NavSources.NavScanAndGoStartScreen)
        // a try-on result's link is its image
        val result = "https://vton.example/vton/result-1.jpg"
        assertEquals(NavSources.NavVirtualTryOnScreen("", result), resolve(result))
    }
}
