/*
 * Calls LinkModelRouteProvider.getRoute directly on hand-built LinkModels and checks the
 * NavSources each link type yields. route() turns a link type and key/value pairs into a LinkModel
 * of ApiParameters, or passes a null link when the type is null. authPref is backed by real
 * SharedPreferences, so a test can change the access token between two calls.
 */
package com.zenlelor.router

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.enums.LinkTypeEnum
import com.zenlelor.localStorage.authmanager.AuthenticationSharedPref
import com.zenlelor.models.ApiParameter
import com.zenlelor.models.LinkModel
import com.zenlelor.navigation.NavSources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sun.misc.Unsafe

@RunWith(RobolectricTestRunner::class)
class LinkModelRouteProviderTest {
    /**
     * A private preferences file, separate from the app's own, holding only what these tests set.
     */
    private val authPref = AuthenticationSharedPref(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("auth-test", Context.MODE_PRIVATE)
    )

    // Only the Login link type touches the AuthenticationManager; none of these links is one, so an
    // instance without its collaborators is enough.
    private val authenticationManager: AuthenticationManager = Unsafe::class.java.getDeclaredField("theUnsafe")
        .apply { isAccessible = true }
        .let { (it.get(null) as Unsafe).allocateInstance(AuthenticationManager::class.java) as AuthenticationManager }

    /**
     * Each call builds a new provider, so one link's route never depends on an earlier call.
     */
    private fun route(type: LinkTypeEnum?, vararg params: Pair<String, String?>): NavSources? =
        LinkModelRouteProvider(
            type?.let { LinkModel(linkTypeId = it.value, parameters = params.map { (k, v) -> ApiParameter(k, v) }) },
            authPref,
            authenticationManager
        ).getRoute()

    @Test
    fun catalogLinkOpensTheProductListWithItsParameterPairs() {
        // Keys and values end up in two parallel lists in their original order: c with 123, g with
        // women.
        assertEquals(
            NavSources.NavProductListMainScreen(listOf("c", "g"), listOf("123", "women"), true, "Deeplink"),
            route(LinkTypeEnum.Catalog, "c" to "123", "g" to "women")
        )
    }

    @Test
    fun aNullEntryInACatalogLinkLeavesTheOtherPairsTogether() {
        // The null sits between the two pairs, and the expected route keeps the remaining keys and
        // values aligned.
        val link = LinkModel(
            linkTypeId = LinkTypeEnum.Catalog.value,
            parameters = listOf(ApiParameter("c", "123"), null, ApiParameter("g", "women"))
        )
        assertEquals(
            NavSources.NavProductListMainScreen(listOf("c", "g"), listOf("123", "women"), true, "Deeplink"),
            LinkModelRouteProvider(link, authPref, authenticationManager).getRoute()
        )
    }

    @Test
    fun productDetailTakesPviElseTheThirdParameterElseNoRoute() {
        // pvi wins even though a third parameter is also present.
        assertEquals(
            NavSources.NavDetailScreen(productVariantIndex = "P1", listingName = "Deeplink"),
            route(LinkTypeEnum.ProductDetail, "a" to "x", "pvi" to "P1", "b" to "P3")
        )
        // A blank pvi counts as missing, so the third parameter, P3, is used instead.
        assertEquals(
            NavSources.NavDetailScreen(productVariantIndex = "P3", listingName = "Deeplink"),
            route(LinkTypeEnum.ProductDetail, "a" to "x", "pvi" to " ", "b" to "P3")
        )
        // With no pvi and only two parameters, there is no third one to fall back on, so there is
        // no route.
        assertNull(route(LinkTypeEnum.ProductDetail, "a" to "x", "b" to "y"))
    }

    @Test
    fun giftClubLinkOpensLoginUntilATokenIsStored() {
        // With no token, the link opens login on tab 1 with the guest option.
        authPref.setAccessToken(null)
        assertEquals(
            NavSources.NavLoginRegisterScreen(tabIndex = 1, isLoginScreenWithGuest = true),
            route(LinkTypeEnum.GiftClubGeneral)
        )
        // Once any token is stored, the same link opens the personal information screen.
        authPref.setAccessToken("token")
        assertEquals(NavSources.NavPersonalInformationScreen, route(LinkTypeEnum.GiftClubGeneral))
    }

    @Test
    fun noLinkOrALandingLinkWithoutParametersGivesNoRoute() {
        // A null link, or a landing link without an id, routes nowhere; adding id L7 produces the
        // landing route.
        assertNull(route(null))
        assertNull(route(LinkTypeEnum.LandingPageId))
        assertEquals(NavSources.NavLandingPageScreen(id = "L7"), route(LinkTypeEnum.LandingPageId, "id" to "L7"))
    }
}
