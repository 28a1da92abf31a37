/*
 * Checks that a signed-in customer's session outlives a dead access token on the client AppNetwork
 * builds. signIn registers a new customer and trades the password for tokens without storing them;
 * each test then stores an altered copy in network.authPref, either already expired or carrying a
 * token the server refuses. Each test then asks the cart repository for the customer's reward
 * points. The sign-up balance only comes back if a renewal took place, and the token left in
 * authPref is then compared with the earlier ones.
 */
package com.zenlelor.network.common

import com.zenlelor.localStorage.model.AuthModel
import com.zenlelor.network.AppNetwork
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.login.di.LoginDi
import com.zenlelor.network.register.di.RegisterDi
import com.zenlelor.network.shoppingCart.di.ShoppingCartModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

/**
 * A signed-in customer's token is renewed with the stored refresh token: before the call when it
 * has expired (RefreshTokenInterceptor), and after the server refuses it (TokenAuthenticator, which
 * then repeats the call with the new token).
 */
@RunWith(RobolectricTestRunner::class)
class TokenAuthenticatorTest {
    private val network = AppNetwork()
    private val cart = ShoppingCartModule().let { m ->
        m.provideCartRepo(m.provideCartApi(network.client), CmsModule.provideLandingPageApi(network.client))
    }

    /**
     * The balance a new account should hold, read from the same catalogue the server answers from
     * and kept as text to match what getCustomerRewardPoints returns.
     */
    private val signUpPoints = ShopServer.state.catalogue.signupRewardPoints.toString()

    private fun signIn(): AuthModel = runBlocking {
        // nanoTime makes the address new on each call, so every test registers a customer no
        // earlier run used.
        val email = "deniz${System.nanoTime()}@mail.example"
        RegisterDi.provideRegisterRepo(RegisterDi.provideRegisterApi(network.client)).register(
            "Deniz", "Kaya", email, "", "secret12", null, null, null, null, null,
            isSubscriber = false, isSmsSubscriber = false, isCallSubscriber = false,
            isApprovedMobilePhone = false, isLoyaltyUser = false
        )
        // The token answer is turned into an AuthModel but not saved; each test saves its own
        // altered copy.
        LoginDi.provideLoginRepo(LoginDi.provideLoginApi(network.client)).oauthToken(email, "secret12").toAuthModel()
    }

    @Test
    fun anExpiredTokenIsRenewedBeforeTheCall() = runBlocking {
        val auth = signIn()
        // An expiry one below the issue time marks the token as expired before the request is
        // made, so the renewal has to happen ahead of the call.
        network.authPref.setAuthModel(auth.copy(expires = auth.issued!! - 1))

        assertEquals(signUpPoints, cart.getCustomerRewardPoints())
        // Passes only if the renewed token was written back to authPref.
        assertNotEquals(auth.accessToken, network.authPref.getAccessToken())
    }

    @Test
    fun aRefusedTokenIsRenewedAndTheCallRepeatedWithTheNewOne() = runBlocking {
        val auth = signIn()
        // The expiry stays valid, so only the server's refusal of this token can start the
        // renewal.
        network.authPref.setAuthModel(auth.copy(accessToken = "no-longer-valid"))

        assertEquals(signUpPoints, cart.getCustomerRewardPoints())
        assertNotEquals("no-longer-valid", network.authPref.getAccessToken())
        // Also differs from the token signIn received, so the stored value is newly issued and not
        // the earlier one put back.
        assertNotEquals(auth.accessToken, network.authPref.getAccessToken())
    }
}
