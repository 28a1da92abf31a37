package com.zenlelor.checkout.checkoutselectstore.components

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.zenlelor.checkout.checkout.model.InStockStoreUiModel
import com.zenlelor.localStorage.localRemote
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The store choice's map tab. The store has no coordinates, so no camera move is made (Play
 * services, which the map's camera needs, are not on this host).
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutStoreMapContentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theButtonBelowTheMapReadsAsTheStoreChoice() {
        val store = InStockStoreUiModel("1", "Store", null, null, null, null)
        compose.setContent { CheckoutStoreMapContent(listOf(store)) {} }

        compose.onNodeWithText(localRemote("select.this.button")).assertExists()
    }
}
