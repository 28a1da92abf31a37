/*
 * Backs the combined basket and favorites tab screen. On init it reads an experiment variant and a
 * remote guest-favorites flag into state, then builds the tab list. Events either update state and
 * rebuild the tabs, or pass through setEvent unchanged for the screen to act on. getTabTitles
 * reads basketCount from the current state, so the count must be stored before the tabs are
 * rebuilt. handleNavigateToLogin emits its navigation through onTriggerEvent.
 */
package com.zenlelor.checkout.basketAndFavorite

import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.navigation.NavSources
import javax.inject.Inject

class ShoppingCartAndFavoriteTabViewModel @Inject constructor(
    amplitudeService: AmplitudeService,
    private val remoteConfig: IRemoteConfig,
    private val authManager: IAuthenticationSharedPref,
    private val settingsPref: ISettingsSharedPref,
) : BaseViewModel<ShoppingCartAndFavoriteTabState, ShoppingCartAndFavoriteTabEvent>() {

    init {
        val variant = amplitudeService.getVariant("inditex-project-checkout")
        // A missing or non-numeric "basket" value counts as variant 1; only variant 2 enables the update
        val variantValue = (variant?.get("basket")?.toDoubleOrNull()?.toInt() ?: 1) == 2
        // Clears loading and records both flags in one state update, before the tabs are built.
        setState {
            copy(
                isScreenLoading = false,
                tabScreenVariant = variantValue,
                guestFavoriteDisabled = remoteConfig.guestFavoriteDisabled(settingsPref.getCultureModel()?.languageCulture ?: "tr-TR"),
            )
        }
        getTabTitles()
    }

    override fun createInitialState() = ShoppingCartAndFavoriteTabState(isScreenLoading = true)

    override fun onTriggerEvent(event: ShoppingCartAndFavoriteTabEvent) {
        when (event) {
            is ShoppingCartAndFavoriteTabEvent.OnBasketCountChanged -> {
                // The count is stored first because getTabTitles reads it from state. The call
                // passes no tab, so the basket tab becomes selected again.
                setState {
                    copy(
                        basketCount = event.count,
                    )
                }
                getTabTitles()
            }
            is ShoppingCartAndFavoriteTabEvent.OnTabSelected -> {
                // Rebuilds both tabs so that exactly one is marked selected, and keeps the current
                // basket count in the title.
                getTabTitles(event.tab)
            }
            is ShoppingCartAndFavoriteTabEvent.OnPreviousTab -> setEvent(event)
            is ShoppingCartAndFavoriteTabEvent.NavigateNext -> setEvent(event)
        }
    }

    private fun getTabTitles(selectedTab: BottomBarItemsEnum? = null) {
        val basketTitle = localRemote("my.cart.header")
        // With a count of 3, the title is the header text followed by " (3)". A count of zero or
        // less leaves the header alone.
        val newBasketTitle = if (uiState.value.basketCount > 0) "$basketTitle (${uiState.value.basketCount})" else basketTitle
        val selected = selectedTab ?: BottomBarItemsEnum.BASKET
        setState {
            copy(
                tabs = listOf(
                    TabUiModel(
                        type = BottomBarItemsEnum.BASKET,
                        title = newBasketTitle,
                        isSelected = selected == BottomBarItemsEnum.BASKET,
                    ),
                    TabUiModel(
                        type = BottomBarItemsEnum.FAVORITE,
                        title = localRemote("favorites"),
                        isSelected = selected == BottomBarItemsEnum.FAVORITE,
                    )
                ),
            )
        }
    }


    fun handleNavigateToLogin() {
        // Only guests (null or empty token) are sent to login, and only when the remote flag
        // disables favorites for them. Otherwise nothing happens.
        if (authManager.getAccessToken().isNullOrEmpty() && currentState.guestFavoriteDisabled) {
            val screen = NavSources.NavLoginRegisterScreen(0)
            screen.isFullScreen(true)
            onTriggerEvent(
                event = ShoppingCartAndFavoriteTabEvent.NavigateNext(
                    navigation = screen
                )
            )
        }
    }
}
