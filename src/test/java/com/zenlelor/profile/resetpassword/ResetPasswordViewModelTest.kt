/*
 * Registers an account directly in ShopServer's state, then obtains a reset link's customer id and
 * security code by running the forgotten-password SMS check through the app's repository. Each
 * test builds reset view models with those values in their SavedStateHandle, sends password
 * events, and checks the outcome by signing in with the old and new passwords. The database the
 * product repository needs is opened lazily and closed after each test.
 */
package com.zenlelor.profile.resetpassword

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.components.input.InputValue
import com.zenlelor.database.analyticsTracking.AnalyticsTrackingRepository
import com.zenlelor.database.di.DatabaseModule
import com.zenlelor.network.commonproduct.di.CommonProductDataModule
import com.zenlelor.network.forgotpassword.di.ForgotPasswordDi
import com.zenlelor.network.resetpassword.di.ResetPasswordDi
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

/** Setting a new password from a reset link (job F7) through the reset view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordViewModelTest {
    private lateinit var graph: ProfileGraph
    private val db by lazy { DatabaseModule.provideAppDatabase(graph.network.context) }
    /**
     * The last eight digits of nanoTime are padded with zeros to eight, so the phone always has
     * ten digits. For example, a remainder of 1234 gives 5300001234.
     */
    private val phone = "53" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
    private val email = "reset${System.nanoTime()}@mail.example"
    private lateinit var customerId: String
    private lateinit var securityCode: String

    @Before
    fun setUp() = runBlocking {
        graph = ProfileGraph()
        graph.loadSettings()
        ShopServer.state.register(email, "secret12", "Ayşe", "Yılmaz", phone, null, null)
        // The link's customer id and security code, as the forgotten-password SMS check hands them on.
        val forgotPassword = ForgotPasswordDi.provideForgotPasswordRepo(ForgotPasswordDi.provideForgotPasswordApi(graph.network.client))
        // sendSms makes a code for the phone on the server, and that code is passed as the SMS.
        // The `!!` calls fail the setup if the check returns no data or no link values.
        val link = forgotPassword.checkForgotPasswordWithSmsConfirmation(phone = phone, sms = ShopServer.state.sendSms(phone)).data!!
        customerId = link.customerId!!
        securityCode = link.securityCode!!
    }

    @After
    fun tearDown() = db.close()

    private fun viewModel() = with(graph) {
        ResetPasswordViewModel(
            CommonProductDataModule.provideProductRepo(
                CommonProductDataModule.provideProductApi(network.client),
                AnalyticsTrackingRepository(DatabaseModule.provideAnalyticsTrackingDao(db))
            ),
            ResetPasswordDi.provideResetPasswordRepo(ResetPasswordDi.provideRestPasswordApi(network.client)),
            basketPref, genderHelper, firebaseService,
            SavedStateHandle(mapOf("customerId" to customerId, "securityCode" to securityCode, "isEmail" to false))
        )
    }

    /**
     * Runs the main looper's pending tasks every 20 ms until the condition holds, or gives up
     * silently after 10 seconds.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * The password and its repeat must be set before the click, because the click checks the
     * values already held.
     */
    private fun ResetPasswordViewModel.reset(password: String, repeat: String) {
        onTriggerEvent(ResetPasswordViewEvent.OnPasswordChange(InputValue(password)))
        onTriggerEvent(ResetPasswordViewEvent.OnConfirmPasswordChange(InputValue(repeat)))
        onTriggerEvent(ResetPasswordViewEvent.OnResetPasswordClicked)
    }

    /**
     * A refused login throws from oauthToken. runCatching turns that into null instead of failing
     * the test.
     */
    private fun signIn(password: String) =
        runCatching { runBlocking { graph.loginRepository.oauthToken(email, password).accessToken } }.getOrNull()

    @Test
    fun theLinksCodeSetsTheNewPasswordOnceAndAWeakOrUnrepeatedOneIsNotSent() {
        val viewModel = viewModel()

        // Refused before any request: no capital letter, or a repeat that differs.
        viewModel.reset("newpass12", "newpass12")
        // isLoading staying false shows that no request was started.
        assertFalse(viewModel.getCurrentState().isLoading)
        viewModel.reset("Newpass12", "Newpass13")
        assertFalse(viewModel.getCurrentState().isLoading)

        viewModel.reset("Newpass12", "Newpass12")
        waitUntil { viewModel.getCurrentState().isChangeSuccess && !viewModel.getCurrentState().isLoading }
        assertTrue(viewModel.getCurrentState().isChangeSuccess)
        assertNotNull(signIn("Newpass12"))
        assertNull(signIn("secret12"))

        // The link's code is spent: a second reset from it is refused.
        val again = viewModel()
        again.reset("Other1234", "Other1234")
        // The refused request only ends loading, so the wait is for loading alone, not for
        // success.
        waitUntil { !again.getCurrentState().isLoading }
        assertFalse(again.getCurrentState().isChangeSuccess)
        // The refused second reset left the earlier password in force.
        assertNotNull(signIn("Newpass12"))
    }
}
