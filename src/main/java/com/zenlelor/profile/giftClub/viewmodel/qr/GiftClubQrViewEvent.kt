/*
 * Events for the QR screen: navigation requests are passed on unchanged, while a refresh makes the
 * view model fetch a new code.
 */
package com.zenlelor.profile.giftClub.viewmodel.qr

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

sealed interface GiftClubQrViewEvent : IViewEvent {
    data class Navigate(
        val navSources: NavSources,
    ) : GiftClubQrViewEvent

    data object NavigateBack : GiftClubQrViewEvent
    data object RerfreshQr : GiftClubQrViewEvent
}
