/*
 * Follows the chat from the profile to the loaded page. A ProfileViewModel, built from the app's
 * modules on ProfileGraph's network, supplies the route's name and token, and ContactUsViewModel
 * must produce the same route. ChatBotViewModel receives those values through its SavedStateHandle
 * and builds the address that ChatBotScreen's WebView loads. Two more tests check the address for
 * a guest's empty values and for missing regional settings. Each ChatBotViewModel gets time on the
 * paused main looper before its state is read.
 */
package com.zenlelor.chatbot

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.SavedStateHandle
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.di.LocalStorageModule
import com.zenlelor.localStorage.permissionmanager.PermissionManager
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.account.repository.AccountRepository
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.orders.di.OrdersDi
import com.zenlelor.network.contactus.di.ProfileDi as ContactUsDi
import com.zenlelor.network.contactus.repository.ContactUsRepository
import com.zenlelor.network.profile.di.ProfileDi
import com.zenlelor.network.shoppingCart.di.ShoppingCartModule
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewModel
import com.zenlelor.profile.profile.viewModel.ProfileViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The chat (job G5): the profile's chat button opens NavChatBotScreen with the signed-in customer's
 * name and session token; ChatBotViewModel, given that route's arguments, has ChatBotScreen's
 * WebView load the region's chat page (from the shop server's regional settings) with both.
 */
@RunWith(RobolectricTestRunner::class)
class ChatBotScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * A fresh graph for each test, since JUnit makes a new instance per test; every test calls
     * loadSettings on it first.
     */
    private val graph = ProfileGraph()

    /**
     * Depth-first search of a view tree for its first WebView, used to find the one the composed
     * screen places inside the activity's decor view.
     */
    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    @Test
    fun theChatPageOpensWithTheCustomersNameAndSessionToken() {
        // Settings are loaded and the customer signed in before any view model is built from the
        // graph.
        graph.loadSettings()
        graph.signIn()
        val profile = with(graph) {
            val cart = ShoppingCartModule()
            ProfileViewModel(
                versionName, ProfileDi.provideProfileRepo(ProfileDi.provideProfileApi(network.client)), authPref,
                PermissionManager(network.context),
                cart.provideCartRepo(cart.provideCartApi(network.client), CmsModule.provideLandingPageApi(network.client)),
                OrdersDi.provideOrdersRepository(OrdersDi.provideOrdersApi(network.client)), settingsPref, remoteConfig,
                amplitudeService, accountRepository as AccountRepository, SavedStateHandle(), insiderService, firebaseService, authenticationManager
            )
        }
        // The route is built from the profile state's name and token.
        val route = NavSources.NavChatBotScreen(profile.getCurrentState().name, profile.getCurrentState().token)
        // Contact us opens the same chat for the customer.
        val contactUs = with(graph) {
            ContactUsViewModel(
                ContactUsDi.provideProfileRepo(ContactUsDi.provideContactUsApi(network.client)) as ContactUsRepository,
                LocalStorageModule.providePermissionManager(network.context), LocalStorageModule.provideFileRepository(network.context),
                CmsModule.provideLandingPageRepo(CmsModule.provideLandingPageApi(network.client)), authPref, settingsPref, firebaseService
            )
        }
        // Contact us must produce an equal route from its own chatbotName and token.
        assertEquals(route, NavSources.NavChatBotScreen(name = contactUs.currentState.chatbotName, token = contactUs.currentState.token))

        // The arguments are given under the keys name and token.
        val chat = ChatBotViewModel(graph.firebaseService, SavedStateHandle(mapOf("name" to route.name, "token" to route.token)))
        // The view model builds the address half a second after it starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The screen gets no-op callbacks and the collected state, so it recomposes with whatever
        // state the view model holds.
        compose.setContent {
            val state by chat.uiState.collectAsState()
            ChatBotScreen({}, {}, state)
        }
        compose.waitForIdle()

        // The token expected in the address is the access token stored at sign-in.
        val token = graph.authPref.accessToken!!
        // The name appears in the address as it stands, with its space and its letters such as ş
        // left unescaped, after the channel parameter.
        assertEquals(
            "https://www.shop.example/chat?channel=app&name=Ayşe Yılmaz&MB_TOKEN=$token",
            shadowOf(compose.activity.window.decorView.webView()!!).lastLoadedUrl
        )
    }

    @Test
    fun aGuestsChatPageCarriesNeitherNameNorToken() {
        graph.loadSettings()
        // A guest's profile state holds an empty name and token, and the route carries them so.
        val chat = ChatBotViewModel(graph.firebaseService, SavedStateHandle(mapOf("name" to "", "token" to "")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // An empty name and token leave only the channel parameter on the address.
        assertEquals("https://www.shop.example/chat?channel=app", chat.currentState.url)
    }

    @Test
    fun withoutRegionalSettingsTheChatLoadsNoPage() {
        graph.loadSettings()
        // No regional settings, so no chat address, while the route carries a name and token.
        ContentManager.regionsSettingModel = null
        // The settings were cleared after loadSettings, so this view model starts without regional
        // settings even though the graph loaded them.
        val chat = ChatBotViewModel(graph.firebaseService, SavedStateHandle(mapOf("name" to "Ayşe Yılmaz", "token" to "abc123")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Without settings there is no address at all, whatever name and token the route carries.
        assertNull(chat.currentState.url)
    }
}
