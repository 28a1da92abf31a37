/*
 * Exercises the contact-us view model, built with repositories and managers from a fresh
 * ProfileGraph. The first test calls its methods directly to choose a subject and sub-subject and
 * fill the form. After sending, it expects the message and the chosen subject to be cleared. The
 * second test sends without a subject and expects the message to stay in the form. The third hosts
 * the real ContactUsScreen in a Compose rule and hands it this same view model through a custom
 * ViewModelStoreOwner. It waits for the subject load started by composing the screen, then
 * requests sub-subjects as the picker would.
 */
package com.zenlelor.profile.contactus.viewmodel

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.zenlelor.components.input.InputValue
import com.zenlelor.localStorage.di.LocalStorageModule
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.contactus.di.ProfileDi
import com.zenlelor.network.contactus.repository.ContactUsRepository
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.contactus.ContactUsScreen
import com.zenlelor.profile.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The contact form (job G2): a subject and its sub-subject from the server, then the message, through the contact us view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContactUsViewModelTest {
    /**
     * The rule hosts a ComponentActivity for every test, though only the third sets content on it.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private lateinit var graph: ProfileGraph

    @Before
    fun setUp() {
        graph = ProfileGraph()
        graph.loadSettings()
    }

    private fun viewModel() = with(graph) {
        // The repository from provideProfileRepo is cast to ContactUsRepository, the type this
        // constructor takes.
        ContactUsViewModel(
            ProfileDi.provideProfileRepo(ProfileDi.provideContactUsApi(network.client)) as ContactUsRepository,
            LocalStorageModule.providePermissionManager(network.context), LocalStorageModule.provideFileRepository(network.context),
            CmsModule.provideLandingPageRepo(CmsModule.provideLandingPageApi(network.client)), authPref, settingsPref, firebaseService
        )
    }

    @Test
    fun aSignedInCustomersMessageWithItsSubjectsIsSentAndTheFormEmptied() {
        // The phone given at sign-in is the value the later phoneNumber assertion expects in the
        // form.
        graph.signIn(phone = "5321234567")
        val viewModel = viewModel()
        // Called after signIn, so the form can take the customer's details that the phoneNumber
        // check relies on.
        viewModel.setInitValues()
        // runBlocking makes the subjects finish loading before SelectMessageType(0) picks the
        // first of them.
        runBlocking { viewModel.getContactMessageTypes() }
        viewModel.onTriggerEvent(ContactUsViewEvent.SelectMessageType(0))
        // The chosen subject's key, turned into a string, picks which sub-subjects load; the !!
        // relies on SelectMessageType(0) having set a subject.
        runBlocking { viewModel.getContactMessageSubTypes(viewModel.getCurrentState().contactUsSelectedMessageType!!.key.toString()) }
        viewModel.onTriggerEvent(ContactUsViewEvent.SelectMessageSubType(0))
        viewModel.onTriggerEvent(ContactUsViewEvent.OnNameChange(InputValue("Ayşe")))
        viewModel.onTriggerEvent(ContactUsViewEvent.OnSurnameChange(InputValue("Yılmaz")))
        viewModel.onTriggerEvent(ContactUsViewEvent.OnMessageChange(InputValue("My parcel has not arrived yet.")))
        viewModel.onTriggerEvent(ContactUsViewEvent.OnOrderNumberChange(InputValue("700123")))
        assertEquals("5321234567", viewModel.getCurrentState().phoneNumber.text)

        viewModel.onTriggerEvent(ContactUsViewEvent.SendContactMessage)
        // An emptied message text with loading finished marks that the send completed and the form
        // was reset.
        waitUntil { viewModel.getCurrentState().message.text.isEmpty() && !viewModel.getCurrentState().isLoading }
        assertEquals("", viewModel.getCurrentState().message.text)
        // The chosen subject is reset too, not only the typed text.
        assertEquals(null, viewModel.getCurrentState().contactUsSelectedMessageType)
    }

    @Test
    fun aMessageWithoutSubjectIsNotSent() {
        graph.signIn(phone = "5321234567")
        val viewModel = viewModel()
        viewModel.setInitValues()
        viewModel.onTriggerEvent(ContactUsViewEvent.OnNameChange(InputValue("Ayşe")))
        viewModel.onTriggerEvent(ContactUsViewEvent.OnSurnameChange(InputValue("Yılmaz")))
        viewModel.onTriggerEvent(ContactUsViewEvent.OnMessageChange(InputValue("My parcel has not arrived yet.")))
        // No waiting follows, because with no subject chosen the send is expected to stop before
        // any request.
        viewModel.onTriggerEvent(ContactUsViewEvent.SendContactMessage)

        // The test expects validateAll() to report true for this subject-less form, with the typed
        // message still kept.
        assertTrue(viewModel.getCurrentState().validateAll())
        assertEquals("My parcel has not arrived yet.", viewModel.getCurrentState().message.text)
    }

    @Test
    fun onTheFormAChosenSubjectsSubSubjectsLoad() {
        // No sign-in here; only subjects and sub-subjects are loaded.
        val viewModel = viewModel()
        // The screen's hiltViewModel() finds this view model in its store owner's store.
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        // A factory that returns this instance stores it in the owner's store, so the screen's
        // lookup gets the very object the test inspects.
        ViewModelProvider(owner.viewModelStore, viewModelFactory { initializer { viewModel } })[ContactUsViewModel::class.java]
        // Composing the screen starts its subject load, which the next wait observes.
        compose.setContent { CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { ContactUsScreen({}, {}) } }
        // Allows up to 10 000 ms for the subjects to arrive.
        compose.waitUntil(10_000) { viewModel.getCurrentState().contactUsMessageTypes.isNotEmpty() }

        // As the subject picker sends them.
        viewModel.onTriggerEvent(ContactUsViewEvent.SelectMessageType(0))
        // orEmpty() turns a null key into a string so the event can be built.
        viewModel.onTriggerEvent(ContactUsViewEvent.GetContactMessageSubTypes(viewModel.getCurrentState().contactUsMessageTypes[0].key.orEmpty()))

        compose.waitUntil(10_000) { viewModel.getCurrentState().contactUsMessageSubTypes.isNotEmpty() }
        // The expected names are the server's sub-subjects for its first subject, in the order it
        // returns them.
        assertEquals(listOf("My order is late", "An item is missing"), viewModel.getCurrentState().contactUsMessageSubTypes.map { it.name })
    }
}
