/*
 * Holds the profile screen's state and derives display values from it. The phone number is rebuilt
 * from local remote config on every read. The menu-row methods combine login, Gift Club and
 * gamification flags with a Turkey/scan-and-go check on ContentManager's region settings, and both
 * methods share that check.
 */
package com.zenlelor.profile.profile.viewModel

import com.zenlelor.base.IViewState
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.isLocalRemoteExist
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.model.CheckForUpdateUIModel
import com.zenlelor.model.MenuUIModel
import com.zenlelor.profile.giftClub.model.GiftClubQueryMemberCampaignsListModel

/**
 * The first five fields are var and can change in place; the rest change only through copy.
 */
data class ProfileViewState(
    var profileMenu: List<MenuUIModel>? = null,
    var userIsLogin: Boolean = false,
    var isLoading: Boolean = false,
    var isInit: Boolean = true,
    var error: String? = null,

    val name: String = "",
    val token: String = "",
    val gcPrice: String = "",
    val shouldShowCameraPermissionRequest: Boolean = false,
    val showGcQr: Boolean = false,
    val cultureModel: CultureModel? = null,
    val canUseFingerprint: Boolean = false,
    val modalState: ProfileModalState = ProfileModalState.Unknown,
    val checkForUpdateModel: CheckForUpdateUIModel? = null,
    val version: String? = null,
    val isGamificationButtonsVisible: Boolean = false,
    val servicePhoneNumberText: String = "",
    val servicePhoneNumber: String = "",
    val isGcUser: Boolean = false,
    val isScanAndGoEnabledFromRemoteConfig: Boolean? = null,
    val isTurkey: Boolean = false,
    val isEgypt: Boolean = false,
    val giftClubCheck: Boolean = false,
    val giftClubCampaigns: List<GiftClubQueryMemberCampaignsListModel>? = null,
    val giftClubPointViewEnabled: Boolean = false,
    val giftClubTierEnableApp: Boolean = false,
    val queryMemberCampaignsEnabledApp: Boolean = false
) : IViewState {

    val phoneNumber: String
        get() {
            // A missing key adds an empty string, so with neither key the result is empty.
            val countryCode = if (isLocalRemoteExist("country.code")) {
                localRemote("country.code")
            } else {
                ""
            }
            // This local shadows the constructor property of the same name, so the returned number
            // comes from config, not from the field.
            val servicePhoneNumber =
                if (isLocalRemoteExist("customer.service.phone.number.regional")) {
                    localRemote("customer.service.phone.number.regional")
                } else {
                    ""
                }
            return "$countryCode$servicePhoneNumber"
        }

    /**
     * Turkey with scan-and-go shows the row whatever the login state; otherwise it needs a
     * logged-in Gift Club user or visible gamification buttons.
     */
    fun showHorizantalMenuRow() =
        if (cultureModel?.isTurkey.safeGetFalse() && ContentManager.regionsSettingModel?.scanAndGoEnabled.safeGetFalse())
            true
        else (userIsLogin && isGcUser) || isGamificationButtonsVisible

    fun getHorizantalMenuRowSpaceCount(): Float {
        var count =
            if (cultureModel?.isTurkey.safeGetFalse() && ContentManager.regionsSettingModel?.scanAndGoEnabled.safeGetFalse())
                1
            else 0

        if (userIsLogin && showGcQr) {
            count += 1
        }

        if (isGamificationButtonsVisible) {
            count += 1
        }

        if (userIsLogin && queryMemberCampaignsEnabledApp) {
            count += 1
        }

        // Each visible button takes one of three slots; Turkey with scan-and-go plus a logged-in
        // user with showGcQr gives count 2, returning 1f.
        return 3f - count
    }

}
