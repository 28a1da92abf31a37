/*
 * Works out once, when the view model is created, whether the gift club account screen should show
 * the register option, using the stored authentication model. Every event the screen triggers is
 * re-emitted unchanged.
 */
package com.zenlelor.profile.giftClub.viewmodel.giftClubAccount

import com.zenlelor.base.BaseViewModel
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.model.GiftClubEnumTypeEnum
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GiftClubAccountViewModel @Inject constructor(
    private val authSharedPref: IAuthenticationSharedPref
) : BaseViewModel<GiftClubAccountState, GiftClubAccountEvent>() {

    init {
        checkForShowRegister()
    }

    override fun createInitialState(): GiftClubAccountState = GiftClubAccountState()

    override fun onTriggerEvent(event: GiftClubAccountEvent) {
        setEvent(event)
    }

    private fun checkForShowRegister() {

        // Members of these three types hide the register option; any other type shows it.
        val decideValues = listOf(
            GiftClubEnumTypeEnum.FullMember,
            GiftClubEnumTypeEnum.GsmChangedMember,
            GiftClubEnumTypeEnum.GiftClubPendingApprovalMember
        )

        // A missing auth model gives null, which the list never contains, so showRegister becomes
        // true.
        val authValue = authSharedPref.getAuthModel()?.giftClubEnumTypeEnum
        val result = decideValues.contains(authValue)

        setState { copy(showRegister = !result) }
    }

}
