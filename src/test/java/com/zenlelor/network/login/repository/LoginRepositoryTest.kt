/*
 * Registers a new customer through RegisterRepository, then signs in twice through LoginRepository
 * against ShopServer: first with a wrong password, checking the message the user sees, then with
 * the right one. The refusal comes first on an account known to exist, so it tests the password
 * check rather than an unknown address.
 */
package com.zenlelor.network.login.repository

import com.zenlelor.network.AppNetwork
import com.zenlelor.network.login.di.LoginDi
import com.zenlelor.network.register.di.RegisterDi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Register and sign in through the app's repositories against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginRepositoryTest {
    private val network = AppNetwork()
    private val registerRepository = RegisterDi.provideRegisterRepo(RegisterDi.provideRegisterApi(network.client))
    private val loginRepository = LoginDi.provideLoginRepo(LoginDi.provideLoginApi(network.client))

    @Test
    fun aRegisteredCustomerSignsInWithTheirPasswordAndIsRefusedWithAnother() = runBlocking {
        // nanoTime keeps the address new on each run, so the registration always concerns an
        // unused e-mail.
        val email = "ayse${System.nanoTime()}@mail.example"
        val registered = registerRepository.register(
            "Ayşe", "Yılmaz", email, "", "secret12", "1", "2", "1990", "2", null,
            isSubscriber = false, isSmsSubscriber = false, isCallSubscriber = false,
            isApprovedMobilePhone = false, isLoyaltyUser = false
        )
        // Checked first, so a later sign-in failure cannot come from a missing account.
        assertTrue(registered.isSuccess)

        val refused = loginRepository.login(email, "wrong-password", "", false)
        assertFalse(refused.isSuccess)
        // friendlyMessage carries the text the server sent with the refusal.
        assertEquals("The e-mail or password is wrong.", refused.friendlyMessage)

        val signedIn = loginRepository.login(email, "secret12", "", false)
        // The same address and the registered password now succeed, so the earlier refusal was
        // about the password alone.
        assertTrue(signedIn.isSuccess)
    }
}
