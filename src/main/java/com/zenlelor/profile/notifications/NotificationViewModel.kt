/*
 * Drives the notifications screen. On creation it starts loading the Insider notification list and
 * fills the state with the stored access token, user name and culture settings. Item clicks go to
 * the deep link helper, and a resolved route comes back as NavigateNext; tag events go straight to
 * the Insider service.
 */
package com.zenlelor.profile.notifications

import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.insider.IInsiderHelper
import com.zenlelor.insider.model.NotificationInsiderItem
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.profile.notifications.model.toUiModel
import com.zenlelor.router.DeeplinkHelper
import javax.inject.Inject

class NotificationViewModel @Inject constructor(
    private val insiderManager: IInsiderHelper,
    private val deeplinkHelper: DeeplinkHelper,
    private val authSharedPref: IAuthenticationSharedPref,
    private val settingSharedPref: ISettingsSharedPref,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService,
) : BaseViewModel<NotificationViewState, NotificationViewEvent>() {

    /**
     * A missing token or name becomes an empty string via orEmpty, while cultureModel may stay
     * null.
     */
    init {
        fetchNotifications()
        setState {
            copy(
                token = authSharedPref.accessToken.orEmpty(),
                name = authSharedPref.authModel?.name.orEmpty(),
                cultureModel = settingSharedPref.cultureModel
            )
        }
    }

    override fun createInitialState(): NotificationViewState = NotificationViewState()

    /**
     * NavigateBack and NavigateNext are re-emitted as they are for the UI to act on, while
     * ItemClick emits nothing until its link resolves.
     */
    override fun onTriggerEvent(event: NotificationViewEvent) {
        when (event) {
            is NotificationViewEvent.NavigateBack -> setEvent(NotificationViewEvent.NavigateBack)
            is NotificationViewEvent.ItemClick -> handleDeeplinkResult(event.model.deepLink)
            is NotificationViewEvent.NavigateNext -> setEvent(event)

            is NotificationViewEvent.InsiderTagNotificationViewEvent -> insiderService.tagNotificationViewEvent()

            is NotificationViewEvent.InsiderTagNotificationClickEvent -> insiderService.tagNotificationClickEvent()

        }
    }

    private fun fetchNotifications() {
        // isLoading is cleared only inside the callback, so the flag stays set until a list
        // arrives.
        setState { copy(isLoading = true) }

        insiderManager.getNotificationList { notificationList: List<NotificationInsiderItem> ->
            setState {
                // Each Insider item is mapped to a UI model, and an empty list still clears the
                // loading flag.
                copy(
                    notificationList = notificationList.map { it.toUiModel() },
                    isLoading = false
                )
            }
        }
    }

    /**
     * A null route from the helper is dropped, so a link that does not resolve causes no
     * navigation.
     */
    private fun handleDeeplinkResult(link: String) {
        deeplinkHelper.handleDeepLink(
            url = link,
            onCompleted = { route ->
                route?.let { setEvent(NotificationViewEvent.NavigateNext(it)) }
            }
        )
    }

    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)

    }
}
