/*
 * Registers a fresh account directly in ShopServer.state and signs it in through the login
 * repository so authPref holds its auth model. It then drives the change-password view model. The
 * test first tries the current password, which should be refused while the session is kept. It
 * then tries a new one, which should succeed and clear the auth model. Last it checks which
 * password the server still accepts. A local polling helper pumps the Robolectric main looper
 * between checks, and the database opened for the product repository is closed after each test.
 */
package com.zenlelor.profile.changepassword

import com.zenlelor.components.input.InputValue
import com.zenlelor.database.analyticsTracking.AnalyticsTrackingRepository
import com.zenlelor.database.di.DatabaseModule
import com.zenlelor.network.changepassword.di.ChangePasswordDi
import com.zenlelor.network.commonproduct.di.CommonProductDataModule
import com.zenlelor.profile.ProfileGraph
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import shopserver.ShopServer

/** Changing the password of a signed-in customer (job F8) through its view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordViewModelTest {
    private lateinit var graph: ProfileGraph
    /**
     * Opened lazily on first use, which in the test comes after setUp has assigned the lateinit
     * graph it reads.
     */
    private val db by lazy { DatabaseModule.provideAppDatabase(graph.network.context) }
    /**
     * ShopServer.state is reached statically, so a nanoTime-based address keeps each instance's
     * registration distinct.
     */
    private val email = "change${System.nanoTime()}@mail.example"

    @Before
    fun setUp() = runBlocking {
        graph = ProfileGraph()
        graph.loadSettings()
        // Registered with Secret12, the same password the first change attempt reuses.
        ShopServer.state.register(email, "Secret12", "Ayşe", "Yılmaz", "", null, null)
        // The auth model stored here is the session the test later expects to become null.
        graph.authPref.authModel = graph.loginRepository.oauthToken(email, "Secret12").toAuthModel()
    }

    @After
    fun tearDown() = db.close()

    private fun viewModel() = with(graph) {
        ChangePasswordViewModel(
            CommonProductDataModule.provideProductRepo(
                CommonProductDataModule.provideProductApi(network.client),
                AnalyticsTrackingRepository(DatabaseModule.provideAnalyticsTrackingDao(db))
            ),
            ChangePasswordDi.provideChangePasswordRepo(ChangePasswordDi.provideChangePasswordApi(network.client)),
            settingsPref, basketPref, genderHelper, authenticationManager, firebaseService
        )
    }

    /**
     * Checks the condition, then idles the main looper and sleeps 20 ms, repeating for up to 10
     * 000 ms; on timeout it returns quietly, so the assertion after it is what fails.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * Both fields get the same value before the click, so a mismatch between them is never what
     * decides the result.
     */
    private fun ChangePasswordViewModel.change(password: String) {
        onTriggerEvent(ChangePasswordViewEvent.OnPasswordChange(InputValue(password)))
        onTriggerEvent(ChangePasswordViewEvent.OnRePasswordChange(InputValue(password)))
        onTriggerEvent(ChangePasswordViewEvent.OnChangePasswordClicked)
    }

    /**
     * Returns the access token, or null when the sign-in throws, since runCatching turns the
     * failure into null.
     */
    private fun signIn(password: String) =
        runCatching { runBlocking { graph.loginRepository.oauthToken(email, password).accessToken } }.getOrNull()

    @Test
    fun theNewPasswordReplacesTheOldAndEndsTheSessionWhileTheSamePasswordIsRefused() {
        val viewModel = viewModel()

        // The server refuses the current password as the new one; the customer stays signed in.
        viewModel.change("Secret12")
        waitUntil { !viewModel.getCurrentState().isLoading }
        assertFalse(viewModel.getCurrentState().isChangeSuccess)
        assertNotNull(graph.authPref.authModel)

        viewModel.change("Newpass12")
        // Waits on both conditions because the success flag and the cleared session may be set at
        // different moments.
        waitUntil { viewModel.getCurrentState().isChangeSuccess && graph.authPref.authModel == null }
        assertTrue(viewModel.getCurrentState().isChangeSuccess)
        assertNull(graph.authPref.authModel)
        assertNotNull(signIn("Newpass12"))
        // Null here shows that the old password stopped working once the change went through.
        assertNull(signIn("Secret12"))
    }
}
