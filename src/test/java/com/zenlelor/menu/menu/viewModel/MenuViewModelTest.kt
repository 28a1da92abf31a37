/*
 * Builds MenuViewModel through its _Factory with the content repository on AppServices' client and
 * an empty SavedStateHandle. Each test calls loadPage and then loadPageData with an empty string
 * before reading the state. The tests compare the menu with ShopServer's categories, check that a
 * second loadPageData does not reload, and open a sub-menu from an item that has been
 * round-tripped through JSON as the route carries it.
 */
package com.zenlelor.menu.menu.viewModel

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.AppServices
import com.zenlelor.model.MenuUIModel
import com.zenlelor.network.menu.di.ContentModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

/** The category menu tab's view model, as the Hilt factory builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MenuViewModelTest {
    private val app = AppServices()

    /**
     * newInstance takes its arguments by position, in the view model's constructor order.
     */
    private fun menuViewModel() = with(app) {
        MenuViewModel_Factory.newInstance(
            ContentModule.provideContentRepo(ContentModule.provideContentApi(network.client)), genderHelper, authPref,
            settingsPref, SavedStateHandle(), amplitude, authenticationManager, firebaseService, trackingHelper
        )
    }

    @Test
    fun theMenuTabListsTheShopsTopCategories() = runBlocking {
        val viewModel = menuViewModel()
        viewModel.loadPage()
        viewModel.loadPageData("")

        // Waits for loading to end with the menu present, then compares category names in server
        // order.
        val state = withTimeout(30_000) { viewModel.uiState.first { it.isLoading == false && it.catalogMenuItems != null } }
        assertEquals(ShopServer.state.catalogue.categories.map { it.name }, state.catalogMenuItems?.map { it.menuItemName })
    }

    @Test
    fun theMenuIsFetchedOnceUntilThePageIsLoadedAgain() {
        val viewModel = menuViewModel()
        viewModel.loadPage()
        viewModel.loadPageData("")
        // The first load must finish before the second call, or the check below would see the
        // first load's flag.
        runBlocking { withTimeout(30_000) { viewModel.uiState.first { it.catalogMenuItems != null } } }

        viewModel.loadPageData("")
        // This is read right after the call with no wait. A refetch would set isLoading here, so
        // false means nothing was requested.
        assertEquals(false, viewModel.currentState.isLoading)
    }

    @Test
    fun aCategoryWithChildrenOpensAsASubMenuOfItsChildren() {
        val viewModel = menuViewModel()
        viewModel.loadPage()
        viewModel.loadPageData("")
        // The top categories are the menu's tabs; a category listed under one opens a sub-menu.
        val listed = runBlocking { withTimeout(30_000) { viewModel.uiState.first { it.catalogMenuItems != null } } }
            .catalogMenuItems!!.flatMap { it.children }.first { it.children.isNotEmpty() }

        // The menu hands the item to the sub-menu route as JSON (MenuScreen), the content graph decodes it.
        val item = Json.decodeFromString<MenuUIModel?>(Json.encodeToString(listed))!!
        // A separate view model is used for the sub-menu, as a new screen would have.
        val subMenu = menuViewModel()
        subMenu.loadPage()
        // setChildData gets the decoded copy, not the listed object, so this also checks that the
        // item survives serialization.
        subMenu.setChildData(item)

        // The category is looked up by name across all categories, so the name is taken to be
        // unique.
        val category = ShopServer.state.catalogue.allCategories.values.first { it.name == listed.menuItemName }
        assertEquals(true, subMenu.currentState.isSubMenu)
        // The sub-menu's children must match the category's children in order.
        assertEquals(category.children.map { it.name }, subMenu.currentState.childMenu?.children?.map { it.menuItemName })
    }
}
