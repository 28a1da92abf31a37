/*
 * Drives the personal information view model, built from the graph's shared repositories and
 * preferences, for a customer signed in on the shop server with a validated phone. viewModel()
 * calls fetchAccount itself and waits for the email field to fill, which marks the account as
 * read. Tests change fields through events, save, and then read the result back from the server's
 * account or from a freshly built model.
 */
package com.zenlelor.profile.personalinformation

import com.zenlelor.components.input.InputValue
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Editing the personal information of a signed-in customer (job F10) through its view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PersonalInformationViewModelTest {
    private lateinit var graph: ProfileGraph

    @Before
    fun setUp() {
        graph = ProfileGraph()
        graph.loadSettings()
    }

    private fun viewModel() = with(graph) {
        PersonalInformationViewModel(accountRepository, authPref, settingsPref, firebaseService).apply {
            fetchAccount()
            // An empty email means the account has not been read yet.
            waitUntil { getCurrentState().email.text.isNotEmpty() }
        }
    }

    @Test
    fun theAccountIsShownAndTheChangedSurnameAndBirthDateAreSaved() {
        // phoneValidated is set on the server's account before any model reads it.
        val account = graph.signIn(phone = "5321234567").apply { phoneValidated = true }
        val viewModel = viewModel()
        assertEquals(listOf("Ayşe", "Yılmaz", account.email, "5321234567"), with(viewModel.getCurrentState()) {
            listOf(name.text, surname.text, email.text, phoneNumber.text)
        })

        viewModel.onTriggerEvent(PersonalInformationViewEvent.OnSurnameChange(InputValue("Demir")))
        viewModel.onTriggerEvent(PersonalInformationViewEvent.OnBirthDayChange("7"))
        viewModel.onTriggerEvent(PersonalInformationViewEvent.OnBirthMonthChange("3"))
        viewModel.onTriggerEvent(PersonalInformationViewEvent.OnBirthYearChange("1990"))
        viewModel.onTriggerEvent(PersonalInformationViewEvent.OnSaveClicked)
        waitUntil { viewModel.getCurrentState().modalState == PersonalInformationModalStateEnum.SuccessDialog }

        assertEquals(PersonalInformationModalStateEnum.SuccessDialog, viewModel.getCurrentState().modalState)
        assertEquals("Demir", account.lastName)
        // A newly built model reads the account again, so the birth date it shows was stored on
        // the server and not only held in the old model's state.
        assertEquals(listOf("7", "3", "1990"), with(viewModel().getCurrentState()) { listOf(birthDay.text, birthMonth.text, birthYear.text) })
    }

    @Test
    fun aSurnameOfOneLetterOrAMalformedPhoneIsNotSaved() {
        val account = graph.signIn(phone = "5321234567").apply { phoneValidated = true }
        val viewModel = viewModel()
        viewModel.onTriggerEvent(PersonalInformationViewEvent.OnSurnameChange(InputValue("D")))
        // validate() returning true goes with a field that breaks its rule, here the one-letter
        // surname.
        assertTrue(viewModel.getCurrentState().validate())
        viewModel.onTriggerEvent(PersonalInformationViewEvent.OnSurnameChange(InputValue("Demir")))
        viewModel.onTriggerEvent(PersonalInformationViewEvent.OnPhoneNumberChange(InputValue("1234567890")))
        // With the surname fixed, the number 1234567890 still breaks the phone rule.
        assertTrue(viewModel.getCurrentState().validate())
        viewModel.onTriggerEvent(PersonalInformationViewEvent.OnSaveClicked)
        // The save with a failing field sends nothing, so the surname can be checked at once,
        // without waiting.
        assertEquals("Yılmaz", account.lastName)
    }
}
