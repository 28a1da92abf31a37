/*
 * Shows one level of a menu tree and turns taps on its items into navigation. On first composition
 * it loads the page, sends a screen analytics event and hands the child model to the view model.
 * It then collects view model events until the screen leaves composition. A NavigateToMenu event
 * goes through onNavigateSubMenu. An item with children opens another SubMenuScreen that carries
 * the item as JSON. A leaf item goes to its link route or to the customer service screen.
 */
package com.zenlelor.menu.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.enums.BaseMenuNavigateTypeEnum
import com.zenlelor.menu.menu.component.SubAboutMenuView
import com.zenlelor.menu.menu.component.SubCategoryView
import com.zenlelor.menu.menu.viewModel.MenuEvent
import com.zenlelor.menu.menu.viewModel.MenuViewModel
import com.zenlelor.model.MenuUIModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.router.LinkModelRouteProvider
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * actionName and parentTabName pass unchanged into every child sub-menu destination, so the whole
 * chain of nested sub-menus keeps the same values.
 */
@Composable
fun SubMenuScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit,
    childMenuModel: MenuUIModel,
    isAboutMenu: Boolean = false,
    actionName: String? = null,
    parentTabName: String? = null,
) {
    val viewModel: MenuViewModel = hiltViewModel()
    val state = viewModel.uiState.collectAsState()
    // Keyed on Unit, so this runs once each time the screen enters composition and is not
    // restarted on recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadPage()
        // Takes the file name of the first stack frame from a .kt file and strips the extension,
        // so a frame in SubMenuScreen.kt yields "SubMenuScreen". A null result becomes "Unknown".
        val className = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")

        viewModel.sendScreenEvent("Help Screen", className)
    }
    // setChildData runs before collect because collect suspends for as long as the screen stays
    // composed. Events are only handled while this coroutine is alive.
    LaunchedEffect(Unit) {
        viewModel.setChildData(childMenuModel)
        viewModel.uiEvent.collect { event ->
            when (event) {
                is MenuEvent.NavigateNext -> {
                    navigate(event.navigation)
                }

                is MenuEvent.NavigateBack -> {
                    navigateBack()
                }

                is MenuEvent.NavigateToMenu -> {
                    // state.value is read when the event arrives, so the label is the one current
                    // at the time of the tap.
                    val navigation =
                        com.zenlelor.menu.menu.onNavigateSubMenu(
                            item = event.model,
                            menuLabelForEvent = state.value.menuLabelForEvent,
                            actionName = actionName.orEmpty(),
                            authenticationManager = viewModel.authenticationManager,
                            parentTabName = parentTabName,
                            type = event.type
                        )
                    navigation?.let {
                        val pageNavigation = navigation
                        // Only product list destinations get an analytics name and a sub-menu
                        // analytics event. Every other destination passes through unchanged.
                        if (pageNavigation is NavSources.NavProductListMainScreen) {
                            navigate(
                                pageNavigation.copy(referrerItemListName = "Menu Screen-${state.value.menuLabelForEvent}/${event.model.menuItemName.orEmpty()}")
                            )

                            val className = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt")?: "Unknown"
                            Timber.d("ClassNameLog:: className: $className")

                            viewModel.sendSubMenuNavigationAnalytics(
                                menuItem = event.model,
                                screenClass = className,
                                menuAction = actionName.orEmpty(),
                                menuLabel = (state.value.menuLabelForEvent + "/" + event.model.menuItemName.orEmpty()).removePrefix("/")
                            )
                        } else
                            navigate(pageNavigation)
                    }
                }

                else -> Unit
            }
        }
    }
    // disposeEvent runs when the screen leaves composition, for example on back navigation.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.disposeEvent()
        }
    }
    // The same view model state and event handler drive both layouts; only the rendering differs.
    if (isAboutMenu)
        SubAboutMenuView(onTriggerEvent = viewModel::onTriggerEvent, viewState = state.value)
    else
        SubCategoryView(onEvent = viewModel::onTriggerEvent, viewState = state.value)
}

/**
 * Returns null when nothing applies. The caller's navigation?.let then does nothing, so the tap is
 * ignored.
 */
private fun onNavigateSubMenu(
    item: MenuUIModel,
    type: BaseMenuNavigateTypeEnum,
    menuLabelForEvent: String,
    actionName: String,
    authenticationManager: AuthenticationManager,
    parentTabName: String? = null
): NavSources? {
    // menuDataLabel extends the path with the item name, so "Men" and "Shirts" become
    // "Men/Shirts". isAboutMenu carries over when type is ABOUT.
    if (item.children.isNotEmpty()) {
        val modelString: String = try {
            Json.encodeToString(item)
        } catch (ex: SerializationException) {
            // The error is logged, and a sub-menu destination is still returned, with an empty
            // childrenModelString and the same label and flags.
            TimberTagsEnum.Error.sendLog("encodeToString:model = $item ${ex.message}")
            return NavSources.NavSubMenuScreen(
                item = "",
                menuLabelForEvent = "${menuLabelForEvent}/${item.menuItemName.orEmpty()}",
                isAboutMenu = type == BaseMenuNavigateTypeEnum.ABOUT,
                actionName = actionName,
                parentTabName = parentTabName
            )
        }
        return NavSources.NavSubMenuScreen(
            item = modelString,
            menuLabelForEvent = "${menuLabelForEvent}/${item.menuItemName.orEmpty()}",
            isAboutMenu = type == BaseMenuNavigateTypeEnum.ABOUT,
            actionName = actionName,
            parentTabName = parentTabName
        )
    } else {
        // For a leaf item the link router is tried first. The customer service check is reached
        // only when the router yields null and the type is ABOUT.
        val linkModel = item.link
        val navigation =
            LinkModelRouteProvider(
                link = linkModel,
                authenticationManager = authenticationManager
            ).getRoute()
        if (navigation != null) return navigation
        if (type == BaseMenuNavigateTypeEnum.ABOUT) {
            // Uses the value of the first link parameter. A null parameter, a null value or no
            // parameters all give "".
            val code=linkModel?.parameters?.map { it?.value.orEmpty() }?.firstOrNull().orEmpty()
            if (showCustomerServiceScreen(code)) {
                return NavSources.NavCustomerServiceScreen(
                    cmsId = linkModel?.parameters?.map { it?.value.orEmpty() }?.firstOrNull().orEmpty()
                )
            }
        }
    }
    return null
}

// Link parameter ids of the help pages that open the customer service screen.
private fun showCustomerServiceScreen(id: String): Boolean {
    // This is an exact, case-sensitive string match, so ids must appear here in the same letter
    // case the link carries.
    return when (id) {
        "E0EAFE37-F3F0-4E78-9475-883A3EC56273",
        "DE32B633-E988-4AD5-8074-E13F2253F3FB",
        "8085B976-B00E-4993-8D9E-5C484C95ADB0",
        "F1A4E83D-956A-421A-9FA6-4B85872033FF",
        "B55B183D-A1CE-4927-A11C-50076342F0C3",
        "DDBBC01E-9544-4CAD-B24B-489C51EBB1AD",
        "8E20219F-3CA7-42FE-B94A-B52B2A19B0DA",
        "9987FCA1-B053-4C21-8E8A-442BD72EC4A7",
        "252d52e9-0abe-4046-a302-869ad59da2ec",
        "c880fa7f-86ec-427c-9680-38ad546f6438",
        "87FF2E8E-1AFD-4002-A02E-E00D8DF98089" -> true
        else -> false
    }
}
