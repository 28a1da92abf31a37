/*
 * Drives a menu screen by loading a catalog menu from the content repository, holding it in
 * MenuState, and answering UI calls that switch tabs, open sub-menus, toggle accordions and
 * resolve gender list labels. The expected order is loadPage, which arms the isInit flag, then
 * loadPageData, which consumes that flag and fetches the menu once. Tab selection and the fetched
 * catalog list share state: currentTabIndex picks the tab whose children are searched when
 * building slash-joined breadcrumb paths. Those paths feed the Firebase, Amplitude and
 * TrackingHelper click events, and the same path is attached to NavigateToMenu events before they
 * are emitted.
 */
package com.zenlelor.menu.menu.viewModel

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.base.BaseViewModel
import com.zenlelor.cms.GenderHelper
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.model.MenuUIModel
import com.zenlelor.model.toUiModel
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.menu.dataModel.MenuItemResponse
import com.zenlelor.network.menu.repository.IContentRepository
import javax.inject.Inject

/**
 * Every method reads and writes the shared MenuState through currentState and setState, so the
 * results of path building and analytics depend on which tab and catalog list are stored at the
 * moment of the call.
 */
internal class MenuViewModel @Inject constructor(
    private val repo: IContentRepository,
    private val genderHelper: GenderHelper,
    private val authSharedPref: IAuthenticationSharedPref,
    private val settingsSharedPref: ISettingsSharedPref,
    private val savedStateHandle: SavedStateHandle,
    private val amplitudeService: AmplitudeService,
    val authenticationManager: AuthenticationManager,
    private val firebaseService: FirebaseService,
    private val trackingHelper: TrackingHelper
) : BaseViewModel<MenuState, MenuEvent>() {

    init {
        // Sets initialMenuId from the gender helper at construction, so it is present before any
        // catalog data arrives.
        updateInitialMenuIndex()
    }

    override fun createInitialState(): MenuState {
        return MenuState()
    }

    override fun onTriggerEvent(event: MenuEvent) {
        when (event) {
            is MenuEvent.NavigateToMenu -> {
                // Replaces the event's menuAction with the breadcrumb of the item inside the
                // current tab; all other events pass through unchanged.
                val fullPath = buildMenuHierarchy(event.model)
                setEvent(
                    event.copy(
                        menuHierarchyPath = fullPath
                    )
                )
            }
            else -> setEvent(event)
        }
    }

    fun getMenuActionByPageIndex(pageIndex: Int): String {
        val index = pageIndex
        // Returns "Unknown" when the list is absent or empty or the index is at or past its end;
        // otherwise it returns the tab's name, falling back to "Unknown" when that name is null.
        return if (currentState.activeCatalogMenu.isNullOrEmpty() || index >= currentState.activeCatalogMenu!!.size) {
            "Unknown"
        } else
            currentState.activeCatalogMenu!![index].menuItemName ?: "Unknown"
    }

    private fun buildMenuHierarchy(targetItem: MenuUIModel): String {
        val hierarchy = mutableListOf<String>()

        // Each top-level child of the current tab starts with an empty path. When several children
        // match, the last match wins because hierarchy is cleared before copying. When
        // activeCatalogMenu is non-null, currentTabIndex must lie within it.
        currentState.activeCatalogMenu?.get(currentState.currentTabIndex)?.children?.forEach { item ->
            mutableListOf<String>().apply {
                if (findItemInHierarchy(item, targetItem, this)) {
                    hierarchy.clear()
                    hierarchy.addAll(this)
                }
            }
        }

        // Empty segments, which come from null mobile names turned into "", are dropped. For
        // example, ["Women", "", "Shoes"] becomes "Women/Shoes". A target that is a direct child
        // of the tab yields "".
        return hierarchy
            .filter { it.isNotEmpty() }
            .joinToString(separator = "/")
    }

    private fun buildMenuHierarchyForOldMenu(targetItem: MenuUIModel): String {
        val hierarchy = mutableListOf<String>()

        // In a sub-menu, the path is rooted at childMenu's title and only its children are
        // searched. Otherwise, both the current catalog tab and the about menu are searched, and a
        // match in the about menu overrides a catalog match.
        if (currentState.isSubMenu) {
            currentState.childMenu?.let { parentSubMenu ->
                parentSubMenu.children?.forEach { item ->
                    mutableListOf<String>().apply {
                        parentSubMenu.menuItemName?.let { parentTitle ->
                            if (parentTitle.isNotEmpty()) {
                                add(parentTitle)
                            }
                        }
                        if (findItemInOldMenu(item, targetItem, this)) {
                            hierarchy.clear()
                            hierarchy.addAll(this)
                        }
                    }
                }
            }
        } else {
            currentState.activeCatalogMenu?.get(currentState.currentTabIndex)?.children?.forEach { item ->
                mutableListOf<String>().apply {
                    if (findItemInOldMenu(item, targetItem, this)) {
                        hierarchy.clear()
                        hierarchy.addAll(this)
                    }
                }
            }
            currentState.activeAboutMenu?.let { menus ->
                menus.forEach { item ->
                    mutableListOf<String>().apply {
                        if (findItemInOldMenu(item, targetItem, this)) {
                            hierarchy.clear()
                            hierarchy.addAll(this)
                        }
                    }
                }
            }
        }

        return hierarchy
            .filter { it.isNotEmpty() }
            .joinToString(separator = "/")
    }

    private fun getTabNameForSubMenu(): String {
        return if (currentState.isSubMenu) {
            // If in submenu, get tab name from active catalog menu
            val menuItems = currentState.activeCatalogMenu
            // Unlike getMenuActionByPageIndex, this branch also rejects a negative tab index.
            if (menuItems.isNullOrEmpty() || currentState.currentTabIndex < 0 || currentState.currentTabIndex >= menuItems.size) {
                "Unknown"
            } else {
                menuItems[currentState.currentTabIndex].menuItemName ?: "Unknown"
            }
        } else {
            // Use the existing method for main menu
            getMenuActionByPageIndex(currentState.currentTabIndex)
        }
    }

    fun loadPage() {
        val menuItems = currentState.cultureModel?.languageCulture
        // Returns early when the stored culture language equals the one already in state,
        // including when both are null, so the state is rebuilt only after the culture changes.
        // The first call finds cultureModel null in state and proceeds whenever a culture is
        // stored.
        if (menuItems == settingsSharedPref.getCultureModel()?.languageCulture) {
            return
        }
        // A missing isAccountScreen argument is treated as false by safeGetFalse. It decides
        // whether the screen uses its own local back stack.
        val isAccountScreen = savedStateHandle.get<Boolean>("isAccountScreen").safeGetFalse()
        val menuNameForEvent = savedStateHandle.get<String>("menuLabelForEvent") ?: ""

        setState {
            copy(
                isInit = true,
                userIsLogin = !authSharedPref.getAuthModel()?.accessToken.isNullOrEmpty(),
                cultureModel = settingsSharedPref.getCultureModel(),
                token = authSharedPref.getAccessToken() ?: "",
                name = authSharedPref.getAuthModel()?.name ?: "",
                isAccountScreen = isAccountScreen,
                menuLabelForEvent = menuNameForEvent
            )
        }
    }

    fun disposeEvent() {
        setEvent(MenuEvent.None)
    }

    fun loadPageData(aboutMenuId: String) {
        // The authentication flag is refreshed on every call, even when the fetch below is
        // skipped.
        setState {
            copy(
                userIsLogin = !authSharedPref.getAuthModel()?.accessToken.isNullOrEmpty()
            )
        }

        // isInit works as a one-shot gate: loadPage sets it and this call clears it, so a repeated
        // loadPageData without a new loadPage returns without fetching.
        if (currentState.isInit) {
            setState { copy(isLoading = true, isInit = false) }
        } else return

        // The catalog menu id comes from the "menuId" entry of an Amplitude experiment variant.
        // When the variant or that entry is absent, a fixed default id is used.
        val catalogMenuId =
            amplitudeService.getVariant("home-landing-page-menu-a-b")?.get("menuId")
                ?: "7dbe4a71-2f73-4f10-9a5f-173aec41e7af"

        // Failures clear the loader and store the exception message. A network failure hands the
        // error screen to the third callback, which emits NavigateNext with it.
        launch({
            loadData(catalogMenuId, aboutMenuId)
        }, {
            setState { copy(isLoading = false, error = it.message, isSubMenu = false) }
        }, { errorNavSource ->
            setEvent(MenuEvent.NavigateNext(errorNavSource))
        })
    }

    fun setChildData(model: MenuUIModel) {
        setState {
            // Marks the screen as a sub-menu so that breadcrumb building and tab-name lookups use
            // this model as their root.
            copy(childMenu = model, isSubMenu = true)
        }
    }

    private suspend fun loadData(catalogMenuId: String, aboutMenuId: String) {
        val response: BaseResponse<List<MenuItemResponse>> =
            repo.getMenu(id = catalogMenuId)

        // A missing payload is reported through the response's friendly message and leaves the
        // previous menu lists untouched.
        if (response.data == null) {
            setState {
                copy(
                    isLoading = false,
                    error = response.friendlyMessage,
                    isSubMenu = false
                )
            }
            return
        }

        val catalogMenuModel = response.data?.map {
            toUiModel(it)
        }

        // The screen-view event fires only after a successful fetch, and it uses the id that was
        // actually requested.
        trackingHelper.sendMenuScreenViewEvent(catalogMenuId)

        // The same list is stored as both catalogMenuItems and newCatalogMenuItems. The about menu is
        // cleared, and the sub-menu mode is reset to the top level.
        setState {
            copy(
                aboutMenuItems = null,
                newAboutMenuItems = null,
                isLoading = false,
                catalogMenuItems = catalogMenuModel,
                newCatalogMenuItems = catalogMenuModel,
                isSubMenu = false,
            )
        }
    }

    private fun updateInitialMenuIndex() {
        setState { copy(initialMenuId = genderHelper.getMenuId()) }
    }

    /**
     * Resolves a display label by walking the untyped parameter tree: the item at index, its
     * "Links" parameter, that value's "p" list, the entry whose "k" equals "fx_c1", and that
     * entry's "v". Any missing step yields null and stores "". An out-of-range index also stores
     * "".
     */
    fun getGenderList(index: Int) {
        val list = genderHelper.getGenderList()

        val selectedListItem: Any?
        selectedListItem = if (index >= 0 && index < list.size) {
            val param = list[index].parameters.find {
                it.key == "Links"
            }

            val p = param?.value?.let {
                (it as? Map<*, *>)?.get("p")
            } as? List<*>

            p?.find { item ->
                val pMap = item as Map<*, *>
                pMap["k"] == "fx_c1"
            }?.let { pMap ->
                (pMap as Map<*, *>)["v"]
            }

        } else {
            ""
        }

        setState {
            copy(selectedGenderId = selectedListItem?.toString() ?: "")
        }
    }

    fun getInitIndex(): Int {
        // Re-reads the gender menu id first, so the result follows the current gender selection
        // rather than the value captured at construction.
        updateInitialMenuIndex()
        return if (currentState.initialMenuId.isNullOrEmpty()) {
            0
        } else {
            // Returns the position of the catalog tab whose menuId matches. A missing list or no
            // match gives 0, as does an empty id.
            currentState.activeCatalogMenu?.indexOfFirst {
                it.menuId == currentState.initialMenuId
            }?.takeIf { it != -1 } ?: 0
        }
    }

    fun setMenuId(index: Int) {
        // Accordion state belongs to a single tab. Switching to another tab clears it, while
        // re-selecting the same tab keeps it open.
        val shouldResetAccordions =
            currentState.currentTabIndex != index

        setState {
            copy(
                selectedMenuItem = currentState.activeCatalogMenu?.getOrNull(index),
                currentTabIndex = index,
                expandedAccordionsByLevel =
                    if (shouldResetAccordions) {
                        emptyMap()
                    } else {
                        expandedAccordionsByLevel
                    }
            )
        }
    }

    fun sendMenuClickAnalytics(
        menuItem: MenuUIModel,
        pageIndex: Int,
        screenClass: String
    ) {

        // Items styled as top images send their events through sendImageMenuAnalytics and return,
        // so the text-link events below are not sent for them as well.
        if (menuItem.customCss == "app-menu-top-image") {
            sendImageMenuAnalytics(
                menuItem = menuItem,
                screenClass = screenClass,
                pageIndex = pageIndex
            )
            return
        }

        launch({

            val menuAction = getMenuActionByPageIndex(pageIndex)

            val menuHierarchy = buildMenuHierarchy(menuItem)

            // With a breadcrumb, the name is "path/mobileName", for example
            // "Women/Shoes/Sneakers". Without one, it falls back to the plain menuItemName rather
            // than the mobile name.
            val menuItemMobileName =
                if (menuHierarchy.isNotEmpty()) {
                    "$menuHierarchy/${menuItem.menuItemMobileName.orEmpty()}"
                } else {
                    menuItem.menuItemName.orEmpty()
                }

            // Firebase
            firebaseService.sendMenuClickEvent(
                screenName = CUSTOM_SCREEN_NAME,
                screenClass = screenClass,
                menuCategory = CUSTOM_EVENT_ACTION,
                menuAction = menuAction,
                menuLabel = menuItemMobileName,
                menuElement = "yazı"
            )

            amplitudeService.sendMenuClickEvent(
                screenName = CUSTOM_SCREEN_NAME,
                screenClass = screenClass,
                menuAction = menuAction,
                menuLabel = menuItemMobileName,
                menuElement = "yazı"
            )

            val menuName = menuAction
            val menuFullPath = menuItemMobileName

            // toString on a nullable value yields the text "null" when the link or its parameters
            // are absent, so productFilter is never null.
            val productFilter = menuItem
                .link
                ?.parameters
                .toString()

            trackingHelper.sendMenuClickEvent(
                menuTabName = menuName,
                menuLabel = menuFullPath,
                params = productFilter
            )
        })
    }

    fun sendSubMenuNavigationAnalytics(
        menuItem: MenuUIModel,
        screenClass: String,
        menuAction: String,
        menuLabel: String
    ) {
        // Unlike the click events, the label and action come from the caller unchanged. The item's
        // mobile name is sent to Amplitude as the link type.
        launch({
            firebaseService.sendMenuInteractionEvent(
                screenName = CUSTOM_SCREEN_NAME,
                screenClass = screenClass,
                menuCategory = CUSTOM_EVENT_ACTION,
                menuAction = menuAction,
                menuLabel = menuLabel
            )

            amplitudeService.sendMenuClickEvent(
                screenName = CUSTOM_SCREEN_NAME,
                screenClass = screenClass,
                menuAction = menuAction,
                menuLabel = menuLabel,
                menuElement = menuItem.menuItemMobileName.orEmpty()
            )
        })
    }

    fun sendImageMenuAnalytics(menuItem: MenuUIModel, screenClass: String, pageIndex: Int) {
        launch({
            val menuAction = getMenuActionByPageIndex(pageIndex)

            val menuHierarchy = buildMenuHierarchy(menuItem)

            // Builds the same breadcrumb-plus-name value as sendMenuClickAnalytics, so both kinds
            // of clicks report comparable item names.
            val menuItemMobileName =
                if (menuHierarchy.isNotEmpty()) {
                    "$menuHierarchy/${menuItem.menuItemMobileName.orEmpty()}"
                } else {
                    menuItem.menuItemName.orEmpty()
                }

            val imageId =
                "${menuItem.menuItemApplicationImagePath}/${menuItem.menuItemMobileName}"

            firebaseService.sendMenuClickEvent(
                screenName = CUSTOM_SCREEN_NAME,
                screenClass = screenClass,
                menuCategory = CUSTOM_EVENT_ACTION,
                menuAction = menuAction,
                menuLabel = menuItemMobileName,
                menuElement = "görsel"
            )

            amplitudeService.sendMenuClickEvent(
                screenName = CUSTOM_SCREEN_NAME,
                screenClass = screenClass,
                menuAction = menuAction,
                menuLabel = menuItemMobileName,
                menuElement = "görsel"
            )
        })
    }

    /**
     * Sends the same gender tab click to both Firebase and Amplitude, under the shared menu screen
     * name.
     */
    fun sendGenderTabClickAnalytics(screenClass: String, gender: String) {
        launch({
            firebaseService.sendMenuGenderClickEvent(
                screenName = CUSTOM_SCREEN_NAME,
                screenClass = screenClass,
                gender = gender
            )

            amplitudeService.sendMenuGenderClickEvent(
                screenName = CUSTOM_SCREEN_NAME,
                screenClass = screenClass,
                gender = gender
            )
        })
    }

    fun sendMenuScreenViewAnalytics(screenClass: String) {
        launch({
            amplitudeService.sendMenuScreenViewEvent(screenClass = screenClass)
        })
    }

    fun toggleAccordion(
        menuItem: MenuUIModel,
        level: Int
    ) {
        // Items without a menuId cannot be tracked in the level map and are ignored.
        val menuId = menuItem.menuId ?: return

        val currentExpandedId =
            currentState.expandedAccordionsByLevel[level]

        setState {

            // Any change at a level drops that level and every deeper one. For example,
            // {0:"a",1:"b",2:"c"} toggled at level 1 with "b" becomes {0:"a"}, and toggled at
            // level 1 with "x" becomes {0:"a",1:"x"}.
            val updated =
                if (currentExpandedId == menuId) {
                    // Aynı accordion tekrar tıklandıysa kapat
                    expandedAccordionsByLevel.filterKeys { it < level }
                } else {
                    // Aynı level açıldıysa diğerini kapat
                    expandedAccordionsByLevel.filterKeys { it < level } +
                            (level to menuId)
                }

            copy(
                expandedAccordionsByLevel = updated
            )
        }
    }

    fun sendScreenEvent(screenName: String, screenClass: String) {
        // Forwarded directly without launch, so the event is sent on the caller's thread.
        firebaseService.sendScreenEvent(screenName, screenClass)
    }

    companion object {
        private const val CUSTOM_SCREEN_NAME = "Menu Screen"
        private const val CUSTOM_EVENT_ACTION = "Menu Click"

        /**
         * Depth-first search that fills currentPath with the mobile names of the header or
         * accordion ancestors above the target. For example, Root (header "Women") to A (accordion
         * "Shoes") to target T yields ["Women", "Shoes"].
         */
        private fun findItemInHierarchy(
            parentMenu: MenuUIModel,
            targetItem: MenuUIModel,
            currentPath: MutableList<String>
        ): Boolean {
            if (parentMenu.menuId == targetItem.menuId) {
                return true
            }

            // Each child gets its own copy of the path, so a failed branch leaves no segments
            // behind. currentPath is overwritten only on success, and the first matching child
            // ends the search.
            parentMenu.children.forEach { child ->
                mutableListOf<String>().apply {
                    addAll(currentPath)

                    if (parentMenu.isHeader() || parentMenu.isAccordion()) {
                        add(parentMenu.menuItemMobileName.orEmpty())
                    }

                    if (findItemInHierarchy(child, targetItem, this)) {
                        currentPath.clear()
                        currentPath.addAll(this)
                        return true
                    }
                }
            }
            return false
        }

        private fun findItemInOldMenu(
            parentMenu: MenuUIModel,
            targetItem: MenuUIModel,
            currentPath: MutableList<String>
        ): Boolean {
            if (parentMenu.menuId == targetItem.menuId) {
                return true
            }

            // Same search as findItemInHierarchy, but every ancestor with a non-empty menuItemName
            // adds a segment, whatever its header or accordion flags.
            parentMenu.children.forEach { child ->
                mutableListOf<String>().apply {
                    addAll(currentPath)
                    parentMenu.menuItemName?.let { title -> if (title.isNotEmpty()) add(title) }
                    if (findItemInOldMenu(child, targetItem, this)) {
                        currentPath.clear()
                        currentPath.addAll(this)
                        return true
                    }
                }
            }
            return false
        }
    }
}
