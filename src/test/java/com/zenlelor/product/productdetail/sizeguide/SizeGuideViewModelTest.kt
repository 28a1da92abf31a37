package com.zenlelor.product.productdetail.sizeguide

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.zenlelor.AppServices
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.login.di.LoginDi
import com.zenlelor.network.product.di.ProductDataModule
import com.zenlelor.product.productdetail.sizeguide.model.CustomerSizeInformationModel
import com.zenlelor.product.productdetail.sizeguide.model.SizeGuideState
import com.zenlelor.product.productdetail.sizeguide.model.SizeOptionStepTypeEnum
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/**
 * Find my size through SizeGuideViewModel as the app builds it, against the shop server stand-in:
 * the five body questions of the customer's gender, the size the shop works out from the answers,
 * and a customer's answers kept for the next visit.
 */
@RunWith(RobolectricTestRunner::class)
class SizeGuideViewModelTest {
    private val app = AppServices()
    private val client = app.network.client
    private val productId = ShopServer.state.catalogue.products.first().code
    // What the information step hands on: a woman of 170 cm and 65 kg, born in 1990.
    private val woman = CustomerSizeInformationModel(birthDate = "1990-01-01T00:00", gender = "k", height = 170, weight = 65)

    private fun viewModel(model: CustomerSizeInformationModel? = null) = SizeGuideViewModel(
        productRepository = ProductDataModule.provideProductRepo(
            ProductDataModule.provideProductApi(client), CmsModule.provideLandingPageApi(client)
        ),
        savedStateHandle = SavedStateHandle(
            listOfNotNull(
                "productId" to productId,
                model?.let { "customerSizeInformationModel" to Json.encodeToString(CustomerSizeInformationModel.serializer(), it) }
            ).toMap()
        ),
        sizeChartFileHelper = app.helpers.provideSizeChartFileManager(app.context, Gson()),
        authSharedPref = app.authPref,
        settingsPref = app.settingsPref,
        firebaseService = app.firebaseService
    )

    private fun SizeGuideViewModel.awaitState(what: String, condition: (SizeGuideState) -> Boolean): SizeGuideState {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition(currentState)) return currentState
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what: $currentState")
    }

    /** Runs [action] and returns the first event of type [T] the view model sends after it. */
    private inline fun <reified T : SizeGuideEvents> SizeGuideViewModel.eventAfter(crossinline action: () -> Unit): T = runBlocking {
        val subscribed = CompletableDeferred<Unit>()
        val event = async(Dispatchers.IO) {
            withTimeout(20_000) { uiEvent.onSubscription { subscribed.complete(Unit) }.first { it is T } as T }
        }
        subscribed.await()
        action()
        while (!event.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        event.await()
    }

    @Test
    fun theFiveQuestionsOfTheCustomersGenderLeadToASizeFromTheAnswers() = runBlocking {
        val vm = viewModel(woman)
        vm.getSizeOfferSelectValues()
        vm.awaitState("the question options") { !it.isLoading && !it.sizeOptionAllValues.isNullOrEmpty() }

        // An average body, broad shoulders and a full chest, a narrow waist and narrow hips.
        val answers = mapOf(
            SizeOptionStepTypeEnum.BODY to "2", SizeOptionStepTypeEnum.SHOULDER to "3", SizeOptionStepTypeEnum.WAIST to "1",
            SizeOptionStepTypeEnum.CHEST to "3", SizeOptionStepTypeEnum.HIP to "1"
        )
        val result = vm.eventAfter<SizeGuideEvents.NavigateToSizeResult> {
            repeat(vm.currentState.options.size) {
                val type = vm.currentState.selectedStep!!.sizeOptionType
                val shown = vm.currentState.sizeOptionValuesCurrentStep.orEmpty()
                assertEquals("$type options", 3, shown.size)
                assertTrue(shown.all { it.gender == "k" && it.type == type.title })
                vm.onTriggerEvent(SizeGuideEvents.SelectSizeOption(shown.first { it.value == answers.getValue(type) }))
                vm.onTriggerEvent(SizeGuideEvents.OnNextStep)
            }
        }.sizeResultModel

        // Medium for her height and weight: a size up above for the broad shoulders and chest,
        // a size down below for the narrow waist and hips.
        assertEquals("L", result.sizeUpperAlphanumeric)
        assertEquals("36", result.sizeLowerNumeric)
    }

    @Test
    fun comingBackFromTheFoundSizeShowsNoSpinner() = runBlocking {
        // All five questions already answered, so walking the steps asks the shop for the size.
        val vm = viewModel(woman.copy(bodyType = 2, shoulderWidth = 2, waistWidth = 2, chestWidth = 2, hipWidth = 2))
        vm.eventAfter<SizeGuideEvents.NavigateToSizeResult> {
            repeat(vm.currentState.options.size) { vm.onTriggerEvent(SizeGuideEvents.OnNextStep) }
        }

        // Back on the questions after the result, the size guide is no longer loading.
        assertFalse("still loading after the size result", vm.currentState.isLoading)
    }

    @Test
    fun aCustomersAnswersAreKeptForTheNextVisit() = runBlocking {
        val email = "size${System.nanoTime()}@mail.example"
        ShopServer.state.register(email, "secret12", "Elif", "Kaya", "5321234567", null, null)
        app.authPref.authModel = LoginDi.provideLoginRepo(LoginDi.provideLoginApi(client)).oauthToken(email, "secret12").toAuthModel()
        val answered = woman.copy(bodyType = 1, shoulderWidth = 2, waistWidth = 3, chestWidth = 2, hipWidth = 3)

        val result = viewModel(answered)
        result.eventAfter<SizeGuideEvents.NavigateToSizeGuide> { result.onTriggerEvent(SizeGuideEvents.ChooseAndSaveClicked) }

        val next = viewModel()
        next.getCustomerSizeInformation()
        val kept = next.awaitState("the kept answers") { !it.isLoading && it.customerSizeInformationModel.customerId != null }
            .customerSizeInformationModel
        assertEquals(
            listOf("k", 170, 65, 1990, 1, 2, 3, 2, 3),
            listOf(kept.gender, kept.height, kept.weight, kept.birthYearInt, kept.bodyType, kept.shoulderWidth, kept.waistWidth, kept.chestWidth, kept.hipWidth)
        )
    }
}
